/*
 * Declares the views and bindable inputs shared by review-rating row bindings. It holds five view
 * references fixed at construction and two protected variables that concrete subclasses store
 * through the abstract setters. The constructor forwards localFieldCount to ViewDataBinding, so
 * each subclass says how many observable fields it tracks.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.rating.MootRatingBar;
import com.peldatia.android.moot.feature.board.binders.common.GameReviewClickListener;
import com.peldatia.android.moot.feature.board.binders.common.RecentReviewsBinder;

public abstract class RatingReviewBaseBinding extends ViewDataBinding {

    @NonNull
    public final CustomStyleTextView titleTextView;

    @NonNull
    public final MootRatingBar ratingBar;

    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final CustomStyleTextView summaryTextView;

    /**
     * reviewItem holds a GameReviewClickListener and ratingItem holds a RecentReviewsBinder,
     * despite their names. Both are set through the abstract setters below.
     */
    @Bindable
    protected GameReviewClickListener reviewItem;

    @Bindable
    protected RecentReviewsBinder ratingItem;

    protected RatingReviewBaseBinding(DataBindingComponent bindingComponent, View root,
            int localFieldCount
            , CustomStyleTextView titleTextView
            , MootRatingBar ratingBar
            , LinearLayout leftContainer
            , LinearLayout rightContainer
            , CustomStyleTextView summaryTextView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleTextView = titleTextView;
        this.ratingBar = ratingBar;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.summaryTextView = summaryTextView;
    }

    /**
     * Both setters accept null, as annotated.
     */
    public abstract void setReviewItem(@Nullable GameReviewClickListener reviewItem);

    public abstract void setRatingItem(@Nullable RecentReviewsBinder ratingItem);
}
