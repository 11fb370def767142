package com.peldatia.android.feature.board.item;

import com.peldatia.android.feature.board.BoardItemStore;

/**
 * Board items must be keyed so that BoardItemStore can find and order them.
 */
public interface BoardItem extends BoardItemStore.KeyedItem {
    /**
     * Names the item in log messages; it never throws, so the failure it goes with is logged even
     * when the item cannot give its key.
     */
    default String describe() {
        try {
            return getClass().getSimpleName() + "(" + getKey() + ")";
        } catch (RuntimeException e) {
            return getClass().getSimpleName() + "(no key)";
        }
    }
}
