/*
 * Generic callback for a tap on a view belonging to a board item.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface ViewClickListener<T extends BoardItem> {
    void onViewClick(View v, T item);
}
