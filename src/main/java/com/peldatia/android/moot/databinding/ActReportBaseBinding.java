/*
 * Declares a binding with a RecyclerView and a TextToolbar, both marked non-null and stored once
 * by the constructor after ViewDataBinding is set up.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ActReportBaseBinding extends ViewDataBinding {
    // views
    @androidx.annotation.NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @androidx.annotation.NonNull
    public final com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar;

    /**
     * Subclasses must supply the RecyclerView first and the toolbar second.
     */
    protected ActReportBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }
}
