package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

/**
 * Button callbacks for a post item's action bar.
 */
public interface ButtonActionListener<T> extends BinderCallback {
    void onTertiaryClick(View view, T model);

    void onLikeClick2(View view, T model);

    void onShareClick2(View view, T model);

    void onMoreClick3(View view, T model);
}
