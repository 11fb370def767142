/*
 * Receives primary and secondary actions on a board item, each with the view that raised it.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface ItemActionListener<T extends BoardItem> {
    void onItemPrimary(View view, T item);
    void onItemSecondary(View view, T item);
}
