/*
 * Keeps final references to a pull-to-refresh container and the list inside it, both set once in
 * the constructor from values a subclass supplies.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Base for layouts with a SwipeRefreshLayout wrapping a RecyclerView.
 */
public abstract class FragMajorUsersBoardBinding extends ViewDataBinding {

    public final SwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerView;

    /**
     * FragMajorUsersBoardBindingImpl passes 0 fields and passes its root view as
     * swipeRefreshLayout.
     */
    protected FragMajorUsersBoardBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , SwipeRefreshLayout swipeRefreshLayout
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
    }
}
