/*
 * Declares the typed holder for the wish-items shop layout, exposing its empty-state text, its
 * item list and its custom swipe-refresh layout as public fields. Unlike the all-items holder it
 * carries no binding variables, so the concrete binding has nothing to store or apply.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;

public abstract class FragShopWishItemsBinding extends ViewDataBinding {
    public final TextView emptyText;

    public final RecyclerView itemList;

    public final AdvancedSwipeRefreshLayout swipeRefresh;

    protected FragShopWishItemsBinding(DataBindingComponent _bindingComponent, View _root,
                                int _localFieldCount, TextView emptyText, RecyclerView itemList,
                                AdvancedSwipeRefreshLayout swipeRefresh) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyText = emptyText;
        this.itemList = itemList;
        this.swipeRefresh = swipeRefresh;
    }
}
