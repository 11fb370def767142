/*
 * Receives a swap between two board items and the release of one item, with the view.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface ItemSwapListener<T extends BoardItem> {
    void onItemSwap(View view, T t1, T t2);
    void onItemRelease(View view, T item);
}
