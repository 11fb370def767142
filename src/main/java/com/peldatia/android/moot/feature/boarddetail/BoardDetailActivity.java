/*
 * Shows posts one at a time in a swipeable pager that holds at most two pages, the current post
 * and the one after it. Intent extras seed the lounge, board and post ids. setupViews then builds
 * the toolbar, the pager and the comment box, marks the first post read, and asks the server for
 * the next post when navigation paging was passed in. Each next-post answer adds a params entry to
 * PostPagerAdapter, which reuses detached fragments. Selecting a page copies that page's ids into
 * the activity fields that the comment box, toolbar, analytics and activity result read. Pages
 * report back through onPostLoaded, onNetworkError and the attach/detach callbacks, and a local
 * broadcast reloads the current page after an edit.
 */
package com.peldatia.android.moot.feature.boarddetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.CommentResult;
import com.peldatia.android.api.service.bang.entity.board.NextPost;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.ActivityResultHelper;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.databinding.ActBoardDetailBinding;
import com.peldatia.android.moot.customview.board.create.CommentCreateView;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.ReportActivity;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder;
import com.peldatia.android.moot.feature.popup.board.CoinTippingPopupDialog;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.feature.toolbar.boarddetail.BoardDetailToolbar;
import com.peldatia.android.moot.feature.toolbar.boarddetail.BoardDetailToolbarPresenter;
import com.peldatia.android.moot.helper.AccountPromptHelper;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.SnackbarHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.urlmedialoader.VideoLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 월드/보드 - 본문 보기
 */
public class BoardDetailActivity extends BaseToolbarActivity<BoardDetailToolbar>
        implements CommentCreateView.CommentCreateListener,
        PostDetailView.LinkListener,
        CommentActionDelegate.CommentActionListener,
        CommentActionDelegate.PostProvider,
        FragmentCallbacks,
        BoardDetailListener,
        Refreshable {
    /**
     * Filled by setContentView in onCreate; later code reaches the toolbar view model, the comment
     * box and the view pager through it.
     */
    ActBoardDetailBinding binding;
    /**
     * Created in setupViews; after that it is the single source for which fragment is primary and
     * which params back each position.
     */
    PostPagerAdapter pagerAdapter;
    ViewPager pager;

    RecyclerView.OnScrollListener scrollListener;

    /**
     * Last post passed to setPost or adopted in onPostLoaded, returned by getPost to comment
     * actions.
     */
    Post post;

    /**
     * These ids start from intent extras, defaulting to 0, and are overwritten whenever a page is
     * selected or the current post finishes loading.
     */
    long loungeNo;
    long boardNo;
    long postNo;
    long questionNo;
    long commentNo;
    /**
     * Chooses which PostDetailParams constructor builds the first page in setupViews.
     */
    boolean scrollToPostEnd;
    int fromWhere;
    /**
     * Value 1 makes next-post requests use the lounge's next-notice call; any other value uses the
     * board's next-post call. It is also copied into each page's params.
     */
    int detailViewMode = 0;

    BroadcastReceiver refreshReceiver;

    /**
     * Reused across setResult calls, so its extras are overwritten in place rather than rebuilt.
     */
    Intent resultIntent = new Intent();

    //HasMap 형태로 paging 파라미터를 넘길것
    HashMap navigationPaging;

    public ArrayList<Long> postNoList = new ArrayList<>();

    /**
     * The attach and detach callbacks are deliberately crossed: attaching a child pauses its
     * playback, and detaching resumes it. Each call acts only when that child is the current primary
     * page.
     */
    @Override
    public void onFragmentAttached(Fragment child) {
        // The cast throws ClassCastException for a child fragment that is not a PostDetailView.
        pausePlaybackIfCurrent((PostDetailView) child);
    }

    @Override
    public void onFragmentDetached(Fragment child) {
        resumePlaybackIfCurrent((PostDetailView) child);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume with the current ids, which by then may belong to a later page
        // than the one first opened.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.POST_DETAIL, loungeNo, boardNo, postNo);

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null); // setupViews makes the post's page anew: none brought back beside it
        binding = DataBindingUtil.setContentView(this, R.layout.act_board_detail);
        // Extras must be read before setupViews, which builds the first page's params and binds
        // the comment box from these fields.
        loadIntentExtras();
        setupViews();
        trackScreen();
        // The receiver is registered once in onCreate and unregistered in onDestroy.
        if (refreshReceiver == null) {
            refreshReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The coin popup is shown for every broadcast received, before the lounge and
                    // board filter below.
                    Post newPost = intent.getParcelableExtra("post_obj");
                    boolean writeModeEdit = intent.getBooleanExtra("write_mode_edit", false);
                    CoinPopupHelper.showAfterActions(BoardDetailActivity.this);
                    // Posts from another lounge or board, or a broadcast without a post, change
                    // nothing on this screen.
                    if (newPost == null || newPost.getLoungeNo() != loungeNo || newPost.getBoardNo() != boardNo) {
                        return;
                    }
                    // Only edits reload a page; a newly written post only triggers the popup
                    // above.
                    if (writeModeEdit) {
                        // currentPrimaryitem 의 게시물이 업데이트 되었음
                        PostDetailFragment currentFragment = (PostDetailFragment) pagerAdapter.getCurrentPrimaryFragment();
                        currentFragment.reloadPost();
                    }
                }
            };
            IntentFilter filter = new IntentFilter("com.nhn.android.band.posting.COMPLETED");
            // Registered on the in-process local broadcast bus, so only broadcasts sent through
            // LocalBroadcastManager in this app reach it.
            LocalBroadcastManager.getInstance(this).registerReceiver(refreshReceiver, filter);
        }
    }

    private void loadIntentExtras() {
        // A missing extra yields 0, or false for the flag, and that value flows unchanged into the
        // page params and API calls.
        loungeNo = getIntent().getLongExtra("lounge_no", 0);
        boardNo = getIntent().getLongExtra("board_no", 0);
        postNo = getIntent().getLongExtra("post_no", 0);
        questionNo = getIntent().getLongExtra("question_no", 0);
        commentNo = getIntent().getLongExtra("comment_no", 0);
        scrollToPostEnd = getIntent().getBooleanExtra("scroll_to_post_end", false);
        fromWhere = getIntent().getIntExtra("from_where", 0);
        detailViewMode = getIntent().getIntExtra("detail_view_mode", 0);
        // Absent when the caller passed no paging, leaving null and so turning off next-post
        // loading.
        navigationPaging = (HashMap)getIntent().getSerializableExtra("navigation_paging");
    }

    public void resumePlaybackIfCurrent(PostDetailView child) {
        // Identity check against the adapter's primary fragment; other pages keep their playback
        // state.
        if (child == pagerAdapter.getCurrentPrimaryFragment()) {
            child.resumePlayback();
        }
    }

    public void pausePlaybackIfCurrent(PostDetailView child) {
        if (child == pagerAdapter.getCurrentPrimaryFragment()) {
            child.pausePlayback();
        }
    }

    /**
     * Runs at creation and again each time a later page is selected, so the login prompt can
     * appear more than once per screen.
     */
    private void trackScreen() {
        Bundle params = new Bundle();
        params.putLong("loungeNo", loungeNo);
        params.putLong("boardNo", boardNo);
        AnalyticsHelper.logEvent("app_post", params);
        AccountPromptHelper.promptLogin(this);
    }

    private void setupViews() {
        toolbar = findViewById(R.id.toolbar);
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(toolbar, R.drawable.ico_navi_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Back navigation goes to the main screen when finishToMainIfRoot handles it,
                // otherwise it just closes this activity.
                if (!finishToMainIfRoot()) {
                    finish();
                }
            }
        }));
        toolbar.setLifeCyclerOwner(this);
        toolbar.setPresenter(new BoardDetailToolbarPresenter() {
            @Override
            public void onMoreClick(View view) {
                // The menu opens for the primary page only; the analytics event is logged even
                // when no page is primary yet.
                if (pagerAdapter != null) {
                    PostDetailFragment currentFragment = (PostDetailFragment) pagerAdapter.getCurrentPrimaryFragment();
                    if(currentFragment != null)
                        currentFragment.showMenu();
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_MORE);
                }
            }

            @Override
            public void onLikeToggled(View view, boolean checked) {
                // A checked toggle likes and an unchecked one dislikes. Both go through the
                // toolbar view model, and only a completed like performs the vote quest.
                if (checked) {
                    View likeAnimationView = toolbar.findViewById(R.id.like_animation_view);
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_TOP_LIKE);
                    binding.toolbar.getViewModel().onLikeClicked(likeAnimationView, new ToastApiCallback() {
                        @Override
                        public void onComplete(Object result) {
                            super.onComplete(result);
                            CoinPopupHelper.performQuest(BoardDetailActivity.this, QuestV2.QUEST_CODE.VOTE);
                        }
                    });
                } else {
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_TOP_DISLIKE);
                    binding.toolbar.getViewModel().onDislikeClicked(view, new ToastApiCallback() {
                        @Override
                        public void onComplete(Object result) {
                            super.onComplete(result);
                            CoinPopupHelper.showAfterActions(BoardDetailActivity.this);
                        }
                    });
                }
            }

            @Override
            public void onReportClick(View view) {
                if (pagerAdapter != null) {
                    // Reporting needs a nickname; without one the account screen opens and nothing
                    // else happens.
                    if (!UserInfo.hasNickname()) {
                        AccountActivity.startForResult(BoardDetailActivity.this);
                        return;
                    }
                    PostDetailFragment currentFragment = (PostDetailFragment) pagerAdapter.getCurrentPrimaryFragment();
                    if (currentFragment != null && currentFragment.getPost() != null) {
                        Post post = currentFragment.getPost();

                        // 자신에 대한 신고 방어
                        if (UserInfo.isCurrentUserProfile(post.getAuthor())) {
                            return;
                        }

                        // The report screen receives both the ids and the whole post object.
                        Intent intent = new Intent(BoardDetailActivity.this, ReportActivity.class);
                        intent.putExtra("lounge_no", post.getLoungeNo());
                        intent.putExtra("board_no", post.getBoardNo());
                        intent.putExtra("post_obj", post);
                        startActivity(intent);
                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_TOP_REPORT);
                    }
                }
            }

            @Override
            public void onTippingClick(View view, Object data) {
                // Tipping needs a nickname, checked before the data type.
                if (!UserInfo.hasNickname()) {
                    AccountActivity.startForResult(BoardDetailActivity.this);
                    return;
                }
                // Tipping data of any type other than ReactionsBinder is ignored.
                if (data instanceof ReactionsBinder) {
                    Post post = (((ReactionsBinder) data)).getPost();

                    if (post != null) {
                        // 탈퇴한 유저
                        if (post.getAuthor() == null) {
                            return;
                        }
                        // 자기 포스팅 방어
                        if (UserInfo.isCurrentUserProfile(post.getAuthor())) {
                            DialogHelper.showMessage(BoardDetailActivity.this, R.string.post_tipping_alert_mypost).show();
                            return;
                        }

                        // 이미 팁을 준 게시물 방어
                        if (post.getViewer() != null && post.getViewer().getTipping() != null) {
                            DialogHelper.showMessage(BoardDetailActivity.this, R.string.post_tipping_alert_already_tipping).show();
                            return;
                        }

                        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_TOP_TIPPING);
                        // Reached only after the author, own-post and already-tipped checks pass.
                        CoinTippingPopupDialog.startWithPost(BoardDetailActivity.this, post.getPostNo(), post.getAuthor());
                    }

                }
            }
        });
        pager = findViewById(R.id.viewpager);
        pagerAdapter = new PostPagerAdapter(getSupportFragmentManager());
        pagerAdapter.setFromWhere(fromWhere);
        pager.setAdapter(pagerAdapter);
        // The first argument draws pages in reverse order, which lets the depth animation show the
        // incoming page under the outgoing one.
        pager.setPageTransformer(true, new DepthPageTransformer());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Holds the post whose successor should be fetched; 0 means nothing is pending.
            // compareAndSet keeps a pending value from being overwritten, and getAndSet(0) clears
            // it, so one settle sends at most one request.
            AtomicLong nextPostNo = new AtomicLong(0); //다음글 존재시 계속 로딩시키기 위하여 관리

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (pagerAdapter != null) {
                    // Returning to position 0 marks that post read again, restores its ids and
                    // resumes its playback, but logs no screen events.
                    if (position == 0) {
                        PostDetailView pagerPostView = (PostDetailView) pagerAdapter.getCurrentPrimaryFragment();

                        readPost(pagerPostView.getLoungeNo(), pagerPostView.getBoardNo(), pagerPostView.getPostNo());
                        loungeNo = pagerPostView.getLoungeNo();
                        boardNo = pagerPostView.getBoardNo();
                        postNo = pagerPostView.getPostNo();
                        setPost(pagerPostView.getPost());
                        pagerPostView.resumePlayback();
                    } else {
                        // Stops the playback of the page being left before switching the activity's
                        // ids to the newly selected post.
                        PostDetailView current = pagerAdapter.getFragmentAt(position - 1);
                        current.pausePlayback();
                        // Reads the page from the params map, so the result is null if that
                        // position has not been instantiated yet.
                        PostDetailView pagerPostView = pagerAdapter.getFragmentAt(position);
                        loungeNo = pagerPostView.getLoungeNo();
                        boardNo = pagerPostView.getBoardNo();
                        postNo = pagerPostView.getPostNo();
                        setPost(pagerPostView.getPost());

                        // Only moving forward to a later page logs screen entry and the next-post
                        // event.
                        trackScreen();
                        AnalyticsHelper.logJackpotEvent(LogEvents.OccurEvent.DETAIL_GO_NEXT_POST);
                        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.POST_DETAIL, loungeNo, boardNo, postNo);
                    }

                    // Queues a fetch once the last page is selected. Example: with two pages,
                    // selecting position 1 gives 2 - 1 <= 1, so that page's post number is stored.
                    if (pagerAdapter.getCount() - 1 <= position) {
                        PostDetailParams params = pagerAdapter.getParams(position);
                        long currentPebblePost = params.postNo;

                        nextPostNo.compareAndSet(0, currentPebblePost);
                    }
                }

                // Retargets the comment box so a comment written now goes to the selected post.
                binding.commentCreateView.setIds(loungeNo, boardNo, postNo);

                if (windowHelper.isKeyboardVisible()) {
                    hideCurrentKeyboard();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // State 0 is the pager's idle state, so the next post is fetched only after a
                // swipe has fully settled.
                if (state == 0 && nextPostNo.get() > 0) {
                    requestNextPost(nextPostNo.getAndSet(0));
                }
            }
        });

        // Example: scrollToPostEnd false uses the ids plus commentNo; true with questionNo 5 gives
        // question-only params whose other ids stay 0; true with questionNo 0 uses the ids plus
        // the scroll flag.
        PostDetailParams param = null;

        if (!scrollToPostEnd) {
            param = new PostDetailParams(loungeNo, boardNo, postNo, commentNo);
        } else {
            if (questionNo != 0) {
                param = new PostDetailParams(questionNo);
            } else {
                param = new PostDetailParams(loungeNo, boardNo, postNo, scrollToPostEnd);
            }
        }
        param.setViewMode(detailViewMode);
        param.setNavigationPaging(navigationPaging);
        // The first page's params must exist before notifyDataSetChanged so the pager can
        // instantiate it.
        pagerAdapter.addParams(param);
        pagerAdapter.notifyDataSetChanged();
        // Uses the params' ids, which are all 0 for question-only params.
        readPost(param.loungeNo, param.boardNo, param.postNo);
        binding.commentCreateView.bindWithoutMention(this, loungeNo, boardNo, postNo, this);

        // Fetches the successor immediately; this does nothing when no navigation paging was
        // passed in.
        requestNextPost(postNo);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (scrollListener != null) scrollListener = null;
        if (refreshReceiver != null) {
            // Pairs with the registration in onCreate so the receiver does not outlive the
            // activity.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshReceiver);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results pass in order through the special handler, the comment box, the shared helper
        // and finally the primary page.
        handleSpecialResult(requestCode, resultCode, data);

        binding.commentCreateView.onActivityResult(this, requestCode, resultCode, data);

        ActivityResultHelper.getInstance().onActivityResult(this, requestCode, resultCode, data);

        // Only the primary page receives the result; the other page in the pager does not.
        Fragment currentFragment = pagerAdapter.getCurrentPrimaryFragment();
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void readPost(long loungeNo, long boardNo, long postNo) {
        // The ad-source tracking id always comes from the launching intent, even for posts reached
        // by swiping.
        String extraTrackingId = getIntent().getStringExtra("extra_adsource");
        BoardService boardService = BangApiCaller.DirectService.BOARD.get();

        // The read call's answer is not used; the empty callback only gets the shared
        // ToastApiCallback behaviour.
        ApiCallExecutor.getInstance().enqueue(
                boardService.read(loungeNo, boardNo, postNo, extraTrackingId),
                new ToastApiCallback() {}
        );
    }

    public void requestNextPost(long currentPostNo) {
        // With no paging there is nothing to request, so the method returns without a call.
        if (navigationPaging != null) {
            ApiCallImpl<NextPost> apiCallImpl = postDetailNextCall(currentPostNo);

            ApiCallExecutor.getInstance().enqueue(apiCallImpl, new ToastApiCallback<NextPost>() {
                @Override
                public void onComplete(NextPost result) {
                    super.onComplete(result);
                    // Answers arriving after the activity has started finishing are dropped.
                    if (isFinishing()) {
                        return;
                    }

                    // No next post, or a deleted one, ends paging. Example: with params [A, B] the
                    // first entry is dropped, leaving [B]; with only [A] the list is unchanged
                    // because removeFirstParams keeps one entry.
                    if (result == null || result.getNextPost() == null || result.getNextPost().isDeleted()) {
                        navigationPaging = null;
                        pagerAdapter.removeFirstParams();
                        pagerAdapter.notifyDataSetChanged();
                    }
                    else {
                        // A next post is appended only while the last page is selected; otherwise
                        // the answer is dropped and the paging params are not advanced.
                        if (pager.getCurrentItem() == pagerAdapter.getCount() - 1) {
                            Post nextPost = result.getNextPost();

                            // The next request continues from these params.
                            navigationPaging = nextPost.getPostRequestParams();

                            final PostDetailFragment currentFragment = (PostDetailFragment) pagerAdapter.getCurrentPrimaryFragment();
                            if (currentFragment != null) {
                                // The current page is handed the next post before the page for it
                                // is added.
                                currentFragment.updatePost(nextPost);
                                PostDetailParams param = new PostDetailParams(nextPost.getLoungeNo(), nextPost.getBoardNo(), nextPost.getPostNo());
                                param.setViewMode(detailViewMode);
                                // Example: params [A, B] with B shown and next post C become [B,
                                // C]; B's page is then found at index 0 by getItemPosition, while
                                // A's page gets POSITION_NONE.
                                pagerAdapter.addParams(param);
                                pagerAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            });
        }
    }

    private ApiCallImpl<NextPost> postDetailNextCall(long currentPostNo) {
        // Mode 1 asks for the lounge's next notice by lounge id; any other mode asks the board for
        // its next post using the board id as well.
        return (detailViewMode == 1) ? ((LoungeService) BangApiCaller.DirectService.LOUNGE.get()).getNextNotice(loungeNo, currentPostNo, navigationPaging) :
                ((BoardService) BangApiCaller.DirectService.BOARD.get()).getNextPost(loungeNo, boardNo, currentPostNo, navigationPaging);
    }

    public void setPost(Post post) {
        this.post = post;
        // A new reactions binder is built from the post each time, so the toolbar's like, tipping
        // and comment-count state follows the selected page.
        toolbar.setViewModel(ReactionsBinder.create(this, this.post));
    }

    @Override
    public void onPostLoaded(boolean reachable, boolean forceForward, long targetPostNo, Post post) {
        if (post == null && this.postNo == targetPostNo) {
            if (forceForward) {
                ToastUtil.show(R.string.board_post_deleted, Toast.LENGTH_LONG);
            }
            // Result code 1000 carries the ids of the post that could not be loaded back to the
            // caller.
            setResult(1000, resultIntent.putExtra("lounge_no", loungeNo).putExtra("board_no", boardNo).putExtra("post_no", postNo));
            if (!finishToMainIfRoot()) {
                this.finish();
            }
            return;
        }
        if (post == null && this.postNo != targetPostNo) {
            navigationPaging = null;
            // The adapter change and refresh are run on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Example: params [A, B] become [A]; with one entry nothing is removed.
                    pagerAdapter.removeSecondParams();
                    pagerAdapter.notifyDataSetChanged();
                }
            });
        } else if (post != null && post.getQuestionNo() > 0) {
            // Question posts are shown by the Q&A screen, which receives only the question number.
            finish();
            Intent intent = new Intent(this, BoardDetailQnAActivity.class);
            intent.putExtra("question_no", post.getQuestionNo());
            startActivity(intent);
        } else {
            // A loaded post for a page other than the current one is not adopted here.
            if (post != null && this.postNo == post.getPostNo()) {
                this.post = post;
                this.loungeNo = this.post.getLoungeNo();
                this.boardNo = this.post.getBoardNo();
                this.postNo = this.post.getPostNo();

                setPost(post);

                if (pagerAdapter.getCurrentPrimaryFragment() != null) {
                    ((PostDetailFragment) pagerAdapter.getCurrentPrimaryFragment()).resumePlayback();
                }
            }
        }

        // A null post matching the current post has already returned above, so a matching
        // reachable load reports 1004 with the ids.
        if (this.postNo == targetPostNo && reachable) {
            resultIntent.putExtra("lounge_no", loungeNo);
            resultIntent.putExtra("board_no", boardNo);
            resultIntent.putExtra("post_no", postNo);
            setResult(post == null ? 1000 : 1004, resultIntent);
        }
    }

    @Override
    public void onNetworkError() {
        // The snackbar's retry action reloads only the primary page.
        Logger.forTag("BoardDetailActivity").d("onNetworkError");
        SnackbarHelper.showError(BoardDetailActivity.class, findViewById(R.id.coordinator),
                                 new View.OnClickListener() {
                                     @Override
                                     public void onClick(View view) {
                                         // Retry taps after the activity has started finishing are
                                         // ignored.
                                         if (isFinishing()) {
                                             return;
                                         }

                                         if (pagerAdapter != null) {
                                             PostDetailFragment currentFragment =
                                                     (PostDetailFragment) pagerAdapter.getCurrentPrimaryFragment();
                                             if (currentFragment != null) {
                                                 currentFragment.retryLoad();
                                             }
                                         }
                                     }
                                 });
    }

    @Override
    public void onBackPressed() {
        // While a video player is active, back does nothing here.
        if (!VideoLoader.getInstance().hasActivePlayer()) {
            if (finishToMainIfRoot()) {
                return;
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onLinkEvent(String key) {
        // With one page or none, every link key is accepted.
        if (pagerAdapter != null && pagerAdapter.getCount() > 1) {
            Fragment curFrag = pagerAdapter.getCurrentPrimaryFragment();
            if (curFrag instanceof PostDetailFragment) {
                String compKey = ((PostDetailFragment) curFrag).getKey();
                // Accepts the link only if the primary page's key contains the given key. Example:
                // page key "10_20_30" contains "20_30", so this returns true.
                if (StringUtils.contains(compKey, key)) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public void refresh() {
        // Advances to the following page when one exists. Example: primary at 0 of 2 pages moves
        // to 1; primary at 1 stays put.
        if (pagerAdapter != null && pagerAdapter.getCount() > 0 && pager != null) {
            int currentPosition = pagerAdapter.getItemPosition(pagerAdapter.getCurrentPrimaryFragment());
            int nextPosition = currentPosition + 1;
            if (nextPosition < pagerAdapter.getCount()) {
                pager.setCurrentItem(nextPosition);
            }
        }
    }

    @Override
    public Post getPost() {
        return post;
    }

    @Override
    public void onCommentPosted(CommentResult commentResult, boolean isParentsNull) {

        // The analytics label is chosen only by isParentsNull: true logs "reply", false logs
        // "comment".
        if (isParentsNull) {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_WRITE_COMMENT,
                    new Pair<String, Object>("reply", "reply"));
        } else {
            AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_WRITE_COMMENT,
                    new Pair<String, Object>("reply", "comment"));
        }

        if (pagerAdapter != null) {
            // The comment goes into the page at the pager's current position, which is null if
            // that page has not been instantiated.
            PostDetailView currentFragment = pagerAdapter.getFragmentAt(binding.viewPager.getCurrentItem());
            currentFragment.insertComment(commentResult.getParentCommentViewId()
                    , commentResult.getLoungeNo(), commentResult.getBoardNo()
                    , commentResult.getPostNo(), commentResult.getCommentNo()
                    , commentResult.getRefreshPaging());
        }

        // 툴바의 댓글 수 증가
        if (toolbar.getViewModel() != null
                && toolbar.getViewModel().getPostLiveData() != null
                && toolbar.getViewModel().getPostLiveData().getValue() != null){
            // The count is raised on the Post object held by the live data itself, adding 1 to its
            // stored value.
            toolbar.getViewModel().getPostLiveData().getValue()
                    .setCommentCount((
                                    toolbar.getViewModel().getPostLiveData()
                                    .getValue().getCommentCount()) +1);
        }
    }

    @Override
    public void onImageTypeSelected(Comment.Image.TYPE type) {
        // A null type is ignored, and a type outside these four cases logs nothing.
        if (type == null) {
            return;
        }
        switch (type) {
            case PHOTO:
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_COMMENT_ADD_ATTACHMENT,
                        new Pair<String, Object>("type", "photo"));
                break;
            case MEME:
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_COMMENT_ADD_ATTACHMENT,
                        new Pair<String, Object>("type", "meme"));
                break;
            case GIPHY:
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_COMMENT_ADD_ATTACHMENT,
                        new Pair<String, Object>("type", "gif"));
                break;
            case STICKER:
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_COMMENT_ADD_ATTACHMENT,
                        new Pair<String, Object>("type", "sticker"));
                break;
        }

    }

    @Override
    public void onCommentAction(CommentBinder parentsCommentBinder) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_WRITE_RECOMMENT);
        // The next comment sent from the box is posted as a reply under this parent.
        binding.commentCreateView.setParentsCommentBinder(parentsCommentBinder);
    }

    /**
     * Fragment-backed pager adapter whose list of params holds at most two pages after any
     * addParams call. Each params entry maps to the fragment that displays it. Fragments detached
     * by destroyItem are queued and reused with new arguments. All changes in one update pass
     * share a transaction that finishUpdate commits.
     */
    public static class PostPagerAdapter extends PagerAdapter {
        private final FragmentManager fragmentManager;
        private FragmentTransaction currentTransaction = null;
        private Fragment currentPrimaryItem = null;
        /**
         * Detached page fragments wait here until instantiateItem takes them for another position.
         */
        Queue<Fragment> recycledFragments = new LinkedBlockingQueue<>();
        ArrayList<PostDetailParams> paramsList = new ArrayList<>();
        /**
         * PostDetailParams does not override equals or hashCode, so this map is keyed by params
         * instance identity.
         */
        HashMap<PostDetailParams, PostDetailView> fragmentsByParams = new HashMap<>();
        /**
         * Passed unchanged into every page's arguments.
         */
        private int fromWhere;

        public PostPagerAdapter(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public void setFromWhere(int fromWhere) {
            this.fromWhere = fromWhere;
        }


        public Fragment getCurrentPrimaryFragment() {
            return currentPrimaryItem;
        }

        public PostDetailParams getParams(int position) {
            return paramsList.get(position);
        }

        /**
         * Builds the page's arguments from its params. A fragment is created if none is given,
         * otherwise the recycled one gets the new arguments, and the result is recorded as that
         * params' fragment.
         */
        public Fragment createFragment(Fragment fragment, int position) {
            PostDetailParams params = paramsList.get(position);
            Bundle bundle = new Bundle();
            bundle.putLong("lounge_no", params.getLoungeNo());
            bundle.putLong("board_no", params.getBoardNo());
            bundle.putLong("post_no", params.getPostNo());
            bundle.putLong("question_no", params.getQuestionNo());
            bundle.putLong("comment_no", params.getCommentNo());
            bundle.putBoolean("scroll_to_post_end", params.isScrollToPostEnd());
            bundle.putInt("detail_view_mode", params.getViewMode());
            bundle.putInt("from_where", fromWhere);
            PostDetailView postDetailFragment = (PostDetailView) fragment;
            if (postDetailFragment == null) {
                postDetailFragment = new PostDetailFragment();
                postDetailFragment.setArguments(bundle);
            } else {
                postDetailFragment.updateArguments(bundle);
            }
            fragmentsByParams.put(params, postDetailFragment);
            return postDetailFragment;
        }

        public void removeSecondParams() {
            // With fewer than two entries, the single page is kept.
            if (paramsList.size() < 2) {
                return;
            }

            PostDetailParams params = paramsList.get(1);
            paramsList.remove(1);
            fragmentsByParams.remove(params);
        }

        public void removeFirstParams() {
            // Like removeSecondParams, this never removes the last remaining entry.
            if (paramsList.size() < 2) {
                return;
            }

            PostDetailParams params = paramsList.get(0);
            paramsList.remove(0);
            fragmentsByParams.remove(params);
        }

        public void addParams(PostDetailParams param) {
            //모든 리스트는 최대 2개만 유지
            if (paramsList.size() >= 2) {
                PostDetailParams params = paramsList.get(0);
                paramsList.remove(0);
                fragmentsByParams.remove(params);
            }

            //새거 추가
            paramsList.add(param);
        }

        public PostDetailView getFragmentAt(int position) {
            PostDetailParams params = paramsList.get(position);

            // Null when the page for these params has not been created or its entry was removed.
            return fragmentsByParams.get(params);
        }

        @Override
        public int getCount() {
            return paramsList.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // The cast requires every page object to be a PostDetailFragment.
            String fragmentKey = ((PostDetailFragment) object).getKey();

            for (int i = 0; i < paramsList.size(); i++) {
                PostDetailParams params = paramsList.get(i);
                // Builds the key as lounge_board_post. Example: params (1, 2, 3) give "1_2_3", and
                // a fragment whose key equals it keeps index i; any other page returns
                // POSITION_NONE and is destroyed by the pager.
                String key = String.format("%s_%s_%s", params.loungeNo, params.boardNo, params.postNo);
                if (key.contentEquals(fragmentKey)) {
                    return i;
                }
            }
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Opened lazily and shared by every instantiate and destroy call until finishUpdate
            // commits it.
            if (currentTransaction == null) {
                currentTransaction = fragmentManager.beginTransaction();
            }
            // poll returns null when no fragment is recycled, in which case a new fragment is
            // added instead of reattached.
            Fragment fragment = recycledFragments.poll();

            Fragment pageFragment = createFragment(fragment, position);
            if (fragment != null) {
                currentTransaction.attach(pageFragment);
            } else {
                currentTransaction.add(container.getId(), pageFragment);
            }

            // Pages other than the primary one start with their menu and visibility hint off.
            if (pageFragment != currentPrimaryItem) {
                pageFragment.setMenuVisibility(false);
                // noinspection deprecation
                pageFragment.setUserVisibleHint(false);
            }

            return pageFragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (currentTransaction == null) {
                currentTransaction = fragmentManager.beginTransaction();
            }
            // Detached rather than removed, so the fragment instance survives to be reused.
            currentTransaction.detach((Fragment) object);
            recycledFragments.offer((Fragment) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return ((Fragment) object).getView() == view;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            if (currentTransaction != null) {
                try {
                    // Commits even after state is saved, then executes pending transactions at
                    // once so page views exist when the pager matches them in isViewFromObject.
                    // Any exception is printed and not rethrown.
                    currentTransaction.commitAllowingStateLoss();
                    currentTransaction = null;
                    fragmentManager.executePendingTransactions();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            Fragment fragment = (Fragment) object;
            // Only records the new primary page; other classes read it through
            // getCurrentPrimaryFragment.
            if (fragment != currentPrimaryItem) {
                currentPrimaryItem = fragment;
            }
        }
    }

    /**
     * Identifies one page: either lounge, board and post ids with an optional comment or scroll
     * flag, or a question number alone.
     */
    public static class PostDetailParams {
        long loungeNo;
        long boardNo;
        long postNo;
        long questionNo;
        long commentNo;
        int viewMode;
        boolean scrollToPostEnd;
        HashMap navigationPaging;

        public PostDetailParams(long loungeNo, long boardNo, long postNo, long commentNo) {
            this.loungeNo = loungeNo;
            this.boardNo = boardNo;
            this.postNo = postNo;
            this.commentNo = commentNo;
        }

        public PostDetailParams(long loungeNo, long boardNo, long postNo) {
            this.loungeNo = loungeNo;
            this.boardNo = boardNo;
            this.postNo = postNo;
            this.commentNo = 0;
        }

        public PostDetailParams(long loungeNo, long boardNo, long postNo, boolean isScrollEnd) {
            this.loungeNo = loungeNo;
            this.boardNo = boardNo;
            this.postNo = postNo;
            this.commentNo = 0;
            this.scrollToPostEnd = isScrollEnd;
        }

        /**
         * All other ids stay 0 for question-only params.
         */
        public PostDetailParams(long questionNo) {
            this.questionNo = questionNo;
        }

        public int getViewMode() {
            return viewMode;
        }

        public void setViewMode(int viewMode) {
            this.viewMode = viewMode;
        }

        public long getLoungeNo() {
            return loungeNo;
        }

        public long getBoardNo() {
            return boardNo;
        }

        public long getPostNo() {
            return postNo;
        }

        public long getQuestionNo() {
            return questionNo;
        }

        public long getCommentNo() {
            return commentNo;
        }

        public boolean isScrollToPostEnd() {
            return scrollToPostEnd;
        }

        public void setNavigationPaging(HashMap navigationPaging) {
            this.navigationPaging = navigationPaging;
        }
    }

    /**
     * Position is the page's offset from the centre in page widths, with 0 meaning fully shown.
     */
    public class DepthPageTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // Example: width 1000 at position 0.5 gives alpha 0.5 and translationX -300, so the
            // right-hand page stays mostly in place while fading out.
            int pageWidth = view.getWidth();

            if (position < -1) { // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 0) { // [-1,0]
                // Use the default slide transition when moving to the left page
                view.setAlpha(1);
                // Resets what the (0,1] branch changed, since the same view can be moved between
                // ranges.
                view.setTranslationX(0);
                view.setScaleX(1);
                view.setScaleY(1);

            } else if (position <= 1) { // (0,1]
                // Fade the page out.
                view.setAlpha(1 - position);

                // counteract the default slide transition
                view.setTranslationX(pageWidth * 0.6f * -position);
                Math.abs(position);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

}
