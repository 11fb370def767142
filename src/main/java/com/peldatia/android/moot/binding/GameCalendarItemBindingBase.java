/*
 * Holds the calendar cell's thumbnail, badge and label views and its two variables, the click
 * presenter and the selected day item. Subclasses must implement both setters so that assigning a
 * variable records a dirty bit and schedules a rebind; writing the fields alone updates no view.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.AspectRatioImageView;
import com.peldatia.android.moot.feature.calandar.GameCalendarGridView;

public abstract class GameCalendarItemBindingBase extends ViewDataBinding {

    // views
    public final View badgeView;
    public final CustomStyleTextView labelText;
    public final AspectRatioImageView thumbnail;


    // variables
    protected GameCalendarGridView.GameCalendarPresenter clickHandler;
    /**
     * The concrete binding reads this both while binding and at click time, so the next click sees
     * a new value even before any rebind.
     */
    protected GameCalendarGridView.CalendarDayItem selectedItem;

    // constructor
    protected GameCalendarItemBindingBase(DataBindingComponent bindingComponent
            , View root_, int localFieldCount, AspectRatioImageView thumbnail_, View badgeView_, CustomStyleTextView labelText_) {
        super(bindingComponent, root_, localFieldCount);
        this.thumbnail = thumbnail_;
        this.badgeView = badgeView_;
        this.labelText = labelText_;
    }

    public abstract void setClickHandler(GameCalendarGridView.GameCalendarPresenter clickHandler);

    public abstract void setSelectedItem(GameCalendarGridView.CalendarDayItem selectedItem);
}
