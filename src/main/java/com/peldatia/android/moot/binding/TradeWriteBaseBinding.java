/*
 * Abstract binding base for the trade-writing screen, holding a checkbox item model and a listener
 * for subclasses.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.TradeWriteActivity;

public abstract class TradeWriteBaseBinding extends ViewDataBinding {
    protected TradeWriteBaseBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * No setter is shown, so these stay null unless a subclass assigns them.
     */
    protected TradeWriteActivity.CheckboxPropertyItem model;
    protected TradeWriteActivity.TradeWriteListener handler;
}
