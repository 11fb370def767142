/*
 * Board item that wraps one Post and renders with whatever ItemBinder it is given; every post
 * accessor reads from the wrapped post. The post must be non-null, since the constructor reads its
 * group id at once.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.HashMap;

public class PostBoardItemImpl implements PostBoardItem {

    private Post post;
    private String groupId;

    ItemBinder binderType;

    public PostBoardItemImpl(ItemBinder binderType, Post post) {
        this.binderType = binderType;
        this.post = post;
        // The group id is read once here, so getKey keeps this value even if the post's group id
        // changes later.
        this.groupId = post.getGroupId();
    }

    @Override
    public LoungeUserProfile getAuthor() {
        return post.getAuthor();
    }

    @Override
    public ItemBinder getKind() {
        return binderType;
    }

    @Override
    public String getKey() {
        return groupId;
    }

    @Override
    public Post getPost() {
        return post;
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
}
