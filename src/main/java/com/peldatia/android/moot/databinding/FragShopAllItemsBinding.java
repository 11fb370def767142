/*
 * Declares the typed holder for the all-items shop layout. It exposes the empty-state text, the
 * item list and the custom swipe-refresh layout, and it keeps two binding variables: the
 * ShopAllItems data and a loading flag. The setters are abstract, so the concrete binding decides
 * how each value is stored and rebound.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.shop.allItems.ShopAllItems;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;

public abstract class FragShopAllItemsBinding extends ViewDataBinding {
    public final TextView emptyText;

    public final RecyclerView itemList;

    public final AdvancedSwipeRefreshLayout swipeRefresh;

    /**
     * Hold the last values passed to the setters; the concrete binding reads them when it rebinds.
     */
    protected ShopAllItems mShopAllItems;

    protected Boolean mLoading;

    protected FragShopAllItemsBinding(DataBindingComponent _bindingComponent, View _root,
                                  int _localFieldCount, TextView emptyText, RecyclerView itemList,
                                  AdvancedSwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.itemList = itemList;
        this.swipeRefresh = swipeRefresh;
    }
    public abstract void setShopAllItems(ShopAllItems shopAllItems);

    public abstract void setLoading(Boolean loading);
}
