/*
 * Board item for the post body row, always rendered as TYPE_NORMAL_BODY. Its Post lives in a
 * PostViewModel created for a FragmentActivity, and getPostLiveData exposes the holder from that
 * view model for the layout to observe. The post accessors read through that view model's post,
 * while the given groupId and span callback are used only by formatTime to build a highlighted
 * CharSequence. Instances come only from the static create methods, because the constructor is
 * private.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.span.SpanClickCallback;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.entity.board.PostViewModel;
import com.peldatia.android.moot.helper.SpanHelper;

import java.util.HashMap;

public class PostBodyBinderModel implements PostBoardItem {

    private PostViewModel<PostHolder> postHolder;
    private String groupId;
    private SpanClickCallback timeFormatter;

    /**
     * The raw view model is cast unchecked to a PostViewModel of PostHolder, which matches what
     * create passes in.
     */
    private PostBodyBinderModel(PostViewModel vm, String groupId, SpanClickCallback timeFormatter) {
        postHolder = (PostViewModel<PostHolder>) vm;
        this.groupId = groupId;
        this.timeFormatter = timeFormatter;
    }

    public static PostBodyBinderModel create(FragmentActivity fragmentActivity,
                                             Post post,
                                             String groupId,
                                             SpanClickCallback callback) {
        return new PostBodyBinderModel(PostViewModel.create(fragmentActivity, new PostHolder(post), PostBodyBinderModel.class),
            groupId, callback);
    }

    /**
     * Any exception from getting the activity or building the view model is logged and turned into
     * a null return, so callers must check for null.
     */
    public static PostBodyBinderModel create(Fragment fragment, Post post, String groupId,
                                             SpanClickCallback callback) {
        try {
            return create(fragment.getActivity(), post, groupId, callback);
        } catch (Exception e) {
            Logger.forTag(fragment.getClass().getCanonicalName())
                   .d("NormalBoardBodyBinder", e.getStackTrace());
            return null;
        }
    }

    public androidx.lifecycle.MutableLiveData<PostHolder> getPostLiveData() {
        // Looks up the PostHolder live data in the view model, keyed by this class.
        return postHolder.getModel(PostHolder.class, getClass());
    }

    @Override
    public LoungeUserProfile getAuthor() {
        return getPost().getAuthor();
    }

    @Override
    public ItemBinder getKind() {
        return NormalBoardBinderType.TYPE_NORMAL_BODY;
    }

    @Override
    public String getKey() {
        // The key comes from the post's own group id, not from the groupId argument, which only
        // formatTime reads.
        return getPost().getGroupId();
    }

    @Override
    public Post getPost() {
        return postHolder.getPost();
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

    public CharSequence formatTime(androidx.lifecycle.MutableLiveData<PostHolder> postViewModelLiveData) {
        // highlightMatches is applied to groupId with the span callback, and highlightSpannable
        // then runs on the result with the same callback.
        return SpanHelper.highlightSpannable(SpanHelper.highlightMatches(groupId, timeFormatter), timeFormatter);
    }

    @Override
    public HashMap getPostRequestParams() {
        return getPost().getPostRequestParams();
    }

    /**
     * Post model type that names the stored view model entry for body rows.
     */
    public static class PostHolder extends PostViewModel.PostModel {

        public PostHolder(Post post) {
            super(post);
        }
    }
}
