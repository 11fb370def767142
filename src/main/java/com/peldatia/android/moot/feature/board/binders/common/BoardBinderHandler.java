package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface BoardBinderHandler<T extends BoardItem> extends BoardItemEventHandler<T> {
    /**
     * Lets a handler report whether it can bind a given item, alongside the post card checkbox click.
     */
    void onPostCheckBoxClick(View view, BoardItem binder);
    boolean canBind(BoardItem binder);
}
