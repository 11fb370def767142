/*
 * Abstract data-binding base that exposes seven views of a rating row as public final fields and
 * keeps the listener and the bound card object as protected fields for a subclass to set and use.
 * The subclass resolves the views and passes them to the constructor, which stores each one once,
 * while the local field count goes on to ViewDataBinding unchanged.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.rating.MootRatingBar;

/**
 * Abstract base class for the generated binder {@link BoardRatingBinding}.
 *
 * @see BoardRatingBinding
 */
public abstract class BoardRatingBaseBinding extends ViewDataBinding {

    public final ConstraintLayout layoutRoot;
    public final View divider;
    public final LinearLayout ratingContainer;
    public final MootRatingBar ratingBar;
    public final TextView titleView;
    public final ImageView thumbnailView;
    public final CustomStyleTextView descriptionView;

    /**
     * Protected so the subclass setters can replace both values after construction; both stay null
     * until set.
     */
    protected com.peldatia.android.moot.feature.board.binders.common.ItemBindListener mCallback;
    protected com.peldatia.android.moot.feature.board.binders.common.GameReviewCardBinder mItem;

    protected BoardRatingBaseBinding(androidx.databinding.DataBindingComponent bindingComponent, View root_, int localFieldCount, ConstraintLayout layoutRoot, View divider, LinearLayout ratingContainer, MootRatingBar ratingBar, TextView titleView, ImageView thumbnailView, CustomStyleTextView descriptionView) {
        super(bindingComponent, root_, localFieldCount);
        this.layoutRoot = layoutRoot;
        this.divider = divider;
        this.ratingContainer = ratingContainer;
        this.ratingBar = ratingBar;
        this.titleView = titleView;
        this.thumbnailView = thumbnailView;
        this.descriptionView = descriptionView;
    }

}
