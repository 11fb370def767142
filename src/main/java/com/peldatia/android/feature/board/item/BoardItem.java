package com.peldatia.android.feature.board.item;

import com.peldatia.android.feature.board.BoardItemStore;

/**
 * Board items must be keyed so that BoardItemStore can find and order them.
 */
public interface BoardItem extends BoardItemStore.KeyedItem {
    /**
     * Names the item in log messages.
     */
    default String describe() {
        return getClass().getSimpleName() + "(" + getKey() + ")";
    }
}
