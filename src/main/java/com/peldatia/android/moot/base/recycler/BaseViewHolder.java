package com.peldatia.android.moot.base.recycler;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list row held by its data binding; subclasses bind one item of type T.
 */
public abstract class BaseViewHolder<B extends ViewDataBinding, T> extends RecyclerView.ViewHolder {
    private final B binding;

    public BaseViewHolder(B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public B getBinding() {
        return binding;
    }

    /** Binds the item; rows that show channels bind through bindChannel. */
    public void bind(T item) {
        bindChannel(item);
    }

    public void bindChannel(T channel) {
    }
}
