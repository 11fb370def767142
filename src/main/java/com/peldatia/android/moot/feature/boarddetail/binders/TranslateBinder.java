/*
 * Board item for a post's translate control, keyed by the post's group id. It carries a translated
 * flag that starts false and changes only through setTranslated.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.feature.board.item.ItemBinder;

public class TranslateBinder implements PostBinder {

    Post post;
    boolean translated = false;

    public TranslateBinder(Post post) {
        this.post = post;
    }

    public void setTranslated(boolean translated) {
        this.translated = translated;
    }

    public boolean isTranslated() {
        return translated;
    }

    @Override
    public Post getPost() {
        return post;
    }

    @Override
    public ItemBinder getKind() {
        return BoardDetailBinderType.TYPE_TRANSLATE;
    }

    @Override
    public String getKey() {
        return post.getGroupId();
    }

}
