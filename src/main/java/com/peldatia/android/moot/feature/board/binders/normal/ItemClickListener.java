package com.peldatia.android.moot.feature.board.binders.normal;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

/**
 * Two click callbacks for items of type T; the sorting row sends its row click to onLikeClick
 * and its title click to onPostCardClick.
 */
public interface ItemClickListener<T> extends BinderCallback {
    void onLikeClick(View view, T item);

    void onPostCardClick(View view, T item);
}
