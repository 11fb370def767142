/*
 * Abstract binding whose only exposed view is a FrameLayout container, held in a public final
 * field that a concrete subclass fills through the constructor after mapping the layout.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBoardDetailFrameBinding extends ViewDataBinding {

    public final android.widget.FrameLayout mContainer;

    protected ItemBoardDetailFrameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout Container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mContainer = Container;
    }
}
