package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Adds nothing to ViewDataBinding; subclasses pass their observable field count straight through.
 */
public abstract class BaseDataBinding2 extends ViewDataBinding {


    protected BaseDataBinding2(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
