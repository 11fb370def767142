/*
 * Declares the abstract binding for a post body row that shows text in a CustomStyleTextView. It
 * holds a PostBodyBinderModel item and a PostItemListenerWithType handler that subclasses set and
 * use for clicks.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.normal.PostBodyBinderModel;
import com.peldatia.android.moot.feature.board.binders.normal.PostItemListenerWithType;

public abstract class ItemBoardNormalBodyBinding extends ViewDataBinding {

    /**
     * Subclasses read this item when formatting the text and when forwarding clicks.
     */
    protected PostBodyBinderModel item;
    /**
     * Clicks and long clicks are forwarded to this handler when it is not null.
     */
    protected PostItemListenerWithType handler;

    // views
    public final CustomStyleTextView titleText;

    protected ItemBoardNormalBodyBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CustomStyleTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
