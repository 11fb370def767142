/*
 * Runs a report or delete screen whose list holds a header row and one row per reason option, with
 * a toolbar text button that confirms the choice. onCreate fixes the order: restore subclass
 * state, build the toolbar and adapter, call the onViewReady hook, then request the options, which
 * the subclass turns into rows in onOptionsLoaded. Row taps store the chosen item in one
 * ReportSelectionState shared by every row and recompute hasSelection to set the button's enabled
 * flag. Pressing the button passes the selected option to onReportOptionSelected. The subclass
 * supplies state handling, texts, the options request and the action.
 */
package com.peldatia.android.moot.feature.report;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.entity.etc.ReportOption;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.databinding.ItemReportCommonHeaderBinding;
import com.peldatia.android.moot.databinding.ItemReportCommonOptionBinding;
import com.peldatia.android.moot.databinding.ItemReportCommonOtherBinding;
import com.peldatia.android.moot.databinding.ActReportBaseBinding;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.feature.toolbar.menu.TextMenuOption;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseReportActivity extends BaseToolbarActivity<TextToolbar> {

  /**
   * Built at construction so subclasses can return its calls from getOptionsCall.
   */
  protected EtcService etcService = BangApiCaller.getInstance().create(EtcService.class);
  /**
   * Filled by the subclass in onOptionsLoaded and then passed to the adapter, which keeps this
   * same list rather than a copy.
   */
  protected final List<ReportListItem> items = new ArrayList<>();
  protected OptionAdapter adapter;
  protected ActReportBaseBinding binding;

  protected TextMenuOption toolbarController;
  /**
   * One selection object shared by the listener, every bound row and onSelectionConfirmed.
   */
  protected ReportSelectionState selection = new ReportSelectionState();
  /**
   * Created during construction, after selection above. The listener reads selection and
   * toolbarController only when an event arrives, so setupToolbar must have run by then.
   */
  private OptionListener optionListener = createOptionListener();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setStatusBarColor(ResourceUtil.getColor(R.color.board_background_v3));
    }

    binding = DataBindingUtil.setContentView(this, R.layout.act_report_base);
    // restoreState has to run before setupToolbar, because subclasses use the restored state in
    // getTitleText and getButtonText.
    restoreState(savedInstanceState);

    // 기본세팅
    setupToolbar();
    // The hook runs after the toolbar and adapter exist and before any options are requested.
    onViewReady();
    // Must come last, because onOptionsLoaded hands rows to the adapter that setupToolbar created
    // through setupList.
    loadOptions();
  }

  /**
   * Create option listener option listener.
   *
   * @return the option listener
   */
  public OptionListener createOptionListener() {
    return new OptionListener() {
      @Override
      public void onOptionSelected(View v, ReportOptionItem item) {
        // Both callbacks replace the selection and recompute the button's enabled flag through
        // hasSelection, which subclasses may tighten; a click also calls showKeyboard with the
        // tapped view.
        selection.setSelected(item);
        toolbarController.setEnabled(hasSelection());
      }

      @Override
      public void onOptionClicked(View v, ReportOptionItem item) {
        selection.setSelected(item);
        toolbarController.setEnabled(hasSelection());
        showKeyboard(v);
      }
    };
  }

  /**
   * Has selection boolean.
   *
   * @return the boolean
   */
  protected boolean hasSelection() {
    // The base rule only needs some row to be selected.
    return selection.getSelected() != null;
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Subclass state is written into the same bundle that restoreState later receives.
    saveState(outState);
  }

  /**
   * Setup toolbar.
   */
  public void setupToolbar() {
    setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar,
        R.drawable.ico_navi_back, new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The back arrow just closes the screen.
            finish();
          }
        }));

    ToolbarTitle toolbarTitle = new ToolbarTitle(getTitleText());

    binding.toolbar.setViewModel(toolbarTitle);
    // The menu item id is ignored, so any selection of this item goes to onSelectionConfirmed.
    TextMenuOption.TextMenuOptionListener menuListener = new TextMenuOption.TextMenuOptionListener() {
      @Override
      public void onOptionSelected(int itemId) {
        BaseReportActivity.this.onSelectionConfirmed();
      }
    };

    // Created here, so onCreateOptionsMenu and the row listeners depend on setupToolbar having
    // run.
    toolbarController = new TextMenuOption(0, menuListener, getButtonText(), false);
    toolbarController.setFont(CustomStyleTextView.TextFontStyle.BOLD);
    // The list is set up from inside setupToolbar, so onCreate never calls setupList directly.
    setupList();
  }

  /**
   * Setup list.
   */
  public void setupList() {
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));

    // The adapter is created only once; a repeated call only resets the layout manager.
    if (adapter == null) {
      adapter = new OptionAdapter();
      binding.recyclerView.setAdapter(adapter);
    }
  }

  /**
   * Load options.
   */
  public void loadOptions() {
    final ApiCallImpl<List<ReportOption>> api = getOptionsCall();

    // Without a call, the subclass still gets onOptionsLoaded, with null.
    if (api != null) {
      ApiCallExecutor.getInstance().executeSync(api, new ProgressApiCallback(this) {
        @Override
        public void onSuccess(Object object) {
          // The result is cast to the list type without a check. It is routed through
          // onOptionsReceived so the base callback's success handling runs before the subclass
          // sees the options.
          onOptionsReceived((List<ReportOption>) object);
        }

        public void onOptionsReceived(List<ReportOption> options) {
          super.onSuccess(options);
          onOptionsLoaded(options);
        }

        @Override
        public void onError(ApiError error) {
          // On error only the base callback runs; onOptionsLoaded is not called, so the list stays
          // as it was.
          super.onError(error);
        }
      });
    } else {
      onOptionsLoaded(null);
    }
  }

  private final void onSelectionConfirmed() {
    // Nothing happens unless the selection is an option row that holds an option; hasSelection's
    // extra subclass conditions are not checked again here.
    if (selection == null || !(selection.getSelected() instanceof ReportOptionItem)) {
      return;
    }
    ReportOption option = ((ReportOptionItem) selection.getSelected()).getOption();
    if (option == null) {
      return;
    }
    onReportOptionSelected(option);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Relies on toolbarController from setupToolbar, which onCreate runs first.
    toolbarController.addToMenu(menu);
    return super.onCreateOptionsMenu(menu);
  }

  public void onViewReady() {
  }

  protected abstract void restoreState(Bundle savedInstanceState);

  protected abstract void onReportOptionSelected(ReportOption option);

  protected abstract void saveState(Bundle outState);

  protected abstract String getTitleText();

  protected abstract String getButtonText();

  protected abstract ApiCallImpl<List<ReportOption>> getOptionsCall();

  public abstract void onOptionsLoaded(List<ReportOption> option);

  /**
   * The type Report option item.
   */
  public static class ReportOptionItem extends ReportListItem {
    ReportOption option;
    /**
     * Defaults to the checked icon unless the two-argument constructor supplies another drawable.
     */
    private int drawableRes = R.drawable.ico_check_on;

    /**
     * Instantiates a new Report option item.
     *
     * @param option the option
     */
    public ReportOptionItem(ReportOption option) {
      this.option = option;
    }

    /**
     * Instantiates a new Report option item.
     *
     * @param option the option
     * @param res the res
     */
    public ReportOptionItem(ReportOption option, int res) {
      this.option = option;
      this.drawableRes = res;
    }

    @Override
    public int getViewType() {
      // Type 100 becomes view type 2, the free-text row; every other option, and a missing option,
      // becomes view type 1. View type 0 is left for the header.
      if (option == null) {
        return 1;
      } else if (option.getTypeNo() == 100L) {
        return 2;
      }

      return 1;
    }

    /**
     * Gets icon.
     *
     * @return the icon
     */
    public Drawable getIcon() {
      return ResourceUtil.getDrawable(drawableRes);
    }

    /**
     * Gets option.
     *
     * @return the option
     */
    public ReportOption getOption() {
      return this.option;
    }
  }

  /**
   * The type Option adapter.
   */
  public class OptionAdapter extends ReportListAdapter {
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return createBindingViewHolder(parent, viewType);
    }

    public BindingViewHolder createBindingViewHolder(ViewGroup parent, int viewType) {
      // These view types match getViewType of the header (0) and of option items (1 and 2); any
      // other value yields no holder.
      if (viewType == 0) {
        return new HeaderViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.item_report_common_header, parent, false));
      } else if (viewType == 1) {
        return new CheckOptionViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.item_report_common_option, parent, false));
      } else if (viewType == 2) {
        return new OtherOptionViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.item_report_common_other, parent, false));
      }

      return null;
    }

    class HeaderViewHolder extends BindingViewHolder<ItemReportCommonHeaderBinding, ReportHeaderViewModel> {

      WordAwareTextWatcher textWatcher;

      public HeaderViewHolder(ItemReportCommonHeaderBinding binding) {
        super(binding);

        if (textWatcher == null) {
          textWatcher = new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              super.onTextChanged(s, start, before, count);

              // The watcher is attached once per holder and writes the trimmed text into whichever
              // header is currently bound; before the first bind there is none, so the change is
              // ignored.
              if (getBinding().getReport() == null) {
                return;
              }

              getBinding().getReport().setContent(s.toString().trim());
            }
          };

          binding.input.addTextChangedListener(textWatcher);
        }
      }

      @Override
      public void bind(ReportHeaderViewModel item) {
        getBinding().setReport(item);

        // Focus is requested only when the model asks for it.
        if (item.isFocusOnBind()) {
          getBinding().input.requestFocus();
        }

        // Applies the new bindings now instead of on the next frame, so a recycled row shows its
        // item at once.
        getBinding().executePendingBindings();

      }
    }

    class CheckOptionViewHolder extends BindingViewHolder<ItemReportCommonOptionBinding, ReportOptionItem> {

      public CheckOptionViewHolder(ItemReportCommonOptionBinding binding) {
        super(binding);
        binding.getRoot().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The clicked row's tag is cast to an option item and becomes the shared selection.
            selection.setSelected((ReportOptionItem) v.getTag());
            toolbarController.setEnabled(hasSelection());
          }
        });
      }

      @Override
      public void bind(ReportOptionItem item) {
        getBinding().setOptionItem(item);
        // Every row gets the same selection object, and setSelected notifies all of its observers,
        // so every bound row sees a change.
        getBinding().setReportItem(selection);
        getBinding().setItemListener(optionListener);
        getBinding().executePendingBindings();
      }
    }

    class OtherOptionViewHolder
        extends BindingViewHolder<ItemReportCommonOtherBinding, ReportOptionItem> {

      WordAwareTextWatcher textWatcher;

      public OtherOptionViewHolder(ItemReportCommonOtherBinding binding) {
        super(binding);

        if (textWatcher == null) {
          textWatcher = new WordAwareTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
              super.onTextChanged(s, start, before, count);
              // The trimmed text is stored on the option itself as its other reason, where the
              // subclass action reads it.
              getBinding().getOptionItem().getOption().setReasonOther(s.toString().trim());
            }
          };

          binding.reasonEdit.addTextChangedListener(textWatcher);
        }

      }

      @Override
      public void bind(ReportOptionItem item) {
        getBinding().setOptionItem(item);
        getBinding().setReportItem(selection);
        getBinding().setItemListener(optionListener);
        getBinding().executePendingBindings();
      }
    }
  }

  /**
   * The interface Option listener.
   */
  public interface OptionListener {
    void onOptionSelected(View v, ReportOptionItem item);

    void onOptionClicked(View v, ReportOptionItem item);
  }
}
