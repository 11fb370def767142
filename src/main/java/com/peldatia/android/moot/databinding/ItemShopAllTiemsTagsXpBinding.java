/*
 * Declares the binding for an XP tag row, holding its XpItem and click handler. A subclass
 * implements both setters, and getItem returns whatever item was last set, possibly null.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.XpItem;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment;

public abstract class ItemShopAllTiemsTagsXpBinding
        extends ViewDataBinding
{
    // variables
    protected XpItem item;

    /**
     * Null until setHandler runs; the subclass reads it only at click time.
     */
    protected ShopAllItemsFragment.OnShopItemClickListener handler;

    // methods
    protected ItemShopAllTiemsTagsXpBinding(DataBindingComponent bindingComponent, View root, int localFieldCount

    )
    {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setHandler(ShopAllItemsFragment.OnShopItemClickListener Handler);
    public abstract void setItem(XpItem Item);

    public XpItem getItem()
    {
        return item;
    }
}
