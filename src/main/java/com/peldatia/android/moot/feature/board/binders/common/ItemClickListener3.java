package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

/**
 * Click callback that receives both the view and the typed board item.
 */
public interface ItemClickListener3<T extends BoardItem> {
    void onClick2(View v, T item);
}
