/*
 * Gives typed, non-null access to the two views of the user report screen, a list and a toolbar. A
 * subclass supplies both to the constructor, which stores them after the required superclass call.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class ActUserReportBinding extends ViewDataBinding  {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextToolbar toolbar;

    /**
     * localFieldCount is passed unchanged to ViewDataBinding.
     */
    protected ActUserReportBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
