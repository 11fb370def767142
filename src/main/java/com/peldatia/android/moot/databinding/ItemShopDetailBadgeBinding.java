/*
 * Declares the binding contract for a badge row. It holds the bound BadgeItem and the wish-click
 * handler, and exposes the icon ImageView. ItemShopDetailBadgeBindingImpl implements setBadge and
 * setHandler, storing these fields and refreshing the views.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem;
import com.peldatia.android.moot.feature.shop.ShopDetailActivity;

public abstract class ItemShopDetailBadgeBinding extends ViewDataBinding {
    protected BadgeItem mBadge;
    protected ShopDetailActivity.OnWishClickListener mHandler;
    public final ImageView iconView;

    /**
     * _localFieldCount is the number of observable slots the base class tracks; the implementation
     * passes 1.
     */
    protected ItemShopDetailBadgeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                   ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }

    public abstract void setBadge(BadgeItem Badge);

    public abstract void setHandler(ShopDetailActivity.OnWishClickListener Handler);

}
