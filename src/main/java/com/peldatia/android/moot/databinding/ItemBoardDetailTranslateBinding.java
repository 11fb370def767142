/*
 * Declares the binding for a board detail translate row. It exposes no views and only holds the
 * translate item and action listener that the concrete binding reads on bind and on clicks.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.boarddetail.binders.DetailActionListener;
import com.peldatia.android.moot.feature.boarddetail.binders.TranslateBinder;

public abstract class ItemBoardDetailTranslateBinding extends ViewDataBinding {
    protected TranslateBinder optionItem;
    protected DetailActionListener optionActionBinder;

    protected ItemBoardDetailTranslateBinding(DataBindingComponent bindingComponent, View view, int id) {
        super(bindingComponent, view, id);
    }
}
