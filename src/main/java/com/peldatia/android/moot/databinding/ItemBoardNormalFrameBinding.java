/*
 * Abstract data-binding base that keeps the layout's root frame as a public final field for
 * subclasses and callers to reach.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract holder that exposes a single root frame layout.
 */
public abstract class ItemBoardNormalFrameBinding extends ViewDataBinding {

    // views
    public final FrameLayout root;

    /**
     * The subclass passes its count of observed local fields and the frame taken from its mapped
     * bindings.
     */
    protected ItemBoardNormalFrameBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , FrameLayout root
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
    }
}
