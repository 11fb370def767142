/*
 * Declares the dummy item binding, which exposes only its root LinearLayout and has no variables
 * or observed fields.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

public abstract class ViewRichpostDummyItemBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.LinearLayout root;

    protected ViewRichpostDummyItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.LinearLayout root
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.root = root;
    }
}
