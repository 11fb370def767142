/*
 * Callback for a click on a board item's view.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface ItemPressListener<T extends BoardItem> {
    void onItemClick(View view, T model);
}
