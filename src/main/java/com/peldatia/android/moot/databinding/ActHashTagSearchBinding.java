package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Hash tag search screen. Only the mapper builds it, so it holds no views of its own.
 */
public abstract class ActHashTagSearchBinding extends ViewDataBinding {

    protected ActHashTagSearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
