/*
 * BinderCallback extension through which binders report an item event with its view and item, or a
 * click on an item type.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.ItemBinder;

public interface BinderEventListener<T> extends BinderCallback {
    void onItemEvent(View view, Object event, T item);
    void onTypeClick(View view, ItemBinder type);
}
