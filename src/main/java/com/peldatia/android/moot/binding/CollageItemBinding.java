package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a collage item with a title and a collage view.
 */
public abstract  class CollageItemBinding extends ViewDataBinding {
    public final android.widget.TextView title;
    public final com.peldatia.android.moot.customview.image.CollageViewItem collageItem;

    protected CollageItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView title, com.peldatia.android.moot.customview.image.CollageViewItem collageItem
    ) {
        // Each view is stored exactly as passed, with no null checks.
        super(bindingComponent, root, localFieldCount);
        this.title = title;
        this.collageItem = collageItem;
    }
}
