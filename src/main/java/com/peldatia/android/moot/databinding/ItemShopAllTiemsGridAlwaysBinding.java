/*
 * Abstract binding for a grid cell showing an always-available item. It holds the outer layout and
 * the image view, along with the item and listener variables; a subclass supplies their setters
 * and the binding logic.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItem;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener;

public abstract class ItemShopAllTiemsGridAlwaysBinding extends ViewDataBinding {
  // views
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout layout;
  @NonNull
  public final ImageView imageView;
  // variables
  protected AlwaysAvailableItem item;
  // listeners
  protected OnShopItemClickListener listener;

  protected ItemShopAllTiemsGridAlwaysBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      androidx.constraintlayout.widget.ConstraintLayout layout, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layout = layout;
    this.imageView = imageView;
  }

  /**
   * The subclass also registers the item for change notices, so a whole-object change on an
   * observable item refreshes the cell.
   */
  public abstract void setItem(@Nullable AlwaysAvailableItem item);

  public abstract void setListener(@Nullable OnShopItemClickListener OnShopItemClickListener);

}
