/*
 * Callback for a tap on a profile area, passing the view and the item it shows.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

/**
 * 프로필 리스너
 *
 */
public interface ProfileListener<T extends BoardItem> extends PostBinderListener {
    void onProfileClicked(View view, T binder);
}
