/*
 * Abstract binding base that keeps the single TextView supplied by a subclass in a public final
 * field. The observed-field count passes straight through to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for layouts that expose a single TextView.
 */
public abstract  class ViewNetworkErrorBinding extends ViewDataBinding {
    public final TextView textView;

    protected ViewNetworkErrorBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
