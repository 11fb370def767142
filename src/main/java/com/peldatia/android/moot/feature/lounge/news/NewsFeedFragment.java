/*
 * Shows a feed board in a swipe-to-refresh list under a toolbar, loads feed recommendations when
 * the tab is shown, and finishes a follow or unfollow request after a login. onCreateView wires
 * the parts together: a FeedBoardHolderFactory feeds both a BoardComponent and a
 * FeedBoardPresenter, which share one BoardItemList. The view is set up and the presenter's worker
 * is started before any load. onResume and onHiddenChanged both lead into onShowFragment. If the
 * view does not exist yet, onShowFragment sets refreshOnAttach, and onCreateView runs that load
 * once the view is built. A scroll listener shows the toolbar shadow once the list has moved past
 * its top edge.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.FollowingService;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.SwipeToolbarBinding;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.ToolbarFragment;
import com.peldatia.android.moot.feature.toolbar.ToolbarTitle;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class NewsFeedFragment extends ToolbarFragment implements BoardCallback, BoardTabContract {
    /**
     * Null until onCreateView runs; onShowFragment uses this null check to choose between loading
     * now and deferring the load.
     */
    SwipeToolbarBinding binding;
    RecyclerView recyclerView;
    FeedBoardPresenter presenter;

    FeedBoardHolderFactory holderFactory;
    BoardComponent boardController;
    /**
     * The same list instance goes both to the BoardAdapter and to boardController.setup, so the
     * adapter and the component work on shared items.
     */
    BoardItemList loadingHelper = new BoardItemList();

    /**
     * Set by reloadFeed() and never cleared in this class. After the first reload, onShowFragment
     * skips further reloads, but onReload still reloads through reloadFeed().
     */
    AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    /**
     * Set by onShowFragment when it runs before the view exists. onCreateView consumes it with
     * compareAndSet(true, false), so the deferred load runs at most once per set.
     */
    AtomicBoolean refreshOnAttach = new AtomicBoolean(false);
    /**
     * Only cleared here, in onReload.
     */
    LongSparseArray<String> cachedTitles = new LongSparseArray<>();

    public static NewsFeedFragment newInstance() {
        return new NewsFeedFragment();
    }

    /**
     * Passes the "news_times" parcelable from the fragment arguments to updateBadges with
     * enableAction false. With no arguments, nothing happens.
     */
    public void applyNewsTimes() {
        Bundle args = getArguments();
        if (args != null) {
            AppBadges newsTimes = args.getParcelable("news_times");
            updateBadges(newsTimes, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_main_login_v3, container, false);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            LinearLayoutManager layoutManager;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The layout manager is looked up on the first scroll and cached for later calls.
                // The cast throws ClassCastException if the recycler uses anything other than a
                // LinearLayoutManager.
                if (layoutManager == null) {
                    layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                }
                int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                View firstView = layoutManager.findViewByPosition(firstVisibleItemPosition);
                // Example: the first row is at position 0 with top at -12, so it is partly under
                // the toolbar and the shadow shows. With top at 0 the shadow is hidden. Any later
                // first row always shows it.
                if (firstVisibleItemPosition == 0) {
                    if (firstView.getTop() < 0) {
                        // 쉐도우 적용
                        binding.toolbarShadow.setVisibility(View.VISIBLE);
                    } else {
                        // 쉐도우 비적용.
                        binding.toolbarShadow.setVisibility(View.GONE);
                    }
                } else {
                    // 쉐도우 적용
                    binding.toolbarShadow.setVisibility(View.VISIBLE);
                }
            }
        });

        applyNewsTimes();

        applyToolbar(ToolbarBuilder.forToolbar(binding.toolbar));
        binding.toolbar.setViewModel(new ToolbarTitle(getString(R.string.feeds_title)));

        recyclerView = binding.recyclerView;
        holderFactory = new FeedBoardHolderFactory(getActivity());

        // Build order matters: the component needs the holder factory, and the presenter's adapter
        // needs both the component and the shared loadingHelper list.
        boardController = new BoardComponent<>(holderFactory, this);
        presenter = new FeedBoardPresenter(this, new BoardAdapter<>(boardController, loadingHelper), holderFactory);
        presenter.setLoungeListener(getLoungeHost());

        boardController.setup(recyclerView, loadingHelper);
        boardController.setSwipeRefreshLayout(binding.swipeRefreshLayout);

        // The worker starts before the deferred load below, so that load is always issued to a
        // running presenter.
        presenter.startWorker();

        // Completes a load requested by onShowFragment while the view was not yet created.
        if (refreshOnAttach.compareAndSet(true, false)) {
            presenter.loadFeedRecommendation();
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The account screen's result is a plain login. 3094 is a login that carries a follow or
        // unfollow request, resumed here once login succeeds.
        if (requestCode == AccountActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A plain login reports 3 at once. For the follow path it is reported later, from the
            // callback's onPostExecute.
            getLoungeHost().onLoginResult(3);
        } else if (requestCode == 3094 && resultCode == Activity.RESULT_OK) {
            // 로그인 성공 후 후 상태 요청 이어서 함
            if (data != null && data.hasExtra("extra_data")) {
                Bundle extraData = data.getBundleExtra("extra_data");
                // A missing FOLLOWING extra defaults to false, which sends postFollowing. A
                // missing USER_NO defaults to 0.
                boolean following = extraData.getBoolean("FOLLOWING", false);
                long userNo = extraData.getLong("USER_NO", 0);

                FollowingService api = (FollowingService) BangApiCaller.DirectService.FOLLOWING.get();
                // onComplete runs the FOLLOW quest after a completed call. onPostExecute tells the
                // host 3 on both success and failure, with a null check because the fragment may
                // be detached by then.
                ToastApiCallback errorHandler = new ToastApiCallback() {
                    @Override
                    public void onComplete(Object result) {
                        super.onComplete(result);
                        // 퀘스트 수행
                        CoinPopupHelper.performQuest(getActivity(), QuestV2.QUEST_CODE.FOLLOW);
                    }

                    @Override
                    public void onPostExecute(boolean isSuccessful) {
                        super.onPostExecute(isSuccessful);
                        if (getLoungeHost() != null) {
                            getLoungeHost().onLoginResult(3);
                        }
                    }
                };
                if (following) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("userNo", userNo);
                    ApiCallExecutor.getInstance().enqueue(api.deleteFollowing(params), errorHandler);
                } else {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("userNo", userNo);
                    ApiCallExecutor.getInstance().enqueue(api.postFollowing(params), errorHandler);
                }
            }
        }
    }

    @Override
    public void onReload() {
        // Unlike onShowFragment, this reload ignores pendingRefresh, so a user reload always goes
        // through.
        cachedTitles.clear();
        loaded = reloadFeed();
    }

    /**
     * Always true after any reload, because reloadFeed returns true unconditionally.
     */
    boolean loaded = false;

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Ignores isLoading and always asks for feeds with null paging. The null check covers
        // calls made before onCreateView has created the presenter.
        if (presenter != null) {
            presenter.loadFeeds((Paging) null, false);
        }
    }

    public boolean reloadFeed() {
        // The flag is set even when the presenter is still null. In that case no load is issued
        // here.
        pendingRefresh.set(true);
        if (presenter != null) {
            presenter.loadFeedRecommendation();
        }
        return true;
    }

    @Override
    public void onRefreshingChanged(boolean isRefresh) {
    }

    @Override
    public void onBindItem(int index, Object item, BinderViewHolder holder) {
        // Just Nothing Todo
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment is skipped here. onHiddenChanged covers later show and hide toggles,
        // so both paths end in onShowFragment.
        if (!isHidden()) {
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
    public void onShowFragment(boolean byUser) {
        // When byUser is false, nothing happens. For a user-driven show, the analytics event is
        // logged every time, before the reload check.
        if (byUser) {
            AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.FEED_NOT_LOGGED_IN);
            if (binding != null && binding.recyclerView != null) {
                // reload
                if (!pendingRefresh.get()) {
                    loaded = reloadFeed();
                }
            } else {
                // view not created yet; load once onCreateView runs
                refreshOnAttach.compareAndSet(false, true);
            }
        }
    }

    @Override
    public void onHideFragment() {

    }

    @Override
    public void updateBadges(AppBadges badge, boolean enableAction) {
        super.updateBadges(badge, enableAction);
    }

    @Override
    public void scrollToTop(boolean ignored) {
    }
}
