/*
 * Post listener that also carries a board item type parameter.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import com.peldatia.android.feature.board.item.BoardItem;

public interface PostItemListenerWithType<T extends BoardItem> extends PostItemListener {
}
