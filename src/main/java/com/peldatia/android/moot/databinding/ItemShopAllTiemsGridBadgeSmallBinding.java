/*
 * Declares the binding contract for a small badge grid cell: one public ImageView, plus the
 * BadgeItem and click listener that the implementation stores and binds. Callers set both through
 * the abstract setters.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener;

/**
 * Same shape as ItemShopAllTiemsGridBadgeBinding, for the small badge layout.
 */
public abstract class ItemShopAllTiemsGridBadgeSmallBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView imageView;
  // variables
  protected BadgeItem item;
  // listeners
  protected OnShopItemClickListener listener;

  /**
   * _localFieldCount is the number of observable slots the subclass registers. The small-badge
   * implementation passes 1, for the item.
   */
  protected ItemShopAllTiemsGridBadgeSmallBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  public abstract void setItem(@Nullable BadgeItem item);

  public abstract void setListener(@Nullable OnShopItemClickListener OnShopItemClickListener);

}
