/*
 * Base type for a lounge property row binding: it declares the property and click-listener setters
 * that subclasses must implement, keeps their values in protected fields, and exposes the
 * container, label and value views as final fields fixed at construction.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;

public abstract class AbstractLfgOtherBinding extends ViewDataBinding {
    /**
     * Written by the subclass setters and read when bindings run; null until a setter is called.
     */
    protected Lounge.Property mProperty;
    protected View.OnClickListener mClickListener;

    /**
     * Views are passed in from the subclass's bindings array, so the order Container, labelText,
     * valueText must match the indices used there.
     */
    protected AbstractLfgOtherBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout Container
        , TextView labelText
        , TextView valueText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.Container = Container;
        this.labelText = labelText;
        this.valueText = valueText;
    }
    public abstract void setProperty(Lounge.Property Property);
    public abstract void setClickListener(View.OnClickListener ClickListener);

    public final LinearLayout Container;
    public final TextView labelText;
    public final TextView valueText;
}
