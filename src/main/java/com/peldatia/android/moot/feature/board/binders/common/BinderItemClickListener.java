package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BoardCallback2;

/**
 * Listener for a click on one view inside a bound item, where the clicked view id tells which one
 * was hit.
 */
public interface BinderItemClickListener extends BoardCallback2 {

	void onItemClick(View view, int clickedViewId, Object item);

}
