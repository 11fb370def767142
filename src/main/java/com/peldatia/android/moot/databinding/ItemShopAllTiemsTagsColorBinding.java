/*
 * Declares the binding for one name-color tag cell, holding the NameColorItem to show and the
 * click handler. The implementation binds the item and forwards clicks to the handler.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItem;
import com.peldatia.android.moot.feature.shop.ShopAllItemsFragment;

public abstract class ItemShopAllTiemsTagsColorBinding extends ViewDataBinding {
    protected NameColorItem nameColor;
    protected ShopAllItemsFragment.OnShopItemClickListener handler;

    protected ItemShopAllTiemsTagsColorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setNameColor(@Nullable NameColorItem nameColor);
    public NameColorItem getNameColor() {
        return nameColor;
    }
    /**
     * The implementation reads the handler only on click, so setting it changes no view.
     */
    public abstract void setHandler(@Nullable ShopAllItemsFragment.OnShopItemClickListener handler);
}
