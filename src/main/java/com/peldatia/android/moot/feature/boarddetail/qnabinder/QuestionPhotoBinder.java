/*
 * Holds one photo of a question post as a list item keyed by the post's group id. bindPhoto copies
 * the photo's position, URL and size into fields and returns the same instance, so one binder
 * represents one photo.
 */
package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.PostBinder;

public class QuestionPhotoBinder implements PostBinder {
    Post post;
    long index;
    String imageUrl;
    int height;
    int width;
    int memeBaseNo; // 짤방 사이즈 구분위한 변수! 0이면 일반 photo 입니다.

    public QuestionPhotoBinder(Post post) {
        this.post = post;
    }

    /**
     * The photo and its metadata must be non-null. Only a Meme sets memeBaseNo; a plain photo
     * leaves the earlier value, which is 0 on a new binder.
     */
    public BoardItem bindPhoto(long index, Post.Content.Photo photo) {
        this.index = index;
        this.imageUrl = photo.getImageUrl();
        this.height = photo.getMetadata().getHeight();
        this.width = photo.getMetadata().getWidth();
        if (photo instanceof Post.Content.Meme) {
            this.memeBaseNo = ((Post.Content.Meme) photo).getMemeBaseNo();
        }
        return this;
    }

    @Override
    public Post getPost() {
        return this.post;
    }

    @Override
    public ItemBinder getKind() {
        return BoardDetailQnABinderType.TYPE_Q_PHOTO;
    }

    @Override
    public String getKey() {
        return post.getGroupId();
    }

    public long getIndex() {
        return this.index;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public int getHeight() { return this.height; }

    public int getWidth() { return this.width; }

    /**
     * The image type is judged only by the URL ending in ".gif", not by the image data.
     */
    public boolean isGif() {
        return StringUtils.endsWith(this.imageUrl, ".gif");
    }
}
