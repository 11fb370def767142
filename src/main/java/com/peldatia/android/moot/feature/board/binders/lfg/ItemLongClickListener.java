package com.peldatia.android.moot.feature.board.binders.lfg;

import android.view.View;

import com.peldatia.android.feature.board.BoardCallback2;

/**
 * Long-press callback; the method keeps the name onItemClick even though it serves long presses.
 */
public interface ItemLongClickListener<T> extends BoardCallback2 {

    void onItemClick(View view, T event);
}
