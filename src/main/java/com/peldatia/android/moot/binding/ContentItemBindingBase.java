/*
 * Holds the view model and content item that ContentItemBinding binds, and the content edit text
 * it takes from its third view slot. The subclass writes both variables in its setters and reads
 * them while binding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ContentItemBindingBase extends ViewDataBinding {
    protected com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate viewModel;
    protected com.peldatia.android.moot.entity.board.create.DragDropContentItem item;
    public final com.peldatia.android.moot.customview.board.create.ContentEditText contentEditText;

    protected ContentItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.peldatia.android.moot.customview.board.create.ContentEditText contentEditText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentEditText = contentEditText;
    }
}
