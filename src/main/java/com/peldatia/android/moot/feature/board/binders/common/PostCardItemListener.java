package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

/**
 * Callbacks of the user-board cards: a post card tapped, long-pressed or selected, the footer
 * tapped, the header tapped and an item view bound. A long press returns whether it was consumed.
 */
public interface PostCardItemListener extends BoardItemEventHandler<BoardItem> {
    void onPostItemClick(View v, BoardItem binder);

    boolean onPostItemLongClick(View v, BoardItem binder);

    void onPostItemSelected(View v, BoardItem binder);

    void onFooterItemClick(View v, Object item);

    void onHeaderClick(View v, BoardItem item);

    void onItemViewBound(View v, Object item);
}
