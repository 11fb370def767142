/*
 * Declares the abstract data binding for a shop detail row that shows an XpItem. It holds the
 * current item and wish-click listener, while the subclass owns the views and implements both
 * setters.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.XpItem;
import com.peldatia.android.moot.feature.shop.ShopDetailActivity;

public abstract class ItemShopDetailXpBinding extends ViewDataBinding {

    /**
     * Read by the subclass both when binding views and when a click arrives; either field may be
     * null.
     */
    protected XpItem mItem;
    protected com.peldatia.android.moot.feature.shop.ShopDetailActivity.OnWishClickListener mListener;

    /**
     * localFieldCount is the number of observable slots; ItemShopDetailXpBindingImpl passes 1.
     */
    protected ItemShopDetailXpBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(@Nullable XpItem Item);

    public abstract void setListener(@Nullable ShopDetailActivity.OnWishClickListener Listener);
}
