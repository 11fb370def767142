/*
 * Callback for tap and long tap on a board item's view, which receives the view and its item.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;

/**
 * 커멘트 다른 보기 리스너
 *
 */
public interface CommentNavListener<T extends BoardItem> {
    void onItemClicked(View v, T binder);
    void onItemLongClicked(View v, T binder);
}
