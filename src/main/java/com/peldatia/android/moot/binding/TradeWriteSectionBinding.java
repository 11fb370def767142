/*
 * Declares the abstract binding for one titled section of the trade-write screen; it has no public
 * view fields and holds a property group as its view model plus the trade-write listener, set
 * through the abstract setters.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.TradeWriteActivity;

public abstract class TradeWriteSectionBinding extends ViewDataBinding {

    protected TradeWriteActivity.PropertyGroupItem mViewModel;
    protected TradeWriteActivity.TradeWriteListener mListener;

    protected TradeWriteSectionBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(TradeWriteActivity.PropertyGroupItem item);

    public abstract void setListener(TradeWriteActivity.TradeWriteListener listener);

}
