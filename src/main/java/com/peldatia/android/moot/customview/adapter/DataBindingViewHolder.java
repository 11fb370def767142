/*
 * Ties a generated data binding to a RecyclerView holder. The holder's item view is the binding's
 * root, and subclasses reach the binding through the protected field.
 */
package com.peldatia.android.moot.customview.adapter;

import androidx.databinding.ViewDataBinding;

public abstract class DataBindingViewHolder<B extends ViewDataBinding, VM> extends ItemViewHolder<VM> {

    protected B binding;

    public DataBindingViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }

}
