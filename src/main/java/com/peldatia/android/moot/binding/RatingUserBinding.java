/*
 * Abstract base holding sixteen views of a user rating profile layout as public final fields, plus
 * the UserProfile and RatingUserCountInfo they show. A subclass maps the views, passes them to the
 * constructor in parameter order and implements the two setters. Both data fields are nullable and
 * stay null until their setters run.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.rating.RatingUserCountInfo;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.moot.customview.CustomStyleEditText;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class RatingUserBinding extends ViewDataBinding {

    public final TextView emptyText;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final CoordinatorLayout coordinator;
    public final CustomStyleTextView nameText;
    public final ConstraintLayout profileLayout;
    public final CustomStyleTextView followerCountText;
    public final CustomStyleTextView ratingCountText;
    public final ImageView profileImage;
    public final CustomStyleEditText commentEdit;
    public final ConstraintLayout headerLayout;
    public final ImageView coverImage;
    public final AppBarLayout appBarLayout;
    public final MootProgressBar progressBar;
    public final ImageView bannerImage;
    public final RecyclerView recyclerView;
    public final TextToolbar toolbar;

    /**
     * Stored by setUserProfile; null means no profile has been set yet.
     */
    @Nullable
    protected UserProfile userProfile;
    /**
     * Stored by setUserCountInfo; null means no count info has been set yet.
     */
    @Nullable
    protected RatingUserCountInfo userCountInfo;

    /**
     * Parameter order must match the subclass's casts; three CustomStyleTextView, three ImageView
     * and two ConstraintLayout parameters could be swapped without a compile error, binding data
     * to the wrong view.
     */
    protected RatingUserBinding(DataBindingComponent bindingComponent, View root,
                                int localFieldCount, TextView emptyText,
                                CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator,
                                CustomStyleTextView nameText, ConstraintLayout profileLayout,
                                CustomStyleTextView followerCountText, CustomStyleTextView ratingCountText,
                                ImageView profileImage, CustomStyleEditText commentEdit,
                                ConstraintLayout headerLayout, ImageView coverImage, AppBarLayout appBarLayout,
                                MootProgressBar progressBar, ImageView bannerImage,
                                RecyclerView recyclerView, TextToolbar toolbar) {
        // localFieldCount is passed on to ViewDataBinding as the number of observable-field slots
        // the subclass will use.
        super(bindingComponent, root, localFieldCount);
        this.emptyText = emptyText;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.nameText = nameText;
        this.profileLayout = profileLayout;
        this.followerCountText = followerCountText;
        this.ratingCountText = ratingCountText;
        this.profileImage = profileImage;
        this.commentEdit = commentEdit;
        this.headerLayout = headerLayout;
        this.coverImage = coverImage;
        this.appBarLayout = appBarLayout;
        this.progressBar = progressBar;
        this.bannerImage = bannerImage;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public abstract void setUserProfile(@Nullable UserProfile userProfile);

    public abstract void setUserCountInfo(@Nullable RatingUserCountInfo userCountInfo);
}
