/*
 * Declares the binding contract for a name-color row. It holds the bound NameColorItem and the
 * wish-click handler, and exposes the icon ImageView. ItemShopDetailColorBindingImpl implements
 * the two setters.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItem;
import com.peldatia.android.moot.feature.shop.ShopDetailActivity;

public abstract class ItemShopDetailColorBinding extends ViewDataBinding {
    protected NameColorItem mNameColor;
    protected ShopDetailActivity.OnWishClickListener mHandler;
    public final ImageView iconView;

    /**
     * iconView comes from the subclass's bindings array at index 1 and is kept as a public final
     * reference.
     */
    protected ItemShopDetailColorBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                        ImageView iconView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
    }

    public abstract void setNameColor(NameColorItem NameColor);

    public abstract void setHandler(ShopDetailActivity.OnWishClickListener Handler);

}
