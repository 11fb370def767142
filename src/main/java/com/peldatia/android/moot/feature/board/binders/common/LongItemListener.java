/*
 * Click callback with no BoardItem bound on T, offering either the item or just its numeric id.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

public interface LongItemListener<T> extends BinderCallback {
    void onItemClick(View v, T item);

    void onItemIdClick(View v, long itemId);
}
