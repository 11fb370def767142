/*
 * Base for board row holders built around a data binding whose root view becomes the row's
 * itemView. Subclasses supply bind, and the adapter calls the empty onAttached and onDetached
 * hooks as rows enter and leave the window.
 */
package com.peldatia.android.feature.board.holder;

import android.content.Context;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.feature.board.item.BoardItem;

public abstract class BinderViewHolder<T extends BoardItem, V extends ViewDataBinding> extends RecyclerView.ViewHolder {

    protected V binding;

    public BinderViewHolder(V binding) {
        super(binding.getRoot());

        this.binding = binding;
    }

    public abstract void bind(T item, V binding);

    public V getBinding() {
        return binding;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    public void onAttached() {
    }

    public void onDetached() {
    }

}
