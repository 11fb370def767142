/*
 * Abstract data-binding base that holds one public DrawableTextView and two protected binder
 * references that subclasses fill in. Only postBinder is exposed through a getter.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DrawableTextItemBinding extends ViewDataBinding {
    public final com.peldatia.android.moot.customview.DrawableTextView titleView;
    protected com.peldatia.android.moot.feature.board.binders.normal.QnaTitleBinder postBinder;
    protected com.peldatia.android.moot.feature.board.binders.normal.QnaBinder postTagBinder;

    protected DrawableTextItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.peldatia.android.moot.customview.DrawableTextView titleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }

    /**
     * Returns null until a subclass assigns postBinder.
     */
    public com.peldatia.android.moot.feature.board.binders.normal.QnaTitleBinder getPostBinder() {
        return postBinder;
    }
}
