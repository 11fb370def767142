package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base class for the generated binder {@link SimpleViewBinding}.
 *
 * @see SimpleViewBinding
 */
public abstract class ItemBaseBinding extends ViewDataBinding {

    /**
     * Base for bindings that have no variables or views to expose.
     */
    protected ItemBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }

}
