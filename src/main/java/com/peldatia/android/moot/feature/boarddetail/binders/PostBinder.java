/*
 * A board item that can also hand back the Post it was built from.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.feature.board.item.BoardItem;

public interface PostBinder extends BoardItem {
    Post getPost();
}
