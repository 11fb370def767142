/*
 * Reports an action on a view together with its typed board item.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface QuestRateListener<T extends BoardItem> {
    void onItemAction(View view, T item);
}
