/*
 * Abstract binding for the previous-comments row that holds a CommentNavListener and a
 * CommentPrevBinder as protected variables; it exposes no views, so the subclass keeps every view
 * reference.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ItemBoardDetailPrevCommentsBinding extends ViewDataBinding {

    // variables
    protected com.peldatia.android.moot.feature.boarddetail.binders.CommentNavListener mItem;
    protected com.peldatia.android.moot.feature.boarddetail.binders.CommentPrevBinder mSubItem;

    protected ItemBoardDetailPrevCommentsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
