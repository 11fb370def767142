/*
 * Holds the data-binding state for a shop raffle item row: final references to six of the row's
 * views, plus two bound variables, a ShopTicketItemViewModel and a
 * ShopTicketItemsPopupDialog.ItemClickListener. A subclass passes the views to the constructor and
 * implements the two setters, which decide when the views are refreshed.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.popup.shop.ticket.ShopTicketItemViewModel;
import com.peldatia.android.moot.feature.popup.shop.ticket.ShopTicketItemsPopupDialog;

public abstract class ShopRaffleItemBinding extends ViewDataBinding {
  /**
   * These are the current bound variables, and both stay null until a setter stores them. They are
   * protected so that a subclass can read them while binding views and when a click arrives.
   */
  protected ShopTicketItemViewModel mViewModel;
  protected ShopTicketItemsPopupDialog.ItemClickListener mClickHandler;
  public final ImageView itemShopItemThumbnailIv;
  public final CustomStyleTextView itemShopRaffleItemActionsTicketLeftTv;
  public final AspectRatioImageView itemShopRaffleItemPlaceholderIv;
  public final View itemShopRaffleItemPlaceholderIv2;
  public final CustomStyleTextView itemShopRaffleItemTitleTv;
  public final FrameLayout rootFrame;
  /**
   * Stores the views already found in the inflated layout and does no binding itself. The
   * component, the root and the count of observable slots go straight to ViewDataBinding.
   */
  protected ShopRaffleItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView itemShopItemThumbnailIv,
      CustomStyleTextView itemShopRaffleItemActionsTicketLeftTv,
      AspectRatioImageView itemShopRaffleItemPlaceholderIv, View itemShopRaffleItemPlaceholderIv2,
      CustomStyleTextView itemShopRaffleItemTitleTv, FrameLayout rootFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemShopItemThumbnailIv = itemShopItemThumbnailIv;
    this.itemShopRaffleItemActionsTicketLeftTv = itemShopRaffleItemActionsTicketLeftTv;
    this.itemShopRaffleItemPlaceholderIv = itemShopRaffleItemPlaceholderIv;
    this.itemShopRaffleItemPlaceholderIv2 = itemShopRaffleItemPlaceholderIv2;
    this.itemShopRaffleItemTitleTv = itemShopRaffleItemTitleTv;
    this.rootFrame = rootFrame;
  }
  /**
   * A subclass stores each variable here and decides which views to refresh for it.
   */
  public abstract void setViewModel(ShopTicketItemViewModel viewModel);
  public abstract void setClickHandler(ShopTicketItemsPopupDialog.ItemClickListener clickHandler);
}
