/*
 * Callback run when a board item has been bound to its view.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface ItemBindListener<T extends BoardItem> {
    void onItemBind(View view, T boardItem);
}
