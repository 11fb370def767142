/*
 * Turns one Comment into a board list item that holds everything its card shows. bind copies
 * counts and post details, builds the display text, then picks an image or sticker, and the
 * getters read those fields back for the view. The text starts as the highlighted comment body. It
 * is replaced by a status message when the comment or its post is deleted or hidden, and an empty
 * text after that gets an image or sticker placeholder. getKind chooses the deleted card layout
 * from the same deleted flag that bind sets.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.helper.SpanHelper;

public class CommentBinder implements BoardItem {
	/**
	 * Item key built in bind from the lounge, board, post and comment numbers; null until bind
	 * runs.
	 */
	String id;

    long postNo;
    String postTitle;
    int postCommentCount;
    String loungeName;
    /**
     * Set only for boards whose type is not DEFAULT, so on a fresh binder it stays null for
     * default boards.
     */
    String boardName;

    Comment comment;

    CharSequence text;
    /**
     * Stays UNKNOWN when the comment has neither an image nor a sticker.
     */
    Comment.Image.TYPE imageType = Comment.Image.TYPE.UNKNOWN;
    String imageUrl;
    int imageWidth;
    int imageHeight;

    long createdAt;

    int likeCount;
    int dislikeCount;
    int commentCount;

    // 작성자 혹은 관리자에 의해 삭제되었다.
    boolean deleted;

    long depth;

    boolean postHidden;
    boolean postDeleted;
    /**
     * Set only by the constructors; bind leaves it unchanged.
     */
    boolean expanded;
    boolean reported;

    public CommentBinder() {
        this.expanded = false;
    }

    public CommentBinder(boolean expanded) {
        this.expanded = expanded;
    }

    public BoardItem bind(Comment comment) {
        // Example: lounge 3, board 7, post 42 and comment 1001 give the key "3_7_42_1001".
        id = String.format("%s_%s_%s_%s", comment.getLoungeNo(), comment.getBoardNo(), comment.getPostNo(), comment.getCommentNo());

        postNo = comment.getPostNo();
        postTitle = comment.getPostTitle();
        // A null total count becomes 0, because unboxing null into the int field would throw.
        postCommentCount = comment.getPostTotalCommentCount() == null ? 0 : comment.getPostTotalCommentCount();
        loungeName = comment.getLoungeName();
        if (comment.getBoardType() != Board.Type.DEFAULT) {
            boardName = comment.getBoardName();
        }

        createdAt =comment.getCreatedAt();

        likeCount = comment.getLikeCount();
        dislikeCount = comment.getDislikeCount();
        commentCount = comment.getCommentCount();
        depth = comment.getDepth();

        postDeleted = comment.isPostDeleted();
        postHidden = comment.isPostHidden();

        this.comment = comment;

        // The highlighted body is the default text, and the branches below overwrite it for
        // deleted or hidden states.
        text = SpanHelper.highlightSpannable(comment.getText(), null);

        // Only the comment's own removal states mark it deleted. A deleted or hidden parent post
        // changes the text but not this flag or the card kind.
        deleted = comment.isUserDeletion() || comment.isForcedDeletion() || comment.isPublicationStop();

        reported = comment.getReportFlagCode() == Post.REPORT_STATE.REPORTED;

        // The checks run in this order, so a comment that is both user-deleted and force-deleted
        // shows the user-deletion message.
        if (comment.isUserDeletion()) {
            text = ResourceUtil.getString(R.string.comment_deletion_by_user);
        } else if (comment.isForcedDeletion()) {
            // An admin deletion with a reason puts that reason into the message; otherwise the
            // generic admin message is used.
            if (StringUtils.isNotEmpty(comment.getDeleteReason())) {
                text = ResourceUtil.getString(R.string.comment_deletion_by_admin_for, new Object[]{comment.getDeleteReason()});
            } else {
                text = ResourceUtil.getString(R.string.comment_deletion_by_admin);
            }
        } else if (comment.isPublicationStop()) {
            text = ResourceUtil.getString(R.string.comment_hidden_by_admin);
        } else if (postDeleted) {
            text = ResourceUtil.getString(R.string.comment_parent_past_deleted);
        } else if (postHidden) {
            text = ResourceUtil.getString(R.string.comment_parent_past_hidden_by_admin);
        }

        // An image takes precedence over a sticker. Width and height are read from metadata, so
        // whichever is present must carry metadata.
        Comment.Image image = comment.getImage();
        if (image != null) {
            imageType = Comment.Image.TYPE.parseOf(image.getImageType());
            imageUrl = image.getImageUrl();
            imageWidth = image.getMetadata().getWidth();
            imageHeight = image.getMetadata().getHeight();
            // The placeholder is used only when no text is left, so a status message such as a
            // deletion notice is kept.
            if (StringUtils.isEmpty(text)) {
                text = "(Image)";
            }
        } else if (comment.getSticker() != null) {
            imageType = Comment.Image.TYPE.STICKER;
            imageUrl = comment.getSticker().getImageUrl();
            imageWidth = comment.getSticker().getMetadata().getWidth();
            imageHeight = comment.getSticker().getMetadata().getHeight();
            if (StringUtils.isEmpty(text)) {
                text = "(Sticker)";
            }
        }

        return this;
    }

    public Comment getComment() {
        return comment;
    }

    /**
     * True when the parent post is hidden or deleted; getImageVisibility uses it to hide the
     * image.
     */
    public boolean isPostUnavailable() {
        return postHidden || postDeleted;
    }

    @Override
	public ItemBinder getKind() {
        // Deleted comments get a separate card kind, so changing the deleted rule in bind also
        // changes which layout is used.
        if (deleted) {
            return CommonBinderType.TYPE_COMMENT_CARD_DELETE;
        } else {
            return CommonBinderType.TYPE_COMMENT_CARD;
        }
	}

	@Override
	public String getKey() {
		return id;
	}
	
	public boolean isDeleted() {
		return this.deleted;
	}

    public boolean hasLoungeName() {
        return StringUtils.isNotEmpty(loungeName);
    }

	public String getLoungeName() {
		return loungeName;
	}
	
	public CharSequence getText() {
		return text;
	}

    /**
     * Deleted is checked before hidden, so a post that is both shows the deleted title; otherwise
     * the stored post title is returned.
     */
    public String getDisplayTitle() {
        if (postDeleted) {
            return ResourceUtil.getString(R.string.board_deleted_by_admin);
        }else if (postHidden) {
            return ResourceUtil.getString(R.string.board_hidden_by_admin);
        }
        return postTitle;
    }

    /**
     * Wraps the post's total comment count, e.g. 12 becomes "(12)".
     */
    public String getPostCommentCountText() {
        return String.format("(%d)", postCommentCount);
    }



    /**
     * Visible only when there is a non-empty image or sticker URL and the post is neither hidden
     * nor deleted.
     */
    public int getImageVisibility() {
        return imageUrl != null && !imageUrl.isEmpty() && !isPostUnavailable() ? View.VISIBLE : View.GONE;
    }

    public Comment.Image.TYPE getImageType() {
        return imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getLikeCountText() {
        return String.valueOf(likeCount);
    }

    public String getDislikeCountText() {
        return String.valueOf(dislikeCount);
    }

    /**
     * Count taken from the comment itself, distinct from the post-wide total used by
     * getPostCommentCountText.
     */
    public String getCommentCountText() {
        return String.valueOf(commentCount);
    }

	public boolean isExpanded() {
		return expanded;
	}
}
