/*
 * Binds a board item's data onto its view, with the post binder listener callbacks added.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface ItemViewBinder<T extends BoardItem> extends PostBinderListener {
    void bindView(View view, T binder);
}
