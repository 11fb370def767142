/*
 * Abstract binding contract for a wish-item row. It keeps a delete listener and a ShopWishItem in
 * protected fields. Their setters are left to a subclass, which assigns these fields and drives
 * the rebinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.wishItems.ShopWishItem;
import com.peldatia.android.moot.feature.shop.ShopWishItemsFragment;

public abstract class ItemShopWishItemsCommonBinding extends ViewDataBinding {

    protected ShopWishItemsFragment.DeleteListener listener;
    protected ShopWishItem item;

    protected ItemShopWishItemsCommonBinding(DataBindingComponent bindingComponent, View view, int bindingFieldCount) {
        super(bindingComponent, view, bindingFieldCount);
    }

    public abstract void setListener(ShopWishItemsFragment.DeleteListener listener);

    public abstract void setItem(ShopWishItem item);
}
