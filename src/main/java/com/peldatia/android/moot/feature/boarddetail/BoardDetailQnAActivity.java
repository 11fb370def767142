/*
 * Hosts the question-and-answer detail screen. It reads the question number and origin from the
 * launching intent, and places a BoardDetailFragment carrying both into the container. It also
 * sets up a back-navigation toolbar with a report action, and a bottom button that opens the
 * answer composer for the loaded post. A local broadcast receiver, registered in onCreate and
 * removed in onDestroy, hears completed postings and then reopens, reloads or refreshes the
 * fragment according to what was posted. When the fragment reports a loaded post, the activity may
 * set a result for its caller, marks the post read on the server once, and hands reaction data to
 * the toolbar.
 */
package com.peldatia.android.moot.feature.boarddetail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.BoardDetailQnABinding;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.ReportActivity;
import com.peldatia.android.moot.feature.board.create.QuestionAnswerCreateActivity;
import com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder;
import com.peldatia.android.moot.feature.toolbar.BaseToolbarActivity;
import com.peldatia.android.moot.feature.toolbar.boarddetail.BoardDetailToolbar;
import com.peldatia.android.moot.feature.toolbar.boarddetail.BoardDetailToolbarPresenter;
import com.peldatia.android.moot.feature.toolbar.ToolbarBuilder;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.urlmedialoader.VideoLoader;

import java.util.concurrent.atomic.AtomicBoolean;

public class BoardDetailQnAActivity extends BaseToolbarActivity<BoardDetailToolbar> implements FragmentCallbacks, BoardDetailListener {

    BoardDetailQnABinding binding;

    long questionNo;

    int fromWhere;

    BoardDetailFragment detailFragment;

    /**
     * This is the last post handed to onPostLoaded, and the next load is compared against it to
     * decide the activity result.
     */
    Post post; // QnA의 QnA 데이터

    BroadcastReceiver receiver;

    /**
     * Lets markPostRead run at most once per activity instance, even when the post is loaded
     * again.
     */
    AtomicBoolean readOnce = new AtomicBoolean(false);


    @Override
    protected void onResume() {
        super.onResume();
        // Logged on every resume, so returning to this screen counts as another entry.
        AnalyticsHelper.logJackpotEvent(LogEvents.SceneEnterEvent.QNA_DETAIL);
    }

    @Override
    public void onFragmentAttached(Fragment fragment) {
        // Both handlers are empty here.
        onDetailAttached((BaseDetailFragment)fragment);
    }

    @Override
    public void onFragmentDetached(Fragment fragment) {
        onDetailDetached((BaseDetailFragment)fragment);
    }

    public void onDetailAttached(BaseDetailFragment fragment) {
    }
    public void onDetailDetached(BaseDetailFragment fragment) {
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is assigned only in onCreate; the check keeps unregister from running when
        // nothing was registered.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        // 동영상 play 중 백키 입력 시
        if (!VideoLoader.getInstance().hasActivePlayer()) {
            // When a video player is active, the back press is consumed with no action. Otherwise
            // default back handling runs only if finishToMainIfRoot returns false.
            if (!finishToMainIfRoot()) {
                super.onBackPressed();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before initViews because initViews puts questionNo and fromWhere into
        // the fragment's arguments. The binding must already exist there for the answer button
        // listener.
        binding = DataBindingUtil.setContentView(this, R.layout.act_board_detail_qna);
        initExtras();
        initViews();

        // receiver is null on every fresh onCreate, so registration happens here. The filter's
        // action string has to match whatever the posting flow broadcasts.
        if (receiver == null) {
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    Post post = intent.getParcelableExtra("post_obj");
                    boolean isEdit = intent.getBooleanExtra("write_mode_edit", false);
                    // The coin popup is shown for every completed posting heard, before the
                    // content kind is checked.
                    CoinPopupHelper.showAfterActions(BoardDetailQnAActivity.this);
                    // The first content that is an answer or a question decides the action. An
                    // edited answer reopens the post, a new answer reloads the detail from the
                    // start, and a question only refreshes comments. A post with neither kind
                    // changes nothing.
                    for (Post.Content content : post.getContents()) {
                        if (content instanceof Post.AnswerContent) {
                            if (isEdit) {
                                detailFragment.openPost(post);
                            } else {
                                detailFragment.reloadFromStart();
                            }
                            return;
                        } else if (content instanceof Post.QuestionContent) {
                            detailFragment.refreshComments();
                            return;
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter("com.nhn.android.band.posting.COMPLETED");
            LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
        }
    }

    private void initViews() {
        // 툴바 초기화
        toolbar = findViewById(R.id.toolbar);
        // The back arrow tries finishToMainIfRoot and falls back to finish. Unlike the back key,
        // it does not check for an active video player.
        setupToolbar(ToolbarBuilder.forToolbarWithNavigation(toolbar, R.drawable.ico_navi_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!finishToMainIfRoot()) {
                    finish();
                }
            }
        }));
        toolbar.setPresenter(new BoardDetailToolbarPresenter() {
            @Override
            public void onMoreClick(View view) {
                if (detailFragment != null) {
                    detailFragment.clearPresenter();
                }
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_MORE);
            }

            @Override
            public void onReportClick(View v) {
                // A user without a nickname is sent to account setup instead. Reporting one's own
                // post does nothing.
                if (!UserInfo.hasNickname()) {
                    AccountActivity.startForResult(BoardDetailQnAActivity.this);
                    return;
                }

                if (detailFragment != null && detailFragment.getPost() != null) {
                    Post post = detailFragment.getPost();
                    if (UserInfo.isCurrentUserProfile(post.getAuthor())) {
                        return;
                    }

                    // The report screen receives the lounge and board numbers, plus the whole post
                    // as a parcelable extra.
                    Intent intent = new Intent(BoardDetailQnAActivity.this, ReportActivity.class);
                    intent.putExtra("lounge_no", post.getLoungeNo());
                    intent.putExtra("board_no", post.getBoardNo());
                    intent.putExtra("post_obj", post);
                    startActivity(intent);
                    AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.DETAIL_TOP_REPORT);
                }
            }

            @Override
            public void onExtraClick(View view, Object tag) {
            }

            @Override
            public void onToggle(View view, boolean isChecked) {
            }
        });


        // 하단 인풋 버튼
        binding.contentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the answer composer for the post the fragment currently holds, then logs
                // the answer click.
                Post post = detailFragment.getPost();
                QuestionAnswerCreateActivity.start(BoardDetailQnAActivity.this, post);
                AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_DETAIL_ANSWER);
            }
        });

        // The fragment reads question_no and from_where from these arguments. Using replace leaves
        // this fragment as the one in R.id.container.
        Bundle bundle = new Bundle();
        bundle.putLong("question_no", questionNo);
        bundle.putInt("from_where", fromWhere);
        detailFragment = new BoardDetailFragment();
        detailFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, detailFragment).commit();
    }

    private void initExtras() {
        // An intent without these extras falls back to the defaults given here.
        questionNo = getIntent().getLongExtra("question_no", 367L);

        fromWhere = getIntent().getIntExtra("from_where", 0);
    }

    @Override
    public void onNetworkError() {
    }

    @Override
    public void onPostLoaded(boolean success, boolean deleted, long refPostNo, Post post) {
        Intent intent = new Intent();

        // On the first load this.post is still null, so no result is set. Only a later load whose
        // refPostNo matches the stored post can set 1000 or 1004.
        Post oldPost = this.post;
        // Result codes are set only when the loaded post is this activity's own post: 1000 with its number when it
        // is gone, 1004 with its ids when it is still present.
        if (oldPost != null && oldPost.getPostNo() == refPostNo) {// 자신에 관련한 포스트
            // A null post for this activity's own number closes the screen. The deletion toast
            // appears only when the fragment reports deleted as true.
            if (post == null) {
                if (deleted) {
                    ToastUtil.show(R.string.board_post_deleted, Toast.LENGTH_LONG);
                }
                setResult(1000, intent.putExtra("post_no", refPostNo));
                if (!finishToMainIfRoot()) {
                    finish();
                }
                return;
            } else {
                intent.putExtra("lounge_no", post.getLoungeNo());
                intent.putExtra("board_no", post.getBoardNo());
                intent.putExtra("post_no", post.getPostNo());
                setResult(1004, intent);
            }
        }

        // 포스트 데이터가 로드되었고, 아직 안 읽음으로 처리된 상태라면 읽음으로 처리한다.
        if (post != null && readOnce.compareAndSet(false, true)) {
            markPostRead(post.getLoungeNo(), post.getBoardNo(), post.getPostNo());
        }
        // Stored after the result check so the next load compares against it. A null post for some
        // other number also clears it.
        this.post = post;

        // Reaction data for the toolbar is rebuilt from the newest post on each load, but stays
        // hidden.
        ReactionsBinder reactionsBinder = ReactionsBinder.create(this, this.post);
        reactionsBinder.setVisible(false);
        toolbar.setViewModel(reactionsBinder);
    }

    public void markPostRead(long loungeNo, long boardNo, long postNo) {
        BoardService boardService = BangApiCaller.DirectService.BOARD.get();
        // The call is queued and not awaited; the anonymous ToastApiCallback adds no handling of
        // its own.
        ApiCallExecutor.getInstance().enqueue(boardService.read(loungeNo, boardNo, postNo), new ToastApiCallback() {});
    }
}
