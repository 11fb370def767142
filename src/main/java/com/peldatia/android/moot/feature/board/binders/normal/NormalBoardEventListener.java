package com.peldatia.android.moot.feature.board.binders.normal;

import com.peldatia.android.feature.board.item.BoardItem;

/**
 * for Normal board action events
 */
public interface NormalBoardEventListener<T extends BoardItem> extends PostItemListener {
}
