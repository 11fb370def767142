/*
 * Drives the comment history list on a user profile: each load fetches one page of the user's
 * comments through CommentService and wraps each comment in a CommentBinder. On the adapter's
 * worker it then queues header, content and footer operations on the shared BoardAdapter and
 * dispatches them as one batch. The paging field carries the cursor between loadBoard calls, and a
 * refresh resets it to the first page. A tap opens the comment thread; a long press checks delete
 * permission and offers edit or delete. A non-author's delete opens a report screen, and its
 * result comes back through onActivityResult after the controller registers with
 * ActivityResultHelper.
 */
package com.peldatia.android.moot.feature.lounge.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.CommentService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.Comments;
import com.peldatia.android.api.service.bang.entity.lounge.Permissions;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.commons.util.ActivityResultHelper;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.feature.board.BoardAdapter;
import com.peldatia.android.feature.board.BoardItemStore;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.statics.LogEvents;
import com.peldatia.android.moot.feature.board.ReportActivity;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommentBinder;
import com.peldatia.android.moot.feature.board.binders.common.CommonBinderType;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.feature.board.binders.normal.NormalSortingItem;
import com.peldatia.android.moot.feature.boarddetail.CommentThreadActivity;
import com.peldatia.android.moot.feature.comment.CommentCreateActivity;
import com.peldatia.android.moot.helper.AnalyticsHelper;
import com.peldatia.android.moot.util.PermissionHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 유저 댓글
 */

public class UserCommentsBoardController extends UserBoardController implements ActivityResultHelper.ResultListener {

    /**
     * Cursor for the next request. loadBoard reads its next-page params, resets it to FIRST_PAGE
     * on refresh, and replaces it only when a response reports another page.
     */
    Paging paging = Paging.FIRST_PAGE;

    /**
     * Both listeners are set in the constructor only when the hosting fragment implements the
     * interface; otherwise they stay null, so every use is null-checked.
     */
    RefreshListener       headerListener;
    BoardStateListener selectionListener;

    /**
     * Items routed here must be CommentBinder; any other BoardItem throws ClassCastException at
     * the cast.
     */
    @Override
    public void onItemClick(View view, BoardItem itemBinder) {
        onCommentItemClick(view, (CommentBinder) itemBinder);
    }

    @Override
    public boolean onItemLongClick(View v, BoardItem itemBinder) {
        return onCommentItemLongClick(v, (CommentBinder) itemBinder);
    }

    /**
     * Goes through onLikeClick, so it also triggers the header listener's onRefresh.
     */
    public void bindHeader(View view, Object object) {
        onLikeClick(view, (BoardItem)object);
    }

    /**
     * Goes through onPostCardClick, so it also fires selectionListener.onTopReached.
     */
    public void bindFooter(View view, Object object) {
        onPostCardClick(view, (BoardItem)object);
    }

    /**
     * The cast to PostCardBinder throws for other item types. The refreshHeader, refreshFooter and
     * refreshContent targets have empty bodies, so these bind calls have no further effect.
     */
    public void bindHeaderItem(View view, BoardItem vo) {
        refreshHeader(view, (PostCardBinder)vo);
    }

    public void bindFooterItem(View view, BoardItem vo) {
        refreshFooter(view, (PostCardBinder)vo);
    }

    public void bindContentItem(View view, BoardItem vo) {
        refreshContent(view, (PostCardBinder)vo);
    }

    public UserCommentsBoardController(Fragment f, BoardAdapter a, UserBoardHolderFactory bhf) {
        super(f, a, bhf);
        // The instanceof checks let one fragment fill either role, both roles or neither.
        if (f instanceof RefreshListener) headerListener = (RefreshListener) f;
        if (f instanceof BoardStateListener) selectionListener = (BoardStateListener) f;
    }

    /**
     * Passes the comment's lounge, board, post and comment numbers plus from_where 42. The screen
     * starts from the fragment's activity with request code 1203, so that result goes to the
     * activity and not to this controller.
     */
    @Override
    public void onCommentItemClick(View view, CommentBinder itemBinder) {
        Intent intent = new Intent(fragmentRef.get().getActivity(), CommentThreadActivity.class);
        intent.putExtra("lounge_no", itemBinder.getComment().getLoungeNo());
        intent.putExtra("board_no", itemBinder.getComment().getBoardNo());
        intent.putExtra("post_no", itemBinder.getComment().getPostNo());
        intent.putExtra("comment_no", itemBinder.getComment().getCommentNo());
        intent.putExtra("from_where", 42);
        fragmentRef.get().getActivity().startActivityForResult(intent, 1203);

        AnalyticsHelper.logJackpotEvent(LogEvents.ClickEvent.LOUNGE_PROFILE_COMMENT);

    }

    /**
     * Every path returns true, so the long press is consumed even when no menu appears. Deleted
     * comments and users without a nickname get no menu at all.
     */
    @Override
    public boolean onCommentItemLongClick(View view, final CommentBinder comment) {
        if (comment.isDeleted()
                || !UserInfo.hasNickname())
            return true;

        // The permission check is asynchronous, so the menu is built in the callback. There, has
        // tells whether the user holds COMMENT_DELETE on that comment's board.
        PermissionHelper.checkBoardPermission(fragmentRef.get().getActivity(), comment.getComment().getLoungeNo(), comment.getComment().getBoardNo(), Permissions.Permission.COMMENT_DELETE, new PermissionHelper.PermissionResultCallback() {
            @Override
            public void onResult(boolean has, String id) {
                final ArrayList<String> stringList = new ArrayList<String>();

                // The author gets Edit and Delete, and a non-author with delete permission gets
                // only Delete. Anyone else gets an empty list, and no dialog is shown.
                if (UserInfo.isCurrentUserProfile(comment.getComment().getAuthor())) // 본인일 때
                    stringList.add(ResourceUtil.getString(R.string.board_menu_edit_post));

                if (UserInfo.isCurrentUserProfile(comment.getComment().getAuthor()) || has) // 본인이거나 삭제 할수 있는 권한이 있는 경우
                    stringList.add(ResourceUtil.getString(R.string.board_menu_delete_post));

                if (stringList.size() > 0) {

                    DialogHelper.showList(fragmentRef.get().getActivity(), stringList, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // A chosen row is matched by comparing its displayed text with the
                            // same string resources used to build the list. The action therefore
                            // depends on the label text matching exactly.
                            if (v instanceof TextView) {
                                TextView tv = (TextView) v;
                                if (StringUtils.isEqual(tv.getText().toString(), ResourceUtil.getString(R.string.board_menu_edit_post))) { // 댓글 수정
                                    editComment(comment.getComment());

                                } else if (StringUtils.isEqual(tv.getText().toString(), ResourceUtil.getString(R.string.board_menu_delete_post))) {
                                    // The same Delete label leads to different actions: the
                                    // author's comment is deleted directly, while a permission
                                    // holder is sent to the report screen.
                                    if (UserInfo.isCurrentUserProfile(comment.getComment().getAuthor())) // 본인 :  삭제
                                        deleteComment(comment);
                                    else
                                        reportComment(comment);// 관리자 : 신고
                                }
                            }
                        }
                    });
                }
            }
        });

        return true;
    }

    /**
     * The deletion goes through the API. Only when the call completes does the adapter worker look
     * up the binder's current index and dispatch a removal, so rows that shifted after the long
     * press still resolve to the right position.
     */
    private void deleteComment(final CommentBinder comment) {
        CommentService commentService = (CommentService) BangApiCaller.DirectService.COMMENT.get();
        ApiCallExecutor.getInstance().execute(commentService.deleteComment(comment.getComment().getLoungeNo(), comment.getComment().getBoardNo(), comment.getComment().getPostNo(), comment.getComment().getCommentNo().longValue()), new ToastApiCallback() {
            @Override
            public void onComplete(Object object) {
                super.onComplete(object);

                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        int index = adapter.indexOfItem(comment);
                        adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_REMOVE, comment, index, true);
                    }
                });
            }
        });
    }

    /**
     * Starts the report screen with request code 129, passing delete_reason and the comment
     * parcelable. Registering this controller afterwards lets onActivityResult receive the result,
     * and that method unregisters it again.
     */
    private void reportComment(CommentBinder comment) {
        Comment reportComment = comment.getComment();
        Intent intent = new Intent(fragmentRef.get().getActivity(), ReportActivity.class);
        intent.putExtra("lounge_no", reportComment.getLoungeNo());
        intent.putExtra("board_no", reportComment.getBoardNo());
        intent.putExtra("delete_reason", true);
        intent.putExtra("comment_obj", reportComment);
        fragmentRef.get().getActivity().startActivityForResult(intent, 129);
        ActivityResultHelper.getInstance().register(fragmentRef.get().getActivity(), this);
    }

    /**
     * Opens the comment editor in edit mode with request code 1214.
     */
    private void editComment(final Comment comment) {
        CommentService commentService = (CommentService) BangApiCaller.DirectService.COMMENT.get();
        // A reply has a parent number above zero. For a reply, the parent comment is fetched first
        // and sent along, and the editor opens only after that fetch completes. A null or zero
        // parent opens the editor at once without the parent extra.
        if (comment.getParentCommentNo() != null && comment.getParentCommentNo().longValue() > 0l) {
            ApiCallExecutor.getInstance().execute(commentService.getComment(comment.getLoungeNo(), comment.getBoardNo(),comment.getPostNo(), comment.getParentCommentNo().longValue()), new ToastApiCallback<Comment>() {
                @Override
                public void onComplete(Comment parentComment) {
                    super.onComplete(parentComment);

                    Intent intent = new Intent(fragmentRef.get().getActivity(), CommentCreateActivity.class);
                    intent.putExtra("lounge_no", comment.getLoungeNo());
                    intent.putExtra("board_no", comment.getBoardNo());
                    intent.putExtra("post_no", comment.getPostNo());
                    intent.putExtra("comment_obj", comment);
                    intent.putExtra("parent_comment_obj", parentComment); //대댓글이면, 부모댓글을 같이 ㅂ내줌
                    intent.putExtra("write_mode_edit", true);
                    fragmentRef.get().getActivity().startActivityForResult(intent, 1214);
                }
            });
        } else {
            Intent intent = new Intent(fragmentRef.get().getActivity(), CommentCreateActivity.class);
            intent.putExtra("lounge_no", comment.getLoungeNo());
            intent.putExtra("board_no", comment.getBoardNo());
            intent.putExtra("post_no", comment.getPostNo());
            intent.putExtra("comment_obj", comment);
            intent.putExtra("write_mode_edit", true);
            fragmentRef.get().getActivity().startActivityForResult(intent, 1214);
        }
    }

    /**
     * Runs the base like handling, then asks the header listener to refresh.
     */
    @Override
    public void onLikeClick(View view, BoardItem vo) {
        super.onLikeClick(view, vo);
        if (headerListener != null) headerListener.onRefresh();
    }

    /**
     * Runs the base card handling, then notifies the selection listener through onTopReached.
     */
    @Override
    public void onPostCardClick(View view, BoardItem vo) {
        super.onPostCardClick(view, vo);
        if (selectionListener != null) selectionListener.onTopReached();
    }

    /**
     * skipPreload selects the PreloadSkipService variant of the comment service instead of
     * DirectService. The response is turned into adapter operations on the adapter worker.
     */
    @Override
    void loadBoard(final String sort, final long loungeNo, final boolean refresh, boolean skipPreload, UserBoardFragment.HistoryTab tab) {
        CommentService commentService;
        if (skipPreload) commentService = (CommentService) BangApiCaller.PreloadSkipService.COMMENT.get();
        else             commentService = (CommentService) BangApiCaller.DirectService.COMMENT.get();

        // The reset must come before the request at the end of this method reads
        // paging.getNextPageParams().
        if (refresh) paging = Paging.FIRST_PAGE;
        ToastApiCallback<Comments> callback = new ToastApiCallback<Comments>() {
            @Override
            public void onComplete(Comments comments) {
                super.onComplete(comments);
                adapter.executeOnWorker(new Runnable() {
                    @Override
                    public void run() {
                        // The empty view is updated only on refresh, so loading an empty later
                        // page never shows it. A null response, null items or zero items all count
                        // as empty.
                        if (refresh && headerListener != null)
                            headerListener.updateEmptyView(comments == null || comments.getItems() == null || comments.getItems().size() == 0);
                        if (comments == null) return;

                        BoardItem itemBinder;
        /* contents */
                        List<Comment> comment = comments.getItems();
                        List<BoardItem> commentBinderList = new ArrayList<>();
                        // Every CommentBinder built for this page gets the same isChecking flag,
                        // which is taken from selectionListener.isEmpty().
                        boolean isChecking = (selectionListener != null && selectionListener.isEmpty());
                        if (comment != null && comment.size() > 0) {
                            for (Comment _comment : comment) {
                                itemBinder = new CommentBinder(isChecking).bind(_comment);
                                commentBinderList.add(itemBinder);
                            }
                        }

        /* footer */
                        itemBinder = new CardBinder(CommonBinderType.TYPE_LOADER);
                        // The loader and footer binders are created fresh on each load.
                        BoardItem footerBinder = new CardBinder(CommonBinderType.TYPE_FOOTER);

        /* header : 정렬 */
                        NormalSortingItem sortingBinder = new NormalSortingItem(sort,
                                selectionListener != null && selectionListener.onBottomReached() && loungeNo != -1);

        /* operation */
                        adapter.resetPending();

                        // The sorting header is queued unless a selection listener exists and its
                        // isEmpty returns true. The header's flag needs onBottomReached to be true
                        // and a specific lounge, meaning loungeNo is not -1.
                        if (selectionListener == null || !selectionListener.isEmpty())
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_HEADER_UPDATE, sortingBinder);

                        // A refresh queues a contents clear followed by an insert of the new page;
                        // any other load appends to the existing rows.
                        if (refresh) {
                            adapter.addClearRequest(BoardAdapter.UpdateType.TYPE_CLEAR_CONTENTS);
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_INSERT, commentBinderList);

                        } else {
                            adapter.addListOp(BoardAdapter.UpdateType.TYPE_APPEND, commentBinderList);
                        }

                        // The footer card is always queued. The loader is changed in while more
                        // pages exist and removed after the last page, so scrolling past the end
                        // stops asking for more.
                        if (comments.getPaging().hasNextPage()) {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, itemBinder); // 로더
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerBinder); // 푸터
                        } else {
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_REMOVE, itemBinder); // 로더
                            adapter.addOp(BoardAdapter.UpdateType.TYPE_FOOTER_CHANGE, footerBinder); // 푸터
                        }
                        // On the last page the cursor keeps its previous value, so a later
                        // non-refresh load requests from that earlier cursor again.
                        if (comments.getPaging().hasNextPage()) paging = comments.getPaging();
                        // Applies everything queued since resetPending as a single batch.
                        adapter.dispatchPending();
                    }
                });
            }

            @Override
            public void onPostExecute(boolean success) {
                // Runs whether the call succeeded or failed.
                adapter.resetItems();
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
            }

            @Override
            public void onNetworkDisconnected() {
                super.onNetworkDisconnected();
            }

            @Override
            public void onPermissionDenied() {
                super.onPermissionDenied();
            }
        };
        // A loungeNo of -1 selects the endpoint for all lounges, and any other value queries that
        // one lounge. Both calls use the userNo held by the base class.
        if (loungeNo == -1l)
            ApiCallExecutor.getInstance().execute(commentService.getUserCommentsInAllLounges(userNo, paging.getNextPageParams()), callback);
        else
            ApiCallExecutor.getInstance().execute(commentService.getUserComments(userNo, loungeNo, paging.getNextPageParams()), callback);
    }

    /**
     * Only request code 129, the report flow, is handled. The listener unregisters first, so later
     * results are no longer routed here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 129) {
            ActivityResultHelper.getInstance().unregister(fragmentRef.get().getActivity());
            // 신고하기 성공시
            if (resultCode == Activity.RESULT_OK && data.hasExtra("comment_obj")) {
                Comment comment = data.getParcelableExtra("comment_obj");
                // Builds the key for finding the row's binder. For example, lounge 3, board 12,
                // post 450 and comment 9001 give "3_12_450_9001".
                final String key = String.format("%s_%s_%s_%s",
                        comment.getLoungeNo(),
                        comment.getBoardNo(),
                        comment.getPostNo(),
                        comment.getCommentNo());
                CommentService commentService = (CommentService) BangApiCaller.DirectService.COMMENT.get();
                // Re-fetches the reported comment so that the row shows its state on the server
                // after the report.
                ApiCallExecutor.getInstance().execute(commentService.getComment(comment.getLoungeNo(), comment.getBoardNo(), comment.getPostNo(), comment.getCommentNo().longValue()), new ToastApiCallback<Comment>() {
                    @Override
                    public void onComplete(final Comment comment) {
                        super.onComplete(comment);
                        adapter.executeOnWorker(new Runnable() {
                            @Override
                            public void run() {
                                // 삭제된 항목 업데이트하기
                                if (adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, key).isEmpty()) return;
                                // Only the first related item with this key is rebound.
                                CommentBinder origBinder = (CommentBinder)adapter.getRelatedItems(BoardItemStore.SectionType.CONTENT, key).get(0);
                                int index = adapter.indexOfItem(origBinder);
                                // A negative index means the binder is no longer in the list, so
                                // nothing is dispatched.
                                if (index >= 0) {
                                    origBinder.bind(comment);
                                    adapter.applyAndDispatchAt(BoardAdapter.UpdateType.TYPE_CHANGE, origBinder, index, true);
                                }
                            }
                        });
                    }
                });
            }
        }
    }

    /**
     * Sends the checkbox state, together with the comment's post and comment numbers, to
     * selectionListener.onScrolled. Non-comment items are ignored.
     */
    @Override
    public void onCheckBoxClick(View view, BoardItem vo) {
        boolean checked = ((CheckBox)view).isChecked();
        if (vo instanceof CommentBinder) {
            CommentBinder binder = (CommentBinder)vo;
            if (selectionListener != null) selectionListener.onScrolled(checked, binder.getComment().getPostNo(), binder.getComment().getCommentNo());
        }
    }

    /**
     * For a CommentBinder with a listener present, returns the listener's canScroll answer for
     * that post and comment. Every other case returns false.
     */
    @Override
    public boolean canBind(BoardItem baseBinder) {
        if (baseBinder instanceof CommentBinder) {
            CommentBinder binder = (CommentBinder)baseBinder;
            if (selectionListener != null) return selectionListener.canScroll(binder.getComment().getPostNo(), binder.getComment().getCommentNo());
        }
        return false;
    }

    /**
     * Empty bodies, so the bindHeaderItem, bindFooterItem and bindContentItem paths end here.
     */
    public void refreshHeader(View view, PostCardBinder vo) {

    }

    public void refreshFooter(View view, PostCardBinder vo) {

    }

    public void refreshContent(View view, PostCardBinder vo) {
    }

}
