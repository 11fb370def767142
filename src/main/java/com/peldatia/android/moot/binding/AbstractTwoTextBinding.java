/*
 * Base binding for a layout with a title and a subtitle. It keeps both strings as protected
 * fields, null until set, and leaves the setters to subclasses.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractTwoTextBinding extends ViewDataBinding {

    protected String title;
    protected String subtitle;

    protected AbstractTwoTextBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);
}
