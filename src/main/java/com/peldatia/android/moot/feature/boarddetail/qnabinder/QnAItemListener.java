/*
 * A single action callback for a board item row, passed the clicked view and the item.
 */
package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.feature.boarddetail.binders.PostBinderListener;

public interface QnAItemListener<T extends BoardItem> extends PostBinderListener {
    void onItemAction(View view, T item);
}
