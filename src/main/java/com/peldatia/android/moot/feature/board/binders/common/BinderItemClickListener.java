/*
 * Callback for clicks on a bound item, passing the view, the clicked view's id and the item.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

public interface BinderItemClickListener extends BinderCallback {

	void onItemClick(View view, int clickedViewId, Object item);

}
