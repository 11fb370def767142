/*
 * Board callback with three click slots, primary, secondary and tertiary, each reporting the
 * clicked view and the item.
 */
package com.peldatia.android.moot.feature.board.binders.coin;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

public interface CoinClickListener<T> extends BinderCallback {
    void onPrimaryClick(View view,T item);
    void onSecondaryClick(View view,T item);
    void onTertiaryClick(View view,T item);
}
