/*
 * Tap and long-press callbacks for a board item; the long-press boolean follows the Android
 * convention of reporting whether the event was consumed.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

public interface ItemEventListener<T extends BoardItem> extends BinderCallback {

    void onItemClick(View v, T item);

    boolean onItemLongClick(View v, T item);

}
