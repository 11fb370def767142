/*
 * Abstract binding that keeps a title TextView and a top and a bottom divider View in public final
 * fields, plus a protected CommentBinder slot; a subclass maps the inflated views and hands them
 * to the constructor, which stores them once the base binding is set up.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemBoardDetailCommentDeletionBinding extends ViewDataBinding {

    public final android.widget.TextView mTitle;
    public final android.view.View mTopDivider;
    public final android.view.View mBottomDivider;
    protected com.peldatia.android.moot.feature.boarddetail.binders.CommentBinder mBinder;

    protected ItemBoardDetailCommentDeletionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , android.widget.TextView Title
        , android.view.View TopDivider
        , android.view.View BottomDivider
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mTitle = Title;
            this.mTopDivider = TopDivider;
            this.mBottomDivider = BottomDivider;
    }
}
