/*
 * Lets the user pick a lounge from a searchable list and returns it as the activity result.
 * setupList wires the recycler view, adapter and presenter, then requests the first load; clicking
 * a lounge puts it into the result intent under "lounge_obj" and finishes. Typing schedules a
 * search over a snapshot of the list taken at the first non-empty query, with hits arriving in
 * onResult; emptying the field re-renders the whole snapshot. While the keyboard is up, the root
 * view shrinks to the keyboard height plus room for the search bar.
 */
package com.peldatia.android.moot.feature.popup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.search.SearchCallback;
import com.peldatia.android.commons.util.search.SearchScheduler;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.holder.BinderRegistry;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.LfgHistoryBinding;
import com.peldatia.android.moot.feature.board.binders.lfg.LfgBinderType;
import com.peldatia.android.moot.feature.board.binders.lfg.LfgLoungeBinder;
import com.peldatia.android.moot.feature.lfg.LfgLoungeListPresenter;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.KeyboardVisibilityDetector;
import com.peldatia.android.moot.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as SearchCallback for search hits and as BoardCallback for the list component; the board
 * callbacks do nothing here.
 */
public class LfgLoungesPopupDialog extends BaseActivity
    implements SearchCallback<LfgLoungeBinder>, BoardCallback {

    LfgHistoryBinding binding;

    LfgLoungesHolderFactory holderFactory;
    BoardComponent adapter;
    RecyclerView recyclerView;
    BoardAdapter listAdapter;
    /**
     * Backing item list shared by the component and the adapter.
     */
    BoardItemList pagingHelper = new BoardItemList();

    LfgLoungeListPresenter loungeController;

    /**
     * Snapshot of the loaded lounges, filled once on the first non-empty query; it is the search
     * source and what an empty query restores.
     */
    ArrayList<LfgLoungeBinder> allLounges = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (DeviceUtil.supportsFullscreenLayout()) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // Fade in on entry; the exit animation is set in finish.
        overridePendingTransition(R.anim.fade_in, 0);

        binding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dlg_popup_lfg_lounges, null, false);
        setContentView(binding.getRoot());

        setupList();

        setupListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.LFG_LOUNGE_LIST);
    }

    protected void setupList() {
        recyclerView = binding.recyclerView;
        holderFactory = new LfgLoungesHolderFactory(this);
        adapter = new BoardComponent<>(holderFactory, this);
        listAdapter = new BoardAdapter<>(adapter, pagingHelper);
        adapter.setup(recyclerView, pagingHelper);

        loungeController = new LfgLoungeListPresenter(listAdapter, new LfgLoungeListPresenter.LoungeClickListener() {
            @Override
            public void onLoungeClick(View view, Lounge lounge) {
                // finish below replaces the result only when hasResult is true, so while it is
                // false this intent with the lounge is what the caller gets.
                Intent intent = new Intent();
                intent.putExtra("lounge_obj", lounge);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Holders of the home lounge type bind through the presenter.
        holderFactory.addHomeLoungeType(loungeController);

        listAdapter.startWorker();
        loadPage(Paging.FIRST_PAGE);
    }

    protected void setupListeners() {
        binding.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires the watcher's empty branch, which calls
                // refreshLounges as well.
                binding.editText.setText("");
                refreshLounges();
            }
        });

        windowHelper.setListener(new KeyboardVisibilityDetector.OnKeyboardVisibilityListener() {
            @Override
            public void onVisibilityChanged(boolean visibility, int keyboardHeight, int screenHeight) {
                if (visibility) {
                    // The root height becomes keyboard height plus 90 dp: if 90 dp converts to 270
                    // px, an 800 px keyboard gives a 1070 px root.
                    int searchBarHeight = ScreenUtil.getInstance().dpToPx(90.0f);
                    binding.getRoot().getLayoutParams().height = keyboardHeight + searchBarHeight;
                } else {
                    binding.getRoot().getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
                }
                // The layout params were changed in place, so a new layout pass is needed to apply
                // them.
                binding.getRoot().requestLayout();
            }
        });

        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                if (StringUtils.isNotEmpty((CharSequence) editable.toString())) {
                    // The snapshot is taken only once; later queries search the same list.
                    if (allLounges.isEmpty()) {
                        allLounges.addAll(listAdapter.getAllItems());
                    }
                    // Hits come back through onResult rather than as a return value.
                    SearchScheduler.scheduleSearch(allLounges, editable.toString(), 200L, 0, LfgLoungesPopupDialog.this);
                } else {
                    // afterTextChanged runs on the UI thread, so runOnUiThread calls
                    // refreshLounges at once.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            refreshLounges();
                        }
                    });
                }
            }
        });

        binding.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {

                // No search-specific action; returning true consumes every editor action, so the
                // keyboard action key gets no default handling.
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:

                        break;
                }

                return true;
            }
        });
    }

    @Override
    public void onReload() {

    }

    @Override
    public void onBindItem(int position, Object holder, BinderViewHolder vh) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onRefreshingChanged(boolean refreshing) {
    }

    @Override
    public void onResult(List<LfgLoungeBinder> items) {
        // The raw cast passes binders where BoardItems are expected; the addAll in refreshLounges
        // shows each LfgLoungeBinder is a BoardItem.
        loungeController.renderLounges((List) items);
    }

    public void refreshLounges() {
        // With no snapshot yet, the list is left as loaded.
        if (allLounges == null || allLounges.isEmpty()) {
            return;
        }
        // A copy is passed, so the presenter never gets the snapshot list itself.
        ArrayList<BoardItem> allItems = new ArrayList<>();
        allItems.addAll(allLounges);
        loungeController.renderLounges(allItems);
    }

    /**
     * The paging argument is not used; each call is loadLounges(false).
     */
    public void loadPage(Paging paging) {
        loungeController.loadLounges(false);
    }

    @Override
    public void finish() {
        if (hasResult) {
            setResult(RESULT_OK, new Intent());
        }
        super.finish();
        // Called after super.finish so the slide-out replaces the default exit animation.
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    boolean hasResult;

    /**
     * Binder registry built on the given context's inflater; addHomeLoungeType maps the home
     * lounge binder type to a callback.
     */
    public static class LfgLoungesHolderFactory extends BinderRegistry {

        LfgLoungesHolderFactory(Context context) {
            super(LayoutInflater.from(context));
        }

        public void addHomeLoungeType(BinderCallback callback) {
            register(LfgBinderType.TYPE_LFG_HOME_LOUNGE, callback);
        }
    }
}
