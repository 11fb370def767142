/*
 * Shows a board of recommended posts for one lounge in a RecyclerView, with a toolbar title that
 * opens a lounge picker. onCreateView builds the holder factory, the adapter component and the
 * presenter. It starts the presenter's worker and runs the first load. The presenter gets the
 * LoginCallback stored by setFilter at that point, so setFilter has to run before the view is
 * created. The view model's Lounge LiveData drives the title text. Pinned posts that stay on
 * screen are logged as exposures, once per creation time, until the next reload.
 */
package com.peldatia.android.moot.feature.lfg;

import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.holder.BoardTypes;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.LoungePreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.HomeRefreshListBinding;
import com.peldatia.android.moot.entity.board.LfgLoungeViewModel;
import com.peldatia.android.moot.feature.lounge.LoginCallback;
import com.peldatia.android.moot.feature.lounge.tab.BaseBoardTabFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class LfgFragment extends BaseBoardTabFragment implements Observer<Lounge>, BoardCallback {
    /**
     * One item list shared by the BoardComponent (via setup) and the BoardAdapter handed to the
     * presenter, so the presenter's loads and the RecyclerView work on the same data.
     */
    BoardItemList paging = new BoardItemList();
    HomeRefreshListBinding binding;
    RecyclerView recyclerView;
    BoardComponent boardAdapter;
    HomeLfgBoardPresenter boardController;
    /**
     * Makes the first onShowFragment call reload even when the nickname state has not changed
     * since creation.
     */
    AtomicBoolean initialized = new AtomicBoolean(false);
    /**
     * Holds the nickname state (UserInfo.hasNickname) seen at the last reload, compared in
     * onShowFragment to detect a login change; reloadBoard always returns true, so other reloads
     * set it to true.
     */
    boolean lastSetting = false;
    LoginCallback filter;
    LfgLoungeViewModel viewModel;
    LfgBoardHolderFactory holderFactory;
    /**
     * Keys are the creation times of pinned posts already logged as exposed, and values are their
     * labels; onReload clears it so the same posts are logged again after a reload.
     */
    LongSparseArray<String> loggedPosts = new LongSparseArray<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.frag_home_lfg_board, container, false);
        // The binding is inflated before observing because onChanged writes into binding.titleTv;
        // the fragment is both the lifecycle owner and the observer.
        viewModel = LfgLoungeViewModel.getInstance(this);
        viewModel.getLiveData().observe(this, this);
        this.recyclerView = binding.recyclerView;

        holderFactory = new LfgBoardHolderFactory(getActivity());
        // init adapter, presenter
        boardAdapter = new BoardComponent<>(holderFactory, this);
        // The presenter wraps the same component and paging list, and gets the holder factory so
        // its items match the holders the component creates.
        boardController = new HomeLfgBoardPresenter(this, new BoardAdapter<>(boardAdapter, paging), holderFactory);
        boardController.setLoungeListener(filter);

        boardAdapter.setup(recyclerView, paging);
        boardAdapter.setSwipeRefreshLayout(binding.swipeRefresh);
        boardAdapter.setProgressBar(binding.progressBar);

        // The worker is started before the first reloadBoard, which asks the presenter to load;
        // lastSetting becomes true because reloadBoard always returns true.
        boardController.startWorker();
        boardAdapter.showProgress();
        lastSetting = reloadBoard(false);

        binding.toolbarLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One dialog row per non-null lounge, with a hot icon for recommended lounges; a
                // null list or one without usable lounges opens no dialog.
                final ArrayList<CustomDialog.IconItem> items = new ArrayList<>();
                final List<Lounge> lounges = viewModel.getLounges();
                if (lounges != null) {
                    for (Lounge lounge : lounges) {
                        if (lounge != null) {
                            if (lounge.isRecommended()) {
                                items.add(new CustomDialog.IconItem(ResourceUtil.getDrawable(R.drawable.ico_lounge_hot), lounge.getLoungeName(), Gravity.CENTER, 8.0F));
                            } else {
                                items.add(new CustomDialog.IconItem(null, lounge.getLoungeName(), Gravity.CENTER, 8.0F));
                            }
                        }
                    }
                    if (!items.isEmpty()) {
                        DialogHelper.showList(getActivity(), items, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The tapped row is matched back to a lounge by its displayed
                                // name, so when two lounges share a name the first in the list
                                // wins.
                                String itemText = ((TextView)(v)).getText().toString();
                                for (Lounge lounge : lounges) {
                                    if (lounge != null && StringUtils.isEqual(itemText, lounge.getLoungeName())) {
                                        // The chosen lounge number is saved to preferences before
                                        // the presenter is asked to show the lounge list again,
                                        // with the refresh spinner turned on first.
                                        LoungePreference.prefs().setHomeLfgLoungeNo(lounge.getLoungeNo());
                                        if (boardController != null) {
                                            binding.swipeRefresh.setEnabled(true);
                                            binding.swipeRefresh.setRefreshing(true);
                                            boardController.showLoungeContents(lounges, false);
                                        }
                                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LFG_RECOMMEND_SELECT_LOUNGE, lounge.getLoungeNo());
                                        break;
                                    }
                                }
                            }
                        }, null);
                    }
                }
            }
        });

        return binding.getRoot();
    }

    public void setFilter(LoginCallback callback) {
        filter = callback;
    }

    /**
     * Before onCreateView the controller is null and nothing loads, but true is still returned,
     * which callers store in lastSetting.
     */
    public boolean reloadBoard(boolean scrollToTop) {
        if (boardController != null) {
            boardController.loadHomeLfg(scrollToTop);
        }
        return true;
    }

    @Override
    public void onBindItem(int position, Object item, BinderViewHolder holder) {

        trackExposure(holder);
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }

    @Override
    public void onReload() {
        // Clearing the logged set first lets pinned posts be counted again once the reloaded items
        // are bound.
        loggedPosts.clear();
        lastSetting = reloadBoard(false);
    }

    @Override
    public void onShowFragment(boolean firstLoad) {
        // compareAndSet succeeds only on the first call, so the first show always reloads; after
        // that a reload happens only when the nickname state changed. Example: the first show with
        // no nickname sets lastSetting to false, and a later show after a nickname is set sees
        // true and reloads.
        if (initialized.compareAndSet(false, true) || (lastSetting != UserInfo.hasNickname())) {
            lastSetting = UserInfo.hasNickname();
            reloadBoard(false);
        }
    }

    @Override
    public void onRefreshingChanged(boolean refreshing) {

    }

    @Override
    public void onHideFragment() {

    }

    @Override
    public View getScrollingView() {
        return recyclerView;
    }

    @Override
    public void scrollToTop(boolean smooth) {
        // Posting defers the scroll until pending layout work has run.
        if (binding != null) {
            binding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    binding.recyclerView.smoothScrollToPosition(0);
                }
            });
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Only pinned PostItem holders are tracked. After 2000 ms the holder must still be one of the
     * RecyclerView's attached children, and this tab must be available through positioner. A post
     * whose creation time is already in loggedPosts is skipped, so two posts with the same
     * creation time log once.
     */
    public void trackExposure(final BinderViewHolder holder) {
        if (holder instanceof BoardTypes.PostItem && recyclerView != null && ((BoardTypes.PostItem) holder).isPinned()) {
            recyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // log only while this tab is the one being shown
                    if (positioner != null && positioner.isTabAvailable(LfgFragment.this)) {
                        final int count = recyclerView.getChildCount();
                        for (int i = 0; i < count; i++) {
                            final View view = recyclerView.getChildAt(i);
                            final RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(view);
                            if (holder == vh) {
                                final long key = ((BoardTypes.PostItem) holder).getCreatedAt();
                                if (loggedPosts.indexOfKey(key) < 0) {
                                    final String label = ((BoardTypes.PostItem) holder).getLabel();
                                    loggedPosts.put(key, label);

                                    AnalyticsHelper.logJackpotEvent(LogEvents.ExposureEvent.LFG_RECOMMEND_POST, ((BoardTypes.PostItem) holder).getExtras());
                                }
                            }
                        }
                    }
                }
            }, 2000L);
        }
    }

    @Override
    public void onChanged(Lounge lounge) {
        // A null lounge clears the title instead of leaving the old one.
        Logger.forTag("livedata test").d("lounge = " + (lounge == null ? null : lounge.getTitle()));
        binding.titleTv.setText(lounge != null ? lounge.getTitle() : null);
    }
}
