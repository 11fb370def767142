/*
 * Abstract data-binding base that exposes a filter layout's container frame and dimmed view as
 * public final fields to callers of any concrete subclass.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LfgFilterBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final View dimmed;

    /**
     * Subclasses pass views already taken from their bindings array; both are stored once and
     * never reassigned.
     */
    protected LfgFilterBaseBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount, FrameLayout container, View dimmed) {
        super(bindingComponent, root_, localFieldCount);
        this.container = container;
        this.dimmed = dimmed;
    }
}
