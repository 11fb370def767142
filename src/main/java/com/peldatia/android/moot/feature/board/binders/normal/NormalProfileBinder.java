/*
 * Wraps one post as a profile-style board row and keeps its card model in a PostViewModel slot
 * keyed by this class, which getPostLiveData reads and updatePost replaces. toggleLike and
 * toggleDislike first update the counts on the current model. They then send the like or dislike
 * change, fetch the post again as a list item and hand it to onLikeResult or onDislikeResult.
 * Those store it through updatePost and then notify the caller's listener. Both toggles share one
 * disposable, so starting either cancels any chain still running from the other.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.entity.board.PostViewModel;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;
import com.peldatia.android.moot.util.binding.ViewAnimations;

import java.util.HashMap;

import io.reactivex.disposables.Disposable;

public class NormalProfileBinder implements PostBoardItem {

    /**
     * Fixed at construction and only read back through isProfileMode.
     */
    private boolean profileMode;

    /**
     * Subscription of the latest like or dislike chain; both toggles share it, so a new tap drops
     * the result of an unfinished one.
     */
    private Disposable disposable;
    private PostViewModel<PostCardBinder.PostCardViewModel> postViewModel;

    private NormalProfileBinder(PostViewModel postViewModel, boolean isProfile) {
        this.profileMode = isProfile;
        this.postViewModel = postViewModel;
    }

    public static NormalProfileBinder create(FragmentActivity activity, Post post, boolean isProfile) {
        return new NormalProfileBinder(PostViewModel.create(activity, new PostCardBinder.PostCardViewModel(post), NormalProfileBinder.class), isProfile);
    }

    /**
     * Returns null instead of throwing when building the model fails; the error is only logged, so
     * callers must check for null.
     */
    public static NormalProfileBinder create(Fragment fragment, Post post, boolean isProfile) {
        try {
            return create(fragment.getActivity(), post, isProfile);
        } catch (Exception e) {
            Logger.forTag(fragment.getClass().getCanonicalName()).logStackTrace("NormalBoardProfileBinder", e.getStackTrace());
        }

        return null;
    }

    public androidx.lifecycle.MutableLiveData<PostCardBinder.PostCardViewModel> getPostLiveData() {
        return postViewModel.getModel(PostCardBinder.PostCardViewModel.class, getClass());
    }

    /**
     * Reads the question number of the current card model; assumes the LiveData already holds a
     * value.
     */
    public long getUserNo() {
        return getPostLiveData().getValue().getQuestionNo();
    }

    @Override
    public ItemBinder getKind() {
        return NormalBoardBinderType.TYPE_NORMAL_PROFILE;
    }

    @Override
    public String getKey() {
        return getPost().getGroupId();
    }

    @Override
    public Post getPost() {
        return postViewModel.getPost();
    }

    @Override
    public LoungeUserProfile getAuthor() {
        return getPostLiveData().getValue().getAuthor();
    }

    @Override
    public long getLoungeNo() {
        return getPost().getLoungeNo();
    }

    @Override
    public long getBoardNo() {
        return getPost().getBoardNo();
    }

    @Override
    public long getPostNo() {
        return getPost().getPostNo();
    }

    @Override
    public HashMap getPostRequestParams() {
        return getPost().getPostRequestParams();
    }

    public void toggleLike(View view, ToastApiCallback<Post> listener) {
        // Cancels the previous chain first so its late result cannot overwrite the model this tap
        // is about to change.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // Nothing is sent when the card model or its post is missing.
        if (getPostLiveData() == null || getPostLiveData().getValue() == null) {
            return;
        }

        Post post = getPostLiveData().getValue().getPost();
        if (post == null) {
            return;
        }

        // A post without viewer data counts as having no emotion, so the tap adds a like.
        Post.Viewer.EMOTION emotion = post.getViewer() != null ? post.getViewer().getEmotion() : null;

        BangApiCaller apiCaller = BangApiCaller.getInstance();
        BoardService service = apiCaller.create(BoardService.class);

        ApiCallImpl<Void> apiCall;
        // Worked case: LIKE takes this branch and removes the like; DISLIKE or null goes to the
        // else branch, posts a like and sets the local viewer to LIKE.
        if (emotion == Post.Viewer.EMOTION.LIKE) {
            apiCall = service.deleteLike(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo());
            // 공감 삭제
            getPostLiveData().getValue().updateLikeCounts(null);
            // Besides the delete request, a separate read call is queued with its own toast
            // callback; its result is not used here.
            ApiCallExecutor.getInstance().enqueue(service.read(post.getLoungeNo(), post.getBoardNo(), post.getPostNo()), new ToastApiCallback<Void>() {
                @Override
                public void onComplete(Void result) {
                    super.onComplete(result);
                }
            });
        } else {
            apiCall = service.postLike(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo());
            getPostLiveData().getValue().updateLikeCounts(new Post.Viewer(Post.Viewer.EMOTION.LIKE));
            // The upvote animation plays only when a like is added.
            ViewAnimations.playUpvoteAnimation(view, true);
        }
        // Runs the like request, then on success reloads the post in LIST_ITEM form, both observed
        // on the main thread. The reloaded post replaces the locally updated model before the
        // listener is told. On error a new ApiCallExceptionHandler is built and the listener is
        // not called.
        disposable = apiCall.toCompletableOnMain()
                .andThen(service.getPost(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo(),
                        "LIST_ITEM").toSingleOnMain())
                .subscribe(getPostSingleConsumer -> NormalProfileBinder.this.onLikeResult(listener, getPostSingleConsumer),
                        ApiCallExceptionHandler::new);
    }


    private void onLikeResult(ToastApiCallback<Post> listener, Post post) throws Exception {
        updatePost(post);
        listener.onComplete(post);
    }


    /**
     * Mirror of toggleLike for dislikes: DISLIKE removes it, and any other state including null
     * posts a dislike and sets the local viewer to DISLIKE, with no animation.
     */
    public void toggleDislike(View view, ToastApiCallback<Post> listener) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        if (getPostLiveData() == null || getPostLiveData().getValue() == null) {
            return;
        }

        PostCardBinder.PostCardViewModel viewModel = getPostLiveData().getValue();
        Post post = viewModel.getPost();
        if (post == null) {
            return;
        }
        Post.Viewer.EMOTION emotion = post.getViewer() != null ? post.getViewer().getEmotion() : null;

        BangApiCaller apiCaller = BangApiCaller.getInstance();
        BoardService service = apiCaller.create(BoardService.class);

        ApiCallImpl<Void> apiCall;
        if (emotion == Post.Viewer.EMOTION.DISLIKE) {
            apiCall = service.deleteDislike(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo());
            // 비공감 삭제
            viewModel.updateLikeCounts(null);
            ApiCallExecutor.getInstance().enqueue(service.read(post.getLoungeNo(), post.getBoardNo(), post.getPostNo()), new ToastApiCallback<Void>() {
                @Override
                public void onComplete(Void result) {
                    super.onComplete(result);
                }
            });
        } else {
            apiCall = service.postDislike(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo());
            viewModel.updateLikeCounts(new Post.Viewer(Post.Viewer.EMOTION.DISLIKE));
        }

        disposable = apiCall.toCompletableOnMain()
                .andThen(service.getPost(getPost().getLoungeNo(), getPost().getBoardNo(), getPost().getPostNo(),
                        "LIST_ITEM").toSingleOnMain())
                .subscribe(getPostSingleConsumer -> NormalProfileBinder.this.onDislikeResult(listener, getPostSingleConsumer),
                        ApiCallExceptionHandler::new);
    }

    private void onDislikeResult(ToastApiCallback<Post> listener, Post post) throws Exception {
        updatePost(post);
        listener.onComplete(post);
    }

    /**
     * Stores a new card model built from the given post in this class's slot of the PostViewModel.
     */
    public void updatePost(Post post) {
        postViewModel.setModel(new PostCardBinder.PostCardViewModel(post), this.getClass());
    }

    public boolean isProfileMode() {
        return profileMode;
    }

    public Post.Viewer getViewer() {
        return getPost().getViewer();
    }
}
