/*
 * Binder callback, generic in its model type, for a tertiary click and for clicks on the buy, sell
 * and trading filter controls.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

public interface ButtonActionListener<T> extends BinderCallback {
    void onTertiaryClick(View view, T model);

    void onBuyFilterClick(View view, T model);

    void onSellFilterClick(View view, T model);

    void onTradingFilterClick(View view, T model);
}
