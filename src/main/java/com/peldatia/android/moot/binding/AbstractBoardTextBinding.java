/*
 * Base for a data binding that exposes one styled text view, fixed at construction, and holds the
 * text card item that a subclass binds into it.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;

public abstract class AbstractBoardTextBinding extends ViewDataBinding {
    public final CustomStyleTextView textView;
    /**
     * Null until the subclass's setItem assigns it; executeBindings reads it once per pass.
     */
    protected CardBinder.TextCardBinder item;

    protected AbstractBoardTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomStyleTextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

}
