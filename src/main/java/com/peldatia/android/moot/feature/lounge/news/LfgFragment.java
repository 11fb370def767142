/*
 * Shows recommended posts in a lounge tab using the home board layout, with an LfgAdapter, a
 * BoardController that takes this fragment as its callback, and an LfgPresenter loading through a
 * BoardDataSource that shares pageState. Loads carry no paging, because loadRecommendations passes
 * only the silent flag. onShowFragment reloads on the first show and whenever the loaded flag
 * differs from the agreement state, then stores that state in loaded. Changed post items are
 * logged after a delay, once per post id until refresh.
 */
package com.peldatia.android.moot.feature.lounge.news;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.commons.util.PageCounter;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardController;
import com.peldatia.android.feature.board.BoardDataSource;
import com.peldatia.android.feature.board.viewholder.BoardItem;
import com.peldatia.android.feature.board.viewholder.BoardItemHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragHomeBoardBinding;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.config.AgreementConfig;
import com.peldatia.android.moot.feature.lounge.LoungeHost;
import com.peldatia.android.moot.feature.lounge.board.BaseBoardTabFragment;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public class LfgFragment extends BaseBoardTabFragment implements BoardCallback {
    LoungeHost loungeListener;
    FragHomeBoardBinding binding;

    RecyclerView recyclerView;
    LfgAdapter lfgAdapter;
    LfgPresenter lfgPresenter;
    /**
     * Takes this fragment as its callback and shares pageState with the data source.
     */
    BoardController boardController;

    PageCounter pageState = new PageCounter();

    /**
     * Set only by the first show in onShowFragment and never cleared here, so that test succeeds
     * once.
     */
    AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * Holds the result of loadRecommendations after onCreateView and refresh, which is always
     * true, but onShowFragment overwrites it with the agreement state.
     */
    boolean loaded = false;
    /**
     * Maps post id to title for impressions already logged, and refresh clears it.
     */
    LongSparseArray<String> loggedPosts = new LongSparseArray<>();

    public void setLounge(LoungeHost listener) {
        this.loungeListener = listener;
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_home_board, container, false);
        recyclerView = binding.recyclerView;

        lfgAdapter = new LfgAdapter(this.getActivity());
        boardController = new BoardController<>(lfgAdapter, this);

        lfgPresenter = new LfgPresenter(this, new BoardDataSource<>(boardController, pageState), lfgAdapter);
        lfgPresenter.setLounge(loungeListener);

        boardController.attach(recyclerView, pageState);
        boardController.attachLoadingView(binding.loadingView);
        boardController.attachErrorView(binding.errorView);

        lfgPresenter.init();
        // Without a tab manager nothing loads here; otherwise the list is reset and
        // recommendations load, silently if this tab is not current.
        if (tabManager != null) {
            boardController.reset();
            loaded = loadRecommendations(!tabManager.isCurrent(this));
        }

        return binding.getRoot();
    }

    /**
     * Returns true in every case, including when the presenter does not exist yet and nothing was
     * requested.
     */
    public boolean loadRecommendations(boolean silent) {
        if (lfgPresenter != null)
            lfgPresenter.load(silent);

        return true;
    }

    @Override
    public void onItemChanged(int idx, Object payload, BoardItem item) {
        logImpression(item);
    }

    @Override
    public void onLoaded(boolean isCache) {
        // Loads again non-silently, which does not set refreshing.
        loadRecommendations(false);
    }

    @Override
    public void refresh() {
        loggedPosts.clear();
        // Clearing the record first lets posts already logged be logged again after the reload.
        loaded = loadRecommendations(false);
    }


    @Override
    public void onShowFragment(boolean onKick) {
        // For example, with agreement false the first show loads and stores false. A later refresh
        // sets loaded to true, so the next show sees true against false, reloads and stores false
        // again. With agreement true and loaded true, shows after the first do nothing.
        if (this.refreshing.compareAndSet(false, true) || loaded != AgreementConfig.isAgreed()) {
            loaded = AgreementConfig.isAgreed();
            loadRecommendations(false);
        }
    }

    @Override
    public void scrollToTop(boolean clearTab) {
        // Posted so the scroll runs later on the view's queue, and skipped before onCreateView.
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
    public View getScrollableView() {
        return recyclerView;
    }

    public void logImpression(final BoardItem item) {

        if (item instanceof BoardItemHolder.PostItem && recyclerView != null) {

            if (((BoardItemHolder.PostItem) item).isLoggable()) {
                // logs the impression only if the item is still shown after the delay
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the two-second delay, an impression is logged under
                        // LFG_RECOMMEND_POST only if this tab is current, the same holder is still
                        // attached, and its post id, read when this runs, is not yet recorded.
                        if (tabManager != null && tabManager.isCurrent(LfgFragment.this)) {
                            int childCount = recyclerView.getChildCount();
                            for (int i = 0; i < childCount; ++i) {
                                View view = recyclerView.getChildAt(i);
                                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(view);
                                if (item == vh) {
                                    long postId = ((BoardItemHolder.PostItem) item).getPostId();

                                    if (loggedPosts.indexOfKey(postId) < 0) {
                                        String postTitle = ((BoardItemHolder.PostItem) item).getTitle();
                                        loggedPosts.put(postId, postTitle);
                                        AnalyticsHelper.logJackpotEvent(LogEvents.ExposureEvent.LFG_RECOMMEND_POST, ((BoardItemHolder.PostItem) item).getLogData());
                                    }
                                }

                            }

                        }
                    }
                }, 2000L);

            }
        }
    }

    @Override
    public void onTabShowingChanged(boolean isShowing) {

    }

    @Override
    public void onHideFragment() {

    }
}
