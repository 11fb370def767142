/*
 * View holder for an ItemEmptyViewBinding. Its bind ignores the model, so the row shows only the
 * inflated layout.
 */
package com.peldatia.android.moot.customview.adapter;

import com.peldatia.android.moot.databinding.ItemEmptyViewBinding;

public class BindingItemViewHolder extends DataBindingViewHolder<ItemEmptyViewBinding, Object> {

    public BindingItemViewHolder(ItemEmptyViewBinding binding) {
        super(binding);
    }

    @Override
    public void bind(Object vm) {
    }
}
