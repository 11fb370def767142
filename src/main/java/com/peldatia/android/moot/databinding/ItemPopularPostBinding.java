/*
 * Declares the views and variables of a clickable menu row: a title, an icon image and a badge
 * text, plus a presenter that receives clicks and the entry whose strings fill the row. The
 * subclass writes both variables through its setters, reads the entry when binding and reads both
 * when a click arrives.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.IconOverdrawImageView;
import com.peldatia.android.moot.feature.board.binders.sidebar.SidebarMenuEntry;
import com.peldatia.android.moot.feature.board.binders.sidebar.SidebarMenuPresenter;

public abstract class ItemPopularPostBinding extends ViewDataBinding {
  protected ItemPopularPostBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CustomStyleTextView title, IconOverdrawImageView sidebarMenuIcon,
      TextView sidebarMenuNewBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = title;
    this.iconView = sidebarMenuIcon;
    this.badgeView = sidebarMenuNewBadge;
  }

  public final CustomStyleTextView titleView;

  public final IconOverdrawImageView iconView;

  public final TextView badgeView;

  protected SidebarMenuPresenter menuPresenter;

  protected SidebarMenuEntry menuEntry;
}
