/*
 * Declares the abstract binding for a banner item with one ImageView. It stores a CardBinder item
 * and an ItemActionListener handler that subclasses set and read when the banner or its image is
 * clicked.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.CardBinder;
import com.peldatia.android.moot.feature.board.binders.common.ItemActionListener;

public abstract class ItemBoardLfgNotificationBannerBinding extends ViewDataBinding
{
  public final ImageView image;
  protected CardBinder item;
  protected ItemActionListener itemHandler;
  
  protected ItemBoardLfgNotificationBannerBinding(DataBindingComponent bindingComponent, View view, int localFieldCount, ImageView image)
  {
    super(bindingComponent, view, localFieldCount);
    this.image = image;
  }
}
