/*
 * Base for the data binding of a drag-and-drop content row. It holds the item being shown, the
 * predicate that handles long clicks on that row, and the single edit text view that the concrete
 * binding fills from the item.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.board.create.ContentEditText;
import com.peldatia.android.moot.entity.board.create.DragDropContentItem;
import com.peldatia.android.moot.feature.board.create.predicate.UnfocusedViewPredicate;

public abstract class DragDropContentBaseBinding extends ViewDataBinding {

    protected UnfocusedViewPredicate listener;
    protected DragDropContentItem contentItem;
    public final ContentEditText contentEditText;

    protected DragDropContentBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , ContentEditText contentEditText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentEditText = contentEditText;
    }
}
