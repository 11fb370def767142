/*
 * Holds the vote row of an answer. prepare() and updatePost() copy the post's like and dislike
 * counts as strings and its viewer record; AnswerBottomBinder reads the counts and getEmotion() to
 * choose the icons and colours of the two vote views.
 */
package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.AnswerBinderBase;

public class AnswerBottomItem extends AnswerBinderBase {
    private long postNo;
    private Post post;
    private Post.Viewer viewer;
    private String likeCount;
    private String dislikeCount;
    private long createdAt;

    public AnswerBottomItem(Post post, ToggleState toggleState) {
        super(post, toggleState);
        this.post = post;
        this.postNo = post.getPostNo();
    }

    /**
     * Must run before the first bind, because the counts and viewer stay null until then. Returns
     * this so building and preparing can be chained.
     */
    public BoardItem prepare() {
        this.likeCount = String.valueOf(post.getLikeCount());
        this.dislikeCount = String.valueOf(post.getDislikeCount());
        this.createdAt = post.getCreatedAt();
        this.viewer = post.getViewer();

        return this;
    }

    @Override
    public Post getPost() {
        return post;
    }

    /**
     * Swaps in a newer post and refreshes the counts and viewer, so the next rebind shows the
     * changed vote state.
     */
    public void updatePost(Post post) {
        this.post = post;

        this.likeCount = String.valueOf(post.getLikeCount());
        this.dislikeCount = String.valueOf(post.getDislikeCount());
        this.viewer = post.getViewer();
    }

    /**
     * Null when the post has no viewer record or neither prepare() nor updatePost() has run; the
     * binder then leaves both vote views neutral.
     */
    public Post.Viewer.EMOTION getEmotion() {
        return viewer != null ? viewer.getEmotion() : null;
    }

    public String getLikeCount() {
        return likeCount;
    }

    public String getDislikeCount() {
        return dislikeCount;
    }

    @Override
    public ItemBinder getKind() {
        return BoardDetailQnABinderType.TYPE_A_BOTTOM;
    }
}
