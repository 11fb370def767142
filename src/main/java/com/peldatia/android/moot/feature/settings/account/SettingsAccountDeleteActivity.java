/*
 * Lets the user pick a reason and request account deletion. onCreate checks the nickname, binds
 * one shared ReportSelectionState (reportManager) into the layout, and builds the toolbar and
 * list. It then makes the title view the delete action and loads the reason types from the server.
 * The loaded options are wrapped as ReportOptionItems and handed to ReasonAdapter, which puts a
 * checkbox header above them. The checkbox sets reportManager's enabled flag and row taps set its
 * selection. A delete tap sends the selected option's type number, plus the typed reason when it
 * applies, to AccountAuthManager.deleteAccount. The only callback handled here offers to open
 * another app or its website.
 */
package com.peldatia.android.moot.feature.settings.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.EtcService;
import com.peldatia.android.api.service.bang.entity.account.AccountDeleteParams;
import com.peldatia.android.api.service.bang.entity.etc.ReportOption;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.WordAwareTextWatcher;
import com.peldatia.android.moot.binding.CheckBoxBinding;
import com.peldatia.android.moot.databinding.ActSettingsAccountDeleteBinding;
import com.peldatia.android.moot.databinding.ItemReportCommonOptionBinding;
import com.peldatia.android.moot.databinding.ItemReportCommonOtherBinding;
import com.peldatia.android.moot.customview.CheckBoxImageView;
import com.peldatia.android.moot.feature.account.manager.AccountAuthManager;
import com.peldatia.android.moot.feature.report.BaseReportActivity;
import com.peldatia.android.moot.feature.report.BaseReportActivity.OptionListener;
import com.peldatia.android.moot.feature.report.BaseReportActivity.ReportOptionItem;
import com.peldatia.android.moot.feature.report.BindingViewHolder;
import com.peldatia.android.moot.feature.report.ReportListItem;
import com.peldatia.android.moot.feature.report.ReportListAdapter;
import com.peldatia.android.moot.feature.report.ReportSelectionState;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.List;

public class SettingsAccountDeleteActivity extends BaseToolbarActivity<TextToolbar> {

    ActSettingsAccountDeleteBinding binding;

    final String schemeUrl = "bandapp://";
    final String bandUrl = "https://band.us";

    ReasonAdapter adapter;

    /**
     * Created when the activity is constructed, so it exists before onCreate subscribes to it.
     */
    EtcService etcService = BangApiCaller.getInstance().create(EtcService.class);

    public SettingsAccountDeleteActivity() {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ResourceUtil.getColor(R.color.board_background_v3));
        }
        binding = DataBindingUtil.setContentView(this, R.layout.act_settings_account_delete);
        if (!UserInfo.hasNickname()) {
            finish();
            return;
        }
        // The layout and every row share this one reportManager, so a change from either side
        // shows up in both.
        binding.setReport(reportManager);
        setupViews();
        setupDeleteButton();
        // Runs last because showDeleteReasons calls adapter.setItems, and the adapter is only
        // created in setupRecyclerView.
        loadDeleteReasons();
    }

    private void setupViews() {
        setupToolbar();
        setupExtras();
        setupRecyclerView();
    }

    private void setupToolbar() {
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(binding.toolbar, R.drawable.ico_navi_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }));
        binding.toolbar.setViewModel(new ToolbarTitle(getResources().getString(R.string.settings_title_account_delete)));
    }

    private void setupExtras() {

    }

    /**
     * Replacing the layout manager each time does not touch the adapter that is already set.
     */
    private void setupRecyclerView() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created only once; calling setupViews again only replaces the layout
        // manager.
        if (adapter == null) {
            adapter = new ReasonAdapter();
            binding.recyclerView.setAdapter(adapter);
        }
    }

    private void loadDeleteReasons() {
        // The subscription goes into the inherited disposables collection.
        // toSingleWithProgress(this) ties a progress display to this activity, and any error is
        // passed to a new ApiCallExceptionHandler.
        disposables.add(etcService.getDeleteReasonTypes()
                            .toSingleWithProgress(this)
                            .subscribe(this::showDeleteReasons, ApiCallExceptionHandler::new));
    }

    private void showDeleteReasons(List<ReportOption> reportOptionList) throws Exception {
        List<ReportListItem> reportOptionItems = new ArrayList<>();
        for (ReportOption option : reportOptionList) {
            // Every option gets the same check icon, and the server's order is kept.
            reportOptionItems.add(new BaseReportActivity.ReportOptionItem(option, R.drawable.ico_check_on_white));
        }
        // The list passed here holds no header; ReasonAdapter adds the header row and shifts
        // positions itself.
        adapter.setItems(reportOptionItems);
    }

    private void setupDeleteButton() {
        binding.titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If nothing is selected, or the selection is not a ReportOptionItem, the tap does
                // nothing.
                ReportListItem selectedItem = reportManager.getSelected();
                if (selectedItem instanceof BaseReportActivity.ReportOptionItem) {
                    final ReportOption option = ((BaseReportActivity.ReportOptionItem) selectedItem).getOption();
                    long typeNo = option.getTypeNo();
                    String reason = option.getReasonOther();
                    // The typed reason is sent only for type number 100. For example, type 100
                    // with "too many ads" gives (100, "too many ads"), while type 3 gives (3,
                    // null) even if text was typed. The text comes from OtherReasonHolder's
                    // watcher, already trimmed.
                    AccountDeleteParams params = new AccountDeleteParams(typeNo, typeNo == 100L ? reason : null);
                    AccountAuthManager.deleteAccount(SettingsAccountDeleteActivity.this, params, new AccountAuthManager.AccountDeleteCallback() {
                        @Override
                        public void onBandMember() {
                            // Account is tied to a BAND membership: offer to open BAND (or its site) instead
                            DialogHelper.showConfirm(SettingsAccountDeleteActivity.this, R.string.settings_title_account_delete_is_band_member, R.string.settings_title_account_delete_is_band_member_dialog_goto_band, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // getLaunchIntentForPackage returns null when no launchable
                                    // app with that package is installed. In that case the website
                                    // is opened with ACTION_VIEW instead. Both paths use request
                                    // code 3035.
                                    final Intent intent = getPackageManager().getLaunchIntentForPackage("com.nhn.android.band");
                                    if (intent == null) {
                                        Uri uri = Uri.parse(bandUrl);
                                        Intent installIntent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivityForResult(installIntent, 3035);
                                    } else {
                                        startActivityForResult(intent, 3035);
                                    }
                                }
                            }, R.string.cancel, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancel only closes the dialog; the account is left as it
                                    // was.
                                    dialog.dismiss();
                                }
                            });
                        }
                    });
                }
            }
        });
    }

    /**
     * Field initializers run in source order during construction, so this exists before onCreate
     * even though it is declared after the methods that use it.
     */
    protected ReportSelectionState reportManager = new ReportSelectionState();

    /**
     * Wraps the base report list with one extra header row at position 0, shifting every base item
     * down by one.
     */
    public class ReasonAdapter extends ReportListAdapter {

        public ReasonAdapter() {

        }

        @Override
        public BindingViewHolder onCreateViewHolder(ViewGroup container, int viewType) {
            // Type 0 is the header, which only getItemViewType returns. Types 1 and 2 come from
            // the base adapter's own view types and map to the common row and the free-text row.
            if (viewType == 0) {
                return new HeaderHolder(DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                                                              R.layout.item_account_delete_header, container, false));
            } else if (viewType == 1) {
                return new CommonReasonHolder(DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                                                                    R.layout.item_report_common_option, container, false));
            } else if (viewType == 2) {
                return new OtherReasonHolder(DataBindingUtil.inflate(LayoutInflater.from(container.getContext()),
                                                                   R.layout.item_report_common_other, container, false));
            }

            return null;
        }

        @Override
        public int getItemCount() {
            // One more row than the base list holds, for the header; 4 reasons give 5 rows.
            return super.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            }

            // Positions from 1 on use the base adapter's type for that position.
            return super.getItemViewType(position);
        }

        @Override
        public ReportListItem getItem(int position) {
            if (position == 0) {
                return null;
            }

            // Undoes the header offset: row 1 maps to base item 0, and row 4 to base item 3.
            return super.getItem(position - 1);
        }

        /**
         * The header only carries the checkbox; its bind does nothing, since it shows no item.
         */
        class HeaderHolder extends BindingViewHolder<CheckBoxBinding, ReportOptionItem> {
            public HeaderHolder(CheckBoxBinding binding) {
                super(binding);
                binding.checkBox.setCheckBoxImageViewListener(new CheckBoxImageView.OnCheckBoxClickListener() {
                    @Override
                    public void onCheckedChanged(boolean isChecked, CheckBoxImageView checkBox) {
                        // Each toggle sets reportManager's enabled flag, which the layout reads
                        // through setReport.
                        reportManager.setEnabled(isChecked);
                    }

                    @Override
                    public void onClicked(CheckBoxImageView checkBox) {
                    }

                    @Override
                    public boolean canToggle(CheckBoxImageView checkBox) {
                        // Returning true lets the checkbox toggle on every tap.
                        return true;
                    }
                });
            }

            @Override
            public void bind(ReportOptionItem item) {
            }
        }

        class CommonReasonHolder extends BindingViewHolder<ItemReportCommonOptionBinding, ReportOptionItem> {
            public CommonReasonHolder(ItemReportCommonOptionBinding binding) {
                super(binding);
                binding.getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The item is read from the root view's tag at click time, so the click
                        // follows whatever item the row was last bound to.
                        reportManager.setSelected((ReportOptionItem) v.getTag());
                    }
                });
            }

            @Override
            public void bind(ReportOptionItem item) {
                // executePendingBindings applies the new values at once, so a recycled row does
                // not briefly show the previous item's values.
                getBinding().setOptionItem(item);
                getBinding().setReportItem(reportManager);
                getBinding().setItemListener(reportListener);
                getBinding().executePendingBindings();
            }
        }

        class OtherReasonHolder extends BindingViewHolder<ItemReportCommonOtherBinding, ReportOptionItem> {
            WordAwareTextWatcher reasonWatcher;

            public OtherReasonHolder(ItemReportCommonOtherBinding binding) {
                super(binding);
                if (reasonWatcher == null) {
                    reasonWatcher = new WordAwareTextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            super.onTextChanged(s, start, before, count);
                            // Each text change writes the trimmed text into the currently bound
                            // option's reasonOther. The delete tap later reads that value.
                            getBinding().getOptionItem().getOption().setReasonOther(s.toString().trim());
                        }
                    };
                    binding.reasonEdit.addTextChangedListener(reasonWatcher);
                }
                // The hint is set once per holder, since it does not depend on the bound item.
                binding.reasonEdit.setHint(R.string.settings_title_account_delete_reason);
            }

            @Override
            public void bind(ReportOptionItem item) {
                getBinding().setOptionItem(item);
                getBinding().setReportItem(reportManager);
                getBinding().setItemListener(reportListener);
                getBinding().executePendingBindings();
            }
        }
    }

    /**
     * Both callbacks select the item. onOptionClicked also raises the keyboard, for rows where the
     * user types a reason.
     */
    private OptionListener reportListener = new OptionListener() {
        @Override
        public void onOptionSelected(View v, ReportOptionItem item) {
            reportManager.setSelected(item);
        }

        @Override
        public void onOptionClicked(View v, ReportOptionItem item) {
            reportManager.setSelected(item);
            showKeyboard(v);
        }

    };
}
