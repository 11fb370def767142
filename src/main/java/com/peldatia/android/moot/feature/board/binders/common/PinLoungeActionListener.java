/*
 * Called with the view and the typed item when a lounge pin control is clicked.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface PinLoungeActionListener<T extends BoardItem> {

    void onPinLoungeClick(View view, T item);

}
