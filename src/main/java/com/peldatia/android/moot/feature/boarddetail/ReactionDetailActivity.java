/*
 * Shows who reacted to a post in two tabs, upvoters and tippers, over a dimmed backdrop that
 * closes the screen when tapped. Each tab is a ReactionListFragment whose ReactionListPresenter
 * pages users from BoardService and pushes rows into a BoardAdapter as batched operations built on
 * a worker. Total counts flow back through DataLoadedListener into the tab layout's values. A
 * RESULT_OK for request 3077 marks the post as tipped, posts the tip, refetches the post and
 * reloads every tab with it. Liking from the upvote header flips the like state locally, calls
 * like or unlike, refetches the post and reloads that list from the first page.
 */
package com.peldatia.android.moot.feature.boarddetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.call.error.ApiErrorCode;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.coin.TippingResult;
import com.peldatia.android.api.service.bang.entity.lounge.BoardTabViewModel;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.EmotionUserProfile;
import com.peldatia.android.api.service.bang.entity.user.EmotionUsers;
import com.peldatia.android.api.service.bang.entity.user.TippingUserProfile;
import com.peldatia.android.api.service.bang.entity.user.TippingUsers;
import com.peldatia.android.commons.util.BoardItemList;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BoardCallback;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.feature.board.holder.BinderViewHolder;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.BaseActivity;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.binding.ReactionTabPagerBinding;
import com.peldatia.android.moot.binding.UserListBindingBase;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.lounge.tab.BoardTabContract;
import com.peldatia.android.moot.feature.lounge.tab.BoardViewPagerAdapter;
import com.peldatia.android.moot.feature.popup.board.CoinTippingPopupDialog;
import com.peldatia.android.moot.feature.toolbar.tab.TabIconProvider;
import com.peldatia.android.moot.feature.toolbar.tab.TabLayoutProvider;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.ViewAnimations;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Hosts the two reaction tabs and holds the post that both the tab arguments and the tipping flow
 * read; a successful tip replaces it with the refetched post.
 */
public class ReactionDetailActivity extends BaseActivity {

    /**
     * Read from the "post_obj" extra in readExtras and later replaced by the Post that
     * handleTippingResult receives.
     */
    Post post;

    /**
     * Parcels the post under "post_obj" and starts for result with request code 3093; list actions
     * set RESULT_OK on this activity, so the caller sees it when a like or tip was started here.
     */
    public static void start(final Activity activity, Post post) {
        Intent intent = new Intent(activity, ReactionDetailActivity.class);
        intent.putExtra("post_obj", post);
        activity.startActivityForResult(intent, 3093);
    }

    ReactionTabPagerBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // setupViewPager makes both lists anew: none brought back beside them

        // The fullscreen layout flag lets content draw under the status bar, and is applied only
        // where DeviceUtil reports support for it.
        if (DeviceUtil.supportsFullscreenLayout()) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Fade-in entry here pairs with the slide_out_to_bottom exit that finish() sets.
        overridePendingTransition(R.anim.fade_in, 0);
        this.binding = DataBindingUtil.setContentView(this, R.layout.act_reaction);
        // readExtras must run before setupViewPager, because both fragments' argument bundles
        // carry the post it reads.
        readExtras();
        setupViewPager();
    }

    @Override
    public void finish() {
        super.finish();

        // Set right after super.finish() so the slide-out-to-bottom animation is used for this
        // exit.
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logs entry to the scene, then an exposure event for the current tab, using the same
        // mapping as onPageSelected: 0 is upvote, 1 is tipping.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.REACTION_USER_LIST);

        if(binding != null) {
            if (binding.tabLayout.getCurrentPosition() == 0) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ExposureEvent.REACTION_USER_LIST_UPVOTE);
            } else if (binding.tabLayout.getCurrentPosition() == 1) {
                AnalyticsHelper.logJackpotEvent(LogEvents.ExposureEvent.REACTION_USER_LIST_TIPPING);
            }
        }
    }

    public void readExtras() {
        // Precondition: the intent must carry a Post under "post_obj", as start() puts it; the
        // fragments dereference this post without a null check.
        post = getIntent().getParcelableExtra("post_obj");
    }

    /**
     * Both fields hold the same two fragment instances that are added to the adapter; tabFragments
     * is kept so onActivityResult can hand each one the refreshed post and reload it.
     */
    ReactionTabAdapter tabAdapter;
    ArrayList<BoardTabContract> tabFragments = new ArrayList<BoardTabContract>();

    /**
     * Supplies per-tab icons and fixed layout values to the tab layout; positions follow addTab
     * order, so 0 is the upvote tab and 1 is the tipping tab.
     */
    public class ReactionTabAdapter extends BoardViewPagerAdapter implements TabLayoutProvider, TabIconProvider {
        public ReactionTabAdapter(FragmentManager fm, Context context) {
            super(fm, context);
        }

        public StateListDrawable getTippingIcon() {
            // The selected state shows the full icon, and the negated attribute matches every
            // state without selected, which shows the dimmed variant.
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_selected}, ResourceUtil.getDrawable(R.drawable.ico_detail_tip_15));
            drawable.addState(new int[]{-android.R.attr.state_selected}, ResourceUtil.getDrawable(R.drawable.ico_detail_tip_15_dim));
            return drawable;
        }

        public StateListDrawable getUpvoteIcon() {
            StateListDrawable drawable = new StateListDrawable();
            drawable.addState(new int[]{android.R.attr.state_selected}, ResourceUtil.getDrawable(R.drawable.ico_detail_up_15));
            drawable.addState(new int[]{-android.R.attr.state_selected}, ResourceUtil.getDrawable(R.drawable.ico_detail_up_15_dim));
            return drawable;
        }

        @Override
        public StateListDrawable getIcon(int position) {
            // Position 0 gets the upvote icon, 1 the tipping icon, and any other position gets
            // null.
            if (position == 0) {
                return getUpvoteIcon();
            } else {
                return position == 1 ? getTippingIcon() : null;
            }
        }

        @Override
        public int getTabWidth(int position) {
            // Every tab reports the same width of 87.
            return 87;
        }

        @Override
        public int getBadgeCount(int position) {
            return 0;
        }

        @Override
        public boolean isBadgeVisible(int position) {
            return true;
        }

        @Override
        public boolean isExpanded() {
            return false;
        }

        @Override
        public int getItemHeight(int index) {
            return 0;
        }
    }

    /**
     * Tab model built from a string resource; the resolved title serves as both id and name, so
     * the two tabs stay distinct only because their strings differ.
     */
    public static class ReactionTabViewModel implements BoardTabViewModel {

        final String tabId, tabName;

        public ReactionTabViewModel(int tabNameRes) {
            this.tabName = ResourceUtil.getString(tabNameRes);
            this.tabId = tabName;
        }

        @Override
        public String getTabId() {
            return tabId;
        }

        @Override
        public String getTabName() {
            return tabName;
        }

        /**
         * No last-created time is tracked for these tabs, so this always reports 0.
         */
        @Override
        public long getLastContentCreatedAt() {
            return 0;
        }
    }

    /**
     * Builds two fragments with the same post and intent_type 0 (upvote) or 1 (tipping), which
     * ReactionListFragment maps to its list type, then attaches them to the pager and tab layout.
     */
    public void setupViewPager() {

        Bundle upvotePageArgs = new Bundle();
        upvotePageArgs.putParcelable("post_obj", post);
        upvotePageArgs.putInt("intent_type", 0);

        ReactionListFragment upvoteTabFragment = new ReactionListFragment();
        upvoteTabFragment.setArguments(upvotePageArgs);
        // The listener is stored on the fragment and handed to its presenter in onCreateView; i is
        // the index the presenter passes, 0 for upvote and 1 for tipping.
        upvoteTabFragment.setDataLoadedListener((i, count) -> onUpvoteCountLoaded(i, count));
        tabFragments.add(upvoteTabFragment);


        Bundle tippingPageArgs = new Bundle();
        tippingPageArgs.putParcelable("post_obj", post);
        tippingPageArgs.putInt("intent_type", 1);

        ReactionListFragment tippingTabFragment = new ReactionListFragment();
        tippingTabFragment.setArguments(tippingPageArgs);
        tippingTabFragment.setDataLoadedListener((i, count) -> onTippingCountLoaded(i, count));
        tabFragments.add(tippingTabFragment);

        // Tapping the dimmed area around the content closes the screen.
        binding.dimmedView.setOnClickListener(v -> onBackClick(v));

        tabAdapter = new ReactionTabAdapter(getSupportFragmentManager(), this);
        tabAdapter.addTab(upvoteTabFragment, new ReactionTabViewModel(R.string.board_detail_reaction_upvote));
        tabAdapter.addTab(tippingTabFragment, new ReactionTabViewModel(R.string.board_detail_reaction_tipping));

        // With only two pages, a limit of 2 keeps both fragments created, so both start loading
        // and report their counts without the tipping tab being visited.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Logs an exposure event each time the user lands on a tab, 0 for upvote and 1 for
                // tipping.
                if (position == 0) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ExposureEvent.REACTION_USER_LIST_UPVOTE);
                } else if (position == 1) {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ExposureEvent.REACTION_USER_LIST_TIPPING);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.viewPager.setAdapter(tabAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Opens on the upvote tab.
        binding.viewPager.setCurrentItem(0);
    }

    /**
     * Writes the loaded total into the value shown on tab i; the tipping handler does the same.
     */
    private void onUpvoteCountLoaded(int i, int count) {
        binding.tabLayout.setTabValueAt(i, count);
    }

    private void onTippingCountLoaded(int i, int count) {
        binding.tabLayout.setTabValueAt(i, count);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Subscription of the latest tip request chain; a new sendTipping disposes one that is still
     * running before it starts.
     */
    Disposable disposable = null;

    /**
     * Concat subscribes to the post refetch only after postTipping completes, so the DETAIL post
     * reflects the tip; an error from the tip ends the chain before the refetch. Each emission
     * goes to handleTippingResult, so the callback fires once, when the Post arrives.
     */
    public void sendTipping(final Activity activity, final ToastApiCallback callback, long amount) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        final BoardService boardService = BangApiCaller.getInstance().create(BoardService.class);

        disposable = io.reactivex.Observable.<Parcelable>concat(
                boardService.postTipping(post.getPostNo(), amount).toObservable(),
                boardService.getPost(post.getLoungeNo(), post.getBoardNo(), post.getPostNo(), "DETAIL").toObservable())
                .subscribe((Consumer<Parcelable>) parcelable -> handleTippingResult(callback, parcelable), error -> showTippingError(activity, error));
    }

    private void showTippingError(final Activity activity, Throwable error) throws Exception {
        // Overrides showErrorToast to show the server's error message in a dialog while the
        // activity is alive; once it is finishing or gone, the chain is disposed instead.
        new ApiCallExceptionHandler(error) {
            @Override
            public void showErrorToast(ApiError apiError, ApiErrorCode apiErrorCode) {
                if (activity != null && !activity.isFinishing()) {
                    DialogHelper.showMessage(activity, apiError.getErrorMessage()).show();
                } else {
                    disposable.dispose();
                }
            }
        };
    }

    /**
     * First emission is the TippingResult and is ignored; the refetched Post replaces the field
     * and completes the callback; any other type disposes the chain and completes it.
     */
    private void handleTippingResult(ToastApiCallback callback, Parcelable parcelable) throws Exception {
        if (parcelable instanceof TippingResult) {
            // nothing to do for the tipping result itself
        } else if (parcelable instanceof Post) {
            post = (Post) parcelable;
            callback.onComplete(null);
        } else {
            disposable.dispose();
            callback.onComplete(null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 3077:
                if (resultCode == RESULT_OK) {
                    long tippingAmount = data.getLongExtra("tipping_amount", 0);
                    // Marks the viewer as having tipped this post before the network call,
                    // creating the Viewer when there is none, so the local post reports a tipping
                    // even before the refetched post replaces it.
                    if (post.getViewer() != null)
                        post.getViewer().setTipping(new Post.Tipping(post.getPostNo()));
                    else
                        post.setViewer(new Post.Viewer(new Post.Tipping(post.getPostNo())));

                    sendTipping(this, new ToastApiCallback() {
                        @Override
                        public void onComplete(Object result) {
                            super.onComplete(result);
                            // The request may finish after the activity is destroyed; in that case
                            // the quest popup and the tab reloads are skipped.
                            if (isDestroyed()) {
                                return;
                            }
                            // Runs the tipping-coin quest check against this activity.
                            CoinPopupHelper.performQuest(ReactionDetailActivity.this, QuestV2.QUEST_CODE.TIPPING_COIN);

                            // Each tab receives the updated post before reloading. Without
                            // setPost, onReload would reload with the post the fragment was
                            // created with.
                            for (BoardTabContract fragment : tabFragments) {
                                if (fragment instanceof ReactionListFragment) {
                                    ((ReactionListFragment) fragment).setPost(post);
                                    ((ReactionListFragment) fragment).onReload();
                                }
                            }

                        }
                    }, tippingAmount);
                }
                // Other request codes leave the switch and get only the superclass handling.
                return;
        }
    }

    /**
     * One reaction list tab. It reads its type and post from arguments, wires the holder factory,
     * BoardComponent, presenter and BoardAdapter over one shared item pool, then loads the first
     * page.
     */
    public static class ReactionListFragment extends Fragment implements BoardCallback, BoardTabContract {

        /**
         * Shared by the BoardComponent setup and the BoardAdapter given to the presenter, so
         * operations the presenter dispatches show up in this RecyclerView.
         */
        BoardItemList pool = new BoardItemList();

        UserListBindingBase binding;

        ReactionListPresenter presenter;
        ReactionListHolderFactory holderFactory;
        BoardComponent adapter;

        DataLoadedListener dataLoadedListener;

        Post post;

        ReactionListPresenter.ReactionListType listType;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Bundle args = getArguments();
            // UPVOTE is the default; only intent_type 1 selects TIPPING.
            listType = ReactionListPresenter.ReactionListType.UPVOTE;
            int listTypeInt = args.getInt("intent_type", 0);
            if (listTypeInt == 0) {
                listType = ReactionListPresenter.ReactionListType.UPVOTE;
            } else if (listTypeInt == 1) {
                listType = ReactionListPresenter.ReactionListType.TIPPING;
            }
            // Holds the post from the arguments until setPost replaces it.
            post = args.getParcelable("post_obj");

            binding = DataBindingUtil.inflate(inflater, R.layout.frag_reaction_detail, container, false);

            holderFactory = new ReactionListHolderFactory(getActivity());
            adapter = new BoardComponent<>(holderFactory, this);
            presenter = new ReactionListPresenter(this, post, listType, new BoardAdapter<BoardItem>(adapter, pool), holderFactory);
            adapter.setSwipeRefreshLayout(binding.swipeRefreshLayout);
            adapter.setup(binding.recyclerView, pool);

            // The worker is started before the first load, because each response builds its rows
            // through executeOnWorker. The post author is passed as the profile, and its user
            // number becomes each row's viewerUserNo.
            presenter.startWorker();
            presenter.loadUsers(post, post.getAuthor(), Paging.FIRST_PAGE);
            presenter.setDataLoadedListener(dataLoadedListener);
            return binding.getRoot();
        }

        /**
         * Changes only this fragment's copy, which later loadUsers calls pass along; the
         * presenter's own post field stays as set by its constructor or its last like refetch.
         */
        public void setPost(Post post) {
            this.post = post;
        }

        public void setDataLoadedListener(DataLoadedListener dataLoadedListener) {
            this.dataLoadedListener = dataLoadedListener;
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
            // Passing null paging makes the presenter continue from the paging stored from the
            // last response, so it appends the next page whatever isLoading is.
            presenter.loadUsers(post, post.getAuthor(), null);
        }

        @Override
        public void onBindItem(int itemPos, Object bindingView, BinderViewHolder holder) {

        }

        @Override
        public void onRefreshingChanged(boolean refreshing) {
            // The empty view is shown while refreshing and hidden otherwise.
            binding.emptyView.setVisibility(refreshing ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onHideFragment() {

        }

        @Override
        public void onShowFragment(boolean autoSelect) {

        }

        @Override
        public void onReload() {
            // Reloads with Paging.FIRST_PAGE, so the list is cleared and refilled from this
            // fragment's current post.
            presenter.loadUsers(post, post.getAuthor(), Paging.FIRST_PAGE);
        }

        @Override
        public void scrollToTop(boolean forced) {

        }

        @Override
        public Fragment getFragment() {
            return this;
        }
    }

    /**
     * Loads one list type page by page and keeps the last Paging for continuation. It registers
     * itself with the holder factory as the binder callback, so row clicks arrive at the
     * ReactionActionListener methods.
     */
    public static class ReactionListPresenter extends BoardAdapterHelper<BoardItem> implements BinderCallback, ReactionActionListener {

        enum ReactionListType {UPVOTE, TIPPING}


        ReactionListType type;

        Post post;

        Disposable disposable = null;

        /**
         * Set from each response; a loadUsers call with null paging reads it, so the first call
         * must pass an explicit page such as Paging.FIRST_PAGE.
         */
        Paging paging;

        WeakReference<Fragment> fragmentRef;
        DataLoadedListener listener;

        public ReactionListPresenter(Fragment fragment, Post post, ReactionListType type, BoardAdapter adapter, ReactionListHolderFactory holderFactory) {
            super(adapter);
            this.type = type;
            this.post = post;

            // Held weakly so the presenter does not keep the fragment reachable.
            this.fragmentRef = new WeakReference(fragment);

            // Registers this presenter with the factory's binders, which is how row clicks reach
            // it.
            holderFactory.registerBinders(this);
        }

        public void setDataLoadedListener(DataLoadedListener listener) {
            this.listener = listener;
        }

        /**
         * The paging argument also picks clear-or-append by identity with Paging.FIRST_PAGE.
         * Example: onCreateView passes FIRST_PAGE, giving CLEAR_ALL then INSERT; onLoadingChanged
         * then passes null, which requests the stored paging's next page and APPENDs.
         */
        public void loadUsers(Post post, BaseUserProfile profile, Paging paging) {
            Paging requestPaging;
            if (paging == null)
                requestPaging = this.paging;
            else
                requestPaging = paging;

            // A BoardService is created for each call.
            BoardService boardService = BangApiCaller.getInstance().create(BoardService.class);
            switch (type) {
                case UPVOTE:

                    // Requests the page described by requestPaging's next-page parameters.
                    ApiCallExecutor.getInstance().enqueue(boardService.getEmotionUsers(post.getPostNo(), requestPaging.getNextPageParams()), new ToastApiCallback<EmotionUsers>() {

                        @Override
                        public void onPostExecute(boolean success) {
                            // Runs with the success flag after each request; resetItems is called
                            // whatever the outcome.
                            super.onPostExecute(success);
                            adapter.resetItems();
                        }

                        @Override
                        public void onComplete(EmotionUsers result) {
                            super.onComplete(result);

                            // Reports the total as tab 0, and clearItems gets true when it is 0 or
                            // less; both steps run only when a listener is set. Example: a total
                            // of 0 shows 0 on the tab and calls clearItems(true).
                            if (listener != null) {
                                listener.onDataLoaded(0, result.getTotalCount());
                                adapter.clearItems(result.getTotalCount() <= 0);
                            }

                            // Stored before the worker runs, so a following null-paging load
                            // continues from this response.
                            ReactionListPresenter.this.paging = result.getPaging();


                            // Rows are built and operations queued between resetPending and
                            // dispatchPending, so the clear, header, list and footer changes are
                            // dispatched together.
                            adapter.executeOnWorker(new Runnable() {
                                @Override
                                public void run() {
                                    final List<UpvoteItem> items = new ArrayList<UpvoteItem>();

                                    // With no profile the user number is 0.
                                    long viewerUserNo = profile == null ? 0 : profile.getUserNo();

                                    for (EmotionUserProfile user : result.getItems()) {
                                        items.add(new UpvoteItem(user, viewerUserNo));
                                    }

                                    adapter.resetPending();

                                    if (paging == Paging.FIRST_PAGE)
                                        adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);

                                    // The like header is added only when the author is known, the
                                    // current user is not the author, and the viewer has not liked
                                    // the post; once the post is liked, it is left out.
                                    if (profile != null && !UserInfo.isCurrentUser(viewerUserNo)) {
                                        if (post.getViewer() == null || post.getViewer().getEmotion() != Post.Viewer.EMOTION.LIKE)
                                            adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, new UpvoteHeaderItem(ReactionListBinderType.REACTION_HEADER_UPVOTE, post));
                                    }

                                    // The first page is inserted after the clear; later pages are
                                    // appended to the existing rows.
                                    adapter.addListOp(paging == Paging.FIRST_PAGE ? BoardAdapter.UpdateType.TYPE_INSERT : BoardAdapter.UpdateType.TYPE_APPEND, new ArrayList<BoardItem>(items));

                                    // The loader footer stays while the response reports another
                                    // page and is removed on the last one.
                                    adapter.addOp(result.getPaging().hasNextPage() ? BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE : BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, new CardBinder(CommonBinderType.TYPE_LOADER));
                                    adapter.dispatchPending();


                                }
                            });

                        }
                    });

                    break;
                case TIPPING:
                    // Same flow as the upvote case, against the tipping users endpoint.
                    ApiCallExecutor.getInstance().enqueue(boardService.getTippingUsers(post.getPostNo(), requestPaging.getNextPageParams()), new ToastApiCallback<TippingUsers>() {
                        @Override
                        public void onPostExecute(boolean success) {
                            super.onPostExecute(success);
                            adapter.resetItems();
                        }

                        @Override
                        public void onComplete(TippingUsers result) {
                            super.onComplete(result);
                            if (listener != null) {
                                // Reports the total as tab 1, and clearItems gets true when it is
                                // 0 or less.
                                listener.onDataLoaded(1, result.getTotalCount());
                                adapter.clearItems(result.getTotalCount() <= 0);
                            }

                            ReactionListPresenter.this.paging = result.getPaging();


                            adapter.executeOnWorker(new Runnable() {
                                @Override
                                public void run() {
                                    final List<TippingItem> items = new ArrayList<TippingItem>();

                                    long viewerUserNo = profile == null ? 0 : profile.getUserNo();
                                    for (TippingUserProfile user : result.getItems()) {
                                        items.add(new TippingItem(user, viewerUserNo));
                                    }

                                    adapter.resetPending();


                                    if (paging == Paging.FIRST_PAGE)
                                        adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);

                                    if (profile != null && !UserInfo.isCurrentUser(viewerUserNo)) {
                                        // The tipping header is shown only when the post's viewer
                                        // has no tipping recorded.
                                        if (post.getViewer() == null || post.getViewer().getTipping() == null)
                                            adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, new TippingHeaderItem(ReactionListBinderType.REACTION_HEADER_TIPPING, post));
                                    }

                                    adapter.addListOp(paging == Paging.FIRST_PAGE ? BoardAdapter.UpdateType.TYPE_INSERT : BoardAdapter.UpdateType.TYPE_APPEND, new ArrayList<BoardItem>(items));

                                    adapter.addOp(result.getPaging().hasNextPage() ? BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE : BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, new CardBinder(CommonBinderType.TYPE_LOADER));
                                    adapter.dispatchPending();


                                }
                            });
                        }
                    });


                    break;
            }
        }

        @Override
        public void onProfileClick(View v, ReactionItem item) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.REACTION_LIST_PROFILE);
            // Opens the row user's profile in the post's lounge.
            LoungeProfileActivity.start(fragmentRef.get().getActivity(), post.getLoungeNo(), item.getProfile().getUserNo());
        }

        /**
         * Users without a nickname are sent to account setup instead. Otherwise the like is
         * toggled; the refetched post reloads the list from page one, so the header reflects the
         * new state.
         */
        @Override
        public void onLikeClick(View v, ReactionItem item) {
            if (!UserInfo.hasNickname()) {
                AccountActivity.startForResult(fragmentRef.get().getActivity());
                return;
            }

            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.REACTION_LIST_LIKE_BANNER);
            toggleLike(v, new ToastApiCallback<Post>() {
                @Override
                public void onComplete(Post result) {
                    super.onComplete(result);
                    loadUsers(result, result.getAuthor(), Paging.FIRST_PAGE);
                    CoinPopupHelper.performQuest(fragmentRef.get().getActivity(), QuestV2.QUEST_CODE.LIKE_POST);
                }
            });

            // RESULT_OK is set as soon as the toggle is started, before the request completes.
            fragmentRef.get().getActivity().setResult(Activity.RESULT_OK);
        }

        @Override
        public void onThanksClick(View v, ReactionItem item) {
            if (!UserInfo.hasNickname()) {
                AccountActivity.startForResult(fragmentRef.get().getActivity());
                return;
            }

            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.REACTION_LIST_LIKE_THANKS);
            if (item.getProfile() != null) {

                final HashMap<String, Object> body = new HashMap<>();
                body.put("reactionType", "LIKE");
                body.put("targetUserNo", item.getProfile().getUserNo());
                BoardService boardService = BangApiCaller.DirectService.BOARD.get();
                ApiCallExecutor.getInstance().enqueue(boardService.postThanks(post.getPostNo(), body), new ToastApiCallback() {
                    @Override
                    public void onComplete(Object result) {
                        super.onComplete(result);
                        item.setActionEnabled(false);
                    }
                });
            }
        }

        @Override
        public void onDmClick(View v, ReactionItem item) {
            if (!UserInfo.hasNickname()) {
                AccountActivity.startForResult(fragmentRef.get().getActivity());
                return;
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.REACTION_LIST_TIPPING_DM);
            DMMessageListActivity.openDirectMessage(fragmentRef.get().getActivity(), item.getProfile());
        }

        @Override
        public void onTipClick(View v, ReactionItem item) {
            if (!UserInfo.hasNickname()) {
                AccountActivity.startForResult(fragmentRef.get().getActivity());
                return;
            }
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.REACTION_LIST_TIPPING_BANNER);
            fragmentRef.get().getActivity().setResult(Activity.RESULT_OK);
            CoinTippingPopupDialog.startWithPost(fragmentRef.get().getActivity(), post.getPostNo(), post.getAuthor());
        }


        /**
         * Flips the like state locally, picking deleteLike or postLike from that state, and plays
         * the upvote animation only when liking. A second call while the first chain is pending
         * disposes it. Example: not liked, tap once, state becomes LIKE and postLike runs; tap
         * again quickly, state is LIKE, so deleteLike runs.
         */
        public void toggleLike(View v, ToastApiCallback callback) {
            if (disposable != null && !disposable.isDisposed()) {
                disposable.dispose();
            }

            final BoardService boardService = BangApiCaller.getInstance().create(BoardService.class);

            ApiCallImpl apiCall;
            // Captured before the local flip so onLikeFailed can restore the prior state.
            final boolean wasLiked = post.getViewer() != null && post.getViewer().getEmotion() == Post.Viewer.EMOTION.LIKE;
            if (post.getViewer() != null && post.getViewer().getEmotion() == Post.Viewer.EMOTION.LIKE) {
                apiCall = boardService.deleteLike(post.getLoungeNo(), post.getBoardNo(), post.getPostNo());
                post.getViewer().setEmotion(null);
            } else {
                apiCall = boardService.postLike(post.getLoungeNo(), post.getBoardNo(), post.getPostNo());
                if (post.getViewer() == null) {
                    post.setViewer(new Post.Viewer(Post.Viewer.EMOTION.LIKE));
                } else
                    post.getViewer().setEmotion(Post.Viewer.EMOTION.LIKE.name());

                ViewAnimations.playUpvoteAnimation(v, true);
            }

            // On a like or unlike error, doOnError restores the state and the error goes to
            // ApiCallExceptionHandler; the post is refetched only after the call completes.
            disposable = apiCall.toCompletable().doOnError(e -> onLikeFailed(wasLiked)).andThen(boardService.getPost(post.getLoungeNo(), post.getBoardNo(), post.getPostNo(), "DETAIL").toSingle())
                    .subscribe(post -> onPostUpdated(callback, post), ApiCallExceptionHandler::new);
        }

        /**
         * Restores the emotion captured before the flip. Example: no viewer at first, postLike
         * creates one with LIKE, the call fails, and the emotion is set back to null.
         */
        private void onLikeFailed(boolean wasLiked) {
            if (post.getViewer() != null)
                post.getViewer().setEmotion(wasLiked ? Post.Viewer.EMOTION.LIKE.name() : null);
        }

        /**
         * Replaces the presenter's post with the refetched one, then hands it to the callback.
         */
        private void onPostUpdated(ToastApiCallback callback, Post post) throws Exception {
            this.post = post;
            callback.onComplete(this.post);
        }
    }

    /**
     * Click handlers that the reaction row and header binders call; the presenter implements them.
     */
    public interface ReactionActionListener {

        void onProfileClick(View v, ReactionItem item);

        void onLikeClick(View v, ReactionItem item);

        void onThanksClick(View v, ReactionItem item);

        void onDmClick(View v, ReactionItem item);

        void onTipClick(View v, ReactionItem item);
    }


    /**
     * Base for list rows and headers; binderType selects the view binder through getKind. It is a
     * BaseObservable, so setActionEnabled refreshes the bound view.
     */
    public static abstract class ReactionItem<T extends BaseUserProfile> extends BaseObservable implements BoardItem {
        ReactionListBinderType binderType;

        @Override
        public ItemBinder getKind() {
            return binderType;
        }

        T profile;

        boolean actionEnabled;

        /**
         * For rows this is the post author's number passed by the presenter; hasViewer is true
         * when that user is the current user.
         */
        long viewerUserNo;
        public ReactionItem(ReactionListBinderType binderType, T profile, long viewerUserNo) {
            this.binderType = binderType;
            this.profile = profile;
            this.viewerUserNo = viewerUserNo;
        }

        public BaseUserProfile getProfile() {
            return profile;
        }

        public abstract long getCoinAmount();

        @Override
        public String getKey() {
            return null;
        }

        public boolean hasViewer() {
            return UserInfo.isCurrentUser(viewerUserNo);
        }

        public void setActionEnabled(boolean enabled) {
            // Never enabled for the current user's own row; it needs a non-null profile, which
            // header items do not have.
            this.actionEnabled = enabled && !UserInfo.isCurrentUser(profile.getUserNo());
            notifyChange();
        }

        public boolean isActionEnabled() {
            return actionEnabled;
        }

        /**
         * True only when the current user wrote the post, the row is someone else's, and that
         * user's name has text.
         */
        public boolean hasDisplayName() {
            return hasViewer() && !UserInfo.isCurrentUser(profile.getUserNo()) && StringUtils.hasText(profile.getUserName());
        }
    }

    public static class UpvoteItem extends ReactionItem<EmotionUserProfile> {
        public UpvoteItem(EmotionUserProfile profile, long viewerUserNo) {
            super(ReactionListBinderType.REACTION_ITEM_UPVOTE, profile, viewerUserNo);

            // An upvoter's row stays actionable until that user has been thanked.
            this.actionEnabled = !profile.isDoThanks();
        }

        @Override
        public long getCoinAmount() {
            return 0;
        }
    }

    public static class TippingItem extends ReactionItem<TippingUserProfile> {
        public TippingItem(TippingUserProfile profile, long viewerUserNo) {
            super(ReactionListBinderType.REACTION_ITEM_TIPPING, profile, viewerUserNo);

            // Tipping rows start enabled.
            this.actionEnabled = true;
        }

        @Override
        public long getCoinAmount() {
            return profile.getCoin();
        }
    }

    /**
     * Header row with no profile; its viewerUserNo is the author's number, or 0 when there is no
     * author. It is enabled unless the viewer has liked the post.
     */
    public static class UpvoteHeaderItem extends ReactionItem<BaseUserProfile> {

        Post.Viewer viewer;
        public UpvoteHeaderItem(ReactionListBinderType binderType, Post post) {
            super(binderType, null, post.getAuthor() == null ? 0 : post.getAuthor().getUserNo());
            this.viewer = post.getViewer();

            this.actionEnabled = viewer == null || viewer.getEmotion() == null || viewer.getEmotion() != Post.Viewer.EMOTION.LIKE;
        }

        @Override
        public long getCoinAmount() {
            return 0;
        }
    }

    public static class TippingHeaderItem extends ReactionItem<BaseUserProfile> {

        Post.Viewer viewer;
        /**
         * Tipping header, enabled only while the viewer has no tipping recorded.
         */
        public TippingHeaderItem(ReactionListBinderType binderType, Post post) {
            super(binderType, null, post.getAuthor() == null ? 0 : post.getAuthor().getUserNo());
            this.viewer = post.getViewer();

            this.actionEnabled = viewer == null || viewer.getTipping() == null;
        }

        @Override
        public long getCoinAmount() {
            return 0;
        }
    }

    /**
     * type is the tab index the presenter passes, 0 for upvote and 1 for tipping; count is the
     * server's total.
     */
    public interface DataLoadedListener {
        void onDataLoaded(int type, int count);
    }




}
