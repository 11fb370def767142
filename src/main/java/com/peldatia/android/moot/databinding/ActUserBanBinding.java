/*
 * Holds the user ban screen's list and toolbar. A concrete subclass resolves them and passes them
 * in, together with its observed field count for ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class ActUserBanBinding extends ViewDataBinding  {

    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextToolbar toolbar;

    /**
     * Both views are final and assigned only here.
     */
    protected ActUserBanBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

}
