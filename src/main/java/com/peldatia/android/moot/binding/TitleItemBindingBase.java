/*
 * Abstract base for the title row binding. It keeps the view model and the text item that
 * TitleEditItemBinding binds, plus the edit text and length text views that subclass takes from
 * view slots 1 and 2.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TitleItemBindingBase extends ViewDataBinding {
    protected com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate viewModel;
    protected com.peldatia.android.api.service.bang.entity.board.Post.Content.Text item;
    public final com.peldatia.android.moot.customview.board.create.ContentEditText editText;
    public final android.widget.TextView lengthText;

    protected TitleItemBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount
            , com.peldatia.android.moot.customview.board.create.ContentEditText editText
            , android.widget.TextView lengthText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.editText = editText;
        this.lengthText = lengthText;
    }
}
