package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BoardCallback2;

/**
 * Click by item, or by id alone when only the long id is at hand.
 */
public interface LongItemListener<T> extends BoardCallback2 {
    void onItemClick(View v, T item);

    void onItemIdClick(View v, long itemId);
}
