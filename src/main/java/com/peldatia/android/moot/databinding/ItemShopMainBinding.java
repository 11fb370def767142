/*
 * Declares the abstract binding for a shop home item card. It stores the item and click handler
 * for the subclass and exposes the layout's views as public final fields, set once in the
 * constructor. The subclass decides which mapped view goes into each constructor parameter.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.ShopItem;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.shop.ShopHomeFragment;

public abstract class ItemShopMainBinding extends ViewDataBinding {
  /**
   * Both fields are written by the subclass setters and read at bind time and at click time;
   * either may be null.
   */
  protected ShopItem mItem;
  protected ShopHomeFragment.ShopItemClickHandler mClickHandler;
  public final ConstraintLayout rootLayout;
  public final ImageView shopItemMainDiscountIv;
  public final ImageView shopItemMainBanner;
  public final TextView shopItemMainGradeTv;
  public final ImageView shopItemMainPlaceholderIv;
  public final CustomStyleTextView shopItemMainPriceTv;
  /**
   * Typed as a plain View, unlike the other placeholder, so callers get only View methods through
   * this field.
   */
  public final View shopItemMainPlaceholderIv2;
  public final CustomStyleTextView shopItemMainRealPriceTv;
  public final TextView shopItemMainRemainTimeDescTv;
  public final CustomStyleTextView shopItemMainRemainTimeTv;
  public final TextView shopItemMainStockTv;
  public final FrameLayout shopItemMainThumbnail;
  public final TextView shopItemMainTitleTv;
  protected ItemShopMainBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, ImageView shopItemMainDiscountIv,
      ImageView shopItemMainBanner, TextView shopItemMainGradeTv, ImageView shopItemMainPlaceholderIv,
      CustomStyleTextView shopItemMainPriceTv, View shopItemMainPlaceholderIv2,
      CustomStyleTextView shopItemMainRealPriceTv, TextView shopItemMainRemainTimeDescTv,
      CustomStyleTextView shopItemMainRemainTimeTv, TextView shopItemMainStockTv,
      FrameLayout shopItemMainThumbnail, TextView shopItemMainTitleTv) {
    // Views must arrive in exactly this parameter order; ItemShopMainBindingImpl supplies each one
    // from a fixed mapped slot.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.shopItemMainDiscountIv = shopItemMainDiscountIv;
    this.shopItemMainBanner = shopItemMainBanner;
    this.shopItemMainGradeTv = shopItemMainGradeTv;
    this.shopItemMainPlaceholderIv = shopItemMainPlaceholderIv;
    this.shopItemMainPriceTv = shopItemMainPriceTv;
    this.shopItemMainPlaceholderIv2 = shopItemMainPlaceholderIv2;
    this.shopItemMainRealPriceTv = shopItemMainRealPriceTv;
    this.shopItemMainRemainTimeDescTv = shopItemMainRemainTimeDescTv;
    this.shopItemMainRemainTimeTv = shopItemMainRemainTimeTv;
    this.shopItemMainStockTv = shopItemMainStockTv;
    this.shopItemMainThumbnail = shopItemMainThumbnail;
    this.shopItemMainTitleTv = shopItemMainTitleTv;
  }
}
