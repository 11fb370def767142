/*
 * Holds the view references and the two bound variables shared by the game-review list item
 * binding. The subclass constructor resolves every view from the inflated layout and hands them in
 * here, and its binding pass then reads listener and reviewItem to fill those views and route
 * clicks.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.customview.rating.MootRatingBar;
import com.peldatia.android.moot.feature.board.binders.common.UserGameReviewListener;
import com.peldatia.android.moot.feature.board.binders.common.UserGameReviewBinder;

public abstract class ItemGameReviewBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final CustomStyleTextView titleText;
    @NonNull
    public final MootRatingBar ratingBar;
    @NonNull
    public final LinearLayout topContainer;
    @NonNull
    public final LinearLayout bottomContainer;
    @NonNull
    public final CustomStyleTextView nameText;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final CustomStyleTextView gameTitle;
    @NonNull
    public final ProfileImageView profileImage;
    @NonNull
    public final CustomStyleTextView subtitleText;
    @NonNull
    public final View divider;

    // variables
    @Nullable
    protected UserGameReviewListener listener;
    /**
     * Replaced through the subclass setter and may be null; binding then fills views with empty or
     * default values.
     */
    @Nullable
    protected UserGameReviewBinder reviewItem;

    /**
     * Views arrive already resolved and cast by the subclass. localFieldCount_ sizes the base
     * class's table of observed objects; the subclass passes 2, one slot for the review item and
     * one for its author.
     */
    protected ItemGameReviewBaseBinding(final DataBindingComponent bindingComponent, final View root_, final int localFieldCount_, final CustomStyleTextView titleText_,
            final MootRatingBar ratingBar_, final LinearLayout topContainer_, final LinearLayout bottomContainer_, final CustomStyleTextView nameText_, final ImageView coverImage_,
            final CustomStyleTextView gameTitle_, final ProfileImageView profileImage_, final CustomStyleTextView subtitleText_, final View divider_) {
        super(bindingComponent, root_, localFieldCount_);
        // 10 views
        this.titleText = titleText_;
        this.ratingBar = ratingBar_;
        this.topContainer = topContainer_;
        this.bottomContainer = bottomContainer_;
        this.nameText = nameText_;
        this.coverImage = coverImage_;
        this.gameTitle = gameTitle_;
        this.profileImage = profileImage_;
        this.subtitleText = subtitleText_;
        this.divider = divider_;
    }

}
