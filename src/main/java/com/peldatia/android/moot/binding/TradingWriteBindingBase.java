/*
 * Holds the three views of the trading write screen for concrete bindings. Those bindings resolve
 * the views from their slot arrays and pass them to the constructor along with the observed field
 * count.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.customview.LfgItemAddView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class TradingWriteBindingBase extends ViewDataBinding  {

    @NonNull
    public final LfgItemAddView itemAddView;
    @NonNull
    public final RecyclerView dragDropRecyclerView;
    @NonNull
    public final TextToolbar toolbar;

    /**
     * Each view is stored once and never replaced, so the references stay valid for the life of
     * the binding.
     */
    protected TradingWriteBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, LfgItemAddView itemAddView, RecyclerView dragDropRecyclerView, TextToolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.itemAddView = itemAddView;
        this.dragDropRecyclerView = dragDropRecyclerView;
        this.toolbar = toolbar;
    }

}
