/*
 * Exposes a layout's only view, a FrameLayout, as a public final field that the constructor sets
 * once.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActFragmentWrapperBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;
    protected ActFragmentWrapperBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , FrameLayout frameLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
}
