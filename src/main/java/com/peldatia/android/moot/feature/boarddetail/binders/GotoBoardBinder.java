/*
 * Post item that leads to the post's lounge. The constructor builds the localized goto label from
 * the lounge name and snapshots the icon URL, lounge number and board number. The getters return
 * these copies and do not read the post again, so later changes to the post are not reflected.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;

public class GotoBoardBinder implements PostBinder {
    String gotoLabel;
    long loungeNo;
    String loungeIconUrl;
    long boardNo;
    Post post;

    public GotoBoardBinder(Post post) {
        this.post = post;

        this.gotoLabel = ResourceUtil.getString(R.string.board_detail_goto_lounge, post.getLoungeName());
        this.loungeIconUrl = post.getLoungeIconUrl();
        this.loungeNo = post.getLoungeNo();
        this.boardNo = post.getBoardNo();

    }

    public String getGotoLabel() {
        return gotoLabel;
    }

    public long getLoungeNo() {
        return loungeNo;
    }

    public String getLoungeIconUrl() {
        return loungeIconUrl;
    }

    @Override
    public Post getPost() {
        return post;
    }

    @Override
    public ItemBinder getKind() {
        return BoardDetailBinderType.TYPE_GOTO_BOARD;
    }


    @Override
    public String getKey() {
        // Keyed by the post's group id, the same key that the other post binders here return.
        return post.getGroupId();
    }
}
