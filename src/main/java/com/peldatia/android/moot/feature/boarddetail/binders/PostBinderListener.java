/*
 * Adds a long-click handler to BinderCallback that is given the view and the binder and returns a
 * boolean.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

public interface PostBinderListener extends BinderCallback {
    boolean onBinderLongClick(View v, PostBinder item);
}
