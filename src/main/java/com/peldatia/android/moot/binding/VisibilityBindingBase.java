/*
 * Declares the frame view and the nullable flag variable that VisibilityBinding writes in setFlag
 * and reads in executeBindings.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class VisibilityBindingBase extends ViewDataBinding {

    public final FrameLayout frame;
    protected Boolean flag;

    protected VisibilityBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout frame) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }

}
