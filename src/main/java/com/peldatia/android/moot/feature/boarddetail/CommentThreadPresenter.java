/*
 * Loads one comment thread together with its parent post and keeps a BoardAdapter list in step
 * with it. Each response becomes CommentBinder items on the adapter's worker; these are queued as
 * pending operations and dispatched in one batch. nextPaging and previousPaging hold the last
 * paging seen in each direction, so loadNextComments and loadCommentThread continue from where
 * earlier loads stopped, while loadPostAndThread rebuilds the list from the first page. The
 * Activity is held weakly and activityRef.get() is passed to binders as it is, so it can be null
 * once the Activity is gone. onActivityResult, fed by the host, reloads the thread or updates one
 * comment after a comment screen returns.
 */
package com.peldatia.android.moot.feature.boarddetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.BatchRequest;
import com.peldatia.android.api.call.SimpleApiCallback;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.CommentService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.CommentResult;
import com.peldatia.android.api.service.bang.entity.board.Comments;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.etc.Popup;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.log.Logger;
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
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.CommentBinder;
import com.peldatia.android.moot.feature.popup.EventPopupDialog;
import com.peldatia.android.moot.helper.LinkNavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CommentThreadPresenter extends BoardAdapterHelper<BoardItem> implements BinderCallback {

    Logger logger = Logger.forTag("CommentThreadPresenter");
    WeakReference<Activity> activityRef;
    /**
     * Both paging fields start at the first page. Each is replaced only when a response reports
     * more pages in that direction, so after the last page it keeps the older value.
     */
    Paging nextPaging = Paging.FIRST_PAGE;
    Paging previousPaging = Paging.FIRST_PAGE;
    /**
     * Handler() binds to the looper of the thread that constructs the presenter, so the presenter
     * must be built on a thread with a looper for the posted scroll update to run there.
     */
    Handler handler = new Handler();


    /**
     * Only WEB spans are acted on, by opening the value as a url through the held Activity. Every
     * other span type is ignored.
     */
    SpanClickCallback binderListener = new SpanClickCallback() {
        @Override
        public void onSpanClick(ContentSpanFactory.ContentSpanType type, String value) {

            switch (type) {
                case WEB:
                    LinkNavigator.openUrl(activityRef.get(), value);
                    break;
                default:
                    break;
            }
        }

    };


    public CommentThreadPresenter(Activity activity, BoardAdapter adapter) {
        super(adapter);
        // A weak reference, so the presenter does not keep a finished Activity alive.
        activityRef = new WeakReference<Activity>(activity);

    }

    /**
     * 내가 작성한 댓글을  insert한다.
     * 현재 리스트에  parent가 있는경우 다음번째에 출력한다.
     */
    public void insertComment(String commentKey, long forumNo, long loungeNo, long commentNo, long authorKey) {
        // Fetches one comment and inserts it right after the item whose key matches commentKey. If
        // commentKey is empty or no item matches, the comment is fetched but never shown.
        CommentService commentService = BangApiCaller.DirectService.COMMENT.get();
        ApiCallExecutor.getInstance().execute(commentService.getComment(forumNo, loungeNo, commentNo, authorKey), new ToastApiCallback<Comment>() {
            @Override
            public void onComplete(Comment comment) {
                super.onComplete(comment);

                // Binder creation and list edits run on the adapter's worker rather than on the
                // callback's thread.
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        final CommentBinder binder = new CommentBinder();
                        binder.bind(activityRef.get(), comment, binderListener);
                        binder.setMine(true);
                        if (StringUtils.isNotEmpty(commentKey)) {
                            String cmKey = commentKey;

                            ArrayList<BoardItem> matchingItems = adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, cmKey);
                            // Only the first related item is used. For example, if the parent sits
                            // at index 3, the new comment goes in at 4 and the items below shift
                            // down.
                            if (matchingItems.size() > 0) {
                                BoardItem item = matchingItems.get(0);
                                int insertPos = adapter.indexOfItem(item);
                                if (insertPos >= 0) {
                                    adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_INSERT, binder, insertPos + 1, true);
                                }
                            }
                        }


                    }
                });


            }
        });
    }


    /**
     * 포스트와 댓글 쓰레드 정보를 가져옴
     */
    public void loadPostAndThread(long loungeNo, long cafeId, long menuId, long articleId) {
        CommentService commentService = BangApiCaller.DirectService.COMMENT.get();
        BoardService boardService = BangApiCaller.DirectService.BOARD.get();
        BatchRequest batchRequest = new BatchRequest();
        batchRequest.add(boardService.getPost(loungeNo, cafeId, menuId, "LIST_ITEM"), new ToastApiCallback<Post>() {

            @Override
            public void onComplete(Post post) {
                // A null post shows the deleted-post toast and finishes the screen. A failure
                // while building the card logs the error, shows a generic error toast and also
                // finishes.
                if (post != null) {
                    try {
                        // The cast to FragmentActivity and the binder creation both sit inside the
                        // try, so a failure in either is caught below.
                        PostCardBinder binder = PostCardBinder.create((FragmentActivity) activityRef.get(), post, PostCardBinder.PostCardType.HOME, false, false);
                        if (activityRef.get() instanceof CommentThreadActivity) {
                            ((CommentThreadActivity) activityRef.get()).showPostCard(post, binder);
                        }
                    } catch (Throwable t) {
                        logger.logError(t);

                        ToastUtil.show(R.string.message_unknown_error, Toast.LENGTH_SHORT);
                        if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                            activityRef.get().finish();
                        }
                    }

                } else {
                    ToastUtil.show(R.string.board_post_deleted, Toast.LENGTH_SHORT);
                    if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                        activityRef.get().finish();
                    }
                }
            }
        });

        // This request always starts from the first page, whatever the paging fields hold.
        batchRequest.add(commentService.getCommentThread(loungeNo, cafeId, menuId, articleId, Paging.FIRST_PAGE.getNextPageParams()), new ToastApiCallback<Comments>() {
            @Override
            public void onComplete(final Comments comments) {
                super.onComplete(comments);
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        // An empty or missing item list shows the deletion toast and finishes the
                        // activity without touching the list.
                        if (comments.getItems() == null || comments.getItems().size() == 0) {
                            ToastUtil.postToast(R.string.comment_deletion_by_user, Toast.LENGTH_SHORT);
                            if (activityRef.get() != null && !activityRef.get().isFinishing()) {
                                activityRef.get().finish();
                            }
                            return;
                        }
                        ArrayList<BoardItem> items = new ArrayList<>();
                        int scrollPosition = -1;
                        // articleId is the comment to scroll to. If it is the third comment in the
                        // response, scrollPosition becomes 2 and that binder is asked to refresh.
                        long targetCommentNo = articleId;
                        CardBinder upperLoaderBinder = null;
                        // When the first comment has a depth above 1, the list gets an upper
                        // loader header.
                        if (comments.getItems().size() > 0 && comments.getItems().get(0).getDepth() > 1) {
                            upperLoaderBinder = new CardBinder(CommonBinderType.TYPE_UPPER_LOADER);
                        }
                        for (Comment item : comments.getItems()) {
                            CommentBinder commentBinder = new CommentBinder().bind(activityRef.get(), item, binderListener);
                            if (item.getCommentNo() == targetCommentNo) {
                                scrollPosition = items.size();
                                commentBinder.requestRefresh();
                            }
                            items.add(commentBinder);
                        }

                        CardBinder footerLoaderBinder = null;
                        // Paging is stored only when the response reports further pages. Otherwise
                        // nextPaging and previousPaging keep their earlier values and no footer
                        // loader is added.
                        if (comments.getPaging() != null && comments.getPaging().hasNextPage()) {
                            footerLoaderBinder = new CardBinder(CommonBinderType.TYPE_LOADER_WITH_PROGRESS);

                            nextPaging = comments.getPaging();
                        }
                        if (comments.getPaging() != null && comments.getPaging().hasPreviousPage()) {
                            previousPaging = comments.getPaging();
                        }

                        // Pending operations are reset first. The whole list is then cleared and
                        // rebuilt as header, items and footer in a single dispatch.
                        adapter.resetPending();
                        adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);

                        if (upperLoaderBinder != null) {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, upperLoaderBinder);
                        }
                        adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, items);
                        if (footerLoaderBinder != null) {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_INSERT, footerLoaderBinder);
                        }
                        adapter.dispatchPending();
                        final int scrollPosition_ = scrollPosition;
                        // The range update is posted to the handler, so it runs after this worker
                        // task, on the handler's thread, and only when the target comment was
                        // found.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (scrollPosition_ >= 0) {
                                    adapter.updateRange(BoardItemStore.SectionType.CONTENT, scrollPosition_, 500);
                                }
                            }
                        });


                    }
                });

            }
        });

        // Both requests go out as one batch; the per-request callbacks above do all the list work.
        ApiCallExecutor.getInstance().execute(batchRequest, new SimpleApiCallback() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();

            }

            @Override
            public void onPostExecute(boolean isFinishingSoon) {
                super.onPostExecute(isFinishingSoon);
            }
        });

    }


    public void loadCommentThread(long loungeNo, long forumNo, long menuNo, long commentNo, boolean forceRefresh) {
        // Passes loadNext false, so this pages backwards from previousPaging; with forceRefresh
        // the list is replaced instead of having the page prepended.
        fetchCommentThread(loungeNo, forumNo, menuNo, commentNo, false, forceRefresh);
    }

    public void loadNextComments(long loungeNo, long forumNo, long menuNo, long commentNo) {
        fetchCommentThread(loungeNo, forumNo, menuNo, commentNo, true, false);

    }

    private void fetchCommentThread(long loungeNo, long forumNo, long menuNo, long commentNo, final boolean loadNext, final boolean forceRefresh) {
        CommentService commentService = BangApiCaller.DirectService.COMMENT.get();
        // The direction picks the stored paging that supplies the parameters: next-page parameters
        // from nextPaging, or previous-page parameters from previousPaging.
        ApiCallExecutor.getInstance().execute(commentService.getCommentThread(loungeNo, forumNo, menuNo, commentNo, loadNext ? nextPaging.getNextPageParams() : previousPaging.getPreviousPageParams()), new ToastApiCallback<Comments>() {
            @Override
            public void onComplete(final Comments response) {
                super.onComplete(response);

                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        ArrayList<BoardItem> items = new ArrayList<>();

                        for (Comment item : response.getItems()) {
                            CommentBinder binder = new CommentBinder().bind(activityRef.get(), item, binderListener);
                            items.add(binder);

                        }
                        CardBinder footerLoaderBinder = null;
                        CardBinder upperLoaderBinder = null;

                        // Each direction updates only its own paging field and its own loader
                        // binder.
                        if (loadNext && response.getPaging() != null && response.getPaging().hasNextPage()) {
                            footerLoaderBinder = new CardBinder(CommonBinderType.TYPE_LOADER_WITH_PROGRESS);
                            nextPaging = response.getPaging();
                        }
                        if (!loadNext && response.getPaging() != null && response.getPaging().hasPreviousPage()) {
                            upperLoaderBinder = new CardBinder(CommonBinderType.TYPE_UPPER_LOADER);
                            previousPaging = response.getPaging();
                        }

                        adapter.resetPending();
                        if (loadNext) {
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, items);
                            if (footerLoaderBinder != null) {
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerLoaderBinder);
                            } else {
                                // With no further page the footer loader is removed, and a new
                                // binder of the loader type is passed for that removal.
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, new CardBinder(CommonBinderType.TYPE_LOADER_WITH_PROGRESS));
                            }
                        } else {
                            // forceRefresh clears the list and inserts this page. Otherwise the
                            // page is prepended above what is already shown.
                            if (forceRefresh) {
                                adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_ALL);
                                adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, items);
                            } else {
                                adapter.addListOp(BoardAdapter.UpdateType.TYPE_PREPEND, items);
                            }

                            if (upperLoaderBinder != null) {
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, upperLoaderBinder);
                            } else if (!loadNext) {
                                // With no earlier page left, the upper loader header is removed.
                                adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_REMOVE, new CardBinder(CommonBinderType.TYPE_UPPER_LOADER));
                            }

                        }
                        adapter.dispatchPending();
                    }
                });


            }
        });
    }

    public void updateComment(long loungeNo, long forumNo, long menuNo, long commentNo) {
        CommentService commentService = BangApiCaller.DirectService.COMMENT.get();

        ApiCallExecutor.getInstance().execute(commentService.getComment(loungeNo, forumNo, menuNo, commentNo), new ToastApiCallback<Comment>() {
            @Override
            public void onComplete(final Comment comment) {
                super.onComplete(comment);
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        final CommentBinder binder = new CommentBinder();
                        binder.bind(activityRef.get(), comment, binderListener);
                        // The fetched comment's own key finds the item already in the list, which
                        // is replaced in place at the same index. insertComment, by contrast,
                        // inserts after the match.
                        String cmKey = binder.getKey();

                        ArrayList<BoardItem> matchingItems = adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, cmKey);
                        if (matchingItems.size() > 0) {
                            BoardItem item = matchingItems.get(0);
                            int insertPos = adapter.indexOfItem(item);
                            if (insertPos >= 0) {
                                adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_CHANGE, binder, insertPos, false);
                            }
                        }

                    }
                });


            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1214 is handled. Both result branches read a CommentResult from the
        // "comment_obj" extra, so data must carry it.
        if (requestCode == 1214) {
            if (resultCode == Activity.RESULT_OK) {
                CommentResult commentResult = data.getParcelableExtra("comment_obj");
                // The board and post numbers fill loadPostAndThread's cafeId and menuId slots, and
                // the comment number becomes articleId, the scroll target.
                loadPostAndThread(commentResult.getLoungeNo(), commentResult.getBoardNo(), commentResult.getPostNo(), commentResult.getCommentNo());

                // The review popup flag is cleared only when EventPopupDialog.show returns
                // non-null, so a popup that was not shown is tried again next time.
                if (GuidePreference.prefs().isShowReviewPopup()) {
                    Popup.RatingPopup ratingPopup = new Popup.RatingPopup("RATING", EventPopupDialog.createRatingViewDataList());
                    if (EventPopupDialog.show(activityRef.get(), ratingPopup) != null) {
                        GuidePreference.prefs().setShowReviewPopup(false);
                    }
                }
            } else if (resultCode == 1005) {
                CommentResult commentResult = data.getParcelableExtra("comment_obj");
                // Result code 1005 re-fetches only the returned comment and replaces its row in
                // place.
                updateComment(commentResult.getLoungeNo(), commentResult.getBoardNo(), commentResult.getPostNo(), commentResult.getCommentNo());
            }
        }
    }

}
