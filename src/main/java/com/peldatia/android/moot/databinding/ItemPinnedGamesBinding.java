/*
 * Declares the binding for a pinned-lounge row with a thumbnail, a name, a pin button and a marker
 * view. The constructor stores the four views under new field names (pin becomes pinButton, title
 * becomes loungeNameView), and subclasses keep the click listener and pinned item in the protected
 * fields through the abstract setters.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder.PinnedItem;
import com.peldatia.android.moot.feature.board.binders.sidebar.SideBarPinnedLoungeBinder.PinnedItemListener;

public abstract class ItemPinnedGamesBinding extends ViewDataBinding {
  /**
   * Views are taken by position, so swapping two arguments of the same type, such as pin and
   * title, would compile but bind the wrong view.
   */
  protected ItemPinnedGamesBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AspectRatioImageView thumbnail, View newLoungeView, CustomStyleTextView pin,
      CustomStyleTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnailView = thumbnail;
    this.newLoungeView = newLoungeView;
    this.pinButton = pin;
    this.loungeNameView = title;
  }

  public final AspectRatioImageView thumbnailView;

  public final View newLoungeView;

  public final CustomStyleTextView pinButton;

  public final CustomStyleTextView loungeNameView;

  protected PinnedItemListener clickHandler;

  protected PinnedItem loungeItem;

  public abstract void setClickHandler(PinnedItemListener clickHandler);

  public abstract void setLoungeItem(PinnedItem loungeItem);
}
