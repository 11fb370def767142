/*
 * Adds a secondary click callback to the long-press listener, with its own item type K separate
 * from T.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface SecondaryClickListener<T extends BoardItem, K extends BoardItem> extends ItemLongPressListener<T> {
    void onSecondaryClick(View v, K item);
}
