/*
 * Declares the shop detail layout's list, divider shadow and toolbar views, plus two protected
 * variables, enabled and shop, that the subclass fills through its setters. The views arrive
 * through the constructor and are final, so they never change afterward.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActShopDetailBinding extends ViewDataBinding {
    /**
     * A boxed Boolean, so it can be null until it is set.
     */
    protected java.lang.Boolean enabled;
    public final android.widget.ImageView dividerShadow;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Remains null until setShop or setVariable with id 306 assigns it.
     */
    protected com.peldatia.android.api.service.bang.entity.shop.ShopResponse shop;
    public final com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar;

    protected ActShopDetailBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.widget.ImageView dividerShadow
        , com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar
        ) {
        // The subclass passes 1 for localFieldCount, keeping local field 0 for the shop.
        super(bindingComponent, root_, localFieldCount);
        this.recyclerView = recyclerView;
        this.dividerShadow = dividerShadow;
        this.toolbar = toolbar;
    }
}
