/*
 * Three click callbacks for a BoardItem; implementers also receive the long-click callback
 * inherited from PostBinderListener.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface MultiActionListener<T extends BoardItem> extends PostBinderListener {

    void onFirstClick(View v, T item);

    void onSecondClick(View v, T item);

    void onThirdClick(View v, T item);
}
