/*
 * Declares the view handles and bindable variables for one calendar entry in the game wish list. A
 * subclass passes the four located views to the constructor and implements the two setters. The
 * setters keep the listener and the calendar in the protected fields, which are read when binding
 * and when the row is clicked.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.calandar.GameWishListActivity;

public abstract class GameWishCalendarItemBinding extends ViewDataBinding {
    protected GameWishListActivity.OnWishListItemClickListener mListener;

    protected GameCalendar mCalendar;
    public final ImageView image;
    public final LinearLayout nameArea;
    public final CustomStyleTextView releaseDate;
    public final TextView title;

    /**
     * The view fields are final and set only here, so a subclass must locate all four views before
     * calling this constructor. localFieldCount is passed to the base class unchanged.
     */
    protected GameWishCalendarItemBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount, ImageView image, LinearLayout nameArea,
            CustomStyleTextView releaseDate, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.nameArea = nameArea;
        this.releaseDate = releaseDate;
        this.title = title;
    }

    public abstract void setListener(GameWishListActivity.OnWishListItemClickListener listener);

    public abstract void setCalendar(GameCalendar calendar);
}
