/*
 * Board item contract for post rows: it gives the lounge, board and post numbers, the post, its
 * author and the post's request parameters.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.feature.board.item.BoardItem;

import java.util.HashMap;

public interface PostBoardItem extends BoardItem {

    long getLoungeNo();

    long getBoardNo();

    long getPostNo();

    Post getPost();

    LoungeUserProfile getAuthor();

    HashMap getPostRequestParams();
}
