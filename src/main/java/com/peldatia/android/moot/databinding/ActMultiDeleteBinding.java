/*
 * Gives typed access to three views of one layout as public final fields, filled once through the
 * protected constructor by a concrete subclass that finds them in the inflated view tree.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.toolbar.TextToolbar;

/**
 * Multi delete screen: the toolbar, the container of the user's board and the delete button.
 */
public abstract class ActMultiDeleteBinding extends ViewDataBinding {

    @NonNull
    public final TextToolbar toolbar;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final TextView deleteButton;

    /**
     * The toolbar, container and delete button arguments must arrive in this order.
     * localFieldCount goes straight to the base binding as its count of observed fields.
     */
    protected ActMultiDeleteBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                    TextToolbar toolbar, FrameLayout container, TextView deleteButton) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.container = container;
        this.deleteButton = deleteButton;
    }
}
