/*
 * Callback for a tap on a board row that also receives the row's position.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface PositionClickListener<T extends BoardItem> {

    void onPositionClick(View view, T item, int position);
}
