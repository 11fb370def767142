/*
 * Abstract binding for a row with an icon and a title view, both passed in by the subclass
 * constructor; it declares no bound variables.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemReportOptionBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView titleView;

    protected ItemReportOptionBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ImageView iconView, TextView titleText) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleText;
    }
}
