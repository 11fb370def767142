/*
 * Base binding for the request input dialog content, exposing its single text field, which the
 * generated subclass looks up and passes to this constructor.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DlgCustomContentRequestInputBinding extends ViewDataBinding {
    public final EditText editText;

    protected DlgCustomContentRequestInputBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , EditText editText
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.editText = editText;
    }
}
