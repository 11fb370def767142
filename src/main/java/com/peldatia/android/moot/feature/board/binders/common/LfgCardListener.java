/*
 * Callbacks for an LFG card: a header tap that carries no item, and a card tap and long press that
 * each carry the card's typed board item.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

public interface LfgCardListener<T extends BoardItem> extends BinderCallback {
    void onHeaderClick(View view);

    void onCardClick(View view, T customData);

    void onCardLongClick(View view, T customData);
}
