/*
 * Callback for taps and long presses on a board item, each receiving the view and the item typed
 * by T.
 */
package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.feature.boarddetail.binders.PostBinderListener;

public interface QnaItemClickListener<T extends BoardItem> extends PostBinderListener  {
    void        onItemClick(View view, T item);
    void        onItemLongClick(View view, T item);
}
