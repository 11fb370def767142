/*
 * Abstract binding for the list variant of the picked-series row. It keeps the six views its
 * subclass passes in, among them bioText, profileThumb and badgeContainer, plus the item and
 * handler variables. Both setters are left abstract so the subclass can mark stale views and
 * request a rebind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBoardPickMemberSeriesListBinding extends ViewDataBinding {
  // views
  public final com.peldatia.android.moot.customview.CustomStyleTextView followButton;
  public final android.widget.LinearLayout levelLayout;
  public final com.peldatia.android.moot.customview.CustomStyleTextView bioText;
  public final android.widget.ImageView profileThumb;
  public final android.widget.FrameLayout badgeContainer;
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  // variables
  protected com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder item;
  /**
   * Receives user and series clicks; it is read afresh on each click.
   */
  protected com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener handler;

  protected ItemBoardPickMemberSeriesListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
    , com.peldatia.android.moot.customview.CustomStyleTextView followButton
    , android.widget.LinearLayout levelLayout
    , com.peldatia.android.moot.customview.CustomStyleTextView bioText
    , android.widget.ImageView profileThumb
    , android.widget.FrameLayout badgeContainer
    , androidx.recyclerview.widget.RecyclerView recyclerView
  ) {
    super(bindingComponent, root, localFieldCount);
    this.followButton = followButton;
    this.levelLayout = levelLayout;
    this.bioText = bioText;
    this.profileThumb = profileThumb;
    this.badgeContainer = badgeContainer;
    this.recyclerView = recyclerView;
  }
  public abstract void setItem(com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder item);

  public abstract void setHandler(com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener handler);
}
