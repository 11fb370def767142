/*
 * Abstract data-binding base that exposes the layout's RecyclerView as a public final field, set
 * once by the constructor from a view the concrete subclass looks up.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerBinding extends ViewDataBinding {

    protected RecyclerBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , RecyclerView recyclerView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public final RecyclerView recyclerView;

}
