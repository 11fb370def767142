/*
 * An abstract base for a layout whose one bound view is a LinearLayout; a subclass passes the
 * located view to the constructor, which keeps it as root.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

public abstract class AbstractLinearContainerBinding extends androidx.databinding.ViewDataBinding {
    // views
    public final android.widget.LinearLayout root;

    protected AbstractLinearContainerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.LinearLayout root
        ) {
        super(bindingComponent, root_, localFieldCount);
        this.root = root;
    }
}
