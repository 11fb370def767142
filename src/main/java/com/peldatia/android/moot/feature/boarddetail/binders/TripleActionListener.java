package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

/**
 * Listener with fourth through sixth click actions on a board item.
 */
public interface TripleActionListener<T extends BoardItem> extends PostBinderListener {

    void onFourthClick(View v, T item);

    void onFifthClick(View v, T item);

    void onSixthClick(View v, T item);
}
