/*
 * Photo content item of a post. It is constructed with the post, then bind copies one photo's URL,
 * its height and width from its metadata, and its content number. When the photo is a meme, bind
 * also copies the meme base number.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

public class PhotoBodyBinder implements PostBinder {
    String imageUrl;
    int height;
    int width;
    int memeBaseNo;
    long contentNo;

    Post post;
    public PhotoBodyBinder(Post post) {
        this.post = post;
    }

    public BoardItem bind(long contentNo, Post.Content.Photo contentItem) {
        this.contentNo = contentNo;
        this.imageUrl = contentItem.getImageUrl();
        // Requires non-null metadata on the photo content.
        this.height = contentItem.getMetadata().getHeight();
        this.width = contentItem.getMetadata().getWidth();
        // Not reset for plain photos, so memeBaseNo stays 0 on a fresh instance, or keeps a
        // rebound instance's earlier value.
        if (contentItem instanceof Post.Content.Meme) {
            memeBaseNo = ((Post.Content.Meme) contentItem).getMemeBaseNo();
        }
        return this;
    }

    @Override
    public Post getPost() {
        return post;
    }

    @Override
    public ItemBinder getKind() {
        return BoardDetailBinderType.TYPE_BODY_PHOTO;
    }


    @Override
    public String getKey() {
        return post.getGroupId();
    }

    public long getContentNo() {
        return contentNo;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getMemeBaseNo() {
        return memeBaseNo;
    }

    public boolean isGif() {
        // Judged only from how the URL ends, not from the image data.
        return StringUtils.endsWith(imageUrl, ".gif");
    }
}
