package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

/**
 * Adds the post card checkbox click and a check for whether an item can be bound.
 */
public interface BinderItemListener<T extends BoardItem> extends ItemEventListener<T> {

    void onPostCheckBoxClick(View v, BoardItem item);

    boolean canBind(BoardItem item);

    void onCheckBoxClick(View v, BoardItem item);
}
