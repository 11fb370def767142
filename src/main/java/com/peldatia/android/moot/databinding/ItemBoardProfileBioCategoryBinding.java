/*
 * Abstract data-binding holder for a row with one title view: it exposes that view, keeps the
 * bound text card in a protected field for subclasses, and passes the root and local-field count
 * up to ViewDataBinding.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.CardBinder;

public abstract class ItemBoardProfileBioCategoryBinding extends ViewDataBinding {
    protected CardBinder.TextCardBinder item;

    public final CustomStyleTextView titleView;

    protected ItemBoardProfileBioCategoryBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CustomStyleTextView titleView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
