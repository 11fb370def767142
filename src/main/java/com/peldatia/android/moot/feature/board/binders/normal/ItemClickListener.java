package com.peldatia.android.moot.feature.board.binders.normal;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

/**
 * Like and dislike click callbacks for items of type T.
 */
public interface ItemClickListener<T> extends BinderCallback {
    void onLikeClick(View view, T item);

    void onDislikeClick2(View view, T item);
}
