/*
 * Base binding class for a calendar screen. It exposes the layout's recycler view and
 * swipe-refresh layout, which a subclass locates in the inflated view and passes to this
 * constructor.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class CalendarBase extends ViewDataBinding {
    // views
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;

    protected CalendarBase(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }
}
