/*
 * Base binding for a coin payment row: holds the Payment and declares setPayment, which the
 * subclass implements to store it and schedule a rebind.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.coin.Payment;

public abstract class ItemCoinPaymentBinding extends ViewDataBinding {

    protected Payment mPayment;

    protected ItemCoinPaymentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setPayment(Payment Payment);
}
