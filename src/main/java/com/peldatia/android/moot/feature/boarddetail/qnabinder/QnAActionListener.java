/*
 * Click callbacks for the like, dislike, accept and more actions of a row, each passed the clicked
 * view and that row's item.
 */
package com.peldatia.android.moot.feature.boarddetail.qnabinder;

import android.view.View;

import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.moot.feature.boarddetail.binders.PostBinderListener;

public interface QnAActionListener<T extends BoardItem> extends PostBinderListener {
    void onLikeClick(View view, T item);

    void onDislikeClick(View view, T item);

    void onAcceptClick(View view, T item);

    void onMoreClick(View view, T item);
}
