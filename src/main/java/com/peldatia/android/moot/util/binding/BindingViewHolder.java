/*
 * Wraps a data-binding object in a RecyclerView view holder whose item view is the binding's root,
 * and exposes the binding and that view's Context to adapters.
 */
package com.peldatia.android.moot.util.binding;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BindingViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    protected T binding;

    public BindingViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public T getBinding() {
        return binding;
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
