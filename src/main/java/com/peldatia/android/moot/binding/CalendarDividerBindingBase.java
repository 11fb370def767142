/*
 * Holds the divider row's divider and title views and its header item variable for the concrete
 * binding. The binding fills the views through this constructor and must implement setItem to
 * store the item and request a rebind.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.calandar.GameCalendarGridView;

public abstract class CalendarDividerBindingBase extends ViewDataBinding {

    // views
    public final View divider;
    public final TextView titleText;


    // variables
    protected GameCalendarGridView.CalendarHeaderItem item;

    // constructor
    protected CalendarDividerBindingBase(DataBindingComponent bindingComponent
            , View root_, int localFieldCount, View divider_, TextView titleText_) {
        super(bindingComponent, root_, localFieldCount);
        this.divider = divider_;
        this.titleText = titleText_;
    }

    public abstract void setItem(GameCalendarGridView.CalendarHeaderItem item);
}
