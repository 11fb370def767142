/*
 * Holds the views of a board card layout and the two variables bound to it, binder and handler, so
 * that a subclass can fill the views from the binder's data and route clicks to the handler. The
 * protected constructor receives every view already looked up, stores each one in its public final
 * field and registers the included filter-tag binding as a child of this binding. getBinder reads
 * the binder back, and ItemBoardCardLfgBindingImpl supplies the setters and the rebinding logic.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.board.binders.common.BinderActionListener;
import com.peldatia.android.moot.feature.board.binders.common.LfgBinder;
import com.peldatia.android.moot.binding.LfgFilterBoardTagBinding;

public abstract class ItemBoardCardLfgBinding extends ViewDataBinding {
    /**
     * Source of the card's data; null until set. The implementation reads the LiveData from it and
     * hands it to every click callback.
     */
    protected LfgBinder binder;
    /**
     * Receives click events; while it is null the implementation ignores clicks on the card.
     */
    protected BinderActionListener handler;

    public final CustomStyleTextView asapTag;
    public final TextView date;
    public final ImageView actionButton;
    public final DrawableTextView categoryTag;
    public final ConstraintLayout lfgSection;
    public final LinearLayout hostArea;
    public final DrawableTextView hostName;
    public final ProfileImageView profileImage;
    public final View sectionView;
    public final CustomStyleTextView micTag;
    public final CustomStyleTextView tagTwo;
    public final CustomStyleTextView tagOne;
    public final DrawableTextView statusTag;
    public final TextView title;
    public final CustomStyleTextView propertyValue;
    /**
     * This is the binding of the included layout, not a view, so it has its own pending-binding
     * state and lifecycle owner, which the implementation forwards to.
     */
    public final LfgFilterBoardTagBinding filterTagBinding;
    public final MultilineHorizontalView tagList;

    /**
     * Parameter order follows the generated call site, not the field order; the snake-case
     * parameters host_area, lfg_section and property_value feed hostArea, lfgSection and
     * propertyValue.
     */
    protected ItemBoardCardLfgBinding(DataBindingComponent bindingComponent, View view, int localFieldCount,

                                   ProfileImageView profileImage,
                                   TextView title,
                                   TextView date,
                                   DrawableTextView categoryTag,
                                   LinearLayout host_area,
                                   DrawableTextView hostName,
                                   ImageView actionButton,
                                   View sectionView,
                                   CustomStyleTextView micTag,
                                   CustomStyleTextView tagTwo,
                                   LfgFilterBoardTagBinding filterTagBinding, CustomStyleTextView tagOne,
                                   ConstraintLayout lfg_section,
                                   CustomStyleTextView asapTag,
                                   DrawableTextView statusTag,
                                   CustomStyleTextView property_value,
                                   MultilineHorizontalView tagList) {
        super(bindingComponent, view, localFieldCount);
        this.profileImage = profileImage;
        this.title = title;
        this.date = date;
        this.categoryTag = categoryTag;
        this.hostArea = host_area;
        this.hostName = hostName;
        this.actionButton = actionButton;
        this.sectionView = sectionView;
        this.micTag = micTag;
        this.tagTwo = tagTwo;
        this.filterTagBinding = filterTagBinding;
        // Registers the included binding as a child so the base class handles it together with
        // this binding; it must follow the assignment above, since it passes the field's current
        // value.
        setContainedBinding(this.filterTagBinding);
        this.tagOne = tagOne;
        this.lfgSection = lfg_section;
        this.asapTag = asapTag;
        this.statusTag = statusTag;
        this.propertyValue = property_value;
        this.tagList = tagList;

    }

    /**
     * Returns whatever setBinder last stored, or null if nothing was set.
     */
    public LfgBinder getBinder() {
        return binder;
    }
}
