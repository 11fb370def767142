/*
 * Declares a data-binding base for one channel list item: it keeps the header and content
 * LinearLayouts given at construction and leaves binding the view model and header listener to
 * subclasses.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ChannelItemBinding extends ViewDataBinding {

    public final android.widget.LinearLayout contentArea;

    public final android.widget.LinearLayout headerArea;


    /**
     * Protected so a subclass can hold the bound variables; nothing in this class writes them.
     */
    protected com.peldatia.android.moot.feature.dm.ChannelViewModel viewModel;
    protected com.peldatia.android.moot.feature.dm.DMChannelListFragment.ChannelHeaderListener listener;

    protected ChannelItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout headerArea
        , android.widget.LinearLayout contentArea
        ) {
        // The base ViewDataBinding gets the root view and the count of observed local fields.
        super(bindingComponent, root, localFieldCount);
        this.headerArea = headerArea;
        this.contentArea = contentArea;
    }
    public abstract void setViewModel(com.peldatia.android.moot.feature.dm.ChannelViewModel viewModel);

    public abstract void setListener(com.peldatia.android.moot.feature.dm.DMChannelListFragment.ChannelHeaderListener listener);
}
