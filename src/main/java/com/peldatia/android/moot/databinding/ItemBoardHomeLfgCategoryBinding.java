/*
 * Abstract base for a one-view card binding: it holds the bound CardBinder.TextCardBinder item,
 * which the Impl subclass sets and then reads when it writes that view's text.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.CardBinder;

public abstract class ItemBoardHomeLfgCategoryBinding extends ViewDataBinding {
    protected CardBinder.TextCardBinder item;

    protected ItemBoardHomeLfgCategoryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
