/*
 * Board callback reporting a click on a coupon stamp, with the clicked view and the item.
 */
package com.peldatia.android.moot.feature.board.binders.coin;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

public interface CouponClickListener<T> extends BinderCallback {
    void onCouponClick(View view,T item);
}
