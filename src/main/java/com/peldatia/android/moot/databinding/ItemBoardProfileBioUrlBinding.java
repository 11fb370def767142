/*
 * Declares the view handles and bound variables for a profile bio link row, while a generated
 * subclass tracks dirty flags and does the binding work.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.board.binders.common.CardBinder.TextCardBinder;
import com.peldatia.android.moot.feature.board.binders.common.ProfileBioListener;

public abstract class ItemBoardProfileBioUrlBinding extends ViewDataBinding {
    public final TextView titleView;
    public final ImageView iconView;
    /**
     * This is the watched item whose text fills titleView, and it is also handed to the listener
     * when the row is tapped.
     */
    protected TextCardBinder iconData;
    /**
     * This is the click target, and changing it updates no view; it is only read when a tap
     * arrives.
     */
    protected ProfileBioListener binder;


    /**
     * ItemBoardProfileBioUrlBindingImpl passes 1 here, because it watches iconData as an observable in local slot 0.
     */
    protected ItemBoardProfileBioUrlBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , android.widget.TextView titleView
            , android.widget.ImageView iconView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.iconView = iconView;
    }

}
