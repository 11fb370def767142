/*
 * Abstract base for a rating detail screen: it exposes twenty-four views of the layout as public
 * final fields and keeps the RatingGameDetailViewModel they are bound to. A subclass casts each
 * view out of its mapped bindings array and hands it to the constructor, so the argument order
 * must match the parameter order here. getViewModel returns whatever setViewModel last stored, or
 * null before the first call.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.rating.MootRatingBar;
import com.peldatia.android.moot.customview.rating.ReviewCreateView;
import com.peldatia.android.moot.feature.rating.detail.RatingGameDetailActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;

public abstract class RatingDetailBinding extends ViewDataBinding {

    public final TextView blockedNoDataText;
    public final FrameLayout coverContainer;
    public final ImageView coverImage;
    public final LinearLayout averageLayout;
    public final View coverDimBackground;
    public final View coverDim;
    public final View reviewSection;
    public final LinearLayout ratingLayout;
    public final ImageView avgCoverImage;
    public final CustomStyleTextView ratingAvgTitle;
    public final CustomStyleTextView avgRatingText;
    public final ConstraintLayout ratingFrame;
    public final LinearLayout ratingInfoLayout;
    public final CustomStyleTextView titleText;
    public final CustomStyleTextView avgRatingScore;
    public final MootRatingBar ratingBar;
    public final FrameLayout sortContainer;
    public final CustomStyleTextView sortText;
    public final ConstraintLayout rootLayout;
    public final MootProgressBar progressBar;
    public final ImageView profileImage;
    public final RecyclerView recyclerView;
    public final TextToolbar toolbar;
    public final ReviewCreateView reviewCreateView;

    /**
     * Written only by the subclass's setViewModel and read by its binding pass.
     */
    protected RatingGameDetailActivity.RatingGameDetailViewModel viewModel;

    public RatingGameDetailActivity.RatingGameDetailViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Several parameters share a type (five CustomStyleTextView, three View, three ImageView,
     * three LinearLayout, two ConstraintLayout, two FrameLayout), so a swapped argument still
     * compiles and sends data to the wrong view; callers must follow this exact order.
     */
    protected RatingDetailBinding(DataBindingComponent bindingComponent, View root,
                                  int localFieldCount, TextView blockedNoDataText,
                                  FrameLayout coverContainer, ImageView coverImage,
                                  LinearLayout averageLayout, View coverDimBackground,
                                  View coverDim, View reviewSection,
                                  LinearLayout ratingLayout, ImageView avgCoverImage,
                                  CustomStyleTextView ratingAvgTitle, CustomStyleTextView avgRatingText,
                                  ConstraintLayout ratingFrame, LinearLayout ratingInfoLayout,
                                  CustomStyleTextView titleText, CustomStyleTextView avgRatingScore,
                                  MootRatingBar ratingBar, FrameLayout sortContainer,
                                  CustomStyleTextView sortText, ConstraintLayout rootLayout,
                                  MootProgressBar progressBar, ImageView profileImage,
                                  RecyclerView recyclerView, TextToolbar toolbar,
                                  ReviewCreateView reviewCreateView) {
        // localFieldCount sizes the observable-field slots; RatingDetailBindingImpl passes 1, used
        // for the view model.
        super(bindingComponent, root, localFieldCount);
        this.blockedNoDataText = blockedNoDataText;
        this.coverContainer = coverContainer;
        this.coverImage = coverImage;
        this.averageLayout = averageLayout;
        this.coverDimBackground = coverDimBackground;
        this.coverDim = coverDim;
        this.reviewSection = reviewSection;
        this.ratingLayout = ratingLayout;
        this.avgCoverImage = avgCoverImage;
        this.ratingAvgTitle = ratingAvgTitle;
        this.avgRatingText = avgRatingText;
        this.ratingFrame = ratingFrame;
        this.ratingInfoLayout = ratingInfoLayout;
        this.titleText = titleText;
        this.avgRatingScore = avgRatingScore;
        this.ratingBar = ratingBar;
        this.sortContainer = sortContainer;
        this.sortText = sortText;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.profileImage = profileImage;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.reviewCreateView = reviewCreateView;

    }

    /**
     * Implementations register the model for change events, store it and request a rebind.
     */
    public abstract void setViewModel(@Nullable RatingGameDetailActivity.RatingGameDetailViewModel viewModel);
}
