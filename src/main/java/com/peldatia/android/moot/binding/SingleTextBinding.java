package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for layouts that expose a single TextView.
 */
public abstract  class SingleTextBinding extends ViewDataBinding {
    public final TextView textView;

    protected SingleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
