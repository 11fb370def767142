/*
 * Declares the binding type for a layout with two text views, coinDesc and ticketDesc. The
 * constructor stores the views its subclass pulls from the mapped layout and hands the rest to
 * ViewDataBinding.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CoinTicketBinding extends ViewDataBinding {
    public final TextView coinDesc;
    public final TextView ticketDesc;

    protected CoinTicketBinding(DataBindingComponent bindingComponent, View root_, int localFieldCount
        , TextView coinDesc
        , TextView ticketDesc
    ) {
        super(bindingComponent, root_, localFieldCount);
        this.coinDesc = coinDesc;
        this.ticketDesc = ticketDesc;
    }
}
