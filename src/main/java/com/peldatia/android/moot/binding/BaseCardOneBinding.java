/*
 * Holds the four views of the first card layout in public final fields so callers can reach them
 * directly. A concrete subclass finds these views in the inflated tree and passes them to the
 * constructor.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class BaseCardOneBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout backgroundArea;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleView;

    /**
     * The subclass casts each view from its mapped slot before calling this, so a layout whose
     * view types differ fails in the subclass with a ClassCastException.
     */
    protected BaseCardOneBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout backgroundArea
        , TextView descriptionView
        , ImageView imageView
        , TextView titleView
    ) {
        // Java requires the super call first; localFieldCount is the number of observed slots the
        // subclass keeps, which is 0 for the card bindings.
        super(bindingComponent, root, localFieldCount);
        this.backgroundArea = backgroundArea;
        this.descriptionView = descriptionView;
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
