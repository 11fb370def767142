/*
 * Callback for taps on a main-menu entry, carrying the tapped view and its model.
 */
package com.peldatia.android.moot.feature.board.binders.sidebar;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

public interface SideBarMenuClickListener extends BinderCallback {
    void onMenuClick(View view, SideBarMainMenuModel model);
}
