package com.peldatia.android.moot.feature.board.binders.coin;

import android.view.View;

import com.peldatia.android.feature.board.BoardCallback2;

/**
 * Called when one stamp cell is clicked; the stamp bindings get this listener as their presenter.
 */
public interface CouponClickListener<T> extends BoardCallback2 {
    void onCouponClick(View view,T item);
}
