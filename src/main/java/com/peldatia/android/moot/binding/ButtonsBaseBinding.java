/*
 * Abstract base for the button-row binding: it passes the binding component, root view and local
 * field count to ViewDataBinding and holds the item and click handler that the subclass setters
 * assign and its bindings read.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.boarddetail.binders.CommentSortingBinder;
import com.peldatia.android.moot.feature.boarddetail.binders.ItemClickHandler;

public abstract class ButtonsBaseBinding extends ViewDataBinding {

    protected CommentSortingBinder mItem;
    protected ItemClickHandler mHandler;

    protected ButtonsBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
