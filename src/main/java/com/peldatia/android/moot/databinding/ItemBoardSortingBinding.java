/*
 * Declares the sorting row's bound variables, a NormalSortingItem and a normal-board
 * ItemClickListener presenter. It also declares three views shared with its subclass: a title
 * TextView, a divider and the LinearLayout container. The constructor only stores the views;
 * ItemBoardSortingBindingImpl binds them.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.normal.ItemClickListener;
import com.peldatia.android.moot.feature.board.binders.normal.NormalSortingItem;

public abstract class ItemBoardSortingBinding extends ViewDataBinding {
    protected NormalSortingItem mItem;
    protected ItemClickListener mPresenter;
    public final android.widget.TextView mTitle;
    public final android.view.View mDivider;
    public final android.widget.LinearLayout mContainer;

    protected ItemBoardSortingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView title, View divider, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.mTitle = title;
        this.mDivider = divider;
        this.mContainer = container;
    }

}
