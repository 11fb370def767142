/*
 * Abstract data-binding base for a report view, holding a text card binder that subclasses share.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.CardBinder;

public abstract class ReportBaseBinding extends ViewDataBinding {

    /**
     * Never assigned in this class, so it stays null until a subclass sets it.
     */
    protected CardBinder.TextCardBinder binder;

    protected ReportBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
