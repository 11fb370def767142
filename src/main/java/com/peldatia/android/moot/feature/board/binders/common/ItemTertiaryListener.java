/*
 * Callback for a third click target on a board item, given the clicked view and that item.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

public interface ItemTertiaryListener<T extends BoardItem> extends BinderCallback {

    void onItemTertiaryClick(View v, T item);

}
