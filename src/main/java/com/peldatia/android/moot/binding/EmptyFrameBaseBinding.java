/*
 * Holds the single FrameLayout of a frame binding, and hands the component, root view and field
 * count to ViewDataBinding first.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class EmptyFrameBaseBinding extends ViewDataBinding {
    // views
    public final android.widget.FrameLayout frameLayout;

    protected EmptyFrameBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , android.widget.FrameLayout frameLayout
        ) {
        super(bindingComponent, root_, localFieldCount);
        // The frame is final, so a subclass must supply it through this constructor.
        this.frameLayout = frameLayout;
    }
}
