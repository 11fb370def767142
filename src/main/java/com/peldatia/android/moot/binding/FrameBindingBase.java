/*
 * Abstract binding base that exposes a FrameLayout as the public final field frame. The field is
 * assigned once, when a subclass such as FrameBinding calls this constructor.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBindingBase extends ViewDataBinding {

    public final FrameLayout frame;

    protected FrameBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , FrameLayout frame
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frame = frame;
    }
}
