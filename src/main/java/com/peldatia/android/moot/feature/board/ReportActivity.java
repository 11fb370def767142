/*
 * Shows a screen that either reports one post or comment or, when the delete_reason flag is set,
 * deletes one post or comment, or a batch of posts or comments, with a chosen reason. State comes
 * from the launching intent or from a saved bundle, and the flag picks the title, button text,
 * option list call and what picking an option does. Once options load, a header row describing the
 * target goes before one row per option. Picking an option either sends a report, or shows a
 * confirmation dialog and then a single or batch delete request; success shows a toast and
 * finishes.
 */
package com.peldatia.android.moot.feature.board;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ProgressApiCallback;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.CommentService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.etc.DeleteReason;
import com.peldatia.android.api.service.bang.entity.etc.MultiDeleteCommentReason;
import com.peldatia.android.api.service.bang.entity.etc.MultiDeletePostReason;
import com.peldatia.android.api.service.bang.entity.etc.ReportItem;
import com.peldatia.android.api.service.bang.entity.etc.ReportOption;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.ToastUtil;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.report.BaseReportActivity;
import com.peldatia.android.moot.feature.report.ReportHeaderViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reports a post or comment, or deletes posts/comments with a reason.
 */
public class ReportActivity extends BaseReportActivity {
    /**
     * Built in onOptionsLoaded and placed as the first row of the list, ahead of the options.
     */
    ReportHeaderViewModel reportHeader;
    long loungeNo;

    long boardNo;
    Post post;
    Comment comment;

    /**
     * A non-null postNoList or commentKeyList switches deletion to batch mode; when both are set,
     * postNoList wins in confirmDelete and deleteMultiple, so only posts are deleted.
     */
    ArrayList<Integer> postNoList; // posts to delete at once
    ArrayList<MultiDeleteCommentReason.CommentKey> commentKeyList; // comments to delete at once

    UserProfile userProfile; // author shown in the header when deleting several posts or comments


    /**
     * True means delete mode (delete-reason options, delete button, confirm then delete); false
     * means report mode.
     */
    boolean deleteReason = false;
    int selectedIndex = 0;

    @Override
    protected void restoreState(Bundle outState) {
        // A saved bundle takes priority over the intent so a recreated screen keeps its target;
        // the keys must match saveState, and any missing number reads as 0 and any missing object
        // or list as null.
        if (outState != null) {
            loungeNo = outState.getLong("lounge_no", 0);
            boardNo = outState.getLong("board_no", 0);
            post = outState.getParcelable("post_obj");
            comment = outState.getParcelable("comment_obj");
            deleteReason = outState.getBoolean("delete_reason", false);

            userProfile = outState.getParcelable("user_profile");

            postNoList = outState.getIntegerArrayList(("extra_post_no_list"));
            commentKeyList = outState.getParcelableArrayList(("extra_comment_key_list"));

        } else {
            loungeNo = getIntent().getLongExtra("lounge_no", 0);
            boardNo = getIntent().getLongExtra("board_no", 0);
            post = getIntent().getParcelableExtra("post_obj");
            comment = getIntent().getParcelableExtra("comment_obj");
            deleteReason = getIntent().getBooleanExtra("delete_reason", false);

            userProfile = getIntent().getParcelableExtra("user_profile");

            postNoList = getIntent().getIntegerArrayListExtra("extra_post_no_list");
            commentKeyList = getIntent().getParcelableArrayListExtra("extra_comment_key_list");
        }
    }

    @Override
    protected void saveState(Bundle outState) {
        // Keys mirror restoreState; renaming one here without the other loses that value after
        // recreation.
        outState.putLong("lounge_no", loungeNo);
        outState.putLong("board_no", boardNo);
        outState.putParcelable("post_obj", post);
        outState.putParcelable("comment_obj", comment);
        outState.putBoolean("delete_reason", deleteReason);

        outState.putParcelable("user_profile", userProfile);

        outState.putIntegerArrayList("extra_post_no_list", postNoList);
        outState.putParcelableArrayList("extra_comment_key_list", commentKeyList);

    }

    @Override
    protected void onReportOptionSelected(ReportOption reportOption) {
        // Each selected option goes to exactly one path, chosen by the same flag that chose the
        // options list.
        if (deleteReason) {
            confirmDelete(reportOption);
        } else {
            reportContent(reportOption);
        }
    }

    @Override
    protected String getTitleText() {
        return deleteReason ? getResources().getString(R.string.board_delete_reason) : getResources().getString(R.string.board_menu_report);
    }

    @Override
    protected String getButtonText() {
        return deleteReason ? getResources().getString(R.string.delete) : getResources().getString(R.string.done);
    }


    @Override
    protected ApiCallImpl<List<ReportOption>> getOptionsCall() {
        // Delete mode loads delete-reason types and report mode loads report types, so the options
        // always match the action that onReportOptionSelected performs.
        return deleteReason ? etcService.getDeletePostTypes() : etcService.getReportTypes();
    }

    @Override
    public void onOptionsLoaded(List<ReportOption> response) {

        // First read title and message.
        String authorName = ResourceUtil.getString(R.string.no_user);
        // Starts with the no_user label as the author; each branch below overrides it only when it
        // finds a real author name.
        reportHeader = new ReportHeaderViewModel(authorName);

        // The comment is checked before the post, so when both extras are present the header
        // describes the comment.
        if (comment != null) {
            String replyMessage = "";
            String replyAuthor = "";
            if (comment.getAuthor() != null) {
                replyAuthor = comment.getAuthor().getUserName();
            } else {
                replyAuthor = authorName;
            }

            // A comment with empty text, such as one holding only a photo, shows the
            // photo-attached label instead of a blank line.
            if (StringUtils.isEmpty(comment.getText())) {
                replyMessage = ResourceUtil.getString(R.string.notification_photo_attached);
            } else {
                replyMessage = comment.getText();
            }
            reportHeader.setAuthorName(replyAuthor);
            reportHeader.setContent(replyMessage);
            reportHeader.setFocusOnBind(false);
            reportHeader.setContentVisible(true);

        } else if (post != null) {
            String postAuthor = "";
            if (post.getAuthor() != null) {
                postAuthor = post.getAuthor().getUserName();
            } else {
                postAuthor = authorName;
            }
            String postTitle = post.getTitle();
            reportHeader.setAuthorName(postAuthor);
            reportHeader.setContent(postTitle);
            reportHeader.setFocusOnBind(false);
            reportHeader.setContentVisible(true);
        } else {
            // Batch mode shows only the author from user_profile and hides the content, since
            // there are several items. With no comment, no post and no lists, the header keeps the
            // no_user author and its other defaults.
            if (postNoList != null || commentKeyList != null) {

                String postAuthor = "";
                if (userProfile != null) {
                    postAuthor = userProfile.getUserName();
                } else {
                    postAuthor = authorName;
                }
                reportHeader.setAuthorName(postAuthor);
                reportHeader.setFocusOnBind(false);
                reportHeader.setContentVisible(false);
            }
        }

        // With a null response neither the header nor any option is added, yet the adapter is
        // still given the items list below.
        if (response != null) {
            this.items.add(reportHeader);

            for (ReportOption reportOption : response) {
                this.items.add(new ReportOptionItem(reportOption));
            }
        }

        adapter.setItems(items);
    }

    public void reportContent(final ReportOption reportOption) {

        final ReportItem item;
        // A comment report carries the comment's own post number plus its comment number.
        // Otherwise post is read directly, so report mode expects a post or a comment to be
        // present.
        if (comment != null) {
            item = new ReportItem(reportOption.getTypeNo(), loungeNo, boardNo, comment.getPostNo(), comment.getCommentNo());
        } else {
            item = new ReportItem(reportOption.getTypeNo(), loungeNo, boardNo, post.getPostNo());
        }


        // On success the screen toasts and finishes without setting a result, unlike the delete
        // paths.
        ApiCallExecutor.getInstance().enqueue(etcService.postReports(item), new ProgressApiCallback<Void>(this) {

            @Override
            public void onSuccess(Void response) {
                super.onSuccess(response);
                ToastUtil.show(R.string.request_success, Toast.LENGTH_SHORT);
                finish();
            }

        });
    }


    public void confirmDelete(final ReportOption reportOption) {
        // The reason always starts with the option's type number and reason text; detail text is
        // added only under the condition below.
        final DeleteReason reason = new DeleteReason(reportOption.getTypeNo(), reportOption.getReason());
        // Other text that is all whitespace, for example "  ", trims to empty and is dropped, so
        // the request then carries no detail reason.
        if (reportOption.getTypeNo() == 100L && StringUtils.isNotEmpty(reportOption.getReasonOther())) {
            // type 100 carries a free-text reason
            String otherReason = StringUtils.trim(reportOption.getReasonOther());
            if (StringUtils.isNotEmpty(otherReason)) {
                reason.setDeleteDetailReason(otherReason);
            }
        }

        // The single-item message is the default; batch mode replaces it with a message formatted
        // with the item count, for example 3 post numbers give the multi-post message with 3.
        String message = ResourceUtil.getString(R.string.post_delete_confirm);

        if (postNoList != null) {
            message = ResourceUtil.getString(R.string.post_delete_confirm_multi_post, postNoList.size());
        } else if (commentKeyList != null) {
            message = ResourceUtil.getString(R.string.post_delete_confirm_multi_comment, commentKeyList.size());
        }

        DialogHelper.showConfirm(this, message, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The same null checks as elsewhere decide between single and batch delete, so the
                // reason built above reaches whichever request matches the screen's mode.
                if (postNoList == null && commentKeyList == null) {
                    deleteSingle(reason);
                } else {
                    deleteMultiple(reason);
                }
            }
        });
    }

    public void deleteMultiple(final DeleteReason reason) {
        // Reached only from the confirm dialog when at least one list is non-null, so one of the
        // branches below assigns the call.
        ApiCallImpl api = null;
        if (postNoList != null) {
            MultiDeletePostReason multiPostReason = new MultiDeletePostReason(reason);
            multiPostReason.putPostNoList(postNoList);
            // Both batch deletes go through the board service; the reason is wrapped together with
            // the list of post numbers or comment keys.
            api = ((BoardService) BangApiCaller.DirectService.BOARD.get()).deletePosts(multiPostReason);
        } else if (commentKeyList != null) {
            MultiDeleteCommentReason multiCommentReason = new MultiDeleteCommentReason(reason);
            multiCommentReason.putCommentKeyList(commentKeyList);
            api = ((BoardService) BangApiCaller.DirectService.BOARD.get()).deleteComments(multiCommentReason);
        }

        ApiCallExecutor.getInstance().enqueue(api, new ProgressApiCallback<Void>(this) {

            @Override
            public void onSuccess(Void response) {
                super.onSuccess(response);
                ToastUtil.show(R.string.post_delete_complete, Toast.LENGTH_SHORT);
                // Returns RESULT_OK with no data, so the caller only learns that the batch delete
                // succeeded.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    public void deleteSingle(final DeleteReason reason) {
        ApiCallImpl api = null;
        // With no comment the post is deleted, so this path expects post to be non-null; otherwise
        // the comment is deleted using its own post and comment numbers.
        if (comment == null) {
            api = ((BoardService) BangApiCaller.DirectService.BOARD.get()).deletePostByAdmin(
                    loungeNo,
                    boardNo,
                    post.getPostNo(),
                    reason);
        } else {
            api = ((CommentService) BangApiCaller.DirectService.COMMENT.get()).deleteCommentByAdmin(
                    loungeNo,
                    boardNo,
                    comment.getPostNo(),
                    comment.getCommentNo(),
                    reason);
        }

        ApiCallExecutor.getInstance().enqueue(api, new ProgressApiCallback<Object>(this) {

            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                ToastUtil.show(R.string.post_delete_complete, Toast.LENGTH_SHORT);

                // A deleted comment is returned under the same "comment_obj" key it arrived with;
                // a deleted post returns RESULT_OK with no data.
                if (comment != null) {
                    // hand the deleted comment back to the caller
                    Intent intent = new Intent();
                    intent.putExtra("comment_obj", comment);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    setResult(RESULT_OK);
                    finish();
                }
            }
        });
    }
}
