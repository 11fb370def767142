/*
 * An abstract base for a tab row binding. It keeps the icon, thumbnail and title views that a
 * subclass locates, and declares the tab item and click listener fields that subclasses fill
 * through their setters. setListener is abstract, so each layout variant decides how the listener
 * reaches its views.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

public abstract class AbstractNewsAwareItemBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.ImageView iconView;
    public final android.widget.ImageView thumbView;
    public final com.peldatia.android.moot.customview.CustomStyleTextView titleView;
    // variables
    protected com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.TabItem item;
    protected com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.ItemClickListener clickListener;

    /**
     * Arguments go straight to ViewDataBinding; localFieldCount is how many observable fields the
     * subclass tracks.
     */
    protected AbstractNewsAwareItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.ImageView iconView
        , android.widget.ImageView thumbView
        , com.peldatia.android.moot.customview.CustomStyleTextView titleView
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.iconView = iconView;
        this.thumbView = thumbView;
        this.titleView = titleView;
    }
    public abstract void setListener(com.peldatia.android.moot.feature.toolbar.tab.NewsAwareRecyclerView.ItemClickListener clickListener);
}
