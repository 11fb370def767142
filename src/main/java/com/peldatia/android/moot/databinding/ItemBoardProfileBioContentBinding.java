/*
 * Holds the single TextView and the HtmlCardBinder that ItemBoardProfileBioContentBindingImpl
 * fills in: the subclass takes titleView from its mapped bindings and sets mItem in setItem.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.CardBinder.HtmlCardBinder;

/**
 * Base for the comment-count row. titleView shows an HtmlCardBinder's display text.
 */
public abstract class ItemBoardProfileBioContentBinding extends ViewDataBinding {
    public final TextView titleView;
    /**
     * setItem also registers this item as an observable in slot 0, so a change to its property 0
     * rebinds titleView.
     */
    protected HtmlCardBinder mItem;

    protected ItemBoardProfileBioContentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
    }
}
