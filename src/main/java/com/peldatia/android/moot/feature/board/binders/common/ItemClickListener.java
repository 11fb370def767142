/*
 * Binder callback for a click or long-click on a board item's view, passing the clicked view and
 * the item.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

/**
 * 아이템 클릭리스너
 */
public interface ItemClickListener<T extends BoardItem> extends BinderCallback {
    public void onItemClick(View view, T binder);
    public void onItemLongClick(View view, T item);
}
