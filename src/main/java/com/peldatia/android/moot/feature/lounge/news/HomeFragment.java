/*
 * Shows home posts in a lounge tab by wiring an adapter, a BoardController that takes this
 * fragment as its callback, and a HomePresenter that loads through a BoardDataSource sharing
 * pageState. loadPage passes straight to the presenter with no agreement check. The agreement
 * state only decides, in onShowFragment, whether a reload is due. reset, loadPageFrom and release
 * pass through to the presenter and do nothing before onCreateView. Changed post items are logged
 * as impressions after a delay, once per post id until refresh.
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

import com.peldatia.android.api.service.bang.entity.paging.Paging;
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

/**
 * Lounge tab showing the home posts.
 */

public class HomeFragment extends BaseBoardTabFragment implements BoardCallback {
    /**
     * Handed to the presenter in onCreateView; a value set later does not reach that presenter
     * through this class.
     */
    LoungeHost loungeListener;


    FragHomeBoardBinding binding;

    RecyclerView recyclerView;
    HomeAdapter homeAdapter;
    HomePresenter homePresenter;
    BoardController boardController;
    /**
     * Shared between the data source and the controller's attach.
     */
    PageCounter pageState = new PageCounter();

    /**
     * The first call to onShowFragment sets this and loads; nothing in this class clears it
     * afterwards.
     */
    AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Agreement state as of the last reload from onShowFragment; when it differs from the current
     * state, a reload is triggered.
     */
    boolean loggedIn = false;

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

        homeAdapter = new HomeAdapter(this.getActivity());
        boardController = new BoardController<>(homeAdapter, this);

        homePresenter = new HomePresenter(this, new BoardDataSource<>(boardController, pageState), homeAdapter);
        homePresenter.setLounge(loungeListener);

        boardController.attach(recyclerView, pageState);
        boardController.attachLoadingView(binding.loadingView);
        boardController.attachErrorView(binding.errorView);

        homePresenter.init();
        // With a tab manager present, the list is reset and the first page loads, silently if this
        // tab is not current.
        if (tabManager != null) {
            boardController.reset();
            loadPage(Paging.FIRST_PAGE, !tabManager.isCurrent(this));
        }


        return binding.getRoot();
    }

    public void loadPage(Paging paging, boolean silent) {

        // Before onCreateView there is no presenter, so the call is dropped.
        if (homePresenter == null)
            return;

        // Non-silent loads set refreshing, which makes the first-show test in onShowFragment fail
        // afterwards.
        if (!silent) {
            this.refreshing.set(true);
        }

        homePresenter.load(paging, silent);

    }

    @Override
    public void onItemChanged(int idx, Object payload, BoardItem item) {
        logImpression(item);
    }

    @Override
    public void onLoaded(boolean isCache) {
        // Reloads with null paging and non-silently, so this also sets refreshing.
        loadPage(null , false);
    }

    @Override
    public void refresh() {
        loggedPosts.clear();
        loadPage(Paging.FIRST_PAGE, false);
    }

    @Override
    public void onShowFragment(boolean onKick) {

        // Reloads on the first show or when agreement has changed. For example, a fragment created
        // as the current tab already set refreshing through its non-silent load, so its first show
        // reloads only if isAgreed differs from the initial false. Once the user agrees, loggedIn
        // flips to true and one reload follows.
        if (this.refreshing.compareAndSet(false, true) || loggedIn != AgreementConfig.isAgreed()) {
            loggedIn = AgreementConfig.isAgreed();
            loadPage(Paging.FIRST_PAGE , false);
        }

    }

    @Override
    public void scrollToTop(boolean clearTab) {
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

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Passes the reset to the presenter and does nothing before onCreateView.
     */
    public void reset() {
        if( homePresenter != null){
            homePresenter.reset();
        }
    }
    /**
     * Asks the presenter to load starting from the given picker id, and is dropped before
     * onCreateView.
     */
    public void loadPageFrom(long pickerId, boolean silent){
        if(homePresenter != null ){
            homePresenter.loadFrom(pickerId, silent);
        }

    }
    /**
     * Passes release to the presenter if one exists.
     */
    public void release(){
        if( homePresenter != null){
            homePresenter.release();
        }
    }
    public void logImpression(final BoardItem item) {

        if (item instanceof BoardItemHolder.PostItem && recyclerView != null) {

            if (((BoardItemHolder.PostItem) item).isLoggable()) {
                // logs the impression only if the item is still shown after the delay
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // After the two-second delay, an impression is logged under HOME_POST only
                        // if this tab is current, the same holder is still attached, and its post
                        // id, read at this point, is not yet recorded.
                        if (tabManager != null && tabManager.isCurrent(HomeFragment.this)) {
                            int childCount = recyclerView.getChildCount();

                            for (int i = 0; i < childCount; ++i) {
                                View view = recyclerView.getChildAt(i);
                                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(view);
                                if (item == vh) {
                                    long postId = ((BoardItemHolder.PostItem) item).getPostId();

                                    if (loggedPosts.indexOfKey(postId) < 0) {
                                        String postTitle = ((BoardItemHolder.PostItem) item).getTitle();
                                        loggedPosts.put(postId, postTitle);
                                        AnalyticsHelper.logJackpotEvent(LogEvents.ExposureEvent.HOME_POST, ((BoardItemHolder.PostItem) item).getLogData());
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
