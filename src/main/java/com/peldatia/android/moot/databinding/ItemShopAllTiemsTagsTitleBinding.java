/*
 * Declares the binding for a tag-title row. It holds the row's ProfileTitleItem and click handler,
 * and leaves both setters to a subclass, which also schedules the rebind. getItem returns whatever
 * item was last set, which may be null.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItem;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment;

public abstract class ItemShopAllTiemsTagsTitleBinding
        extends ViewDataBinding
{
    // variables
    protected ProfileTitleItem item;

    /**
     * Stays null until setHandler runs; the subclass reads it only when the row is clicked.
     */
    protected ShopAllItemsFragment.OnShopItemClickListener handler;

    // methods
    protected ItemShopAllTiemsTagsTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount

    )
    {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setHandler(ShopAllItemsFragment.OnShopItemClickListener Handler);
    public abstract void setItem(ProfileTitleItem Item);

    public ProfileTitleItem getItem()
    {
        return item;
    }
}
