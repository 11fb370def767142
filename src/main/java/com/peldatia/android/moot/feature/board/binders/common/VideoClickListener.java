/*
 * Callback for a tap on a video, given the view and its board item.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

public interface VideoClickListener<T extends BoardItem> {
    void onVideoClick(View v, T item);
}
