package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base class for the generated binder {@link ItemBoardPullUpAttachBindingImpl}.
 *
 * @see ItemBoardPullUpAttachBindingImpl
 */
public abstract class ItemBoardPullUpAttachBinding extends ViewDataBinding {

    /**
     * Base for bindings that have no variables or views to expose.
     */
    protected ItemBoardPullUpAttachBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }

}
