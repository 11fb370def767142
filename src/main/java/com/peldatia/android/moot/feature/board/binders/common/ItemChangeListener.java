/*
 * Receives clicks, long clicks and a move from one board item to another, each with its view.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface ItemChangeListener<T extends BoardItem> {
    void onItemClick(View view, T item);
    void onItemLongClick(View view, T item);
    void onItemMove(View view, T t1, T t2);
}
