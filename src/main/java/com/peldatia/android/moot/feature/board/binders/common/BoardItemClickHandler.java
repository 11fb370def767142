/*
 * Callback contract for a tap on a board item, passing the tapped view and the typed item.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

public interface BoardItemClickHandler<T extends BoardItem> extends BinderCallback {
    void onItemClick(View view, T binder);
}
