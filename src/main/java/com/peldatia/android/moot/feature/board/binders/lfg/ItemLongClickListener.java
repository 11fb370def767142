/*
 * Board binder callback that receives the view and an item of any type, not just board items.
 */
package com.peldatia.android.moot.feature.board.binders.lfg;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

public interface ItemLongClickListener<T> extends BinderCallback {

    void onItemClick(View view, T event);
}
