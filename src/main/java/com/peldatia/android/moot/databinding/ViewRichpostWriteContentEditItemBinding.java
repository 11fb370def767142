/*
 * Declares the content-edit item binding: the public RichPostEditText, plus the listener and item
 * variables that the implementing class sets and reads when it binds text and routes long clicks.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public abstract class ViewRichpostWriteContentEditItemBinding extends androidx.databinding.ViewDataBinding {
	public final com.peldatia.android.moot.customview.board.create.RichPostEditText editText;

    protected ViewRichpostWriteContentEditItemBinding(DataBindingComponent _bindingComponent, View _root0, int _localFieldCount
        , com.peldatia.android.moot.customview.board.create.RichPostEditText editText
        ) {
        super(_bindingComponent, _root0, _localFieldCount);
        this.editText = editText;
    }
	protected com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate listener;
	/**
	 * The implementing class observes this item through local field 0.
	 */
	protected com.peldatia.android.moot.entity.board.create.DragDropContentItem item;
}
