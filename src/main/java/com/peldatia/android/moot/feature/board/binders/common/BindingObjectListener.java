/*
 * Binder callback that gets an item view and an untyped model to bind onto it.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

public interface BindingObjectListener extends BinderCallback {
    void bindView(final View itemView, final Object itemModel);
}
