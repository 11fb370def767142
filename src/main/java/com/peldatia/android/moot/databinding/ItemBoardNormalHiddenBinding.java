/*
 * Declares the abstract binding for a hidden post row. It exposes a CustomStyleTextView title and
 * holds a PostBoardItemImpl item and a PostItemListener handler that subclasses use to route
 * clicks.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.normal.PostBoardItemImpl;
import com.peldatia.android.moot.feature.board.binders.normal.PostItemListener;

public abstract class ItemBoardNormalHiddenBinding extends ViewDataBinding {

    /**
     * The item is passed unchanged to the handler on click and long click.
     */
    protected PostBoardItemImpl item;
    protected PostItemListener handler;

    // views
    public final CustomStyleTextView titleText;

    protected ItemBoardNormalHiddenBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , CustomStyleTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
    }
}
