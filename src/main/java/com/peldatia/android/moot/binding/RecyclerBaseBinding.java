/*
 * Abstract data binding base that exposes one RecyclerView field, set once by the subclass
 * constructor.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RecyclerBaseBinding extends ViewDataBinding {
    protected RecyclerBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
    /**
     * Final and public, so callers reach the list view directly; it is fixed at construction and
     * cannot be swapped later.
     */
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
}
