/*
 * Board binder callback for post rows; onItemLongClick returns a boolean reporting whether the
 * long click was handled.
 */
package com.peldatia.android.moot.feature.board.binders.normal;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

public interface PostItemListener extends BinderCallback {

    void onPostClick(View view, PostBoardItem item);

    boolean onItemLongClick(View view, PostBoardItem item);
}
