/*
 * Sidebar callback that adds a click on a popular-post entry to those of BinderCallback.
 */
package com.peldatia.android.moot.feature.board.binders.sidebar;

import android.view.View;

import com.peldatia.android.feature.board.BinderCallback;

public interface SidebarMenuPresenter extends BinderCallback {
  public void onEntryClick(View v, SidebarMenuEntry entry);
}
