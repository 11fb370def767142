/*
 * Shows the feed tab. onCreateView inflates the layout, connects a BoardComponent and a
 * FeedBoardPresenter to one shared BoardItemList, and starts the presenter's worker. Every load
 * goes through loadFeed, which first checks whether the user has a nickname. Without one it shows
 * the login prompt instead of the list. onResume and onHiddenChanged call onShowFragment, which
 * loads the first page unless the loading flag is already set. If the view is not made yet, it
 * sets pendingRefresh instead. Pinned posts are logged as exposures after a delay, and the tab
 * callbacks open the goals, shop, following and search screens.
 */
package com.peldatia.android.moot.feature.lounge.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.holder.BoardTypes;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.FragFeedsBoardBinding;
import com.peldatia.android.moot.customview.coordinator.AppBarStateChangeListener;
import com.peldatia.android.moot.entity.board.AppBadgesViewModel;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.coin.CoinAchievementsActivity;
import com.peldatia.android.moot.feature.lounge.LoginCallback;
import com.peldatia.android.moot.feature.lounge.TabViewModel;
import com.peldatia.android.moot.feature.lounge.profile.FollowingActivity;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;
import com.peldatia.android.moot.feature.search.SearchHomeActivity;
import com.peldatia.android.moot.feature.shop.ShopHomeActivity;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.feature.toolbar.tab.HomeTabLayout;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.ViewAnimations;
import com.google.android.material.appbar.AppBarLayout;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 피드 탭
 */
public class FeedFragment extends ToolbarFragment implements BoardCallback, BoardTabContract {

    /**
     * Stored by setPresenter. getPresenter below does not read this field; it returns
     * getLoungeHost().
     */
    LoginCallback presenter;
    public void setPresenter(LoginCallback presenter) {
        this.presenter = presenter;
    }

    public static FeedFragment newInstance() {
        return new FeedFragment();
    }

    FragFeedsBoardBinding binding;

    FeedBoardHolderFactory holderFactory;
    FeedBoardPresenter feedPresenter;
    BoardComponent boardAdapter;
    RecyclerView recyclerView;
    AppBarStateChangeListener appBarListener;
    TabViewModel floatingTabLayout;

    /**
     * The same list instance goes to the BoardAdapter given to the presenter and to
     * boardAdapter.setup, so the presenter and the RecyclerView work on one list.
     */
    BoardItemList loader = new BoardItemList();
    /**
     * Set to true by every non-forced loadFeed. While it is true, onShowFragment does not start a
     * new load.
     */
    AtomicBoolean loading = new AtomicBoolean(false);
    /**
     * Set by onShowFragment when it runs before the binding exists.
     */
    AtomicBoolean pendingRefresh = new AtomicBoolean(false);

    /**
     * Passed to the TabItem made in setupTabLayout and to binding.setHomeTab. The callbacks act as
     * navigation handlers: created opens the goals screen, recycled opens the shop, bound opens
     * the following list, and pin opens search.
     */
    HomeTabLayout.TabActionListener tabListener = new HomeTabLayout.TabActionListener() {
        @Override
        public void onTabCreated(View tab) {
            // Ignores the event when no binding has been made yet; the same guard is used in
            // onTabRecycled.
            if(binding == null) return;
            CoinAchievementsActivity.start(getActivity());
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEED_GOALS);
        }

        @Override
        public void onTabRecycled(View tab) {
            if(binding == null) return;
            ShopHomeActivity.start(getActivity());
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEED_SHOP);
        }

        @Override
        public void onTabBound(View tab, HomeTabLayout.TabItem item) {
            FollowingActivity.launchByUserNo(FeedFragment.this.getActivity(), UserInfo.getUserNo(), -1L, false);
        }

        @Override public void onTabClick(View tab, HomeTabLayout.TabItem item) {}
        @Override public void onTabLongClick(View tab, HomeTabLayout.TabItem item) {}

        @Override
        public void onPinClick(View pin, HomeTabLayout.TabItem item) {
            // A null item is ignored. Any other item opens search, whatever its type.
            if (item == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(getActivity(), SearchHomeActivity.class);
            startActivity(intent);
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.FEED_SEARCH);
        }
        @Override public void onUnpinClick(View pin, HomeTabLayout.TabItem item) {}
        @Override public void onMenuClick(View pin, HomeTabLayout.TabItem item) {}
    };

    /**
     * Keyed by post creation time, with the post label as the value. It is emptied by onReload, so
     * posts can be logged again after a reload.
     */
    LongSparseArray<String> loggedPosts = new LongSparseArray<>();

    /**
     * Holds the result of the last loadFeed started from onReload or onShowFragment. It is false
     * when the user has no nickname, and isLoaded returns it.
     */
    boolean loadStarted = false;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is not attached to the container, because the fragment framework adds the
        // returned root view itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_feeds_board, container, false);
        /*
         * TabViewModel 객체를 Activity와 LoungeHomeBinding에 연결한다.
         */
        setupTabLayout();

        // ui components
        recyclerView = binding.recyclerView;
        // This must run before anything can trigger a pull-to-refresh, because the
        // SwipeRefreshLayout callback it installs reads appBarListener.
        setupAppBar();
        // Tapping the floating text calls onReload, which clears the logged posts and loads from
        // the first page.
        recyclerView.addOnScrollListener(binding.floatingTextView.createScrollListener());
        binding.floatingTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedFragment.this.onReload();
            }
        });

        // The title is visible only while the user has no nickname (see loadFeed), so this tap
        // leads to the account screen from the login prompt.
        binding.titleTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountActivity.start(getActivity());
            }
        });

        binding.subtitleTextView.setText(R.string.main_nav_login_desc_feed);
        // The observer is tied to the view's lifecycle, so it is removed when the view is
        // destroyed. Each new value is pushed into the binding.
        AppBadgesViewModel.getInstance(getActivity(), "MAIN_APP_BADGES")
                .getLiveData().observe(getViewLifecycleOwner(), new Observer<AppBadges>() {
            @Override
            public void onChanged(AppBadges appBadges) {
                binding.setBadges(appBadges);
            }
        });

        // One factory is shared by the BoardComponent and the presenter, so both build the same
        // holder types.
        holderFactory = new FeedBoardHolderFactory(getActivity());
        boardAdapter = new BoardComponent<>(holderFactory, this);

        // The presenter reports back to this fragment through BoardCallback and changes the shared
        // loader through the BoardAdapter wrapper.
        feedPresenter = new FeedBoardPresenter(this, new BoardAdapter<>(boardAdapter, loader), holderFactory);
        feedPresenter.setLoungeListener(getLoungeHost());

        boardAdapter.setup(recyclerView, loader);
        boardAdapter.setSwipeRefreshLayout(binding.swipeRefresh);
        boardAdapter.setProgressBar(binding.progressBar);

        // Started only after the adapter, swipe layout and progress bar are wired, so the worker's
        // results have views to land in.
        feedPresenter.startWorker();

        return binding.getRoot();
    }

    /**
     * Hooks the app bar and the swipe gesture to the collapsing state: the top views appear as the
     * bar collapses, and pull-to-refresh is allowed only while the bar is expanded.
     */
    private void setupAppBar() {
        // The listener is created once and added to the app bar of each view made, as the scroll
        // listener below is.
        if (appBarListener == null) {
            appBarListener = new AppBarStateChangeListener(binding.collapsingToolbar) {
                // 툴바 높이 (이보다 더 접히면 상단 뷰들을 보여준다)
                private int toolbarHeight = ResourceUtil.getDimensionPixelSize(R.dimen.toolbar_height_v3);

                @Override
                public void onOffsetDelta(AppBarLayout appBarLayout, int verticalOffset, int delta) {
                    Logger.forTag("onOffsetChanged").d("onOffsetChanged i=" + verticalOffset, new Object[0]);
                    // The top views fade in once the bar has collapsed by more than toolbarHeight.
                    // For example, with toolbarHeight 168, an offset of -169 gives 169-1=168 >=
                    // 168 and the views show. An offset of -168 gives 167, so they hide.
                    if (Math.abs(verticalOffset) - 1 >= toolbarHeight) {
                        ViewAnimations.applyTransition(binding.bottomContainer, ViewAnimations.ViewTransition.FADE_IN);
                        ViewAnimations.applyTransition(binding.bottomTextView, ViewAnimations.ViewTransition.TRANSITION_Y_IN_FROM_TOP);
                        ViewAnimations.applyTransition(binding.toolbarImage, ViewAnimations.ViewTransition.FADE_IN);
                    } else {
                        ViewAnimations.applyTransition(binding.bottomContainer, ViewAnimations.ViewTransition.FADE_OUT);
                        ViewAnimations.applyTransition(binding.bottomTextView, ViewAnimations.ViewTransition.TRANSITION_Y_OUT_TO_TOP);
                        ViewAnimations.applyTransition(binding.toolbarImage, ViewAnimations.ViewTransition.FADE_OUT);
                    }
                }

                @Override
                public void onStateChanged(AppBarLayout appBarLayout, ScrimState state) {
                }
            };
        }
        binding.appBarLayout.addOnOffsetChangedListener(appBarListener);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Returning true makes SwipeRefreshLayout treat the child as still scrollable upward. A
        // downward pull on a collapsed bar then scrolls instead of refreshing.
        binding.swipeRefresh.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // AppBar가 펼쳐진 상태에서만 새로고침을 할 수 있다
                return !appBarListener.isExpanded();
            }
        });
    }

    public LoginCallback getPresenter() {
        return getLoungeHost();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    // 홈탭(피드탭)의 TabItem으로서의 ViewModel설정이 필요하다.
    public void setupTabLayout() {
        // TabViewModel is obtained only once per fragment instance, and bound to each binding made.
        // The refresh offset and tab listener are re-applied on every call.
        if(floatingTabLayout == null) {
            // The item is obtained per activity under the HOME type, so other fragments of the
            // same activity that ask for HOME get the same model.
            floatingTabLayout = TabViewModel.obtain(getActivity(), HomeTabLayout.HomeTabType.HOME);
            // hosted alone (FeedsActivity) no home tab gives the item the following count is written on
            if (floatingTabLayout.getLiveData().getValue() == null) {
                // The new item carries this fragment's tabListener. setValue is a main-thread
                // call, which holds because this runs from onCreateView.
                floatingTabLayout.getLiveData().setValue(new HomeTabLayout.TabItem(HomeTabLayout.HomeTabType.HOME, LayoutInflater.from(getContext()), tabListener));
            }
        }
        binding.setLoungeItem(floatingTabLayout);
        // The activity is used as lifecycle owner, so LiveData-bound views update while the
        // activity is active.
        binding.setLifecycleOwner(getActivity());

        // The refresh spinner ends at the toolbar height plus the refreshing height. For example,
        // 56 + 64 stops it 120 px from the top, below the toolbar.
        binding.swipeRefresh.setProgressViewOffset(false, 0, ResourceUtil.getDimensionPixelSize(R.dimen.lounge_home_toolbar_height) + ResourceUtil.getDimensionPixelSize(R.dimen.pull_to_refresh_refreshing_height));
        binding.setHomeTab(tabListener);
    }

    /**
     * Triggered by the floating text tap. The load is non-forced, so it also sets loading,
     * notifies the host and hides the floating button.
     */
    @Override
    public void onReload() {
        // 저장해놓은 로그 비우기
        loggedPosts.clear();
        // 첫 Page부터 새로 가져오기
        loadStarted = loadFeed(Paging.FIRST_PAGE, false);
    }

    /**
     * Every bind schedules one delayed check, so a holder that is bound repeatedly schedules
     * repeated checks. Deduplication happens in loggedPosts.
     */
    @Override
    public void onBindItem(int position, Object model, BinderViewHolder holder) {
        // 데이터가 불려왔을 때 로그 시작
        recordImpression(holder);
    }

    /**
     * The isLoading value is not read. The presenter is always asked with a null Paging and no
     * force.
     */
    @Override
    public void onLoadingChanged(boolean isLoading) {
        // feed list를 새로 읽어온다.
        if ( feedPresenter != null ) {
            feedPresenter.loadFeeds((Paging) null, false);
        }
    }

    /**
     * Only pinned PostItem holders are logged. After 2 s the holder must still be attached to the
     * RecyclerView, and each post is logged at most once, keyed by getCreatedAt. Two posts with
     * the same creation time count as one.
     */
    public void recordImpression(final BinderViewHolder holder) {
        if ( holder instanceof BoardTypes.PostItem && recyclerView != null) {
            BoardTypes.PostItem content = (BoardTypes.PostItem)holder;
            if ( content.isPinned() ) {
                // The runnable is posted to the RecyclerView, so it runs on the main thread and
                // loggedPosts is read and written from that thread only.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int childCount = recyclerView.getChildCount();
                        for ( int i=0; i < childCount; i++ ) {
                            View child = recyclerView.getChildAt(i);
                            RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(child);
                            if ( holder == vh ) {
                                // 이미 기록한 게시물인지 확인한다.
                                long createdAt = ((BoardTypes.PostItem) holder).getCreatedAt();
                                if ( loggedPosts.indexOfKey(createdAt) < 0 ) {
                                    String label = ((BoardTypes.PostItem) holder).getLabel();
                                    loggedPosts.put(createdAt, label);
                                    // add to analytics
                                    AnalyticsHelper.logJackpotEvent(LogEvents.ExposureEvent.FEED_POST, ((BoardTypes.PostItem) holder).getExtras());
                                }
                            }
                        }
                    }
                },2000l);
            }
        }
    }

    /**
     * Returns false and shows only the login prompt when the user has no nickname, hiding the
     * progress bar as well. Otherwise it shows the list and, for a non-forced load, does the host
     * and button steps below. It returns true even when there is no presenter to ask.
     */
    public boolean loadFeed(final Paging at, final boolean force) {
        // 빈 화면을 처리한다.
        if ( !UserInfo.hasNickname() ) {
            binding.titleTextView.setVisibility(View.VISIBLE);
            binding.subtitleTextView.setVisibility(View.VISIBLE);
            binding.floatingTextView.setVisibility(View.GONE);
            binding.countTextView.setVisibility(View.GONE);
            binding.swipeRefresh.setVisibility(View.GONE);
            binding.progressBar.setVisibility(View.GONE);
            return false;
        }

        binding.titleTextView.setVisibility(View.GONE);
        binding.subtitleTextView.setVisibility(View.GONE);
        binding.swipeRefresh.setVisibility(View.VISIBLE);

        if (!force) {
            // This flag is set here but never cleared in this class, so onShowFragment reloads
            // only until the first non-forced load starts.
            loading.set(true);
            if ( getLoungeHost() != null ) {
                // Non-forced loads notify the host before the presenter is asked.
                getLoungeHost().onRouteSelected(3, 0);
            }
            setFloatingButtonVisible(false);
        }

        if ( feedPresenter != null ) {
            feedPresenter.loadFeeds(at, force);
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // A hidden fragment is skipped here; it is loaded later through onHiddenChanged when it is
        // shown.
        if ( !isHidden() ) {
            onShowFragment(true);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            onHideFragment();
        } else {
            onShowFragment(true);
        }

    }

    @Override
    public void onHideFragment() {

    }

    @Override
    public void onRefreshingChanged(boolean isRefreshing) {

    }

    @Override
    public void onShowFragment(boolean isVisible) {
        // A false argument does nothing. A true argument logs the scene-enter event on every call,
        // even when no load follows.
        if ( isVisible ) {
            // 피드 탭 진입 시 로그 남기기
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.FEED_LIST);
            // 뷰가 아직 생성되지 않았을 때
            if ( binding == null || binding.titleTextView == null ) {
                pendingRefresh.compareAndSet(false, true);
                return;
            }

            if (! loading.get()) {
                // The bar is shown before loadFeed runs. When the user has no nickname, loadFeed
                // hides it again.
                binding.progressBar.setVisibility(View.VISIBLE);
                // 새로 가져온다.
                loadStarted = loadFeed(Paging.FIRST_PAGE, false);
            }
        }
    }

    @Override
    public void scrollToTop(boolean refresh) {
        // The refresh argument is not used. Posting the scroll lets it run after any pending
        // layout pass.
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
    public Fragment getFragment() {
        return this;
    }

    public boolean isLoaded() {
        return loadStarted;
    }

    public void setFloatingButtonVisible(boolean visible) {
        if ( binding != null && binding.floatingTextView != null ) {
            // The floating text is hidden by every non-forced loadFeed. Only callers of this
            // method show it again.
            binding.floatingTextView.setVisibility(visible? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateBadges(AppBadges b, boolean sync){
        super.updateBadges(b,sync);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result for request 3048, this shows the refreshing spinner and asks the
        // presenter directly, so the nickname check and loading flag in loadFeed are bypassed.
        if(requestCode == 3048 && resultCode == Activity.RESULT_OK) {
            if(feedPresenter != null) {
                binding.swipeRefresh.setRefreshing(true);
                feedPresenter.loadFeeds(Paging.FIRST_PAGE, false);
            }
        }
    }
}
