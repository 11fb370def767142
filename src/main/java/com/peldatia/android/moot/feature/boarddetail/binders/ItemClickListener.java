/*
 * Single click callback for any BoardItem, alongside the long-click callback inherited from
 * PostBinderListener.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface ItemClickListener<T extends BoardItem> extends PostBinderListener {
    void onItemClick(View v, T item);
}
