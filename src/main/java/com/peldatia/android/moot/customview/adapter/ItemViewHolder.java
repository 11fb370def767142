/*
 * Base RecyclerView holder; subclasses fill the item view from a model in bind.
 */
package com.peldatia.android.moot.customview.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewHolder<VM> extends RecyclerView.ViewHolder {

    public ItemViewHolder(View view) {
        super(view);
    }

    public abstract void bind(VM vm);
}
