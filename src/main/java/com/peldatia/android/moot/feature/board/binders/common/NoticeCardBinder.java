/*
 * Notice card item that copies the title, lounge, board and post numbers from a Post, plus a
 * position index given by the caller.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.HashMap;

public class NoticeCardBinder implements BoardItem{
    public Post post;

    public long index;

    public String title;
    public long loungeNo;
    public long boardNo;
    public long postNo;

    public NoticeCardBinder(Post post, long index) {
        // With a null post every field keeps its default of null or 0, and getRequestParams needs
        // a non-null post.
        if(post != null) {
            this.post = post;
            this.title = post.getTitle();
            this.loungeNo = post.getLoungeNo();
            this.boardNo = post.getBoardNo();
            this.postNo = post.getPostNo();
            this.index = index;
        }
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_NOTICE_CARD;
    }

    @Override
    public String getKey() {
        // No key is supplied for this item.
        return null;
    }

    public String getTitle() {
        return title;
    }

    public long getLoungeNo() {
        return loungeNo;
    }

    public long getIndex() {
        return index;
    }

    public long getBoardNo() {
        return boardNo;
    }

    public long getPostNo() {
        return postNo;
    }

    /**
     * Asks the held post for its params on every call instead of copying them at construction.
     */
    public HashMap getRequestParams() {
        return post.getPostRequestParams();
    }

}
