package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;

/**
 * Base for the included "other" row: it holds the property and click listener that the generated
 * subclass binds into these three views.
 */
public abstract class AbstractLfgOtherBinding extends ViewDataBinding {
    protected Lounge.Property mProperty;
    protected View.OnClickListener mClickListener;

    /**
     * Views are passed in from the subclass's bindings array, so the order Container, LabelText,
     * ValueText must match the indices used there.
     */
    protected AbstractLfgOtherBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout Container
        , TextView LabelText
        , TextView ValueText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.Container = Container;
        this.LabelText = LabelText;
        this.ValueText = ValueText;
    }
    public abstract void setProperty(Lounge.Property Property);
    public abstract void setClickListener(View.OnClickListener ClickListener);

    public final LinearLayout Container;
    public final TextView LabelText;
    public final TextView ValueText;
}
