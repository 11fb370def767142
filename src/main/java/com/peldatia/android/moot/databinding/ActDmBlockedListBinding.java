/*
 * Abstract base for a data binding. The constructor hands the root and observable count to
 * ViewDataBinding, then keeps four child views in public final fields for callers. A concrete
 * subclass supplies those views from its mapped bindings and stores the view model in the
 * protected field.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.feature.dm.block.BlockedUserListViewModel;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

/**
 * Exposes the block-list screen views; subclasses map them and bind blockViewModel.
 */
public abstract class ActDmBlockedListBinding extends ViewDataBinding {
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final AdvancedSwipeRefreshLayout refreshLayout;
    public final TextToolbar toolbar;
    // variables
    protected BlockedUserListViewModel blockViewModel;

    /**
     * localFieldCount must cover the observables that the subclass registers.
     */
    protected ActDmBlockedListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView emptyText, RecyclerView recyclerView, AdvancedSwipeRefreshLayout refreshLayout, TextToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);

        // Each field is final, so it must be assigned here exactly once; values are stored as
        // given, with no null check.
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.toolbar = toolbar;
    }
}
