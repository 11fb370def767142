/*
 * Base binding for a snippet item row. It exposes the PostWriteSnippetView and the text-attach
 * view as final fields, plus a protected snippet slot that the Impl subclass fills through
 * setSnippet.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class ViewRichpostWriteSnippetItemBinding extends androidx.databinding.ViewDataBinding {
	public final com.peldatia.android.moot.customview.board.create.PostWriteSnippetView snippetView;
	public final android.view.View textAttachView;

    protected ViewRichpostWriteSnippetItemBinding(DataBindingComponent _bindingComponent, View _root0, int _localFieldCount
        , com.peldatia.android.moot.customview.board.create.PostWriteSnippetView snippetView
        , android.view.View textAttachView
        ) {
        super(_bindingComponent, _root0, _localFieldCount);
        this.snippetView = snippetView;
        this.textAttachView = textAttachView;
    }
	/**
	 * Stays null until setSnippet, or setVariable with id 306, is called.
	 */
	protected com.peldatia.android.api.service.bang.entity.board.Post.Content.Snippet snippet;
}
