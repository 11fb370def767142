/*
 * Callback for a long press on a board item's view.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface ItemLongPressListener<T extends BoardItem> {
    void onItemLongPress(View view, T boardItem);
}
