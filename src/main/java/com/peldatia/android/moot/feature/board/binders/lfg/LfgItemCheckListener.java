/*
 * Callback reporting that a filter item's checked state changed, with the view, item and new
 * state.
 */
package com.peldatia.android.moot.feature.board.binders.lfg;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;
import com.peldatia.android.feature.board.item.BoardItem;

public interface LfgItemCheckListener<T extends BoardItem> extends BinderCallback {
    void onFilterChecked(View view, T item, boolean checked);
}
