/*
 * Declares the views and the sidebar variable of a list item layout that shows a title above a
 * RecyclerView. Both views are fixed at construction, and a subclass supplies setSidebar, which
 * stores the binder and schedules the rebind that drives the title's visibility.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder;

public abstract class ItemPinnedGamesListBinding extends ViewDataBinding {
  protected ItemPinnedGamesListBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      CustomStyleTextView title, RecyclerView pinnedGameListView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = title;
    this.pinnedGameListView = pinnedGameListView;
  }

  public final CustomStyleTextView titleView;

  public final RecyclerView pinnedGameListView;

  /**
   * Written by setSidebar and read when bindings run; it may be null.
   */
  protected SideBarPinnedLoungeBinder sidebar;

  public abstract void setSidebar(SideBarPinnedLoungeBinder sidebar);
}
