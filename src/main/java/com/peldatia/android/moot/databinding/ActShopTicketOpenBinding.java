/*
 * Declares the ticket-open screen's binding. Seven views are fixed at construction, and one
 * nullable ViewState item is the only bindable value. setItem is left abstract for the subclass to
 * implement.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActShopTicketOpenBinding extends ViewDataBinding {
  /**
   * Set only through setItem and may be null.
   */
  @Nullable
  protected com.peldatia.android.moot.feature.shop.ShopTicketItemOpenActivity.ViewState item;

  @NonNull
  public final ImageView backgroundImage;
  @NonNull
  public final TextView titleText;
  @NonNull
  public final View guideCenter;
  @NonNull
  public final ImageView itemBg;
  @NonNull
  public final ImageView nextTimeView;
  @NonNull
  public final ImageView itemImageView;
  @NonNull
  public final ImageView resultImageView;

  /**
   * guideCenter is typed as a plain View, so any view class may back it. All the others are image
   * views except the title text.
   */
  protected ActShopTicketOpenBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
                , ImageView backgroundImage
                , TextView titleText
                , View guideCenter
                , ImageView itemBg
                , ImageView nextTimeView
                , ImageView itemImageView
                , ImageView resultImageView
                ) {
        super(bindingComponent, root, localFieldCount);
        this.backgroundImage = backgroundImage;
        this.titleText = titleText;
        this.guideCenter = guideCenter;
        this.itemBg = itemBg;
        this.nextTimeView = nextTimeView;
        this.itemImageView = itemImageView;
        this.resultImageView = resultImageView;
  }
/**
 * The implementation below stores the item, marks bit 0x1 dirty, notifies listeners and schedules
 * a rebind.
 */
public abstract void setItem(@Nullable com.peldatia.android.moot.feature.shop.ShopTicketItemOpenActivity.ViewState item);
}
