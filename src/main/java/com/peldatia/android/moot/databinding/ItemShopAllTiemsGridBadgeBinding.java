/*
 * Abstract binding for a badge grid cell. It holds the image view and the badge item and listener
 * variables, and leaves the setters and binding logic to a subclass.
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

public abstract class ItemShopAllTiemsGridBadgeBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView imageView;
  // variables
  protected BadgeItem item;
  // listeners
  protected OnShopItemClickListener listener;

  protected ItemShopAllTiemsGridBadgeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  /**
   * A null item is accepted; the subclass then shows no wish check and keeps the checkbox view
   * visible.
   */
  public abstract void setItem(@Nullable BadgeItem item);

  public abstract void setListener(@Nullable OnShopItemClickListener OnShopItemClickListener);

}
