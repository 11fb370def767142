package com.peldatia.android.moot.feature.board.binders.normal;

import android.view.View;

import com.peldatia.android.feature.board.BoardCallback2;

/**
 * Like and dislike click callbacks for items of type T.
 */
public interface ItemClickListener<T> extends BoardCallback2 {
    void onLikeClick(View view, T item);

    void onDislikeClick2(View view, T item);
}
