package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.boarddetail.binders.ItemClickListener;
import com.peldatia.android.moot.feature.boarddetail.binders.TextBinder;

/**
 * Base for a single TextView layout. Subclasses bind a TextBinder and an ItemClickListener.
 */
public abstract class AbstractTextBinding extends ViewDataBinding {
    public final TextView textView;

    protected TextBinder firstBinder;

    protected ItemClickListener secondBinder;

    protected AbstractTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
