package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

/**
 * Generic action callback that hands back the typed item.
 */
public interface BinderActionListener2<T extends BoardItem> {

    void onItemAction2(View view, T t);

}
