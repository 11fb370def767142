package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

/**
 * Adds an untyped click and a check for whether an item can be bound.
 */
public interface BinderItemListener<T extends BoardItem> extends ItemEventListener<T> {

    void onItemClick2(View v, BoardItem item);

    boolean canBind(BoardItem item);

    void onCheckBoxClick(View v, BoardItem item);
}
