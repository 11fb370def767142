/*
 * Base type for the unknown-message row binding. It holds the message view model and the listener
 * that subclasses receive through their setters, and it hands construction to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.dm.messages.DMMessageItemViewModel;

public abstract class ItemDmMessageUnknownBinding extends ViewDataBinding {

    protected DMMessageItemViewModel.MessageItemListener handler;
    protected DMMessageItemViewModel viewModel;

    protected ItemDmMessageUnknownBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
