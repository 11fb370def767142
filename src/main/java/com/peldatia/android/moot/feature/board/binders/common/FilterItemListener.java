/*
 * BinderCallback extension for a filter item: long press, primary and secondary clicks, and a
 * toggle with its new on state.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

public interface FilterItemListener<T> extends BinderCallback {
    void onItemLongPress(View view, T item);
    void onPrimaryClick(View view, T item);
    void onSecondaryClick(View view, T item);
    void onItemToggle(View view, T item, boolean on);
}
