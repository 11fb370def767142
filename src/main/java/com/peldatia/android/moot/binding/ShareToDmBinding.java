/*
 * Base binding for a share-to-DM screen: it holds the list, toolbar, close and send labels,
 * divider, empty text and two mode labels as final fields, plus a view model, share target and
 * enabled flag as bound variables. Subclasses implement the three abstract setters, which are the
 * way these variables are changed.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class ShareToDmBinding extends androidx.databinding.ViewDataBinding {
	public final androidx.recyclerview.widget.RecyclerView list;
	public final com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar;
	public final android.widget.TextView closeText;
	public final android.widget.TextView sendText;
	public final android.view.View divider;
	public final android.widget.TextView emptyText;
	public final com.peldatia.android.moot.customview.CustomStyleTextView firstModeText;
	public final com.peldatia.android.moot.customview.CustomStyleTextView secondModeText;

    /**
     * Each view argument is stored unchanged; the root and local field count go to
     * ViewDataBinding.
     */
    protected ShareToDmBinding(DataBindingComponent _bindingComponent, View _root0, int _localFieldCount
        , androidx.recyclerview.widget.RecyclerView list
        , com.peldatia.android.moot.feature.toolbar.TextToolbar toolbar
        , android.widget.TextView closeText
        , android.widget.TextView sendText
        , android.view.View divider
        , android.widget.TextView emptyText
        , com.peldatia.android.moot.customview.CustomStyleTextView firstModeText
        , com.peldatia.android.moot.customview.CustomStyleTextView secondModeText
        ) {
        super(_bindingComponent, _root0, _localFieldCount);
        this.list = list;
        this.toolbar = toolbar;
        this.closeText = closeText;
        this.sendText = sendText;
        this.divider = divider;
        this.emptyText = emptyText;
        this.firstModeText = firstModeText;
        this.secondModeText = secondModeText;
    }
	/**
	 * Protected so subclass setters and bindings can read them; they stay null until set.
	 */
	protected com.peldatia.android.moot.feature.dm.ChannelViewModel viewModel;
	protected com.peldatia.android.moot.feature.share.ShareToDMActivity.ViewModeListener shareTarget;
	/**
	 * A boxed Boolean, so null is possible besides true and false.
	 */
	protected java.lang.Boolean enabled;

	/**
	 * Each subclass decides how setting a variable marks its bindings for update.
	 */
	public abstract void setViewModel(com.peldatia.android.moot.feature.dm.ChannelViewModel viewModel);
	public abstract void setShareTarget(com.peldatia.android.moot.feature.share.ShareToDMActivity.ViewModeListener shareTarget);
	public abstract void setEnabled(java.lang.Boolean enabled);

}
