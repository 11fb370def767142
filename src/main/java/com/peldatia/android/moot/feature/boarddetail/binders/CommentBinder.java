/*
 * Turns an API Comment into the values a comment row in the board detail list binds to, and runs
 * the like and dislike toggles for it. bind copies the author, deletion, image or sticker and
 * report state out of the comment. It also pushes the comment into a CommentViewModel, whose
 * LiveData is then the source for emotion and counts. A like or dislike changes that LiveData
 * value at once, sends the request, rolls back on failure and re-fetches the comment for the
 * callback. Both toggles share likeRequest, so a new tap disposes whatever the previous tap left
 * running.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.CommentService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.board.CommentViewModel;
import com.peldatia.android.moot.feature.board.binders.UserProfileItem;
import com.peldatia.android.moot.helper.SpanHelper;
import com.peldatia.android.moot.util.binding.ViewAnimations;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.disposables.Disposable;

public class CommentBinder extends BaseObservable implements BoardItem {
    private boolean hasAuthor = true;

    private String uniqueKey;
    private String profileImageUrl;
    private String badgeImageUrl;
    private String authorName;
    private UserProfileItem authorBinder;
    private long createdAt;
    private boolean isDeleted = false;
    private boolean isBlocked = false;
    private String deletionMessage;
    private Comment comment;
    private int memeBaseNo;
    private String imageUrl;
    private int imageHeight, imageWidth;
    private CommentViewModel commentHolder;
    private boolean hasFormattedText;
    private boolean reported;
    private Comment.Image.TYPE imageType = Comment.Image.TYPE.UNKNOWN;
    /**
     * Atomic flag set by requestRefresh and cleared by consumeRefresh.
     */
    private AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    /**
     * Indent level for the row; bind forces it to 0 for replies.
     */
    private long depth = 0;
    /**
     * A value of -1 means the comment is not a reply; zero or more marks a reply.
     */
    private int replyPosition = -1;
    private SpanClickCallback textProcessor;

    private boolean expanded = false;
    private boolean mine = false;
    /**
     * Chain from the latest like or dislike tap, kept so the next tap can dispose it.
     */
    private Disposable likeRequest;

    /**
     * Must run before any getter that reads the comment or its LiveData. setReplyPosition must be
     * called before this for a reply to be drawn flat, because depth is decided here. Returns this
     * for chaining.
     */
    public CommentBinder bind(final Activity activity, final Comment comment, SpanClickCallback spanClickCallback) {
        this.comment = comment;
        this.textProcessor = spanClickCallback;
        // Gets the view model for this lounge, post and comment number and hands it the comment,
        // so getCommentLiveData and the emotion methods work on this comment.
        commentHolder = CommentViewModel.getInstance(activity, comment.getLoungeNo(), comment.getPostNo(), comment.getCommentNo());
        commentHolder.setModel(comment);
        // Joins lounge, board, post and comment numbers with underscores; for example 1, 2, 3 and
        // 4 give 1_2_3_4.
        uniqueKey = String.format("%s_%s_%s_%s", comment.getLoungeNo(), comment.getBoardNo(), comment.getPostNo(), comment.getCommentNo());

        createdAt = comment.getCreatedAt();

        // Any one of the three flags marks the comment deleted; getKind checks this before the
        // block flag.
        this.isDeleted = comment.isUserDeletion() || comment.isForcedDeletion() || comment.isPublicationStop();
        if (comment != null && comment.getAuthor() != null && comment.getAuthor().isBlockReceiver()) {
            this.isBlocked = true;
        }
        // The message follows the order user deletion, then admin deletion, then hidden by admin;
        // when none is set, the previous message is kept.
        if (comment.isUserDeletion()) {
            deletionMessage = ResourceUtil.getString(R.string.comment_deletion_by_user);
        } else if (comment.isForcedDeletion()) {
            deletionMessage = ResourceUtil.getString(R.string.comment_deletion_by_admin);
        } else if (comment.isPublicationStop()) {
            deletionMessage = ResourceUtil.getString(R.string.comment_hidden_by_admin);
        }

        // A reply position of zero or more gives depth 0; otherwise the comment's own depth is
        // used.
        if (replyPosition >= 0) {
            depth = 0L;
        } else {
            depth = comment.getDepth();
        }

        // Without an author the name becomes null and hasAuthor false, while the profile and badge
        // URLs keep the values they already held.
        if (null != comment.getAuthor()) {
            this.authorName = comment.getAuthor().getUserName();
            this.profileImageUrl = comment.getAuthor().getProfileImageUrl();
            this.badgeImageUrl = comment.getAuthor().getBadge() != null ? comment.getAuthor().getBadge().getAosSmallImage() : null;
        } else {
            this.authorName = null;
            this.hasAuthor = false;
        }

        // The profile item is built even when the author is null.
        authorBinder = new UserProfileItem(comment.getAuthor());

        // An image takes precedence over a sticker. When neither exists, the type, URL and size
        // keep their earlier values. Missing metadata leaves height and width unchanged, which is
        // zero on a new binder.
        if (comment.getImage() != null) {
            imageType = Comment.Image.TYPE.parseOf(comment.getImage().getImageType());
            imageUrl = comment.getImage().getImageUrl();
            if (comment.getImage().getMetadata() != null) {
                imageHeight = comment.getImage().getMetadata().getHeight();
                imageWidth = comment.getImage().getMetadata().getWidth();
            }

            // memeBaseNo is set only when the image object is a Comment.Meme.
            if (comment.getImage() instanceof Comment.Meme) {
                memeBaseNo = ((Comment.Meme) comment.getImage()).getMemeBaseNo();
            }
        } else if (comment.getSticker() != null) {
            imageType = Comment.Image.TYPE.parseOf(comment.getSticker().getImageType());
            imageUrl = comment.getSticker().getImageUrl();
            if (comment.getSticker().getMetadata() != null) {
                imageHeight = comment.getSticker().getMetadata().getHeight();
                imageWidth = comment.getSticker().getMetadata().getWidth();
            }
        }

        // reported is true only when the flag equals REPORTED.
        reported = comment.getReportFlagCode() == Post.REPORT_STATE.REPORTED;

        return this;
    }

    public boolean isMine() {
        return mine;
    }

    /**
     * Appends _temp to the key, so it differs from the key of the same comment bound normally, and
     * prefixes the author name.
     */
    public void setMine(boolean mine) {
        this.mine = mine;
        uniqueKey += "_temp";
        authorName = "Mine: " + authorName;
    }

    public CommentBinder setReplyPosition(int replyPosition) {
        this.replyPosition = replyPosition;
        return this;
    }

    /**
     * Arms a one-shot refresh that consumeRefresh hands out once.
     */
    public CommentBinder requestRefresh() {
        pendingRefresh.set(true);
        return this;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public Comment getComment() {
        return comment;
    }

    /**
     * Sets the flag from the argument but always switches the message to the user-deletion text,
     * even when false is passed.
     */
    public void setDeletedByUser(boolean deletedByUser) {
        isDeleted = deletedByUser;
        deletionMessage = ResourceUtil.getString(R.string.comment_deletion_by_user);
    }

    /**
     * Same as setDeletedByUser, but with the admin-deletion text.
     */
    public void setDeletedByAdmin(boolean deletedByAdmin) {
        isDeleted = deletedByAdmin;
        deletionMessage = ResourceUtil.getString(R.string.comment_deletion_by_admin);
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    /**
     * A deleted comment is drawn as deleted even if its author is also blocked; only after that
     * does the block flag pick the blocked layout.
     */
    @Override
    public ItemBinder getKind() {
        if (isDeleted) {
            return BoardDetailBinderType.TYPE_COMMENT_DELETED;
        }

        if (isBlocked) {
            return BoardDetailBinderType.TYPE_COMMENT_BLOCKED;
        }

        return BoardDetailBinderType.TYPE_COMMENT;
    }

    @Override
    public String getKey() {
        return uniqueKey;
    }

    /**
     * Builds the row text. Above depth 6 the mentioned author's name and a space come first, then
     * the comment text follows. SpanHelper highlights the result using the callback stored by
     * bind, so bind must run first. Also refreshes hasFormattedText and raises a change
     * notification for bound views.
     */
    public CharSequence formatText(Comment comment) {
        CharSequence text = null;
        if (comment != null) {
            SpannableStringBuilder spanItem = new SpannableStringBuilder();

            if (comment.getDepth() > 6 && comment.getMentionCommentAuthor() != null) {
                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#3972b4"));

                int start = spanItem.length();
                spanItem.append(comment.getMentionCommentAuthor().getUserName());
                spanItem.append(" ");

                // The colour span covers the name only, not the trailing space; a name kim
                // starting at 0 spans 0 to 3. SPAN_INCLUSIVE_INCLUSIVE lets text inserted at
                // either edge join the span.
                spanItem.setSpan(span, start, start + comment.getMentionCommentAuthor().getUserName().length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            if (comment.getText() != null) {
                spanItem.append(comment.getText());
            }

            text = SpanHelper.highlightSpannable(spanItem, textProcessor);
        }

        // False when the comment is null or the highlighted text is empty.
        hasFormattedText = text != null && text.length() > 0;
        notifyPropertyChanged(286);
        return text;
    }

    public boolean hasFormattedText() {
        return hasFormattedText;
    }

    public boolean isReply() {
        return replyPosition >= 0;
    }

    public long getDepth() {
        return depth;
    }

    public String getBadgeImageUrl() {
        return badgeImageUrl;
    }

    public Post.Viewer.EMOTION getViewerEmotion() {
        // Returns null until the view model's LiveData holds a comment.
        if (getCommentLiveData() == null || getCommentLiveData().getValue() == null) {
            return null;
        }

        return getCommentLiveData().getValue().getViewerEmotion();
    }

    /**
     * 서버 응답을 기다리지 않고 UI에 즉시 반영하기 위해 좋아요/싫어요 수를 갱신한다.
     */
    public void updateEmotion(Post.Viewer.EMOTION emotion) {
        // Counts move by the change from the current emotion to the new one. None to LIKE adds a
        // like, LIKE to DISLIKE moves one count from likes to dislikes, and the same emotion again
        // changes nothing. For example, 5 likes and 2 dislikes with current LIKE and new DISLIKE
        // give 4 and 3.
        if (getCommentLiveData() == null || getCommentLiveData().getValue() == null) {
            return;
        }
        Comment comment = getCommentLiveData().getValue();
        Post.Viewer.EMOTION curEmotion = comment.getViewerEmotion();
        int newLikeCount = comment.getLikeCount();
        int newDislikeCount = comment.getDislikeCount();
        if (curEmotion == null) {
            if (emotion != null) {
                if (emotion == Post.Viewer.EMOTION.LIKE) {
                    newLikeCount++;
                } else if (emotion == Post.Viewer.EMOTION.DISLIKE) {
                    newDislikeCount++;
                }
            }
        } else if (curEmotion == Post.Viewer.EMOTION.LIKE) {
            if (emotion == null) {
                newLikeCount--;
            } else if (emotion == Post.Viewer.EMOTION.LIKE) {

            } else if (emotion == Post.Viewer.EMOTION.DISLIKE) {
                newLikeCount--;
                newDislikeCount++;
            }
        } else if (curEmotion == Post.Viewer.EMOTION.DISLIKE) {
            if (emotion == null) {
                newDislikeCount--;
            } else if (emotion == Post.Viewer.EMOTION.LIKE) {
                newLikeCount++;
                newDislikeCount--;
            } else if (emotion == Post.Viewer.EMOTION.DISLIKE) {

            }
        }
        comment.setViewerEmotion(emotion);
        comment.setLikeCount(newLikeCount);
        comment.setDislikeCount(newDislikeCount);
        // The comment is changed in place and then handed back to the view model along with its
        // new emotion and counts.
        commentHolder.setModel(comment);
    }

    /**
     * Returns true only for the first call after requestRefresh, clearing the flag in the same
     * atomic step so one request is not handled twice.
     */
    public boolean consumeRefresh() {
        return pendingRefresh.compareAndSet(true, false);
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public UserProfileItem getAuthorBinder() {
        return authorBinder;
    }

    public UserProfile getAuthor() {
        return this.comment.getAuthor();
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isSticker() {
        return imageType == Comment.Image.TYPE.STICKER;
    }

    public boolean hasImage() {
        // Stickers are not counted here; isSticker covers them.
        return imageType == Comment.Image.TYPE.PHOTO || imageType == Comment.Image.TYPE.MEME || imageType == Comment.Image.TYPE.GIPHY;
    }

    public boolean isStillImage() {
        // An image whose URL ends in .gif, such as a GIPHY result, is not treated as still.
        return hasImage() && !StringUtils.endsWith(imageUrl, ".gif");
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public String getDeletionMessage() {
        return deletionMessage;
    }

    public int getMemeBaseNo() {
        return memeBaseNo;
    }

    public boolean isReported() {
        return reported;
    }

    /**
     * The view model is assigned in bind, so calling this earlier throws NullPointerException.
     */
    public androidx.lifecycle.MutableLiveData<Comment> getCommentLiveData() {
        return commentHolder.getLiveData();
    }

    /**
     * Toggles the viewer's like and shows the result in the row before the server answers.
     */
    public void onLikeClicked(View view, ToastApiCallback<Comment> callback) {
        // Dropping the previous chain keeps its rollback and callback from firing after this newer
        // tap.
        if (likeRequest != null && !likeRequest.isDisposed()) {
            likeRequest.dispose();
        }
        final CommentService commentService = BangApiCaller.DirectService.COMMENT.get();
        ApiCallImpl request;
        // Taken before updateEmotion changes it, so a failed request can restore it.
        final Post.Viewer.EMOTION previousEmotion = getViewerEmotion();
        // An existing like is removed. Otherwise, with no emotion or a dislike, a like is posted
        // and the upvote animation plays.
        if (getViewerEmotion() == Post.Viewer.EMOTION.LIKE) {
            request = commentService.deleteLikeComment(getComment().getLoungeNo(), getComment().getBoardNo(), getComment().getPostNo(), getComment().getCommentNo());
            updateEmotion(null);
        } else {
            request = commentService.postLikeComment(getComment().getLoungeNo(), getComment().getBoardNo(), getComment().getPostNo(), getComment().getCommentNo());
            updateEmotion(Post.Viewer.EMOTION.LIKE);
            ViewAnimations.playUpvoteAnimation(view, true);
        }

        // doOnError sits before andThen, so only a failed like request rolls back the optimistic
        // change. The comment fetch is subscribed only after that request completes. Errors from
        // either step reach handleLikeError.
        this.likeRequest = request
                .toCompletableOnMain()
                .doOnError(throwable -> updateEmotion(previousEmotion))
                .andThen(commentService.getComment(getComment().getLoungeNo(), getComment().getBoardNo(), getComment().getPostNo(), getComment().getCommentNo()).toSingleOnMain())
                .subscribe(comment -> deliverLikeResult(callback, comment),
                        throwable -> handleLikeError(callback, throwable));
    }

    /**
     * Passes the freshly fetched comment to the callback; the view model is not updated here.
     */
    private static void deliverLikeResult(ToastApiCallback callback, Comment result) throws Exception {
        callback.onComplete(result);
    }

    /**
     * The anonymous handler's handleApiError runs the base handling and then forwards the ApiError
     * to callback.onError.
     */
    private void handleLikeError(ToastApiCallback callback, Throwable throwable) throws Exception {
        new ApiCallExceptionHandler(throwable) {
            @Override
            public void handleApiError(ApiError apiError) {
                super.handleApiError(apiError);
                callback.onError(apiError);
            }
        };
    }

    /**
     * Mirror of onLikeClicked for dislikes, without the animation.
     */
    public void onDislikeClicked(View view, ToastApiCallback callback) {
        if (likeRequest != null && !likeRequest.isDisposed()) {
            likeRequest.dispose();
        }

        final CommentService commentService = BangApiCaller.DirectService.COMMENT.get();
        ApiCallImpl request;
        final Post.Viewer.EMOTION previousEmotion = getViewerEmotion();
        // An existing dislike is removed; with no emotion or a like, a dislike is posted.
        if (getViewerEmotion() == Post.Viewer.EMOTION.DISLIKE) {
            request = commentService.deleteDislikeComment(getComment().getLoungeNo(), getComment().getBoardNo(), getComment().getPostNo(), getComment().getCommentNo());
            updateEmotion(null);
        } else {
            request = commentService.postDislikeComment(getComment().getLoungeNo(), getComment().getBoardNo(), getComment().getPostNo(), getComment().getCommentNo());
            updateEmotion(Post.Viewer.EMOTION.DISLIKE);
        }

        // As in the like chain, only a failure of the dislike request itself restores
        // previousEmotion.
        this.likeRequest = request
                .toCompletableOnMain()
                .doOnError(throwable -> updateEmotion(previousEmotion))
                .andThen(commentService.getComment(getComment().getLoungeNo(), getComment().getBoardNo(), getComment().getPostNo(), getComment().getCommentNo()).toSingleOnMain())
                .subscribe(comment -> deliverDislikeResult(callback, comment),
                        throwable -> handleDislikeError(callback, throwable));
    }

    private static void deliverDislikeResult(ToastApiCallback callback, Comment result) throws Exception {
        callback.onComplete(result);
    }

    /**
     * Forwards the ApiError to callback.onError after the base handling, as handleLikeError does.
     */
    private void handleDislikeError(ToastApiCallback callback, Throwable throwable) throws Exception {
        new ApiCallExceptionHandler(throwable) {
            @Override
            public void handleApiError(ApiError apiError) {
                super.handleApiError(apiError);
                callback.onError(apiError);
            }
        };
    }
}
