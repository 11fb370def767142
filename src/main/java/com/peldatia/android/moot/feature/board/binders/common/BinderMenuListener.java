/*
 * Receives the view and its typed board item when a primary or secondary menu action is chosen.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface BinderMenuListener<T extends BoardItem> {

    void onSecondaryAction(View view, T item);

    void onPrimaryAction(View view, T item);

}
