package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BoardCallback2;
import com.peldatia.android.feature.board.item.BoardItem;

/**
 * Primary and secondary clicks on the same item type.
 */
public interface ItemPrimaryListener<T extends BoardItem> extends BoardCallback2 {

    void onItemPrimaryClick(View v, T item);

    void onItemSecondaryClick(View v, T item);
}
