/*
 * Delivers a click on a bound view together with the typed board item it shows.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface BinderClickListener<T extends BoardItem> {
    void onItemClick(View view, T item);
}
