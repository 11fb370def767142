/*
 * Declares the LFG item binding, which exposes an attach view and a plain text-attach view and has
 * no variables. The implementing class supplies both views from its bindings array.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class ViewRichpostWriteLfgItemBinding extends androidx.databinding.ViewDataBinding {
	public final com.peldatia.android.moot.customview.board.create.WriteAttachView attachView;
	public final android.view.View textAttachView;

    protected ViewRichpostWriteLfgItemBinding(DataBindingComponent _bindingComponent, View _root0, int _localFieldCount
        , com.peldatia.android.moot.customview.board.create.WriteAttachView attachView
        , android.view.View textAttachView
        ) {
        super(_bindingComponent, _root0, _localFieldCount);
        this.attachView = attachView;
        this.textAttachView = textAttachView;
    }
}
