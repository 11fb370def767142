/*
 * Passes the component, root and observed-field count to ViewDataBinding, and declares no views or
 * variables of its own.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBindingBase extends ViewDataBinding {

    // constructor
    protected SingleViewBindingBase(DataBindingComponent bindingComponent
            , View root_, int localFieldCount) {
        super(bindingComponent, root_, localFieldCount);
    }
}
