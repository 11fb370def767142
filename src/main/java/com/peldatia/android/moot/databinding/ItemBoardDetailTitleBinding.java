/*
 * Declares the binding for a board detail title row. It exposes the row's main text view and holds
 * the text item and action listener that the concrete binding reads when binding and when handling
 * clicks.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.boarddetail.binders.TextBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.TextItemActionListener;

public abstract class ItemBoardDetailTitleBinding extends ViewDataBinding {
    public final CustomStyleTextView textView;
    protected TextBinder textItem;
    protected TextItemActionListener actionBinder;

    protected ItemBoardDetailTitleBinding(DataBindingComponent bindingComponent, View view, int id, CustomStyleTextView textView) {
        super(bindingComponent, view, id);
        this.textView = textView;
    }
}
