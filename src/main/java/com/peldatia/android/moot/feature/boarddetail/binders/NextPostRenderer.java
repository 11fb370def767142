/*
 * Callback for a long press on a next-post preview, with its view.
 */
package com.peldatia.android.moot.feature.boarddetail.binders;

import android.view.View;

public interface NextPostRenderer<T extends NextPostBinder> {
    void onItemLongPress(View view, T binder);
}
