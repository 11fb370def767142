/*
 * Abstract binding base that only keeps the container LinearLayout its subclass maps from the view
 * tree, leaving everything else to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ViewProfileEditStatBinding extends ViewDataBinding {

    public final LinearLayout container;

    protected ViewProfileEditStatBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , LinearLayout container
    ) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
    }
}
