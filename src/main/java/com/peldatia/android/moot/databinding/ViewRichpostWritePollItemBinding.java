/*
 * Gives subclasses of ViewDataBinding fixed references to a poll item's WriteAttachView and its
 * text-attach view. Both are final and set once by the protected constructor, which
 * ViewRichpostWritePollItemBindingImpl calls with views taken from its binding array.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class ViewRichpostWritePollItemBinding extends androidx.databinding.ViewDataBinding {
	public final com.peldatia.android.moot.customview.board.create.WriteAttachView attachView;
	public final android.view.View textAttachView;

    protected ViewRichpostWritePollItemBinding(DataBindingComponent _bindingComponent, View _root0, int _localFieldCount
        , com.peldatia.android.moot.customview.board.create.WriteAttachView attachView
        , android.view.View textAttachView
        ) {
        super(_bindingComponent, _root0, _localFieldCount);
        this.attachView = attachView;
        this.textAttachView = textAttachView;
    }
}
