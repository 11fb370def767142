/*
 * Base binding for a card item rooted in a FrameLayout. It keeps that frame, plus the listener and
 * card item that subclass setters store and that click handling reads.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.BindingObjectListener;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;

public abstract class BinderFrameBinding extends ViewDataBinding {

    public final FrameLayout root;

    protected BindingObjectListener mListener;

    protected CardBinder mItem;

    /**
     * root is the layout root handed to ViewDataBinding; root1 is the FrameLayout kept in the
     * public field.
     */
    protected BinderFrameBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, FrameLayout root1) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
    }
}
