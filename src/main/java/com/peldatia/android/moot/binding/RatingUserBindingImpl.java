/*
 * Binds a rating screen layout to two variables, a UserProfile and a RatingUserCountInfo. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind; executeBindings
 * later takes and clears those bits and updates only the views tied to them. The profile decides
 * whether the inner visibility layout shows, the count info feeds the rating count text and the
 * circular banner image, and a third bit, set by invalidateAll, also applies fixed sizes, margins
 * and backgrounds from resources. The profile is registered as an observable in slot 0, so a
 * whole-object change notification also marks it dirty.
 */
package com.peldatia.android.moot.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.rating.RatingUserCountInfo;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;

public class RatingUserBindingImpl extends RatingUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to their slots in the bindings array; slots 6 to 17 are looked up by id,
        // while the lower slots used in the constructor have no id entry here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.act_dm_blocked_no_data_tv, 6);
        sViewsWithIds.put(R.id.act_lounge_coordinator_l, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.app_bar_layout, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.act_search_user_to_tv, 11);
        sViewsWithIds.put(R.id.act_search_user_edit_tv, 12);
        sViewsWithIds.put(R.id.act_search_user_delete_iv, 13);
        sViewsWithIds.put(R.id.act_rating_detail_sort_fl, 14);
        sViewsWithIds.put(R.id.act_rating_detail_filter_tv, 15);
        sViewsWithIds.put(R.id.act_rating_detail_sort_tv, 16);
        sViewsWithIds.put(R.id.moot_progress_bar, 17);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mContainerLayout;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mVisibilityLayout;

    public RatingUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, one slot for each index from 0 to 17 used below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private RatingUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable field slot, which setUserProfile fills as slot 0 and
        // onFieldChange reads back.
        super(bindingComponent, root, 1
            , (TextView) bindings[6]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (CoordinatorLayout) bindings[7]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[16]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (com.peldatia.android.moot.customview.CustomStyleEditText) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.ImageView) bindings[11]
            , (com.google.android.material.appbar.AppBarLayout) bindings[9]
            , (com.peldatia.android.commons.helper.MootProgressBar) bindings[17]
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.peldatia.android.moot.feature.toolbar.TextToolbar) bindings[10]
            );
        // The views that have no id entry have their tags cleared now that they are held in
        // fields.
        this.collapsingToolbar.setTag(null);
        this.ratingCountText.setTag(null);
        this.headerLayout.setTag(null);
        this.mContainerLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mContainerLayout.setTag(null);
        this.mVisibilityLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mVisibilityLayout.setTag(null);
        this.bannerImage.setTag(null);
        setRootTag(root);
        // invalidateAll sets bit 2, which every block in executeBindings tests, so the first pass
        // fills all views; with no variables set yet the count reads 0 and the visibility layout
        // is hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x4 alone is enough because each mask in
                // executeBindings includes it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match those the setters pass to notifyPropertyChanged; any other id leaves the
        // binding untouched and returns false.
        if (210 == variableId) {
            setUserProfile((UserProfile) variable);
        }
        else if (306 == variableId) {
            setUserCountInfo((RatingUserCountInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserProfile(@Nullable UserProfile UserProfile) {
        // Moves observation from the previous profile to this one, so change notifications from
        // the new object reach onFieldChange with slot 0.
        updateRegistration(0, UserProfile);
        this.userProfile = UserProfile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }
    @Override
    public void setUserCountInfo(@Nullable RatingUserCountInfo UserCountInfo) {
        // Not registered as an observable, so only calling this setter, not changes inside the
        // object, marks the count info dirty.
        this.userCountInfo = UserCountInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProfileChanged((UserProfile) object, fieldId);
        }
        return false;
    }
    private boolean onProfileChanged(UserProfile Profile, int fieldId) {
        // Only a whole-object notification marks the profile dirty; a single property id returns
        // false and no rebind follows.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock so a setter running during the pass sets fresh bits
        // for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.api.service.bang.entity.user.UserProfile profile = userProfile;
        long userCountInfoRatingCount = 0;
        java.lang.String ratingCountTextResources = null;
        boolean hasProfile = false;
        com.peldatia.android.api.service.bang.entity.rating.RatingUserCountInfo userCountInfo = this.userCountInfo;
        java.lang.String ratingCountText = null;
        java.lang.String userCountInfoProfileImageUrl = null;

        // 0x5 is the profile bit or the invalidate bit; a null profile leaves hasProfile false,
        // which hides the visibility layout.
        if ((dirtyFlags & 0x5L) != 0) {



                if (profile != null) {
                    // the visibility layout is shown whenever a profile is set
                    hasProfile = true;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {



                // With null count info the count stays 0, so the text becomes "0" and the image
                // URL is null; for a count of 12 the text is "12".
                if (userCountInfo != null) {
                    // read userCountInfo.ratingCount
                    userCountInfoRatingCount = userCountInfo.getRatingCount();
                    // read userCountInfo.profileImageUrl
                    userCountInfoProfileImageUrl = userCountInfo.getProfileImageUrl();
                }


                // read String.valueOf(userCountInfo.ratingCount)
                ratingCountText = java.lang.String.valueOf(userCountInfoRatingCount);


                // The format string is read from the text view's resources and passed with the
                // count to setFormattedHtml.
                ratingCountTextResources = this.ratingCountText.getResources().getString(R.string.game_rating_list_rating_count_format);
        }
        // Only invalidateAll sets 0x4, so these resource-based styles are applied on full rebinds
        // and not on variable changes.
        if ((dirtyFlags & 0x4L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setMinimumHeight(this.collapsingToolbar, (((int) collapsingToolbar.getResources().getDimension(R.dimen.lounge_home_height))));
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.headerLayout, 0.0f, 0, this.headerLayout.getResources().getDimension(R.dimen.dp100), null, null, getColorFromResource(headerLayout, R.color.game_rating_list_search_bar_background));
            // Each dimension is truncated to int before adding, so 56.5 and 12.0 give a top margin
            // of 68.0, not 68.5.
            com.peldatia.android.moot.util.binding.ViewStyles.setTopMargin(this.bannerImage, ((float) (((int) bannerImage.getResources().getDimension(R.dimen.lounge_home_toolbar_height)) + ((int) bannerImage.getResources().getDimension(R.dimen.dp12)))));
        }
        // Example: after only setUserCountInfo the flags are 0x2, which passes this 0x6 test but
        // fails the 0x5 and 0x4 tests, so just the text and image refresh.
        if ((dirtyFlags & 0x6L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setFormattedHtml(this.ratingCountText, ratingCountTextResources, ratingCountText);
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.bannerImage, userCountInfoProfileImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_THUMB, com.peldatia.android.urlmedialoader.ImageLoader.Transform.CIRCLE, R.drawable.img_profile_23, true);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.mVisibilityLayout, hasProfile);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userProfile
        flag 1 (0x2L): userCountInfo
        flag 2 (0x4L): null
    flag mapping end*/
}
