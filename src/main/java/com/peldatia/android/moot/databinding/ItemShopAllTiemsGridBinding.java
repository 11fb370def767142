/*
 * Declares the binding contract for a grid section cell that holds a RecyclerView and binds a
 * BadgeItems group and a click listener. The implementation shows the group size and reports
 * clicks with the whole group.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItems;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment.OnShopItemClickListener;

public abstract class ItemShopAllTiemsGridBinding extends ViewDataBinding {
  // views
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerView;
  // variables
  protected BadgeItems items;
  // listeners
  protected OnShopItemClickListener listener;

  /**
   * The implementation passes 0 local fields, so BadgeItems is never observed and changes only
   * through setItems.
   */
  protected ItemShopAllTiemsGridBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      androidx.recyclerview.widget.RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  public abstract void setItems(@Nullable BadgeItems items);

  public abstract void setListener(@Nullable OnShopItemClickListener OnShopItemClickListener);

}
