/*
 * Abstract binding that exposes a single FrameLayout as a public final field; the concrete
 * subclass passes it to the constructor after mapping the inflated layout.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBoardDetailFrameUnderspaceBinding extends ViewDataBinding {
    public final FrameLayout frameLayout;

    protected ItemBoardDetailFrameUnderspaceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout frameLayout) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
}
