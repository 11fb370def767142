/*
 * Base binding for a single-title row. It keeps one public titleView and two protected variables,
 * a BinderClickListener and a QnaBinder, which ItemBoardQAndATypeImpl sets through setCallback and
 * setItem.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract base class for the generated binder {@link ItemBoardQAndATypeImpl}.
 *
 * @see ItemBoardQAndATypeImpl
 */
public abstract class ItemBoardQAndAType extends ViewDataBinding {

    public final TextView titleView;

    protected com.peldatia.android.moot.feature.board.binders.common.BinderClickListener mCallback;
    protected com.peldatia.android.moot.feature.board.binders.common.QnaBinder mBinder;

    protected ItemBoardQAndAType(androidx.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount, TextView titleView) {
        super(bindingComponent, root_, localFieldCount);
        this.titleView = titleView;
    }

}
