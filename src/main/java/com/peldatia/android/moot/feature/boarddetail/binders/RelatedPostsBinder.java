/*
 * Board item for the related-posts block of a post, keyed by the post's group id. Its list is
 * filled and refilled through replaceRelatedPosts.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.board.RelatedPost;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;
import java.util.List;

public class RelatedPostsBinder implements PostBinder {

    Post post;
    ArrayList<RelatedPost> relatedPosts = new ArrayList<>();

    public RelatedPostsBinder(Post post) {
        this.post = post;
    }

    /**
     * Clears this binder's list, copies the given one in and returns this for chaining. Passing
     * the list from getRelatedPosts leaves it empty, because the clear runs first.
     */
    public BoardItem replaceRelatedPosts(List<RelatedPost> relatedPosts) {
        this.relatedPosts.clear();
        this.relatedPosts.addAll(relatedPosts);
        return this;
    }

    @Override
    public Post getPost() {
        return post;
    }

    public ArrayList<RelatedPost> getRelatedPosts() {
        return relatedPosts;
    }

    @Override
    public ItemBinder getKind() {
        return BoardDetailBinderType.TYPE_RELATED_POSTS;
    }

    @Override
    public String getKey() {
        return post.getGroupId();
    }
}
