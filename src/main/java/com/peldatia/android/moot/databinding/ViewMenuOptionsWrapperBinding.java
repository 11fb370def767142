/*
 * Abstract binding base whose only code is a constructor passing the binding component, root view
 * and observed-field count unchanged to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout with no variables.
 */
public abstract class ViewMenuOptionsWrapperBinding extends ViewDataBinding {

    protected ViewMenuOptionsWrapperBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
