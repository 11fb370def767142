/*
 * Holds the data-binding state for a shop ticket item row, shaped like the raffle row holder. It
 * keeps nine final view references and the same two bound variables; the views include divider and
 * separator views, a price and real-price text pair, a ticket-left text and a sold-out frame. It
 * binds nothing itself: a subclass passes the views to the constructor and implements setViewModel
 * and setClickHandler.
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

public abstract class ShopTicketItemBinding extends ViewDataBinding {
  /**
   * The bound variables stay null until a subclass setter stores them. They are protected so the
   * subclass can read them while binding and when a click arrives.
   */
  protected ShopTicketItemViewModel mViewModel;
  protected ShopTicketItemsPopupDialog.ItemClickListener mClickHandler;
  public final View itemShopItemDividerView;
  public final CustomStyleTextView itemShopTicketTitleTv;
  public final ImageView itemShopTicketItemThumbnailImage;
  public final CustomStyleTextView itemShopTicketRealPriceTv;
  public final AspectRatioImageView itemShopTicketPlaceholderIv;
  public final View itemShopTicketSeparatorView;
  public final CustomStyleTextView itemShopTicketTicketLeftTv;
  public final CustomStyleTextView itemShopTicketPriceTv;
  public final FrameLayout itemShopTicketSoldOutFl;
  /**
   * Only assigns the given views. _localFieldCount tells ViewDataBinding how many observable slots
   * a subclass may register.
   */
  protected ShopTicketItemBinding(DataBindingComponent _bindingComponent,
      View _root, int _localFieldCount, View itemShopItemDividerView,
      CustomStyleTextView itemShopTicketTitleTv, ImageView itemShopTicketItemThumbnailImage,
      CustomStyleTextView itemShopTicketRealPriceTv,
      AspectRatioImageView itemShopTicketPlaceholderIv, View itemShopTicketSeparatorView,
      CustomStyleTextView itemShopTicketTicketLeftTv, CustomStyleTextView itemShopTicketPriceTv,
      FrameLayout itemShopTicketSoldOutFl) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemShopItemDividerView = itemShopItemDividerView;
    this.itemShopTicketTitleTv = itemShopTicketTitleTv;
    this.itemShopTicketItemThumbnailImage = itemShopTicketItemThumbnailImage;
    this.itemShopTicketRealPriceTv = itemShopTicketRealPriceTv;
    this.itemShopTicketPlaceholderIv = itemShopTicketPlaceholderIv;
    this.itemShopTicketSeparatorView = itemShopTicketSeparatorView;
    this.itemShopTicketTicketLeftTv = itemShopTicketTicketLeftTv;
    this.itemShopTicketPriceTv = itemShopTicketPriceTv;
    this.itemShopTicketSoldOutFl = itemShopTicketSoldOutFl;
  }
  /**
   * A subclass stores each variable and decides which views to refresh for it.
   */
  public abstract void setViewModel(ShopTicketItemViewModel viewModel);
  public abstract void setClickHandler(ShopTicketItemsPopupDialog.ItemClickListener clickHandler);
}
