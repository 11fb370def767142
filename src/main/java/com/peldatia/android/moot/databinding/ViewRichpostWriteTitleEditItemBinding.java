/*
 * Base binding for an editable title row. It exposes the ContentEditText and its length TextView,
 * plus protected listener and item slots that ViewRichpostWriteTitleEditItemBindingImpl writes
 * through setListener and setItem.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class ViewRichpostWriteTitleEditItemBinding extends androidx.databinding.ViewDataBinding {
	public final com.peldatia.android.moot.customview.board.create.ContentEditText editText;
	public final android.widget.TextView lengthText;

    protected ViewRichpostWriteTitleEditItemBinding(DataBindingComponent _bindingComponent, View _root0, int _localFieldCount
        , com.peldatia.android.moot.customview.board.create.ContentEditText editText
        , android.widget.TextView lengthText
        ) {
        super(_bindingComponent, _root0, _localFieldCount);
        this.editText = editText;
        this.lengthText = lengthText;
    }
	/**
	 * When null, long presses on the edit text report false.
	 */
	protected com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate listener;
	protected com.peldatia.android.api.service.bang.entity.board.Post.Content.Text item;
}
