/*
 * Base binding for a single-text layout. Its text, visibility and selection are held as boxed
 * fields, so each may be null, and subclasses implement the setters that store and apply them.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class AbstractFlagTextBinding extends ViewDataBinding {

    protected String text;
    protected Boolean visible;
    protected Boolean selected;

    protected AbstractFlagTextBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setText(String text);

    public abstract void setVisible(Boolean visible);

    public abstract void setSelected(Boolean selected);
}
