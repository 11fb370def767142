/*
 * Shows feed posts in a lounge tab. onCreateView builds an adapter, a BoardController that takes
 * this fragment as its callback, and a presenter that loads through a BoardDataSource sharing
 * pageState with the controller, then requests the first page. loadPage checks AgreementConfig
 * first and shows a login prompt instead of the list when it is not agreed. Non-silent loads also
 * reset the host's offset and hide the banner. Item changes schedule a delayed impression check
 * that logs each post id at most once until refresh clears the record.
 */
package com.peldatia.android.moot.feature.lounge.news;

import android.databinding.DataBindingUtil;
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
import com.peldatia.android.moot.databinding.FeedsBoardBinding;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.config.AgreementConfig;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.lounge.board.BaseBoardTabFragment;
import com.peldatia.android.moot.feature.lounge.board.BoardTabCallback;
import com.peldatia.android.moot.feature.lounge.LoungeHost;
import com.peldatia.android.moot.helper.AnalyticsHelper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lounge tab showing the feed posts.
 */
public class FeedsFragment extends BaseBoardTabFragment implements BoardCallback, BoardTabCallback {

    /**
     * Handed to the presenter in onCreateView, so setLounge must run before the view is created
     * for the presenter to receive it; loadPage also uses it, null-checked, to reset the offset.
     */
    LoungeHost loungeListener;
    FeedsBoardBinding binding;

    RecyclerView recyclerView;
    FeedAdapter feedAdapter;
    FeedPresenter feedPresenter;
    BoardController feedController;

    /**
     * Shared by the data source and the controller's attach, so both work from the same paging
     * position.
     */
    PageCounter pageState = new PageCounter();
    /**
     * Set when a non-silent load starts; onShowFragment skips a reload while it is true. Nothing
     * in this class clears it.
     */
    AtomicBoolean refreshing = new AtomicBoolean(false);
    AtomicBoolean pendingRefresh = new AtomicBoolean(false);

    LongSparseArray<String> loggedPosts = new LongSparseArray<>();  // to log each post only once

    /**
     * Result of the latest loadPage from onCreateView, refresh or onShowFragment: false means the
     * agreement check failed and the login prompt is showing.
     */
    boolean feedLoaded = false;

    public void setLounge(LoungeHost listener) {
        this.loungeListener = listener;

    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_feeds_board, container, false);

        recyclerView = binding.recyclerView;
        // The banner receives the list's scroll events through its own listener.
        recyclerView.addOnScrollListener(binding.banner.getScrollListener());

        // Tapping the banner reloads the first page non-silently through refresh.
        binding.banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedsFragment.this.refresh();
            }
        });

        binding.loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AccountActivity.start(getActivity());
            }
        });
        binding.loginDescription.setText(R.string.main_nav_login_desc_feed);

        feedAdapter = new FeedAdapter(getActivity());
        // This fragment is handed to the controller as its BoardCallback.
        feedController = new BoardController<>(feedAdapter, this);
        feedPresenter = new FeedPresenter(this, new BoardDataSource<>(feedController, pageState), feedAdapter);
        feedPresenter.setLounge(loungeListener);

        // Attached after the presenter is built, with the same pageState that the data source
        // received.
        feedController.attach(recyclerView, pageState);
        feedController.attachLoadingView(binding.loadingView);
        feedController.attachErrorView(binding.errorView);

        feedPresenter.init();
        // Without a tab manager nothing loads here. Otherwise the list is reset and the first page
        // loads silently when this tab is not current; a background tab therefore leaves
        // refreshing unset, so its first kick in onShowFragment still reloads.
        if (tabManager != null) {
            feedController.reset();
            feedLoaded = loadPage(Paging.FIRST_PAGE, !tabManager.isCurrent(this));

        }

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void refresh() {
        // Clearing the record lets posts that were already logged be logged again after the
        // reload.
        loggedPosts.clear();
        feedLoaded = loadPage(Paging.FIRST_PAGE, false);
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    @Override
    public void onItemChanged(int idx, Object payload, BoardItem item) {
        logImpression(item);
    }

    @Override
    public void onLoaded(boolean isCache) {
        // Calls the presenter directly with null paging, skipping loadPage's agreement check, its
        // refreshing flag and its banner and offset changes.
        if (feedPresenter != null) {
            feedPresenter.load(null, false);
        }
    }

    public void logImpression(final BoardItem item) {

        // Only post items are considered, only while a RecyclerView exists, and only if the item
        // reports itself as loggable.
        if (item instanceof BoardItemHolder.PostItem && recyclerView != null) {

            if (((BoardItemHolder.PostItem) item).isLoggable()) {
                // logs the impression only if the item is still shown after the delay
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs two seconds later on the view's queue, and nothing is logged if the
                        // tab is no longer current by then.
                        if (tabManager != null && tabManager.isCurrent(FeedsFragment.this)) {
                            int childCount = recyclerView.getChildCount();

                            for (int i = 0; i < childCount; ++i) {
                                View view = recyclerView.getChildAt(i);
                                RecyclerView.ViewHolder vh = recyclerView.getChildViewHolder(view);
                                // The item is the ViewHolder itself, so this matches only while
                                // that holder is still one of the attached children. The post id
                                // is read at this point, so it reflects whatever the holder is
                                // bound to when the runnable runs.
                                if (item == vh) {
                                    long postId = ((BoardItemHolder.PostItem) item).getPostId();

                                    // A negative index means the id is not yet in loggedPosts.
                                    if (loggedPosts.indexOfKey(postId) < 0) {
                                        String postTitle = ((BoardItemHolder.PostItem) item).getTitle();
                                        loggedPosts.put(postId, postTitle);
                                        AnalyticsHelper.logJackpotEvent(LogEvents.ExposureEvent.FEED_POST, ((BoardItemHolder.PostItem) item).getLogData());
                                    }
                                }

                            }

                        }
                    }
                }, 2000L);

            }
        }
    }

    /**
     * To load the post of page. returns load triggered
     * -- not login -> not triggered
     *
     * @param paging offseter
     * @return isload triggered or not
     */
    public boolean loadPage(Paging paging, boolean silent) {

        // When not agreed, the login button and description are shown, the banner, divider,
        // loading and error views are hidden, and no load is reported.
        if (!AgreementConfig.isAgreed()) {

            binding.loginButton.setVisibility(View.VISIBLE);
            binding.loginDescription.setVisibility(View.VISIBLE);

            binding.banner.setVisibility(View.GONE);
            binding.bannerDivider.setVisibility(View.GONE);

            binding.loadingView.setVisibility(View.GONE);
            binding.errorView.setVisibility(View.GONE);

            return false;

        }else  {

            binding.loginButton.setVisibility(View.GONE);
            binding.loginDescription.setVisibility(View.GONE);

            // The loading view is shown before the presenter is asked to load.
            binding.loadingView.setVisibility(View.VISIBLE);

            // Only a visible load marks refreshing, moves the host offset back to zero and hides
            // the banner; silent loads leave all three as they are.
            if (!silent) {
                refreshing.set(true);

                if (loungeListener != null) {
                    loungeListener.updateOffset(0, 0);
                }

                setBannerVisible(false);
            }

            if (feedPresenter != null) {
                feedPresenter.load(paging, silent);
            }

            // Reports true once agreement passes, even if the presenter is still null and no load
            // was requested.
            return true;
        }
    }

    @Override
    public void onTabShowingChanged(boolean isShowing) {

    }

    @Override
    public void onHideFragment() {

    }

    @Override
    public void onShowFragment(boolean onKick) {

        // Only kicks act. Before onCreateView the binding is null, so the request is recorded in
        // pendingRefresh instead of loading.
        if (onKick) {
            if (binding == null || binding.loginButton == null) {
                pendingRefresh.compareAndSet(false, true);
            } else {
                if (!refreshing.get()) {
                    feedLoaded = loadPage(Paging.FIRST_PAGE, false);
                }
            }
        }
    }

    @Override
    public void scrollToTop(boolean clearTab) {
        if (binding != null) {
            // Posted so the scroll runs later on the view's message queue rather than during this
            // call.
            binding.recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    binding.recyclerView.smoothScrollToPosition(0);
                }
            });
        }
    }

    public boolean isFeedLoaded() {
        return feedLoaded;
    }

    /**
     * The null checks make calls before view creation do nothing.
     */
    public void setBannerVisible(boolean visible){
        if(binding != null && binding.banner != null){
            binding.banner.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
