/*
 * Declares the view handles and bindable variables for one wish-list row. The subclass supplies
 * the image, name area, release date and title views, and implements setListener and setCalendar.
 * Those setters keep their values in the protected fields for binding and for click handling.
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

public abstract class GameWishItemBinding extends ViewDataBinding {
    protected GameWishListActivity.OnWishListItemClickListener mListener;

    protected GameCalendar mCalendar;
    public final ImageView image;
    public final LinearLayout nameArea;
    public final CustomStyleTextView releaseDate;
    public final TextView title;

    /**
     * All four views must be located before this runs, since the fields are final and assigned
     * only here. localFieldCount goes straight to the base class.
     */
    protected GameWishItemBinding(DataBindingComponent bindingComponent, View root,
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
