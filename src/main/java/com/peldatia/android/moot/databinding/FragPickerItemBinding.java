/*
 * Declares the typed holder for the frag_picker_item layout, exposing its empty-state
 * RelativeLayout and its RecyclerView as public fields. Both static inflate methods end in
 * DataBindingUtil.inflate for that layout, and the shorter one supplies the default
 * DataBindingComponent.
 */
package com.peldatia.android.moot.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;

public abstract class FragPickerItemBinding extends ViewDataBinding {

    public final RelativeLayout emptyView;

    public final RecyclerView recyclerView;

    /**
     * Keeps the two views that the concrete subclass finds in the inflated layout.
     */
    protected FragPickerItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, RelativeLayout emptyView, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    public static FragPickerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragPickerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // The result is cast to this type, so the layout must be bound to a subclass of it.
        return (FragPickerItemBinding)DataBindingUtil.inflate(inflater, R.layout.frag_picker_item, root, attachToRoot, bindingComponent);
    }
}
