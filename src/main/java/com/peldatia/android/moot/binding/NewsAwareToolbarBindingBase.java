/*
 * Abstract base for a toolbar tab binding: it holds a tab item and a click listener as variables,
 * and exposes the image and title views to callers. The item field has the same listener type that
 * subclasses receive through setListener, which each subclass must implement.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class NewsAwareToolbarBindingBase extends ViewDataBinding {
    protected com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.TabItem viewModel;
    protected com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.ItemClickListener item;
    public final android.widget.ImageView imageView;
    public final com.peldatia.android.moot.customview.CustomStyleTextView titleText;

    protected NewsAwareToolbarBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.ImageView imageView
            , com.peldatia.android.moot.customview.CustomStyleTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
    }

    public abstract void setListener(com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.ItemClickListener Listener);
}
