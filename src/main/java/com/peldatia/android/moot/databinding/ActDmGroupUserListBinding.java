package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * DM group user list screen. Only the mapper builds it, so it holds no views of its own.
 */
public abstract class ActDmGroupUserListBinding extends ViewDataBinding {

    protected ActDmGroupUserListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
