/*
 * Callback through which a board row reports click, long-click and action-click on its title, with
 * the tapped view and typed item.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

public interface BinderTouchListener<T extends BoardItem> extends BinderCallback {
    void onTitleClick(View view, T boardItem);

    void onTitleLongClick(View view, T boardItem);

    void onTitleActionClick(View view, T boardItem);
}
