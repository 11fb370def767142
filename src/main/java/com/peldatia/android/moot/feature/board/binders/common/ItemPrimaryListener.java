/*
 * Callbacks for two separate click targets on one board item, each receiving the clicked view and
 * the item it belongs to.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

public interface ItemPrimaryListener<T extends BoardItem> extends BinderCallback {

    void onItemPrimaryClick(View v, T item);

    void onItemSecondaryClick(View v, T item);
}
