/*
 * Abstract base for bindings whose layout contains a FrameLayout, a LinearLayout and a
 * RecyclerView. It exposes them as public fields set once by the subclass constructor.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerListBinding extends ViewDataBinding {

    public final FrameLayout frameLayout;
    public final LinearLayout linearLayout;
    public final RecyclerView recyclerView;

    /**
     * localFieldCount tells ViewDataBinding how many observed objects the subclass may register.
     */
    protected RecyclerListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout frameLayout, LinearLayout linearLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.recyclerView = recyclerView;
    }
}
