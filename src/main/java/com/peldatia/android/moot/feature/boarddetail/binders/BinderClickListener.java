/*
 * Click callbacks whose primary and secondary handlers take items of different types.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

public interface BinderClickListener<T, K> extends PostBinderListener {

    void onPrimaryClick(View v, K item);

    void onSecondaryClick(View v, T item);

}
