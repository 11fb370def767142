/*
 * Abstract base for the rating bottom line binding. It keeps the bottom line view passed in by the
 * subclass constructor, plus the current rating review view model and its action listener.
 * RatingBottomLineBinding implements the two setters.
 */
package com.peldatia.android.moot.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.feature.rating.detail.RatingReviewViewModel;

public abstract class RatingDetailBaseBinding extends ViewDataBinding {

    /**
     * The bottom line view must be the instance already found by id in the inflated layout.
     */
    protected RatingDetailBaseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, View bottomLine) {
        super(bindingComponent, root, localFieldCount);
        this.mBottomLine = bottomLine;
    }

    public final View mBottomLine;
    protected RatingReviewViewModel mRatingDetail;

    protected RatingReviewViewModel.ReviewActionListener mRatingListener;

    public abstract void setRatingListener(RatingReviewViewModel.ReviewActionListener ratingListener);

    public abstract void setRatingDetail(RatingReviewViewModel ratingDetail);

}
