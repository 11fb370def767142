package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

/**
 * Click callbacks for board items, each taking the view and its item.
 */
public interface ItemClickListener2<T> extends BinderCallback {
    void onItemLongPress(View view, T t);
    void onPrimaryClick(View view, T t);
    void onSecondaryClick(View view, T t);
    /**
     * on is the new toggle state.
     */
    void onItemToggle(View view, T t, boolean on);
}
