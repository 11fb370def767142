/*
 * Binds a pick-series author row: a profile image, a badge image, a name view whose selected state
 * follows the series' following flag, and a rounded root background. Setters and observed property
 * changes only record bits in mDirtyFlags and request a rebind; executeBindings swaps the bits out
 * under the lock and updates each view whose mask matches. The series, the profile and the
 * profile's badge are observed in slots 0, 2 and 1, so edits inside them also re-bind. Clicks go
 * to the PickSeriesClickListener by listener id with the values current at click time.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.board.MootPickSeries;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemBoardPickMemberSeriesAuthorBindingImpl extends ItemBoardPickMemberSeriesAuthorBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    /**
     * Id 2 goes on the name view and id 1 on the whole row; onItemClick maps them to onSeriesClick
     * and onUserClick.
     */
    private final android.view.View.OnClickListener clickListener2;
    private final android.view.View.OnClickListener clickListener1;
    /**
     * Bits: 0x1 series set or wholly changed, 0x2 badge changed, 0x4 profile set or wholly
     * changed, 0x8 binder set, 0x10 series property 24, 0x20 badge property 19, 0x40 profile
     * property 16, 0x80 full invalidation; invalidateAll replaces the initial -1 with 0x80.
     */
    private long mDirtyFlags = -1;

    public ItemBoardPickMemberSeriesAuthorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Index 0 is the root constraint layout, 1 the profile image, 2 the badge image and 3 the
        // name view, as the constructor's casts show.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemBoardPickMemberSeriesAuthorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (CustomStyleTextView) bindings[3]
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            );
        this.nameView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeImage.setTag(null);
        this.profileImage.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener2 = new ItemClickListener(this, 2);
        this.clickListener1 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 410 fills the binder here, and 122 and 125 the series and profile; any other
        // id returns false.
        if (122 == variableId) {
            setPickSeries((MootPickSeries) variable);
        }
        else if (410 == variableId) {
            setBinder((PickSeriesClickListener) variable);
        }
        else if (125 == variableId) {
            setUserProfile((UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPickSeries(MootPickSeries PickSeries) {
        // Registering before storing moves slot 0 to the new series, so its later property changes
        // reach onChangePickSeries; a null series just ends the observation.
        updateRegistration(0, PickSeries);
        this.pickSeries = PickSeries;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }
    @Override
    public void setBinder(PickSeriesClickListener Binder) {
        this.binder = Binder;
        synchronized(this) {
            // 0x8 is outside every executeBindings mask, so a new binder changes no view and is
            // used only by click handling.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setUserProfile(UserProfile UserProfile) {
        updateRegistration(2, UserProfile);
        this.userProfile = UserProfile;
        synchronized(this) {
            // Example: 0x4 & 0xc4 and 0x4 & 0xa6 are nonzero, so the next pass reloads both the
            // profile and badge images, while 0x4 & 0x91 is zero and the name view's selected
            // state is left alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePickSeries((MootPickSeries) object, fieldId);
            case 1 :
                return onChangeBadge((UserProfile.Badge) object, fieldId);
            case 2 :
                return onChangeUserProfile((UserProfile) object, fieldId);
        }
        return false;
    }
    private boolean onChangePickSeries(MootPickSeries PickSeries, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBadge(UserProfile.Badge Badge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserProfile(UserProfile UserProfile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String badgeAosSmallImage = null;
        MootPickSeries pickSeries = null;
        UserProfile.Badge userProfileBadge = null;
        boolean pickSeriesIsFollowing = false;
        PickSeriesClickListener binder = null;
        boolean userProfileProfileImageGif = false;
        String userProfileProfileImageUrl = null;
        UserProfile userProfile = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field pickSeries
        pickSeries = this.pickSeries;
        // field binder
        binder = this.binder;
        // field userProfile
        userProfile = this.userProfile;



        // 0x91 is full invalidation, a series set and series property 24; with no series the flag
        // stays false and false is passed on.
        long flag$0 = dirtyFlags & 0x91L;
        if (flag$0 != 0) {

                if (pickSeries != null) {
                    // read pickSeries.isFollowing
                    pickSeriesIsFollowing = pickSeries.isFollowing();
                }

        }

        // 0xe6 gathers every bit that can affect either image; the inner masks 0xc4 and 0xa6 then
        // split it between the profile image and the badge.
        long flag$1 = dirtyFlags & 0xe6L;
        if (flag$1 != 0) {


            long flag$$0 = dirtyFlags & 0xc4L;
            if (flag$$0 != 0) {



                        if (userProfile != null) {
                            // read userProfile.profileImageGif
                            userProfileProfileImageGif = userProfile.isProfileImageGif();
                            // read userProfile.profileImageUrl
                            userProfileProfileImageUrl = userProfile.getProfileImageUrl();
                        }

            }

            long flag$$1 = dirtyFlags & 0xa6L;
            if (flag$$1 != 0) {


                            if (userProfile != null) {
                                // read userProfile.badge
                                userProfileBadge = userProfile.getBadge();
                            }


                    // Re-points slot 1 at the current badge, or drops it when the profile or its
                    // badge is null, so edits inside the badge reach onChangeBadge.
                    updateRegistration(1, userProfileBadge);


                        if (userProfileBadge != null) {
                            // read userProfile.badge.aosSmallImage
                            badgeAosSmallImage = userProfileBadge.getAosSmallImage();
                        }

            }
        }
        if ((dirtyFlags & 0x91) != 0) {

                ViewStyles.setSelectedState(this.nameView, pickSeriesIsFollowing);
        }
        if ((dirtyFlags & 0x80L) != 0) {

                this.nameView.setOnClickListener(this.clickListener2);
                this.rootLayout.setOnClickListener(this.clickListener1);
                // The rounded background is set only on a full invalidation, since its inputs are
                // just the dp8 dimension and board_box_dimmed colour resources and no bound
                // variable.
                ViewStyles.setRoundedBackground(this.rootLayout, 0.0f, 0, this.rootLayout.getResources().getDimension(R.dimen.dp8), null, null, getColorFromResource(this.rootLayout, R.color.board_box_dimmed));
        }
        if ((dirtyFlags & 0xa6L) != 0) {

                // Example: a badge property 19 change sets 0x20, which matches 0xa6 but not 0xc4,
                // so only the badge image reloads, still at the small square size.
                ImageBindingAdapter.loadImage(this.badgeImage, badgeAosSmallImage, ImageLoader.ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                // The profile image gets the circle transform, the img_profile_46 drawable and the
                // gif flag read from the profile; with no profile the url is null and the flag
                // false.
                ImageBindingAdapter.loadImage(this.profileImage, userProfileProfileImageUrl, ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_46, userProfileProfileImageGif);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // binder != null
        boolean binderNotNull;
        // binder != null
        boolean binderNotNull2;
        PickSeriesClickListener binder1;
        MootPickSeries pickSeries1;
        MootPickSeries pickSeries2;
        PickSeriesClickListener binder2;
        UserProfile userProfile;
        // The fields are read at click time, and nothing is called while no binder is set; the
        // user click also passes the current series.
        switch(sourceId) {
            case 1: {
        // binder
        binder1 = this.binder;
        // userProfile
        userProfile = this.userProfile;
        // pickSeries
        pickSeries1 = this.pickSeries;
        // binder != null
        binderNotNull = (binder1) != (null);


        if (binderNotNull) {



            binder1.onUserClick(view, userProfile, pickSeries1);
        }
        break;
            }
            case 2: {
        // binder
        binder2 = this.binder;
        // pickSeries
        pickSeries2 = this.pickSeries;
        // binder != null
        binderNotNull2 = (binder2) != (null);


        if (binderNotNull2) {



            binder2.onSeriesClick(view, pickSeries2);
        }
        break;
            }
        }
    }
}
