/*
 * Callback for a tap on a board item, given the view, the item and its position.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface ItemClickHandler<T extends BoardItem> {
    void onItemClick(View view, T item, int position);
}
