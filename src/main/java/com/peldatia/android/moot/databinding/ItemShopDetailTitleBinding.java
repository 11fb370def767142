/*
 * Declares the binding contract for a profile title row. It holds the bound ProfileTitleItem and
 * the wish-click listener. ItemShopDetailTitleBindingImpl implements setItem and setListener,
 * which store them and update the row's views. No view is exposed as a public field.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItem;
import com.peldatia.android.moot.feature.shop.ShopDetailActivity;

public abstract class ItemShopDetailTitleBinding extends ViewDataBinding {

    /**
     * The implementation reads both fields when binding views and when handling clicks.
     */
    protected ProfileTitleItem mItem;
    protected com.peldatia.android.moot.feature.shop.ShopDetailActivity.OnWishClickListener mListener;

    /**
     * localFieldCount is the number of observable slots; ItemShopDetailTitleBindingImpl passes 1.
     */
    protected ItemShopDetailTitleBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setItem(@Nullable ProfileTitleItem Item);

    public abstract void setListener(@Nullable ShopDetailActivity.OnWishClickListener Listener);
}
