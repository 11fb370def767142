/*
 * Binds a UserProfile into a row with a circular profile image and a small badge image. Two
 * observables are tracked: the profile in local field 1, registered by setProfile, and its current
 * badge in local field 0, re-registered on each badge pass of executeBindings. Property changes
 * from either set dirty bits, and executeBindings reloads the profile image or the badge image
 * only when its mask matches.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemCommonProfileBindingImpl extends ItemCommonProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // views
    private final ConstraintLayout rootLayout;
    private final ImageView badgeImage;
    /**
     * Bits: 0x1 badge replaced or wholly changed (also set by profile property 22), 0x2 profile
     * replaced or wholly changed, 0x4 badge property 19, 0x8 profile property 16, 0x10 full
     * refresh.
     */
    private long mDirtyFlags = -1L;

    public ItemCommonProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCommonProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one slot for the badge (0) and one for the profile (1).
        super(bindingComponent, root, 2,
                (ImageView) bindings[1]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeImage = (ImageView) bindings[2];
        this.badgeImage.setTag(null);
        this.profileImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        // 306 is the generated variable id of the user profile
        if (306 == variableId) {
            setProfile((UserProfile) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProfile(UserProfile UserProfile) {
        // Uses slot 1 so the badge can hold slot 0; profile property changes then reach
        // onUserProfileFieldChange.
        updateRegistration(1, UserProfile);
        this.mUserProfile = UserProfile;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onBadgeFieldChange((Badge) object, fieldId);
            case 1:
                return onUserProfileFieldChange((UserProfile) object, fieldId);
        }
        return false;
    }

    private boolean onBadgeFieldChange(Badge Badge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onUserProfileFieldChange(UserProfile UserProfile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 22) {
            // Property 22 sets the badge bit 0x1 rather than a profile bit, so the next pass
            // re-reads getBadge and moves the badge listener to whatever badge object the profile
            // now holds.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // read
        UserProfile userProfile = mUserProfile;

        Badge userProfileBadge = null;
        String userProfileBadgeAosSmallImage = null;
        boolean userProfileProfileImageGif = false;
        String userProfileProfileImageUrl = null;

        // Mask 0x1a (full refresh, new profile, property 16) drives the profile image; 0x17 (full
        // refresh, new profile, badge bits 0x1 and 0x4) drives the badge image.
        if ((dirtyFlags & 0x1fL) != 0) {



            if ((dirtyFlags & 0x1aL) != 0) {
                if (userProfile != null) {
                    // read userProfile.profileImageGif
                    userProfileProfileImageGif = userProfile.isProfileImageGif();
                    // read userProfile.profileImageUrl
                    userProfileProfileImageUrl = userProfile.getProfileImageUrl();
                }
            }
            if ((dirtyFlags & 0x17L) != 0) {

                    if (userProfile != null) {
                        // read userProfile.badge
                        userProfileBadge = userProfile.getBadge();
                    }


                // Registering on each badge pass keeps the listener on the badge the profile
                // currently holds, so later badge changes arrive as local field 0.
                updateRegistration(0, userProfileBadge);


                if (userProfileBadge != null) {
                    // read userProfile.badge.aosSmallImage
                    userProfileBadgeAosSmallImage = userProfileBadge.getAosSmallImage();
                }
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {
            // Example: with a null profile, userProfileBadge stays null, so a null small-image URL
            // is passed to loadImage.
            ImageBindingAdapter.loadImage(this.badgeImage, userProfileBadgeAosSmallImage, ImageLoader.ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // A null profile passes a null URL and false for GIF; the ico_act_mb_24 drawable is
            // passed along with the circle transform.
            ImageBindingAdapter.loadImage(this.profileImage, userProfileProfileImageUrl, ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.ico_act_mb_24, userProfileProfileImageGif);
        }
    }
}
