package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Base for bindings that expose no views or variables beyond what ViewDataBinding provides.
 */
public abstract class BaseDataBinding3 extends ViewDataBinding {

    protected BaseDataBinding3(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
