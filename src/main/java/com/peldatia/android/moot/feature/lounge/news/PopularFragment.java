/*
 * Shows the popular-posts board tab. onCreateView connects a BoardComponent and a
 * PopularFeedBoardPresenter to one shared BoardItemList, starts the worker, shows progress and
 * requests the first page at once. That first load is forced when a positioner reports this tab as
 * unavailable. onShowFragment reloads on the first show, or when the login state differs from the
 * one last seen. Pinned posts are logged as exposures after a delay, but only while the tab is
 * available. The remaining public methods forward to the presenter.
 */
package com.peldatia.android.moot.feature.lounge.news;

import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.holder.BoardTypes;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragHomeBoardBinding;
import com.peldatia.android.moot.feature.lounge.LoginCallback;
import com.peldatia.android.moot.feature.lounge.tab.BaseBoardTabFragment;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.util.concurrent.atomic.AtomicBoolean;

public class PopularFragment extends BaseBoardTabFragment implements BoardCallback {

    FragHomeBoardBinding binding;
    PopularBoardHolderFactory holderFactory;
    PopularFeedBoardPresenter presenter;
    /**
     * This is passed to the presenter in onCreateView, so setListener has to be called before the
     * view is created for the presenter to receive it.
     */
    LoginCallback listener;

    BoardComponent boardAdapter;
    RecyclerView recyclerView;
    BoardItemList loader = new BoardItemList();
    /**
     * Set to true by non-forced loadFeed calls and by the compareAndSet in onShowFragment. Nothing
     * in this class sets it back to false.
     */
    AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * Starts false and is updated whenever onShowFragment reloads.
     */
    boolean lastLoginState = false;
    LongSparseArray<String> loggedPosts = new LongSparseArray<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_home_board, container, false);
        recyclerView = binding.recyclerView;
        holderFactory = new PopularBoardHolderFactory(getActivity());
        boardAdapter = new BoardComponent<>(holderFactory, this);
        presenter = new PopularFeedBoardPresenter(this, new BoardAdapter<>(boardAdapter, loader), holderFactory);
        presenter.setLoungeNavigator(listener);
        boardAdapter.setup(recyclerView, loader);
        boardAdapter.setSwipeRefreshLayout(binding.swipeRefresh);
        boardAdapter.setProgressBar(binding.progressBar);
        presenter.startWorker();
        boardAdapter.showProgress();
        // The load is forced only when a positioner exists and reports this tab as unavailable. In
        // every other case it is a normal load that also sets loading.
        loadFeed(Paging.FIRST_PAGE, positioner != null && !positioner.isTabAvailable(this));
        return binding.getRoot();
    }

    public LoginCallback getListener() {
        return listener;
    }

    public void setListener(LoginCallback listener) {
        this.listener = listener;
    }

    public void setTabItem(HomeTabLayout.HomeTabState item) {
        if(binding != null) {
            binding.setTabItem(item);
        }
    }

    public void loadFeed(Paging at, boolean force) {
        if ( presenter != null ) {
            if ( !force ) {
                loading.set(true);
            }
            // With no presenter, nothing happens and loading is left unchanged.
            presenter.loadPopularPosts(at, force);
        }
    }

    public boolean isLoading() {
        // Reports loading when there is no presenter yet; otherwise it returns the presenter's
        // initial-loading flag.
        return presenter != null? presenter.getInitialLoading().get() : true;
    }

    @Override
    public void onBindItem(int position, Object model, BinderViewHolder holder) {
        // 데이터가 불려왔을 때 로그 시작
        recordImpression(holder);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // The isLoading value is ignored, and the next load is requested with a null Paging.
        loadFeed(null, false);
    }

    @Override
    public void onReload() {
        // 저장해놓은 로그 비우기
        loggedPosts.clear();
        loadFeed(Paging.FIRST_PAGE, false);
        // If the presenter is still in its initial load right after the reload request, the
        // visibility listener is told that tab 0 is visible.
        if ( isLoading() ) {
            if (visibilityListener != null) {
                visibilityListener.onTabVisibilityChanged(0, true);
            }
        }
    }

    @Override
    public void onShowFragment(boolean forced) {
        // The first show loads unless an earlier non-forced loadFeed already set the flag. After
        // that, a show reloads only when hasNickname differs from lastLoginState. For example, if
        // the state was false at the last reload and a nickname now exists, true differs from
        // false, so it reloads and stores true.
        if ( loading.compareAndSet(false, true) ||  lastLoginState != UserInfo.hasNickname() ) {
            lastLoginState = UserInfo.hasNickname();
            loadFeed(Paging.FIRST_PAGE, false);
        }
    }


    @Override
    public void scrollToTop(boolean refresh) {
        if(binding != null) {
            binding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    binding.recyclerView.smoothScrollToPosition(0);
                }
            });
        }
    }

    @Override
    public View getScrollingView() {
        return recyclerView;
    }

    public boolean getLastLoginState() {
        return lastLoginState;
    }

    /**
     * Asks the presenter for quest rates.
     */
    public void loadQuestRates() {
        if ( presenter != null ) {
            presenter.loadQuestRates();
        }
    }

    public void resumePresenter() {
        if ( presenter != null ) {
            presenter.reloadFeed();
        }
    }

    public void updateItem(long postNo, boolean following) {
        if ( presenter != null ) {
            presenter.updateFollowingInContent(postNo, following);
        }
    }

    public void recordImpression(final BinderViewHolder holder) {
        if ( holder instanceof BoardTypes.PostItem && recyclerView != null) {
            BoardTypes.PostItem content = (BoardTypes.PostItem)holder;
            if ( content.isPinned() ) {
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Nothing is logged when there is no positioner, or when the positioner
                        // reports the tab as unavailable at the moment the 2000 ms delay ends.
                        if ( positioner != null && positioner.isTabAvailable(PopularFragment.this) ) {
                            int childCount = recyclerView.getChildCount();
                            for ( int i=0; i < childCount; i++ ) {
                                View child = recyclerView.getChildAt(i);
                                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                                if ( holder == vh ) {
                                    // 이미 기록한 게시물인지 확인한다.
                                    long createdAt = ((BoardTypes.PostItem) holder).getCreatedAt();
                                    // Deduplication is keyed by creation time, and onReload
                                    // clears the keys.
                                    if ( loggedPosts.indexOfKey(createdAt) < 0 ) {
                                        String label = ((BoardTypes.PostItem) holder).getLabel();
                                        loggedPosts.put(createdAt, label);
                                        // add to analytics
                                        AnalyticsHelper.logJackpotEvent(LogEvents.ExposureEvent.HOME_POST, ((BoardTypes.PostItem) holder).getExtras());
                                    }
                                }
                            }
                        }
                    }
                },2000l);
            }
        }
    }

    @Override
    public void onHideFragment() {

    }

    @Override
    public void onRefreshingChanged(boolean isRefreshing) {

    }

    @Override
    public Fragment getFragment() {
        return this;
    }
}
