/*
 * Base binding for a row with one TextView. ItemBoardDetailTextBindingImpl writes textItem and
 * actionBinder through its setters, and reads them in executeBindings and in its long-press
 * handler.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.boarddetail.binders.TextBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.TextItemActionListener;

/**
 * Base for a single TextView layout. Subclasses bind a TextBinder and an ItemClickListener.
 */
public abstract class ItemBoardDetailTextBinding extends ViewDataBinding {
    public final TextView textView;

    protected TextBinder textItem;

    /**
     * This is read only when a long press happens, so it may be null. In that case the press is
     * not consumed.
     */
    protected TextItemActionListener actionBinder;

    protected ItemBoardDetailTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
