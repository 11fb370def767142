/*
 * Declares the views of a board home card and the two variables that a concrete binding fills in.
 * The constructor stores each view reference handed over by the subclass, which casts them from
 * its bindings array. itemModel and itemHandler stay null until the subclass setters assign them.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.board.create.BoardHomeLightLineMeasureLinearLayout;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.feature.board.binders.common.BoardItemEventHandler;
import com.peldatia.android.moot.feature.board.binders.common.PostCardBinder;

// 홈 바인딩

public abstract class BoardHomeLayoutBinding extends ViewDataBinding {

    /**
     * View references are set once in the constructor and never reassigned.
     */
    public final TextView titleView;
    public final CustomStyleTextView descriptionView;
    public final BoardHomeLightLineMeasureLinearLayout contentLayout;
    public final LinearLayout bottomLayout;
    public final CustomStyleTextView statusView;
    public final LinearLayout actionLayout;
    public final RoundRectCutImageView thumbnailImage;
    public final FrameLayout thumbnailFrame;
    public final ImageView badgeImage;
    public final ImageView coverImage;
    public final CustomStyleTextView nameView;
    public final CustomStyleTextView countView;
    public final ImageView menuButton;
    public final CustomStyleTextView moreView;
    public final ImageView checkImage;
    /**
     * Protected so that subclass setters can replace these and its click callbacks can read them
     * at tap time.
     */
    protected PostCardBinder itemModel;
    protected BoardItemEventHandler itemHandler;

    protected BoardHomeLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleView, CustomStyleTextView descriptionView, BoardHomeLightLineMeasureLinearLayout contentLayout, LinearLayout bottomLayout, CustomStyleTextView statusView, LinearLayout actionLayout, RoundRectCutImageView thumbnailImage, FrameLayout thumbnailFrame, ImageView badgeImage, ImageView coverImage, CustomStyleTextView nameView, CustomStyleTextView countView, ImageView menuButton, CustomStyleTextView moreView, ImageView checkImage) {
        // localFieldCount sizes the observation slots of ViewDataBinding; BoardHomeItemBinding
        // passes 2 for the view model and its LiveData.
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.statusView = statusView;
        this.actionLayout = actionLayout;
        this.thumbnailImage = thumbnailImage;
        this.thumbnailFrame = thumbnailFrame;
        this.badgeImage = badgeImage;
        this.coverImage = coverImage;
        this.nameView = nameView;
        this.countView = countView;
        this.menuButton = menuButton;
        this.moreView = moreView;
        this.checkImage = checkImage;
    }

    /**
     * Returns the model most recently set, or null before any has been set.
     */
    public PostCardBinder getItemModel() {
        return itemModel;
    }

}
