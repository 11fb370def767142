/*
 * Binds a RatingGameDetailViewModel to a rating detail layout of twenty-six indexed views: cover
 * and profile images, title, review count, average and personal ratings, visibility of several
 * sections, and a toolbar margin. setViewModel registers the model as observed field 0, so its
 * change events reach onFieldChange and set bits in mDirtyFlags; executeBindings copies and clears
 * the bits and updates only the view groups whose masks match. Bit 0x1 is a new model or an
 * all-property change, 0x2 and 0x4 are single properties, and 0x8 is a full refresh.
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
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.rating.MootRatingBar;
import com.peldatia.android.moot.customview.rating.ReviewCreateView;
import com.peldatia.android.moot.feature.rating.detail.RatingGameDetailActivity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.RatingBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class RatingDetailBindingImpl extends RatingDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 15 to 25 are found by view id; slots 0 to 14 are not listed and are the views whose
     * tags the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.act_lounge_cover_container, 15);
        sViewsWithIds.put(R.id.act_rating_detail_cover_dim_v, 16);
        sViewsWithIds.put(R.id.act_rating_detail_rating_fl, 17);
        sViewsWithIds.put(R.id.act_rating_detail_rating_ll, 18);
        sViewsWithIds.put(R.id.act_rating_detail_avg_ll, 19);
        sViewsWithIds.put(R.id.act_rating_detail_rating_avg_title_tv, 20);
        sViewsWithIds.put(R.id.act_rating_detail_cover_dim_background_v, 21);
        sViewsWithIds.put(R.id.act_rating_detail_sort_fl, 22);
        sViewsWithIds.put(R.id.act_dm_blocked_no_data_tv, 23);
        sViewsWithIds.put(R.id.recycler_view, 24);
        sViewsWithIds.put(R.id.moot_progress_bar, 25);
    }

    private final LinearLayout bottomBarLayout;
    private final CustomStyleTextView scoreText;

    /**
     * -1 until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1;

    public RatingDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 26 slots, indices 0 to 25, match every index cast in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    private RatingDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable-field slot is reserved, slot 0, for the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1, (TextView) bindings[23], (FrameLayout) bindings[15], (ImageView) bindings[1],
                (LinearLayout) bindings[19], (View) bindings[21], (View) bindings[16], (View) bindings[7],
                (LinearLayout) bindings[2], (ImageView) bindings[8], (CustomStyleTextView) bindings[20],
                (CustomStyleTextView) bindings[9], (ConstraintLayout) bindings[17], (LinearLayout) bindings[18],
                (CustomStyleTextView) bindings[10], (CustomStyleTextView) bindings[6], (MootRatingBar) bindings[5],
                (FrameLayout) bindings[22], (CustomStyleTextView) bindings[12], (ConstraintLayout) bindings[0],
                (MootProgressBar) bindings[25], (ImageView) bindings[3], (RecyclerView) bindings[24],
                (TextToolbar) bindings[11], (ReviewCreateView) bindings[14]);

        coverImage.setTag(null);
        reviewSection.setTag(null);
        ratingLayout.setTag(null);
        avgCoverImage.setTag(null);
        avgRatingText.setTag(null);
        titleText.setTag(null);
        avgRatingScore.setTag(null);
        ratingBar.setTag(null);
        sortText.setTag(null);
        rootLayout.setTag(null);
        // These two views are bound but have no field in the base class, so they are held
        // privately here.
        bottomBarLayout = (LinearLayout) bindings[13];
        bottomBarLayout.setTag(null);
        scoreText = (CustomStyleTextView) bindings[4];
        scoreText.setTag(null);
        profileImage.setTag(null);
        toolbar.setTag(null);
        reviewCreateView.setTag(null);
        setRootTag(root);
        // The first pass runs with a null model, so text and images get null values and most
        // sections start hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is inside masks 0x9, 0xb and 0xd, so a full refresh rebinds every group and also
            // reapplies the toolbar margin.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 306 is accepted; other ids return false and nothing is stored.
        if (306 == variableId) {
            setViewModel((com.peldatia.android.moot.feature.rating.detail.RatingGameDetailActivity.RatingGameDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.peldatia.android.moot.feature.rating.detail.RatingGameDetailActivity.RatingGameDetailViewModel viewModel) {
        // Puts the new model in observed slot 0, replacing whatever was observed there, so later
        // property changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only observed field; every other slot returns false.
                return onChangeViewModel((com.peldatia.android.moot.feature.rating.detail.RatingGameDetailActivity.RatingGameDetailViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(RatingGameDetailActivity.RatingGameDetailViewModel ViewModel, int fieldId) {
        // BR._all means every property changed, so it is treated like a new model (0x1).
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 378) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 331) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Any other property id leaves the flags alone and returns false, so it does not trigger a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock keeps bits set during binding for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Float RatingGameDetailViewModelGetMyScore = null;
        boolean RatingGameDetailViewModelIsReviewCreateVisible = false;
        java.lang.String RatingGameDetailViewModelGetUserUrl = null;
        float RatingGameDetailViewModelGetAverage = 0.0F;
        boolean reviewSectionVisible = false;
        int rootLayoutStatusBarHeight = 0;
        java.lang.String RatingGameDetailViewModelGetScoreText = null;
        java.lang.String RatingGameDetailViewModelGetCoverUrl = null;
        boolean RatingGameDetailViewModelIsRatingVisible = false;
        java.lang.String RatingGameDetailViewModelGetTitle = null;
        boolean RatingGameDetailViewModelIsSortVisible = false;

        com.peldatia.android.moot.feature.rating.detail.RatingGameDetailActivity.RatingGameDetailViewModel RatingGameDetailViewModel = this.viewModel;

        // 0xf is the union of all four bits; the inner masks then choose which getters to call.
        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xbL) != 0) {
                // A null model leaves the personal score null, and the rating adapters receive
                // that null.
                RatingGameDetailViewModelGetMyScore = RatingGameDetailViewModel != null ? RatingGameDetailViewModel.getMyRating() : null;
            }
            if ((dirtyFlags & 0xdL) != 0) {

                if (RatingGameDetailViewModel != null) {
                    // With a null model the average stays 0.0F, never null, before being boxed for
                    // the adapters.
                    RatingGameDetailViewModelGetAverage = RatingGameDetailViewModel.getAvgRating();
                }
            }

            // 0x9 is a new model or a full refresh; these getters are not called on a 378 or 331
            // change alone.
            if ((dirtyFlags & 0x9L) != 0) {

                boolean RatingGameDetailViewModelIsReviewSectionHidden = false;
                if (RatingGameDetailViewModel != null) {
                    RatingGameDetailViewModelGetScoreText = RatingGameDetailViewModel.getReviewCountText();
                    RatingGameDetailViewModelGetTitle = RatingGameDetailViewModel.getTitle();
                    RatingGameDetailViewModelIsReviewCreateVisible = RatingGameDetailViewModel.canSubmitReview();
                    RatingGameDetailViewModelGetCoverUrl = RatingGameDetailViewModel.getCoverUrl();
                    RatingGameDetailViewModelGetUserUrl = RatingGameDetailViewModel.getProfileImageUrl();
                    RatingGameDetailViewModelIsSortVisible = RatingGameDetailViewModel.isEditable();
                    RatingGameDetailViewModelIsRatingVisible = RatingGameDetailViewModel.canEditReview();
                    // With a null model the hidden flag stays false, so reviewSection ends up
                    // visible while ratingLayout stays hidden; with a model, canEditReview shows
                    // or hides both together.
                    RatingGameDetailViewModelIsReviewSectionHidden = !RatingGameDetailViewModel.canEditReview();
                }
                reviewSectionVisible = !RatingGameDetailViewModelIsReviewSectionHidden;
            }


        }

        if ((dirtyFlags & 0x8L) != 0) {

            // Status-bar height is read only on a full refresh and stays 0 if
            // ScreenUtil.getInstance returns null.
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            if (screenUtil != null) {
                rootLayoutStatusBarHeight = screenUtil.getStatusBarHeight();
            }
        }

        if ((dirtyFlags & 0x9L) != 0) {

            ImageBindingAdapter.loadImage(this.coverImage, RatingGameDetailViewModelGetCoverUrl,
                    ImageLoader.ImageSize.LARGE);
            ViewStyles.setVisible(this.reviewSection, reviewSectionVisible);
            ViewStyles.setVisible(this.ratingLayout, RatingGameDetailViewModelIsRatingVisible);

            TextViewBindingAdapter.setText(this.titleText, RatingGameDetailViewModelGetTitle);
            ViewStyles.setVisible(this.sortText, RatingGameDetailViewModelIsSortVisible);
            // bottomBarLayout and reviewCreateView both follow canSubmitReview, so they always
            // show or hide together.
            ViewStyles.setVisible(this.bottomBarLayout, RatingGameDetailViewModelIsReviewCreateVisible);
            TextViewBindingAdapter.setFormattedHtml(this.scoreText, this.scoreText.getResources().getString(R.string.game_rating_score_format), RatingGameDetailViewModelGetScoreText);

            ImageBindingAdapter.loadImage(this.profileImage, RatingGameDetailViewModelGetUserUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, R.drawable.ico_navibar_profile, true);
            ViewStyles.setVisible(this.reviewCreateView, RatingGameDetailViewModelIsReviewCreateVisible);

        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The same average feeds both the image tint and the text.
            RatingBindingAdapter.setRatingTint(this.avgCoverImage, Float.valueOf(RatingGameDetailViewModelGetAverage));
            RatingBindingAdapter.setRatingText(this.avgRatingText, Float.valueOf(RatingGameDetailViewModelGetAverage));
        }
        if ((dirtyFlags & 0xbL) != 0) {

            RatingBindingAdapter.setRatingText(this.avgRatingScore, RatingGameDetailViewModelGetMyScore);
            RatingBindingAdapter.setRating(this.ratingBar, RatingGameDetailViewModelGetMyScore);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The toolbar's top margin equals the status-bar height; for example a height of 63
            // gives a 63f margin, and 0 when ScreenUtil was unavailable.
            ViewStyles.setTopMargin(this.toolbar, (float) rootLayoutStatusBarHeight);

        }

    }

}
