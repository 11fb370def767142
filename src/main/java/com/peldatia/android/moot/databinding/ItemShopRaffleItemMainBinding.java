/*
 * Declares an abstract binding with six view references fixed by the constructor and three
 * variables: a ticket, a count and a click handler. ItemShopRaffleItemMainBindingImpl implements
 * the setters and applies the variables during binding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.ShopTicketItem;
import com.peldatia.android.moot.feature.shop.ShopHomeFragment;

public abstract class ItemShopRaffleItemMainBinding extends ViewDataBinding {
  public final ImageView checkIcon;

  public final ImageView bettingIcon;

  public final LinearLayout infoLayout;

  public final ImageView itemImage;

  public final View placeholderView;

  public final TextView itemNameText;

  protected ShopTicketItem item;

  /**
   * ItemShopRaffleItemMainBindingImpl unboxes this with safeUnbox, so null becomes 0. It passes
   * the result as the last argument of the item frame's rounded-background call.
   */
  protected Integer count;

  /**
   * Read when a tap arrives rather than during binding, so replacing it needs no view update.
   */
  protected ShopHomeFragment.TicketClickHandler clickHandler;

  protected ItemShopRaffleItemMainBinding(DataBindingComponent bindingComponent, View root,
      int localFieldCount, ImageView checkIcon, ImageView bettingIcon, LinearLayout infoLayout, ImageView itemImage,
      View placeholderView, TextView itemNameText) {
    super(bindingComponent, root, localFieldCount);

    this.checkIcon = checkIcon;
    this.bettingIcon = bettingIcon;
    this.infoLayout = infoLayout;
    this.itemImage = itemImage;
    this.placeholderView = placeholderView;
    this.itemNameText = itemNameText;
  }

  public abstract void setItem(ShopTicketItem Item);

  public abstract void setClickHandler(ShopHomeFragment.TicketClickHandler clickHandler);

  public abstract void setCount(Integer count);
}
