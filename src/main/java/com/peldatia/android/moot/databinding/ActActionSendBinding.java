/*
 * Abstract binding for a layout that exposes no view fields; its constructor only forwards the
 * component, root and observed-field count to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActActionSendBinding extends ViewDataBinding {

    protected ActActionSendBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
