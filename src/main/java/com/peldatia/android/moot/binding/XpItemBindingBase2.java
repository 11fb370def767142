package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.XpItem;
import com.peldatia.android.moot.feature.shop.ShopDetailActivity;

/**
 * Shared base for XP item bindings, holding the item and wish listener that subclasses bind.
 */
public abstract class XpItemBindingBase2 extends ViewDataBinding {

    protected XpItem mItem;
    protected com.peldatia.android.moot.feature.shop.ShopDetailActivity.OnWishClickListener mListener;

    /**
     * localFieldCount is the number of observable slots; XpItemBinding2 passes 1.
     */
    protected XpItemBindingBase2(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(@Nullable XpItem Item);

    public abstract void setListener(@Nullable ShopDetailActivity.OnWishClickListener Listener);
}
