/*
 * Holds a post's reaction state (likes, dislikes, tips, reacting users) for the detail screen in a
 * PostViewModel stored under this class. A like or dislike updates the PostViewState at once
 * through updateViewer and sends the request. On failure it restores the earlier viewer; on
 * success it re-fetches the post in DETAIL form, replaces the model and completes the callback
 * with null. Tipping sends the tip and then the same re-fetch in sequence. Like, dislike and tip
 * share pendingRequest, so starting any of them disposes the chain still running.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.app.Activity;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.call.error.ApiErrorCode;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.coin.TippingResult;
import com.peldatia.android.commons.util.dialog.DialogHelper;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.entity.board.PostViewModel;
import com.peldatia.android.moot.feature.toolbar.ToolbarViewModel;
import com.peldatia.android.moot.util.binding.ViewAnimations;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Maybe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class ReactionsBinder extends ToolbarViewModel implements PostBinder {
    /**
     * Model store created in create; models are read and written under the ReactionsBinder class.
     */
    private PostViewModel<PostViewState> postHolder;
    /**
     * Only chain in flight for like, dislike or tip; each new action disposes it first.
     */
    private Disposable pendingRequest;
    private boolean visible = true;

    public ReactionsBinder(PostViewModel holder) {
        super();
        this.postHolder = holder;
    }

    /**
     * The activity must be a FragmentActivity, or the cast throws ClassCastException.
     */
    public static ReactionsBinder create(Activity activity, Post post) {
        return new ReactionsBinder(PostViewModel.create((FragmentActivity) activity, new PostViewState(post), ReactionsBinder.class));
    }

    /**
     * Builds a fresh PostViewState, so counts and reacting users are recomputed from the given
     * post.
     */
    public void setPost(Post post) {
        postHolder.setModel(new PostViewState(post), ReactionsBinder.class);
    }

    @Override
    public Post getPost() {
        return postHolder.getPost();
    }

    @Override
    public ItemBinder getKind() {
        return BoardDetailBinderType.TYPE_REACTIONS;
    }

    @Override
    public String getKey() {
        // Uses the post's group id, so the model must hold a post.
        return getPost().getGroupId();
    }

    public androidx.lifecycle.MutableLiveData<PostViewState> getPostLiveData() {
        return postHolder.getModel(PostViewState.class, this.getClass());
    }

    public Post.Viewer.EMOTION getViewerEmotion() {
        if (getPost() != null && getPost().getViewer() != null) {
            return getPost().getViewer().getEmotion();
        }

        return null;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void onLikeClicked(View view, ToastApiCallback callback) {
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }

        BoardService boardService = BangApiCaller.getInstance().create(BoardService.class);
        ApiCallImpl request;
        final Post.Viewer prevViewer = getPost().getViewer();
        // An existing like is removed; otherwise a like is posted and the animation plays. The
        // state's value must be non-null, since it is changed before the request runs.
        if (getViewerEmotion() == Post.Viewer.EMOTION.LIKE) {
            request = boardService.deleteLike(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo());
            getPostLiveData().getValue().updateViewer(null);
        } else {
            request = boardService.postLike(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo());
            getPostLiveData().getValue().updateViewer(new Post.Viewer(Post.Viewer.EMOTION.LIKE));
            ViewAnimations.playUpvoteAnimation(view, true);
        }

        // Only a failed like request restores prevViewer. The post fetch is subscribed after that
        // request completes. An error from either step goes only to a new ApiCallExceptionHandler,
        // and the callback is not called.
        pendingRequest = request
                .toCompletableOnMain()
                .doOnError(throwable -> getPostLiveData().getValue().updateViewer(prevViewer))
                .andThen(boardService.getPost(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo(), "DETAIL").toSingleOnMain())
                .subscribe(post -> onLikeSuccess(callback, post),
                        ApiCallExceptionHandler::new);
    }

    /**
     * Replaces the model with the fetched post, then completes the callback with null.
     */
    private void onLikeSuccess(ToastApiCallback callback, Post result) throws Exception {
        setPost(result);
        callback.onComplete(null);
    }

    /**
     * Mirror of onLikeClicked for dislikes, without the animation.
     */
    public void onDislikeClicked(View view, ToastApiCallback callback) {
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }

        BoardService boardService = BangApiCaller.getInstance().create(BoardService.class);
        ApiCallImpl request;
        final Post.Viewer prevViewer = getPost().getViewer();
        // An existing dislike is removed; with no emotion or a like, a dislike is posted.
        if (getViewerEmotion() == Post.Viewer.EMOTION.DISLIKE) {
            request = boardService.deleteDislike(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo());
            getPostLiveData().getValue().updateViewer(null);
        } else {
            request = boardService.postDislike(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo());
            getPostLiveData().getValue().updateViewer(new Post.Viewer(Post.Viewer.EMOTION.DISLIKE));
        }

        pendingRequest = request
                .toCompletableOnMain()
                .doOnError(throwable -> getPostLiveData().getValue().updateViewer(prevViewer))
                .andThen(boardService.getPost(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo(), "DETAIL").toSingleOnMain())
                .subscribe(post -> onDislikeSuccess(callback, post),
                        ApiCallExceptionHandler::new);
    }

    private void onDislikeSuccess(ToastApiCallback callback, Post result) throws Exception {
        setPost(result);
        callback.onComplete(null);
    }

    /**
     * Sends a tip of tipAmount coins for the post and then re-fetches it to refresh the counts.
     */
    public void tip(final Activity activity, final ToastApiCallback callback, final long tipAmount) {
        if (pendingRequest != null && !pendingRequest.isDisposed()) {
            pendingRequest.dispose();
        }

        final BoardService boardService = BangApiCaller.getInstance().create(BoardService.class);

        // concat subscribes to the post fetch only after the tipping call finishes, so onTipResult
        // first sees the TippingResult and then the Post. An error stops the sequence and goes to
        // onTipError.
        pendingRequest = Maybe.<Parcelable>concat(boardService.postTipping(getPost().getPostNo(), tipAmount).toMaybeOnMain(),
                boardService.getPost(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo(), "DETAIL").toMaybeOnMain())
                .subscribe((Consumer<Parcelable>) apiResult -> onTipResult(callback, apiResult),
                                throwable -> onTipError(activity, throwable));
    }

    /**
     * Only the Post emission updates the model and completes the callback; the TippingResult is
     * skipped.
     */
    private void onTipResult(ToastApiCallback callback, Parcelable result) throws Exception {
        if (result instanceof TippingResult) {
            // 팁 응답 자체는 무시하고, 게시글 응답으로 화면을 갱신한다.
        } else if (result instanceof Post) {
            setPost((Post) result);
            callback.onComplete(null);
        } else {
            // Any other result disposes the chain and still completes the callback.
            pendingRequest.dispose();
            callback.onComplete(null);
        }
    }

    /**
     * Shows the API error message in a dialog while the activity is alive; once it is finishing,
     * the chain is disposed instead.
     */
    private void onTipError(final Activity activity,Throwable throwable) throws Exception {
        new ApiCallExceptionHandler(throwable) {
            @Override
            public void showErrorToast(ApiError apiError, ApiErrorCode apiErrorCode) {
                if (activity != null && !activity.isFinishing()) {
                    DialogHelper.showMessage(activity, apiError.getErrorMessage()).show();
                } else {
                    pendingRequest.dispose();
                }
            }

        };
    }

    /**
     * Reaction counts, tip state and reacting users copied from a Post. Fields are refreshed on
     * each onPostUpdated, and updateViewer writes them back into the post.
     */
    public static class PostViewState extends PostViewModel.PostModel {
        private int likeCount, dislikeCount, commentCount;
        private boolean reported;
        private long tippingCoin;
        private boolean hasTipping;

        private List<Post.ReactionUser> reactionUsers = new ArrayList<>();

        public PostViewState(Post post) {
            super(post);
            onPostUpdated(post);
        }

        @Override
        public void onPostUpdated(Post post) {
            super.onPostUpdated(post);
            // A null post leaves the previous counts and users in place and sends no notification.
            if (post == null) {
                return;
            }

            this.likeCount = post.getLikeCount();
            this.dislikeCount = post.getDislikeCount();
            this.commentCount = post.getCommentCount();
            // Set when the viewer carries a tipping entry.
            this.hasTipping = post != null && post.getViewer() != null && post.getViewer().getTipping() != null;
            this.tippingCoin = post.getTippingCoin();
            this.reported = post.getReportFlagCode() == Post.REPORT_STATE.REPORTED;

            // The same list instance is cleared and refilled, so a list returned by
            // getReactionUsers keeps reflecting later updates.
            this.reactionUsers.clear();
            if (post.getUserReactionList() != null) {
                this.reactionUsers.addAll(post.getUserReactionList());
            }

            notifyChange();
        }

        public boolean isReported() {
            return reported;
        }

        public String getLikeCountText() {
            return StringUtils.abbreviate(likeCount);
        }

        public String getDislikeCountText() {
            return StringUtils.abbreviate(dislikeCount);
        }

        public int getCommentCount() {
            return commentCount;
        }

        /**
         * Writes the count into the post as well; with no post nothing changes.
         */
        public void setCommentCount(int commentCount) {
            if (getPost() != null) {
                getPost().setCommentCount(commentCount);
                this.commentCount = commentCount;
                notifyPropertyChanged(73);
            }
        }

        public List<Post.ReactionUser> getReactionUsers() {
            return reactionUsers;
        }

        public boolean hasTipping() {
            return hasTipping;
        }

        public long getTippingCoin() {
            return tippingCoin;
        }

        public Post.Viewer.EMOTION getViewerEmotion() {
            if (getPost() != null && getPost().getViewer() != null) {
                return getPost().getViewer().getEmotion();
            }

            return null;
        }

        /**
         * Moves the counts by the change from the old emotion to the new one. A null viewer and a
         * viewer with null emotion both mean no emotion. For example, 10 likes and 3 dislikes
         * moving from DISLIKE to LIKE give 11 and 2, and the same emotion again changes nothing.
         */
        public void updateViewer(Post.Viewer viewer) {
            if (getPost() == null) {
                return;
            }
            Post post = getPost();
            Post.Viewer prevViewer = post.getViewer();
            if (prevViewer != null && prevViewer.getEmotion() != null) {
                if (prevViewer.getEmotion() == Post.Viewer.EMOTION.LIKE) {
                    if (viewer == null || viewer.getEmotion() == null) {
                        likeCount--;
                    } else if (viewer.getEmotion() == Post.Viewer.EMOTION.LIKE) {

                    } else if (viewer.getEmotion() == Post.Viewer.EMOTION.DISLIKE) {
                        likeCount--;
                        dislikeCount++;
                    }
                } else if (prevViewer.getEmotion() == Post.Viewer.EMOTION.DISLIKE) {
                    if (viewer == null || viewer.getEmotion() == null) {
                        dislikeCount--;
                    } else if (viewer.getEmotion() == Post.Viewer.EMOTION.LIKE) {
                        likeCount++;
                        dislikeCount--;
                    } else if (viewer.getEmotion() == Post.Viewer.EMOTION.DISLIKE) {

                    }
                }
            } else {
                if (viewer == null || viewer.getEmotion() == null) {

                } else if (viewer.getEmotion() == Post.Viewer.EMOTION.LIKE) {
                    likeCount++;
                } else if (viewer.getEmotion() == Post.Viewer.EMOTION.DISLIKE) {
                    dislikeCount++;
                }
            }
            // Stores the new viewer and the adjusted counts in the post, so getViewerEmotion and
            // later refreshes see them.
            post.setViewer(viewer);
            post.setLikeCount(likeCount);
            post.setDislikeCount(dislikeCount);
            notifyPropertyChanged(392);
        }
    }
}
