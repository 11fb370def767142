/*
 * Abstract binding for a shop list row that shows a color-item strip and two text views. It also
 * holds two bound variables, an item group and a click listener. A subclass supplies the setters
 * and the binding logic; this base class only stores the view references its subclass constructor
 * hands in.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItems;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.shop.MultilineHorizontalShopColorItemView;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener;

public abstract class ItemShopAllTiemsColorBinding extends ViewDataBinding {
  // views
  @NonNull
  public final MultilineHorizontalShopColorItemView colorItemView;
  @NonNull
  public final CustomStyleTextView sizeText;
  @NonNull
  public final CustomStyleTextView titleText;
  // variables
  protected NameColorItems nameColorItems;
  // listeners
  protected OnShopItemClickListener listener;

  protected ItemShopAllTiemsColorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      MultilineHorizontalShopColorItemView colorItemView, CustomStyleTextView sizeText,
      CustomStyleTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorItemView = colorItemView;
    this.sizeText = sizeText;
    this.titleText = titleText;
  }

  public abstract void setNameColorItems(
      @Nullable com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItems nameColorItems);

  public abstract void setListener(@Nullable OnShopItemClickListener OnShopItemClickListener);

}
