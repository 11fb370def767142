/*
 * Builds and maintains a question-and-answer detail screen. One batch request fetches a question,
 * its accepted answers and the first page of other answers, and each post is turned into BoardItem
 * rows. Those rows are pushed into a BoardAdapter through queued operations (resetPending, addOp
 * or addListOp, then dispatchPending), usually run inside adapter.executeOnWorker. User actions
 * from the row binders come back through the implemented listener interfaces and lead to API
 * calls, refreshes of single answers, or launches of other activities. The current question, the
 * answer paging cursor, the accepted-answer rows, three footer items and one ToggleState are
 * shared by all of these paths. preloadPostDetail must succeed before handlers that read the
 * question post are used.
 */
package com.peldatia.android.moot.feature.boarddetail;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.Post.Content.Question;
import com.peldatia.android.api.service.bang.entity.board.Posts;
import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.MyProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.DeviceUtil;
import com.peldatia.android.commons.util.InputMethodHelper;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.span.ContentSpanFactory;
import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardAdapterHelper;
import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.BoardItemStore;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.SnippetCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.ItemLongPressListener;
import com.peldatia.android.moot.feature.board.binders.common.TwitchSnippetBinder;
import com.peldatia.android.moot.feature.board.binders.common.WebViewBridge;
import com.peldatia.android.moot.feature.board.binders.common.VideoBinder;
import com.peldatia.android.moot.feature.board.binders.common.VideoClickListener;
import com.peldatia.android.moot.feature.board.binders.common.YoutubeBinder;
import com.peldatia.android.moot.feature.board.binders.common.SecondaryClickListener;
import com.peldatia.android.moot.feature.board.create.QuestionAnswerCreateActivity;
import com.peldatia.android.moot.feature.board.create.QuestionCreateActivity;
import com.peldatia.android.moot.feature.boarddetail.binders.AnswerBinderBase;
import com.peldatia.android.moot.feature.boarddetail.binders.MultiActionListener;
import com.peldatia.android.moot.feature.boarddetail.binders.PostBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.PostBinderListener;
import com.peldatia.android.moot.feature.boarddetail.binders.ReactionsBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.ThumbnailListener;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerBottomItem;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerHeadItem;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerPhotoBinder;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerTextItem;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.BoardDetailQnABinderType;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnAActionListener;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnAItemListener;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnAListener;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaBinderBase;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionBottomBinder;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaItemClickListener;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaHashTagClickListener;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionHashTagBinder;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionPhotoBinder;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QuestionTextBinder;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.EmptyAnswerBinder;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.QnaEmptyAnswerClickListener;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.ToggleState;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.picture.PhotoMemeUploadPopup;
import com.peldatia.android.moot.feature.picture.viewer.PhotoViewerActivity;
import com.peldatia.android.moot.feature.picture.viewer.PhotoViewerActivity.PhotoForViewer;
import com.peldatia.android.moot.feature.popup.board.CoinTippingPopupDialog;
import com.peldatia.android.moot.feature.search.SearchHomeActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.helper.LinkNavigator;
import com.peldatia.android.moot.helper.PostMenuHelper;
import com.peldatia.android.moot.helper.PostMenuHelper.PostActionInterceptor;
import com.peldatia.android.moot.helper.CoinPopupHelper;
import com.peldatia.android.moot.helper.VideoPlaybackHelper;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.urlmedialoader.player.CropPlayerFrame;
import com.peldatia.android.urlmedialoader.player.youtube.YoutubePlayerHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The adapter field used throughout is not declared here; it comes from BoardAdapterHelper and is
 * filled by the super call in the constructor.
 */
public class BoardDetailQnAPresenter extends BoardAdapterHelper<BoardItem>
    implements BinderCallback, ItemLongPressListener<SnippetCardBinder>, WebViewBridge<TwitchSnippetBinder>, VideoClickListener<VideoBinder>,
    SecondaryClickListener<SnippetCardBinder, YoutubeBinder>, PostBinderListener, MultiActionListener<QuestionBottomBinder>, ThumbnailListener<PostBinder>, QnAActionListener<AnswerBottomItem>, QnAListener, QnAItemListener<AnswerHeadItem>,
    QnaBinderBase<QuestionTextBinder>, QnaItemClickListener<QuestionBottomBinder>, QnaHashTagClickListener, QnaEmptyAnswerClickListener<PostBinder> {

    Logger logger = Logger.forTag("BoardDetailPresenter");
    /**
     * Stays null unless the host activity implements BoardDetailListener, so every caller checks
     * both this reference and its target before calling onPostLoaded.
     */
    WeakReference<BoardDetailListener> viewCallback = null;
    /**
     * Set only when the host activity implements Refreshable; otherwise it stays null.
     */
    WeakReference<Refreshable> secondaryCallback = null;
    InputMethodHelper activityUtil = null;
    /**
     * Held weakly so the presenter does not keep a finished activity alive; get() can return null
     * once the activity has been collected.
     */
    WeakReference<Activity> activityRef;

    /**
     * The question shown on screen. It is null until a preload batch returns a question that is
     * present and not deleted. Later loads overwrite it, and the hashtag handlers, the question
     * menu, activity results and answer editing all read it.
     */
    Post post;
    Paging postPaging = Paging.FIRST_PAGE;
    /**
     * Cursor for the next page of non-accepted answers. FIRST_PAGE doubles as the marker for "no
     * further page", so loadAnswers does nothing while the cursor holds that value.
     */
    Paging answerPaging = Paging.FIRST_PAGE;
    /**
     * Holds only the rows built from accepted answers (batch result index 1), so that
     * loadAcceptedAnswer can remove exactly those rows before inserting the new accepted list.
     */
    ArrayList<BoardItem> answerBinders = new ArrayList<>();

    ReactionsBinder boardBinder = null;
    /**
     * The three footer candidates are created lazily and kept across loads. Each footer update
     * removes two of them and sets the third with TYPE_FOOTER_CHANGE, so at most one is shown at a
     * time.
     */
    BoardItem loaderBinder = null;
    BoardItem footerBinder = null;
    BoardItem answerFooterBinder = null;

    /**
     * One state object shared by the question rows and every answer row. It is enabled when the
     * current user wrote the question, and it is collapsed when the question status is
     * USER_ACCEPTED or after an answer is accepted.
     */
    ToggleState authorHolder;

    /**
     * Span handler passed to the question title, the question content text and the answer text
     * rows. A hashtag span opens the search home on tab position 1 with the tag as the query and
     * with the question's category number when it has one; a web span goes through openUrl.
     */
    SpanClickCallback hashClickListener = new SpanClickCallback() {
        @Override
        public void onSpanClick(ContentSpanFactory.ContentSpanType type, String text) {
            switch (type) {
                case HASH_CLICKABLE:
                    Intent intent = new Intent(activityRef.get(), SearchHomeActivity.class);
                    intent.putExtra("band_search_back_to_finish", true);
                    intent.putExtra("band_search_query", text);
                    intent.putExtra("tab_position",1);

                    // preloadPostDetail assigns post before it builds any rows that carry this
                    // listener, so rows from that path see a loaded question here.
                    Question question = post.getQuestionContent();
                    if(question != null) {
                        intent.putExtra("qna_category_no",question.getCategoryNo());
                    }

                    activityRef.get().startActivity(intent);

                    break;
                case WEB:
                    openUrl(text);
                    break;
            }
        }
    };

    /**
     * Looked up once when the presenter is built and reused by every board request below.
     */
    BoardService boardService = BangApiCaller.DirectService.BOARD.get();

    /**
     * Menu interceptor for the question itself. Edit, delete-report, delete and move return true
     * and do their own work here. Bookmark, hide, report, copy, share and the notice actions
     * return false. The returned value goes back to the PostMenuHelper built with this
     * interceptor.
     */
    PostActionInterceptor questionCallback = new PostActionInterceptor() {

        @Override
        public boolean interceptEdit(Post post) {

            // The edit screen opens only while the activity is alive and not finishing, yet true
            // is still returned when nothing is launched.
            if ((null != activityRef.get()) && (!activityRef.get().isFinishing())) {
                // Uses the presenter's field, not the parameter, because the parameter of the same
                // name hides it.
                QuestionCreateActivity.startUpdate(activityRef.get(), BoardDetailQnAPresenter.this.post);
            }
            return true;
        }

        @Override
        public boolean interceptBookmark(Post post, boolean postBookmarked) {

            return false;
        }

        @Override
        public boolean interceptHide(Post post) {
            return false;
        }

        @Override
        public boolean interceptDeleteReport(Post post) {
            return true;
        }

        @Override
        public boolean interceptDelete(Post post) {

            // After a delete, the view is told with flags true and false and a null post, and then
            // the completion toast is shown.
            if ((null != viewCallback) && (null != viewCallback.get())) {
                viewCallback.get().onPostLoaded(true, false, post.getPostNo(), null);
            }
            ToastUtil.show(R.string.post_delete_complete, Toast.LENGTH_LONG);
            return true;
        }

        @Override
        public boolean interceptReport(Post post) {
            return false;
        }

        @Override
        public boolean interceptCopy(Post post) {

            return false;
        }

        @Override
        public boolean interceptShare(Post post) {

            return false;
        }

        @Override
        public boolean interceptNoticeSet(Post post) {
            return false;
        }

        @Override
        public boolean interceptNoticeDelete(Post post) {
            return false;
        }

        @Override
        public boolean interceptMove(Post post) {

            // A move notifies the view the same way a delete does and then closes the host
            // activity.
            if ((null != viewCallback) && (null != viewCallback.get())) {
                viewCallback.get().onPostLoaded(true, false, post.getPostNo(), null);
            }
            activityRef.get().finish();
            return true;
        }

    };

    PostMenuHelper postMenuHelper;

    /**
     * Menu interceptor for answers. It returns true and false for the same actions as the question
     * interceptor. Edit, however, opens the answer editor, and delete removes the answer's rows
     * locally instead of notifying the view.
     */
    PostActionInterceptor answerCallback = new PostActionInterceptor() {

        @Override
        public boolean interceptEdit(Post post) {

            if ((null != activityRef.get()) && (!activityRef.get().isFinishing())) {
                // The editor receives the question field as the parent and the tapped answer as
                // the post to update.
                QuestionAnswerCreateActivity.startUpdate(activityRef.get(), BoardDetailQnAPresenter.this.post, post);
            }
            return true;
        }

        @Override
        public boolean interceptBookmark(Post post, boolean postBookmarked) {
            return false;
        }

        @Override
        public boolean interceptHide(Post post) {
            return false;
        }

        @Override
        public boolean interceptDeleteReport(Post post) {
            return true;
        }

        @Override
        public boolean interceptDelete(Post post) {
            // Runs on the adapter's worker. It collects every CONTENT-section item the adapter
            // relates to the answer's group id and removes them together in one applied and
            // dispatched change.
            adapter.executeOnWorker(new Runnable() {
                @Override
                public void run() {
                    ArrayList<BoardItem> items = adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, post.getGroupId());
                    adapter.applyAndDispatchList(BoardAdapter.UpdateType.TYPE_REMOVE, items);
                }
            });
            return true;
        }

        @Override
        public boolean interceptReport(Post post) {
            return false;
        }

        @Override
        public boolean interceptCopy(Post post) {

            return false;
        }

        @Override
        public boolean interceptShare(Post post) {

            return false;
        }

        @Override
        public boolean interceptNoticeSet(Post post) {
            return false;
        }

        @Override
        public boolean interceptNoticeDelete(Post post) {
            return false;
        }

        @Override
        public boolean interceptMove(Post post) {

            if ((null != viewCallback) && (null != viewCallback.get())) {
                viewCallback.get().onPostLoaded(true, false, post.getPostNo(), null);
            }
            activityRef.get().finish();
            return true;
        }

    };

    PostMenuHelper answerMenuHelper;

    /**
     * Wraps the activity weakly and keeps the view callbacks only if the activity implements their
     * interfaces. It then builds two menu helpers over the same adapter: one for the question and
     * one for answers, each with its own interceptor and filter.
     */
    public BoardDetailQnAPresenter(Activity activity, BoardAdapter adapter, boolean isPreload) {
        super(adapter);
        this.activityRef = new WeakReference<>(activity);

        if (activity instanceof BoardDetailListener) {
            viewCallback = new WeakReference<>((BoardDetailListener)activity);
        }
        if (activity instanceof Refreshable) {
            secondaryCallback = new WeakReference<>((Refreshable)activity);
        }
        postMenuHelper = new PostMenuHelper(activity, adapter, questionCallback);
        // In the question menu's filter, only canShareCopy and canSharePost return true; every
        // other option is turned off.
        postMenuHelper.setMenuFilter(new PostMenuHelper.PostMenuFilter() {
            @Override
            public boolean canSetNotice() {
                return false;
            }

            @Override
            public boolean canDeleteNotice() {
                return false;
            }

            @Override
            public boolean canPickPost() {
                return false;
            }

            @Override
            public boolean canUnpickPost() {
                return false;
            }

            @Override
            public boolean canBookmark() {
                return false;
            }

            @Override
            public boolean canUndoBookmark() {
                return false;
            }

            @Override
            public boolean canHideTarget() {
                return false;
            }

            @Override
            public boolean canSeeTranslation() {
                return false;
            }

            @Override
            public boolean canShareCopy() {
                return true;
            }
            @Override
            public boolean canSharePost() {
                return true;
            }

            @Override
            public boolean canMoveBoard() {
                return false;
            }
        });

        answerMenuHelper = new PostMenuHelper(activity, adapter, answerCallback);
        // In the answer menu's filter, every option returns false.
        answerMenuHelper.setMenuFilter(new PostMenuHelper.PostMenuFilter() {
            @Override
            public boolean canSetNotice() {
                return false;
            }

            @Override
            public boolean canDeleteNotice() {
                return false;
            }

            @Override
            public boolean canPickPost() {
                return false;
            }

            @Override
            public boolean canUnpickPost() {
                return false;
            }

            @Override
            public boolean canBookmark() {
                return false;
            }

            @Override
            public boolean canUndoBookmark() {
                return false;
            }

            @Override
            public boolean canHideTarget() {
                return false;
            }

            @Override
            public boolean canSeeTranslation() {
                return false;
            }

            @Override
            public boolean canShareCopy() {
                return false;
            }

            @Override
            public boolean canSharePost() {
                return false;
            }

            @Override
            public boolean canMoveBoard() {
                return false;
            }
        });

        this.isPreload = isPreload;

        activityUtil = new InputMethodHelper(activity);
    }

    /**
     * Returns null before the first successful preload, and also when the loaded question was
     * missing or deleted.
     */
    public Post getPost() {
        return post;
    }

    boolean isPreload;

    /**
     * Loads the whole screen. Three requests go out in one batch, and on success the adapter is
     * cleared and refilled with question rows, accepted-answer rows, other-answer rows and one
     * footer. prefetch chooses between SAVE_FOR_PRELOAD_API_OPTIONS and PRELOAD_API_OPTIONS, and
     * the same value is passed as the first flag to onPostLoaded.
     */
    public void preloadPostDetail(long questionNo, boolean prefetch) {

        BatchRequest batchRequest = new BatchRequest();
        ApiOptions options = (prefetch) ? ApiOptions.SAVE_FOR_PRELOAD_API_OPTIONS : ApiOptions.PRELOAD_API_OPTIONS;
        // The order of these adds is relied on: onBatchSuccess reads index 0 as the question Post,
        // index 1 as the accepted List<Post> and index 2 as the Posts page of other answers.
        batchRequest.add(boardService.getQuestion(questionNo, "DETAIL"), null);
        batchRequest.add(boardService.getAcceptedAnswer(questionNo), null);
        batchRequest.add(boardService.getAnswer(questionNo,Paging.FIRST_PAGE.getNextPageParams()),null);

        ApiCallExecutor.getInstance().executeBatch(options, batchRequest, new SimpleApiCallback() {

            // Shared by the delayed refresh and onPostExecute. Setting it to true both cancels the
            // pending refresh and makes the quest run only once.
            AtomicBoolean done = new AtomicBoolean(false);

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                done.set(false);
                // If the batch is still running when the 500L delay given to postOnMainDelayed has
                // passed, the whole adapter is notified as changed. Once onPostExecute has set
                // done, the runnable does nothing.
                adapter.postOnMainDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!done.get()) {
                            adapter.notifyAllChanged();
                        }
                    }
                }, 500L);
            }

            @Override
            public void onError(ApiError apiError) {
                super.onError(apiError);
            }

            @Override
            public void onComplete(Object results) {
                super.onComplete(results);
            }

            @Override
            public void onBatchSuccess(final List results) {
                super.onBatchSuccess(results);
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        // Exactly three results are expected, one per request added above; any
                        // other count throws on the worker thread.
                        if (results.size() != 3) {
                            throw new RuntimeException();
                        }

                        Post question = (Post)results.get(0);
                        ArrayList<BoardItem> items;

                        // A missing or deleted question ends here without touching the adapter or
                        // the view callback, so the screen keeps whatever it showed before.
                        if (question == null || question.isDeleted()) {
                            return;
                        }

                        post = question;
                        // Created only on the first load, so later reloads keep the same object
                        // and do not recompute its enabled state.
                        if (authorHolder == null) {
                            authorHolder = new ToggleState();
                            authorHolder.setEnabled(UserInfo.isCurrentUserProfile(question.getAuthor()));
                        }

                        List<Post> answerList = (List<Post>)results.get(1);
                        Posts otherAnswers = (Posts)results.get(2);
                        items = new ArrayList<>();

                        items.addAll(createQuestionBinders(question, authorHolder));

                        // answerBinders is rebuilt from the accepted answers only. The other
                        // answers go only into the combined list below.
                        answerBinders.clear();
                        for (Post answerPost : answerList) {
                            answerBinders.addAll(createAnswerBinders(answerPost, authorHolder));
                        }

                        // Accepted-answer rows are copied first and other answers follow, so
                        // accepted answers end up above the rest when the list is inserted.
                        ArrayList<BoardItem> otherAnswerBinders = new ArrayList<>();
                        otherAnswerBinders.addAll(answerBinders);
                        for (Post answerPost : otherAnswers.getItems()) {
                            otherAnswerBinders.addAll(createAnswerBinders(answerPost, authorHolder));
                        }

                        // The cursor is kept only when there is a next page; otherwise it is reset
                        // to FIRST_PAGE, which stops loadAnswers from requesting more.
                        if (otherAnswers.getPaging().hasNextPage()) {
                            answerPaging = otherAnswers.getPaging();
                        } else {
                            answerPaging = Paging.FIRST_PAGE;
                        }

                        if (loaderBinder == null) {
                            loaderBinder = new CardBinder(CommonBinderType.TYPE_LOADER);
                        }

                        if (footerBinder == null) {
                            footerBinder = new CardBinder(CommonBinderType.TYPE_FOOTER);
                        }

                        // On a reload the existing answer prompt is kept and only its profile data
                        // is refreshed, instead of being rebuilt for the new question object.
                        if (answerFooterBinder == null) {
                            answerFooterBinder = new EmptyAnswerBinder(question);
                        } else {
                            ((EmptyAnswerBinder)answerFooterBinder).refreshProfile();
                        }

                        // The pending queue is reset before any operation is added. The whole list
                        // is then cleared and the question rows are inserted as the prefix at
                        // index 0, so every op from this load dispatches together.
                        adapter.resetPending();
                        adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);
                        adapter.addListOpAt(BoardAdapter.UpdateType.TYPE_INSERT_TO_PREFIX, items, 0);

                        // This branch runs only when there are no answers at all and the viewer
                        // did not write the question. If refreshMyProfile returns false, the
                        // answer prompt becomes the footer right away. If it returns true, that
                        // method swaps the footer after the profile arrives. When the viewer is
                        // the author, the else branch runs even with zero answers, so the author
                        // never gets the prompt from this path.
                        if (otherAnswerBinders.isEmpty() && !UserInfo.isCurrentUserProfile(question.getAuthor())) {
                            boolean hasNickname = refreshMyProfile();
                            if (!hasNickname) {
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, footerBinder);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loaderBinder);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, answerFooterBinder);
                            }
                        } else {
                            // Answer rows are inserted at index 0 with TYPE_INSERT, separate from
                            // the question rows that were added with TYPE_INSERT_TO_PREFIX.
                            adapter.addListOpAt(BoardAdapter.UpdateType.TYPE_INSERT, otherAnswerBinders, 0);
                            // With more pages, the loader becomes the footer so that more answers
                            // can be requested. On the last page, the plain footer is shown
                            // instead, and the answer prompt is removed in both cases.
                            if (answerPaging.hasNextPage()) {
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, answerFooterBinder);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, footerBinder);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, loaderBinder);
                            } else {
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, answerFooterBinder);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loaderBinder);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerBinder);
                            }
                        }
                        adapter.dispatchPending();

                        // The view is notified on the main thread, after the adapter work has been
                        // dispatched, with the loaded question and its number.
                        adapter.postOnMain(new Runnable() {
                            @Override
                            public void run() {
                                if ((null != viewCallback) && (null != viewCallback.get())) {
                                    viewCallback.get().onPostLoaded(prefetch, true, question.getPostNo(), question);
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);
                logger.d("onPostExecute");
                adapter.resetItems();
                if (done.compareAndSet(false, true)) {
                    CoinPopupHelper.performQuest(activityRef.get(), QuestV2.QUEST_CODE.READ_POST);
                }
            }

            @Override
            public void onNetworkDisconnected() {
                logger.d("onNetworkDisconnected");
                super.onNetworkDisconnected();
                // Both the reference and its target are checked, so nothing is called once the
                // activity is gone.
                if ((null != viewCallback) && (null != viewCallback.get())) {
                    viewCallback.get().onNetworkError();
                }
            }
        }, true);
    }

    /**
     * Requests the next page of other answers and appends its rows after the existing ones. When
     * answerPaging is still FIRST_PAGE (nothing loaded yet, or the last page already reached), no
     * request is made.
     */
    public void loadAnswers(long questionNo) {

        if (answerPaging != Paging.FIRST_PAGE) {
            ApiCallExecutor.getInstance().enqueue(boardService.getAnswer(questionNo,answerPaging.getNextPageParams()), new ToastApiCallback<Posts>() {
                @Override
                public void onComplete(final Posts result) {
                    super.onComplete(result);
                    // Rows are built on the callback thread, and only the adapter operations below
                    // are moved onto the worker.
                    final ArrayList<BoardItem> answers = new ArrayList<>();
                    for (Post post : result.getItems()) {
                        answers.addAll(createAnswerBinders(post, authorHolder));
                    }

                    if (loaderBinder == null) {
                        loaderBinder = new CardBinder(CommonBinderType.TYPE_LOADER);
                    }

                    if (footerBinder == null) {
                        footerBinder = new CardBinder(CommonBinderType.TYPE_FOOTER);
                    }

                    // Unlike preloadPostDetail, an existing answer prompt is not refreshed here;
                    // one is only created if none exists yet.
                    if (answerFooterBinder == null) {
                        answerFooterBinder = new EmptyAnswerBinder(BoardDetailQnAPresenter.this.post);
                    }

                    // The cursor is updated before the worker runnable is queued, so the runnable
                    // chooses the footer from the new paging state.
                    if (result.getPaging().hasNextPage()) {
                        answerPaging = result.getPaging();
                    } else {
                        answerPaging = Paging.FIRST_PAGE;
                    }

                    adapter.executeOnWorker(new Runnable() {
                        @Override
                        public void run() {
                            adapter.resetPending();
                            // TYPE_APPEND places the new answers after the current content. The
                            // footer choice that follows mirrors the one in preloadPostDetail.
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, answers);
                            if (answerPaging.hasNextPage()) {
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, answerFooterBinder);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, footerBinder);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, loaderBinder);
                            } else {
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, answerFooterBinder);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loaderBinder);
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerBinder);
                            }
                            adapter.dispatchPending();
                        }
                    });

                }
            });
        }
    }

    /**
     * URLs are opened only while the activity still exists; otherwise the call is silently
     * dropped.
     */
    private void openUrl(String url) {
        if (activityRef.get() != null) {
            LinkNavigator.openUrl(activityRef.get(), url);
        }
    }

    @Override
    public Activity getHostActivity() {
        return activityRef.get();
    }

    /**
     * Only rebuilds rows through createAnswerBinders, so it is meant for an answer post, not for
     * the question.
     */
    public void refreshPost(long loungeNo, long boardNo, long postNo) {
        reloadPostBinders(loungeNo, boardNo, postNo);
    }

    /**
     * Turns one piece of question content into zero or one rows. Text becomes a question text row;
     * MEME, GIPHY and PHOTO become a photo row when the payload is a Photo; video needs a
     * non-empty video id; snippets are routed by URL. Any other content type yields an empty list.
     */
    private ArrayList<BoardItem> createContentBinders(Post parent, Post.Content content, SpanClickCallback spanClickCallback) {
        ArrayList<BoardItem> binders = new ArrayList<>();

        switch (content.getContentType()) {
            case TEXT:
                if (content instanceof Post.TextContent) {
                    binders.add(new QuestionTextBinder(parent).bindText(((Post.TextContent) content).getContent().getText(), false, spanClickCallback));
                }
                break;
            case MEME:
            case GIPHY:
            case PHOTO:
                if (content != null && content.getContent() instanceof Post.Content.Photo) {
                    Post.Content.Photo photo = (Post.Content.Photo)content.getContent();
                    binders.add(new QuestionPhotoBinder(parent).bindPhoto(content.getContentNo(), photo));
                }
                break;
            case VIDEO:
                // Only a video with a non-empty video id produces a row; otherwise the case adds
                // nothing.
                Post.Content.Video videoContent = (Post.Content.Video)content.getContent();

                if (StringUtils.isNotEmpty(videoContent.getVideoId())) {
                    binders.add(VideoBinder.create((FragmentActivity)activityRef.get(), parent, videoContent, BoardDetailQnABinderType.TYPE_Q_VIDEO));
                }
                break;
            case SNIPPET:
                if (content instanceof Post.SnippetContent) {
                    Post.Content.Snippet snippet = ((Post.SnippetContent) content).getContent();
                    // All URL checks are made up front. The branches below pick the first match in
                    // order: a YouTube URL, a Twitch URL, a parsed video id, a parsed clip id
                    // (shown as an embed), and finally a generic snippet card.
                    boolean isYoutubeUrl = YoutubePlayerHolder.isYoutubeUrl(snippet.getUrl());
                    boolean isTwitchUrl = TwitchSnippetBinder.isTwitchUrl(snippet.getUrl());
                    String clipId = TwitchSnippetBinder.parseClipId(snippet.getUrl());
                    String videoId = TwitchSnippetBinder.parseVideoId(snippet.getUrl());

                    // Width for embedded web views: the screen's short side minus 32dp converted
                    // to pixels. For example, a short side of 1080 px with dpToPx(32.0F) returning
                    // 96 gives 984.
                    int webWidth = ScreenUtil.getInstance().getScreenShortSide() - ScreenUtil.getInstance().dpToPx(32.0F);

                    if (isYoutubeUrl) {
                        binders.add(new YoutubeBinder(2, parent).bind(snippet));
                    } else if (isTwitchUrl) {
                        binders.add(new TwitchSnippetBinder(2, parent, webWidth).bindSnippet(snippet));
                    } else if (StringUtils.isNotEmpty(videoId)) {
                        binders.add(new TwitchSnippetBinder(2, parent, webWidth).bindSnippet(snippet));
                    } else if (StringUtils.isNotEmpty(clipId)) {
                        binders.add(new TwitchSnippetBinder(2, parent, webWidth).bindEmbedded(snippet, snippet.getUrl(), clipId));
                    } else {
                        binders.add(new SnippetCardBinder(2, parent).bind(snippet));
                    }
                }
                break;
            default:
                break;
        }
        return binders;
    }

    /**
     * Answer counterpart of createContentBinders. It uses answer row types that share the
     * ToggleState, TYPE_A_VIDEO for videos, the constructor argument 3 instead of 2 for snippet
     * rows, and a wider side inset for web views.
     */
    private ArrayList<BoardItem> createAnswerContentBinders(Post parent, Post.Content content, ToggleState holder, SpanClickCallback spanClickCallback) {
        ArrayList<BoardItem> binders = new ArrayList<>();

        switch (content.getContentType()) {
            case TEXT:
                if (content instanceof Post.TextContent) {
                    binders.add(new AnswerTextItem(parent, holder).bindText(((Post.TextContent) content).getContent().getText(), false, spanClickCallback));
                }
                break;
            case MEME:
            case GIPHY:
            case PHOTO:
                if (content != null && content.getContent() instanceof Post.Content.Photo) {
                    Post.Content.Photo photo = (Post.Content.Photo)content.getContent();
                    binders.add(new AnswerPhotoBinder(parent, holder).bindPhoto(content.getContentNo(), photo));
                }
                break;
            case VIDEO:
                Post.Content.Video videoContent = (Post.Content.Video)content.getContent();

                if (StringUtils.isNotEmpty(videoContent.getVideoId())) {
                    binders.add(VideoBinder.create((FragmentActivity)activityRef.get(), parent, videoContent, BoardDetailQnABinderType.TYPE_A_VIDEO));
                }
                break;
            case SNIPPET:
                if (content instanceof Post.SnippetContent) {
                    Post.Content.Snippet snippet = ((Post.SnippetContent) content).getContent();
                    boolean isYoutubeUrl = YoutubePlayerHolder.isYoutubeUrl(snippet.getUrl());
                    boolean isTwitchUrl = TwitchSnippetBinder.isTwitchUrl(snippet.getUrl());
                    String clipId = TwitchSnippetBinder.parseClipId(snippet.getUrl());
                    String videoId = TwitchSnippetBinder.parseVideoId(snippet.getUrl());

                    // Answer embeds are narrower: for a 1080 px short side with dpToPx(68.0F)
                    // returning 204, the width is 876.
                    int webWidth = ScreenUtil.getInstance().getScreenShortSide() - ScreenUtil.getInstance().dpToPx(68.0F);

                    if (isYoutubeUrl) {
                        binders.add(new YoutubeBinder(3, parent).bind(snippet));
                    } else if (isTwitchUrl) {
                        binders.add(new TwitchSnippetBinder(3, parent, webWidth).bindSnippet(snippet));
                    } else if (StringUtils.isNotEmpty(videoId)) {
                        binders.add(new TwitchSnippetBinder(3, parent, webWidth).bindSnippet(snippet));
                    } else if (StringUtils.isNotEmpty(clipId)) {
                        binders.add(new TwitchSnippetBinder(3, parent, webWidth).bindEmbedded(snippet, snippet.getUrl(), clipId));
                    } else {
                        binders.add(new SnippetCardBinder(3, parent).bind(snippet));
                    }
                }
                break;
            default:
                break;
        }
        return binders;
    }

    /**
     * Builds the question's rows in this order: the title as a text row, then each content row,
     * then the hashtag row if a QuestionContent was seen, and then the bottom row. A hidden or
     * deleted question, or one with no contents, gets only the title and bottom rows.
     */
    private ArrayList<BoardItem> createQuestionBinders(Post post, ToggleState holder) {
        ArrayList<BoardItem> result = new ArrayList<>();
        result.add(new QuestionTextBinder(post).bindText(post.getTitle(), true, hashClickListener));
        BoardItem questionHashTagItem = null;

        if (!post.isHidden() && !post.isDeleted() && post.getContents() != null && !post.isDeleted() && !post.isHidden()) {
            for (Post.Content content : post.getContents()) {
                // If several contents are QuestionContent, the last one decides both the hashtag
                // row and the collapsed state. That content is still passed to
                // createContentBinders below like every other content.
                if (content instanceof Post.QuestionContent) {
                    Question question = (Question)content.getContent();
                    questionHashTagItem = new QuestionHashTagBinder(post).bindHashTags(question);
                    // This updates the shared state, so every answer row built with the same
                    // holder sees the accepted state as well.
                    holder.setCollapsed(question.getStatus() == Question.STATUS.USER_ACCEPTED);
                }
                ArrayList<BoardItem> list = createContentBinders(post, content, hashClickListener);
                if (list != null) {
                    result.addAll(list);
                }
            }
        }
        
        if(questionHashTagItem != null) {
            result.add(questionHashTagItem);
        }

        result.add(new QuestionBottomBinder(post));
        return result;
    }

    /**
     * Builds one answer's rows: a head row, then either a single text row bound with null text and
     * no span callback (for a hidden or deleted answer) or one row per content, then a bottom row.
     * A hidden answer therefore always yields exactly three rows.
     */
    private ArrayList<BoardItem> createAnswerBinders(Post answerPost, ToggleState holder) {
        ArrayList<BoardItem> result = new ArrayList<>();
        result.add(new AnswerHeadItem(answerPost, holder).prepare());

        if (answerPost.isHidden() || answerPost.isDeleted()) {
            String text = null;
            result.add(new AnswerTextItem(answerPost, holder).bindText(text, false, null));
        } else if (answerPost.getContents() != null && !answerPost.isDeleted() && !answerPost.isHidden()) {
            for (Post.Content content : answerPost.getContents()) {
                ArrayList<BoardItem> list = createAnswerContentBinders(answerPost, content, holder, hashClickListener);
                if (list != null) {
                    result.addAll(list);
                }
            }
        }

        result.add(new AnswerBottomItem(answerPost, holder).prepare());
        return result;
    }

    /**
     * Fetches one post again and replaces its rows in place. The new rows are built as answer rows
     * and inserted at the position of the first existing row with the same group id. For example,
     * if that answer's rows sit at positions 5 to 8, they are removed and the fresh rows are
     * inserted starting at 5. If no related rows exist, pos stays 0 and the new rows are inserted
     * at the top.
     */
    private void reloadPostBinders(long loungeNo, long boardNo, long postNo) {
        ApiCallExecutor.getInstance().enqueue(boardService.getPost(loungeNo, boardNo, postNo, "DETAIL"), new ToastApiCallback<Post>() {
            @Override
            public void onComplete(final Post post) {
                super.onComplete(post);
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<BoardItem> items = createAnswerBinders(post, authorHolder);
                        String key = post.getGroupId();

                        ArrayList<BoardItem> modifiables = adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, key);
                        int pos = 0;
                        if (modifiables != null && !modifiables.isEmpty()) {
                            pos = adapter.indexOfItem(modifiables.get(0));
                        }
                        adapter.resetPending();
                        adapter.addListOpAt(BoardAdapter.UpdateType.TYPE_REMOVE, modifiables, pos);
                        adapter.addListOpAt(BoardAdapter.UpdateType.TYPE_INSERT, items, pos);
                        // Dispatched synchronously with false, so the replacement is applied
                        // before the view is told about it just below.
                        adapter.dispatchPendingSync(false);
                        adapter.postOnMain(new Runnable() {
                            @Override
                            public void run() {
                                if ((null != viewCallback) && (null != viewCallback.get())) {
                                    // The view receives the requested post number, but the
                                    // presenter's question as the post object, not the freshly
                                    // fetched answer.
                                    viewCallback.get().onPostLoaded(true, true, postNo, BoardDetailQnAPresenter.this.post);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Refreshes only the bottom row of one answer. It fetches the post, hands it to the existing
     * bottom item and dispatches a TYPE_CHANGE at that item's current index, leaving the head and
     * content rows untouched. Like and dislike use it after a successful vote.
     */
    private void updateAnswerBinder(long loungeNo, long boardNo, long postNo, AnswerBottomItem answerBinder) {
        ApiCallExecutor.getInstance().enqueue(boardService.getPost(loungeNo, boardNo, postNo, "DETAIL"), new ToastApiCallback<Post>() {
            @Override
            public void onComplete(final Post post) {
                super.onComplete(post);
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        answerBinder.updatePost(post);
                        int pos = adapter.indexOfItem(answerBinder);
                        adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_CHANGE, answerBinder, pos, true);
                        adapter.postOnMain(new Runnable() {
                            @Override
                            public void run() {
                                if ((null != viewCallback) && (null != viewCallback.get())) {
                                    viewCallback.get().onPostLoaded(true, true, postNo, post);
                                }
                            }
                        });
                    }
                });
            }
        });
    }


    /**
     * Does nothing until a question has been loaded.
     */
    public void showPostMenu() {
        if (post != null) {
            postMenuHelper.showPostMenu(post, post.getAuthor());
        }
    }

    /**
     * When request code 3060 returns RESULT_OK with data, the chosen image details are forwarded
     * to PhotoMemeUploadPopup along with the loaded question's lounge, board and post numbers. A
     * quoted post takes priority; a quoted comment is passed only when no post came back. Request
     * code 3077 with RESULT_OK triggers the TIPPING_COIN quest. Both paths need the activity, and
     * the first also needs a loaded question.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 3060 && resultCode == Activity.RESULT_OK && data != null) {
            String url = data.getStringExtra("url");
            String originalUrl = data.getStringExtra("original_url");
            Post quotePost = (Post)data.getParcelableExtra("post_obj");
            Comment quoteComment = (Comment)data.getParcelableExtra("comment_obj");
            int baseNo = data.getIntExtra("meme_base_no", 0);

            Intent intent = new Intent(activityRef.get(), PhotoMemeUploadPopup.class);
            intent.putExtra("lounge_no", post.getLoungeNo());
            intent.putExtra("board_no", post.getBoardNo());
            intent.putExtra("post_no", post.getPostNo());
            if (quotePost != null) {
                intent.putExtra("parent_post_title", quotePost.getTitle());
                intent.putExtra("navigation_paging", quotePost.getPostRequestParams());
            } else if (quotePost == null && quoteComment != null) {
                intent.putExtra("comment_obj", quoteComment);
            }
            intent.putExtra("meme_base_no", baseNo);
            intent.putExtra("url", url);
            intent.putExtra("original_url", originalUrl);
            activityRef.get().startActivity(intent);
        } else if (requestCode == 3077 && resultCode == Activity.RESULT_OK) {
            CoinPopupHelper.performQuest(activityRef.get(), QuestV2.QUEST_CODE.TIPPING_COIN);
        }
    }

    /**
     * Returns false without any request when the user has no nickname, or when the user id is
     * non-empty. Otherwise it starts a profile request and returns true, meaning the footer will
     * be switched to the answer prompt later, from the callback. preloadPostDetail relies on false
     * to show the prompt immediately.
     */
    public boolean refreshMyProfile() {
        if (!UserInfo.hasNickname() || !StringUtils.isEmpty(UserInfo.getUserId())) {
            return false;
        }

        UserService userService = BangApiCaller.DirectService.USER.get();
        ApiCallExecutor.getInstance().enqueue(userService.getMyProfile(), new ToastApiCallback<MyProfile>() {
            @Override
            public void onComplete(MyProfile result) {
                super.onComplete(result);
                // The received profile is stored through AccountPreference before the prompt reads
                // it in refreshProfile on the worker.
                AccountPreference.prefs().updateProfile((UserProfile) result);
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        if (answerFooterBinder != null) {
                            ((EmptyAnswerBinder)answerFooterBinder).refreshProfile();
                        }
                        adapter.resetPending();
                        // The same footer swap that preloadPostDetail makes directly: the loader
                        // and plain footer are removed, and the answer prompt is set.
                        adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, loaderBinder);
                        adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, footerBinder);
                        adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, answerFooterBinder);
                        adapter.dispatchPending();
                    }
                });

            }
        });
        return true;
    }

    /**
     * A long press on an answer binder opens the answer menu for that answer; any other binder
     * opens the question menu, provided the question is loaded. It always returns true.
     */
    @Override
    public boolean onBinderLongClick(View parentView, PostBinder binder) {
        if (binder instanceof AnswerBinderBase) {
            if (binder.getPost() != null) {
                Post post = binder.getPost();
                answerMenuHelper.showPostMenu(post, post.getAuthor());
            }
        } else {
            if (post != null) {
                postMenuHelper.showPostMenu(post, post.getAuthor());
            }
        }
        return true;
    }

    /**
     * Opens the photo viewer on all photos of the tapped post, starting at the tapped one. index
     * stays 0 unless the binder is a question or answer photo row.
     */
    @Override
    public void onThumbnailClicked(View parentView, PostBinder binder) {
        long index = 0;
        if (binder instanceof QuestionPhotoBinder) {
            index = ((QuestionPhotoBinder)binder).getIndex();
        } else if (binder instanceof AnswerPhotoBinder) {
            index = ((AnswerPhotoBinder)binder).getIndex();
        }

        int photoGroupIndex = 0;

        Post clickedPost = binder.getPost();

        ArrayList<PhotoForViewer> items = new ArrayList<>();
        // Only Photo payloads are collected, so the start position counts photos, not contents.
        // For example, with contents [text, photo 11, text, photo 14] and index 14, items has size
        // 2 and photoGroupIndex becomes 1.
        for (Post.Content content : clickedPost.getContents()) {
            if (content.getContent() instanceof Post.Content.Photo) {
                Post.Content.Photo photo = (Post.Content.Photo)content.getContent();

                PhotoForViewer photoForViewer = new PhotoForViewer();
                photoForViewer.setUrl(photo.getImageUrl());

                if (photo instanceof Post.Content.Meme) {
                    photoForViewer.setMemeBaseNo(((Post.Content.Meme)photo).getMemeBaseNo());
                }
                items.add(photoForViewer);
                if (content.getContentNo() == index) {
                    photoGroupIndex = items.size() - 1;
                }
            }
        }

        Intent intent = new Intent(activityRef.get(), PhotoViewerActivity.class);
        intent.putParcelableArrayListExtra("photo_photo_obj", items);
        intent.putExtra("lounge_no", clickedPost.getLoungeNo());
        intent.putExtra("board_no", clickedPost.getBoardNo());
        intent.putExtra("post_no", clickedPost.getPostNo());
        intent.putExtra("parent_post_title", clickedPost.getTitle());
        intent.putExtra("navigation_paging", clickedPost.getPostRequestParams());
        intent.putExtra("profile_obj", clickedPost.getAuthor());
        intent.putExtra("post_create_at", clickedPost.getCreatedAt());
        intent.putExtra("photo_photo_view_index", photoGroupIndex);

        // On Lollipop or later, the tapped view is named "photo" and passed to
        // makeSceneTransitionAnimation under that same name, so the viewer can animate from it.
        if (DeviceUtil.isLollipopOrAbove()) {
            parentView.setTransitionName("photo");
            ActivityOptions options = ActivityOptions
                .makeSceneTransitionAnimation(activityRef.get(), parentView, "photo");

            activityRef.get().startActivity(intent, options.toBundle());
        } else {
            activityRef.get().startActivity(intent);
        }
    }

    @Override
    public void onItemAction(View parentView, AnswerHeadItem headItem) {
        // The profile opens only when the answer has an author, but the click is logged either
        // way.
        UserProfile author = headItem.getPost().getAuthor();
        if (author != null) {
            LoungeProfileActivity.start(activityRef.get(), -1, author.getUserNo(), 5, author);
        }
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_DETAIL_ANSWER_PROFILE);
    }

    /**
     * Logs the click, asks the server to accept this answer, and on completion reloads the
     * accepted list, which also rebuilds the rows and opens tipping.
     */
    @Override
    public void onAcceptClick(View parentView, AnswerBottomItem bottomItem) {
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_DETAIL_SELECT_ANSWER);
        ApiCallExecutor.getInstance().enqueue(boardService.postAnswerAccept(bottomItem.getQuestionNo(), bottomItem.getAnswerNo()), new ToastApiCallback<Void>() {
            @Override
            public void onComplete(Void result) {
                super.onComplete(result);
                loadAcceptedAnswer(bottomItem);
            }
        });
    }

    /**
     * Users without a nickname are sent to the account screen and go no further. Otherwise the
     * tipping popup opens for this answer and its author.
     */
    public void showTipping(AnswerBottomItem bottomItem) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(activityRef.get());
            return;
        }
        CoinTippingPopupDialog.startWithQuestion(activityRef.get(), bottomItem.getQuestionNo(), bottomItem.getAnswerNo(), bottomItem.getPost().getAuthor());
    }

    /**
     * Reloads the accepted answers after an accept. The tapped answer's rows and the previously
     * accepted rows are removed, and the new accepted rows are inserted at index 0. answerBinders
     * then tracks the new set, and the tipping popup is offered.
     */
    public void loadAcceptedAnswer(final AnswerBottomItem acceptedAnswer) {
        ApiCallExecutor.getInstance().enqueue(boardService.getAcceptedAnswer(acceptedAnswer.getQuestionNo()), new ProgressApiCallback<List<Post>>(activityRef.get()) {
            @Override
            public void onSuccess(List<Post> result) {
                showAcceptedAnswers(result);
            }

            private void showAcceptedAnswers(final List<Post> result) {
                super.onSuccess(result);
                // Collapsing the shared state affects every row built with it, including the new
                // rows built below.
                authorHolder.setCollapsed(true);

                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        String key = acceptedAnswer.getKey();
                        ArrayList<BoardItem> removed = adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, key);

                        ArrayList<BoardItem> items = new ArrayList<>();
                        for (Post answerPost : result) {
                            items.addAll(BoardDetailQnAPresenter.this.createAnswerBinders(answerPost, authorHolder));
                        }

                        adapter.resetPending();
                        // Both the tapped answer's rows (found by its key) and the old accepted
                        // rows are removed, so an answer that moves into the accepted list is not
                        // shown twice.
                        adapter.addListOp(BoardAdapter.UpdateType.TYPE_REMOVE, removed);
                        adapter.addListOp(BoardAdapter.UpdateType.TYPE_REMOVE, answerBinders);
                        adapter.addListOpAt(BoardAdapter.UpdateType.TYPE_INSERT, items, 0);
                        adapter.dispatchPending();

                        // answerBinders is replaced only after dispatch, so a later accept removes
                        // exactly the rows inserted here.
                        answerBinders.clear();
                        answerBinders.addAll(items);
                    }
                });
                // Called on the callback thread right after the worker job is queued, without
                // waiting for the rows to be rebuilt.
                showTipping(acceptedAnswer);
            }
        });
    }

    /**
     * Toggles an upvote: if the current emotion is LIKE, the like is deleted; in every other case,
     * including a current DISLIKE, a like is posted. Users without a nickname are sent to the
     * account screen first. On success the answer's bottom row is refreshed and the LIKE_POST
     * quest runs.
     */
    @Override
    public void onLikeClick(View parentView, final AnswerBottomItem dataItem) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(activityRef.get());
            return;
        }

        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_DETAIL_ANSWER_UPVOTE);

        ApiCallImpl<Void> upvoteCall;
        if (dataItem.getEmotion() != null && dataItem.getEmotion() == Post.Viewer.EMOTION.LIKE) {
            BoardService service = BangApiCaller.DirectService.BOARD.get();
            upvoteCall = service.deleteLike(dataItem.getPost().getLoungeNo(), dataItem.getPost().getBoardNo(), dataItem.getPost().getPostNo());
        } else {
            BoardService service = BangApiCaller.DirectService.BOARD.get();
            upvoteCall = service.postLike(dataItem.getPost().getLoungeNo(), dataItem.getPost().getBoardNo(), dataItem.getPost().getPostNo());
        }
        ApiCallExecutor.getInstance().enqueue(upvoteCall, new ProgressApiCallback(activityRef.get()) {

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                updateAnswerBinder(dataItem.getPost().getLoungeNo(), dataItem.getPost().getBoardNo(), dataItem.getPost().getPostNo(), dataItem);
                CoinPopupHelper.performQuest(activityRef.get(), QuestV2.QUEST_CODE.LIKE_POST);
            }
        });
    }

    /**
     * Mirror of onLikeClick for downvotes. A current DISLIKE is deleted, and any other state posts
     * a dislike. On success it refreshes the bottom row and calls showAfterActions instead of
     * running a quest.
     */
    @Override
    public void onDislikeClick(View parentView, final AnswerBottomItem dataItem) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(activityRef.get());
            return;
        }

        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_DETAIL_ANSWER_DOWNVOTE);

        ApiCallImpl<Void> downvoteCall;
        if (dataItem.getEmotion() != null && dataItem.getEmotion() == Post.Viewer.EMOTION.DISLIKE) {
            BoardService service = BangApiCaller.DirectService.BOARD.get();
            downvoteCall = service.deleteDislike(dataItem.getPost().getLoungeNo(), dataItem.getPost().getBoardNo(), dataItem.getPost().getPostNo());
        } else {
            BoardService service = BangApiCaller.DirectService.BOARD.get();
            downvoteCall = service.postDislike(dataItem.getPost().getLoungeNo(), dataItem.getPost().getBoardNo(), dataItem.getPost().getPostNo());
        }
        ApiCallExecutor.getInstance().enqueue(downvoteCall, new ProgressApiCallback(activityRef.get()) {

            @Override
            public void onSuccess(Object result) {
                super.onSuccess(result);
                updateAnswerBinder(dataItem.getPost().getLoungeNo(), dataItem.getPost().getBoardNo(), dataItem.getPost().getPostNo(), dataItem);
                CoinPopupHelper.showAfterActions(activityRef.get());
            }
        });
    }

    /**
     * Opens the answer menu for this answer and logs the click.
     */
    @Override
    public void onMoreClick(View parentView, AnswerBottomItem dataItem) {
        if (answerMenuHelper != null) {
            answerMenuHelper.showPostMenu(dataItem.getPost(), dataItem.getPost().getAuthor());
        }
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_DETAIL_ANSWER_MORE);
    }

    @Override
    public void onItemLongPress(View parentView, SnippetCardBinder binder) {
        // Snippet cards without a URL ignore the long press.
        if (binder.getUrl() == null) {
            return;
        }
        openUrl(binder.getUrl());
    }

    @Override
    public void loadUrl(String url) {
        openUrl(url);
    }

    @Override
    public void onSecondaryClick(View parentView, YoutubeBinder youtubeBinder) {
        // YouTube playback starts only when the tapped view is a YoutubePlayerHolder and the
        // activity still exists.
        if (parentView instanceof YoutubePlayerHolder) {
            Activity activity = activityRef.get();
            if (activity != null) {
                VideoPlaybackHelper.playYoutubeInActivity(activity, (YoutubePlayerHolder)parentView, youtubeBinder.getVideoKey());
            }
        }
    }

    /**
     * Builds the same search intent as the span handler's hashtag case, then logs the tag click.
     * It reads post without a null check, so it relies on the question having been loaded.
     */
    @Override
    public void onHashTagClick(View parentView, String hashTag) {
        Intent intent = new Intent(activityRef.get(), SearchHomeActivity.class);
        intent.putExtra("band_search_back_to_finish", true);
        intent.putExtra("band_search_query", hashTag);
        intent.putExtra("tab_position",1);

        Question question = post.getQuestionContent();
        if(question != null) {
            intent.putExtra("qna_category_no",question.getCategoryNo());
        }

        activityRef.get().startActivity(intent);

        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_DETAIL_TAG);
    }

    /**
     * Despite the long-click name, this opens the question author's profile when the author is
     * known, and logs the click either way.
     */
    @Override
    public void onItemLongClick(View parentView, QuestionBottomBinder binder) {
        if (binder.getAuthor() != null) {
            LoungeProfileActivity.start(activityRef.get(), -1, binder.getAuthor().getUserNo(), 5,
                                        binder.getAuthor());
        }
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_DETAIL_QUESTION_PROFILE);
    }

    /**
     * Toggles the viewer's "wonder" on the question. Users without a nickname go to the account
     * screen. The click is logged, but no request is sent when the viewer wrote the question.
     */
    @Override
    public void onItemClick(View parentView, final QuestionBottomBinder binder) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(activityRef.get());
            return;
        }

        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_DETAIL_WONDER);

        if (!UserInfo.isCurrentUserProfile(binder.getAuthor())) {
            if (binder.isWondered()) {
                ApiCallExecutor.getInstance().enqueue(boardService.deleteWonder(binder.getQuestionNo()), new ToastApiCallback() {
                    @Override
                    public void onComplete(Object results) {
                        super.onComplete(results);
                        // The view is notified before the binder's emotion is cleared, and the
                        // same order is used in the add branch below.
                        if ((null != viewCallback) && (null != viewCallback.get())) {
                            viewCallback.get().onPostLoaded(true, false, post.getPostNo(), post);
                        }
                        binder.setEmotion(null);
                    }
                });
            } else {
                ApiCallExecutor.getInstance().enqueue(boardService.postWonder(binder.getQuestionNo()), new ToastApiCallback() {
                    @Override
                    public void onComplete(Object results) {
                        super.onComplete(results);
                        if ((null != viewCallback) && (null != viewCallback.get())) {
                            viewCallback.get().onPostLoaded(true, false, post.getPostNo(), post);
                        }
                        binder.setEmotion(Post.Viewer.EMOTION.WONDER);
                    }
                });
            }
        }
    }

    @Override
    public void onVideoClick(View parentView, VideoBinder binder) {
        // Video rows open the player activity only when the tapped view is a CropPlayerFrame. Its
        // shutter image, the media count label and the post are passed to the player.
        if (parentView instanceof CropPlayerFrame) {
            CropPlayerFrame playerFrame = (CropPlayerFrame)parentView;
            ImageView shutter = playerFrame.getShutterView();

            VideoPlaybackHelper.startPlayerActivity(activityRef.get(), BoardDetailActivity.class, binder.getVideoKey(), shutter, binder.getMediaCountLabel(), binder.getPost());
        }
    }

    /**
     * Users without a nickname are sent to the account screen; otherwise the click is logged and
     * the answer editor opens for the binder's post.
     */
    @Override
    public void onEmptyAnswerClick(View v, PostBinder binder) {
        if (!UserInfo.hasNickname()) {
            AccountActivity.startForResult(activityRef.get());
            return;
        }
        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.QNA_DETAIL_ANSWER);
        QuestionAnswerCreateActivity.start(activityRef.get(), binder.getPost());
    }

    @Override
    public void onFirstClick(View v, QuestionBottomBinder binder) {
    }

    @Override
    public void onSecondClick(View v, QuestionBottomBinder binder) {

    }

    @Override
    public void onThumbnailLongClicked(View view, PostBinder binder) {

    }

    @Override
    public void onThirdClick(View v, QuestionBottomBinder binder) {
    }
}
