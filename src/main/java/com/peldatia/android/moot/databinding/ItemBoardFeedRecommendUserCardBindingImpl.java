/*
 * Binds a UserProfile onto a recommended-user card: the name, name colors, verified icon, follower
 * count, profile and badge images, and a follow button styled by follow state. The profile and its
 * badge are both observed, through registration slots 1 and 0, so property changes on either
 * arrive in onFieldChange, which maps each field id to one dirty bit. executeBindings takes and
 * clears mDirtyFlags and runs each block only when its mask shares a bit with them. Every mask
 * contains 0x2 (a new profile, or all of its fields changed) and 0x80 (full invalidation), so
 * those two redraw everything, while a single field change redraws only its own views. Bits above
 * 0x80 are set only on the local copy and steer the verified-icon lookup.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemBoardFeedRecommendUserCardBindingImpl extends ItemBoardFeedRecommendUserCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ItemBoardFeedRecommendUserCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are six slots: 0 root, 1 profile image, 2 badge image, 3 name, 4 follower count
        // and 5 follow button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemBoardFeedRecommendUserCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 reserves observer slot 0 for the badge and slot 1 for the profile,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[5], (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[4], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[1], (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]);
        this.followButton.setTag(null);
        this.followerCountText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeImage.setTag(null);
        this.profileImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x80 lies inside every mask in executeBindings, so it alone redraws the whole
            // card.
            this.mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 125 is accepted; any other id returns false.
        if (125 == variableId) {
            setUserProfile((com.peldatia.android.api.service.bang.entity.user.UserProfile) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUserProfile(com.peldatia.android.api.service.bang.entity.user.UserProfile userProfile) {
        // Registering before storing makes later property changes on this profile reach
        // onChangeProfile, and it moves observation off any earlier profile. A null profile ends
        // up with nothing observed.
        updateRegistration(1, userProfile);
        this.userProfile = userProfile;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the updateRegistration calls: 0 for the badge and 1 for the
        // profile. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeBadge((com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge) object, fieldId);
            case 1:
                return onChangeProfile((com.peldatia.android.api.service.bang.entity.user.UserProfile) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBadge(com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge Badge, int fieldId) {
        // A change to all of the badge's fields sets 0x1, and a change to field 19 sets 0x4. Both
        // bits fall only in mask 0x87, which reloads just the badge image.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProfile(com.peldatia.android.api.service.bang.entity.user.UserProfile Profile, int fieldId) {
        // Each field id maps to one bit. 16 sets 0x8 (profile image, mask 0x8a); 22 sets 0x1
        // (badge, 0x87); 47 sets 0x10 (name text and follow background, 0x92 and 0xd2); 32 sets
        // 0x20 (name colors, 0xa2); 24 sets 0x40 (follow button, 0xc2 and 0xd2). A change to all
        // fields sets 0x2, like a new profile. An unknown id returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.api.service.bang.entity.user.UserProfile userProfile = this.userProfile;
        java.lang.String userProfileGetFollowerCountTextR = null;
        boolean userProfileIsFollowing = false;
        java.lang.String userProfileGetUserNameStr = null;
        boolean userProfileIsProfileImageGif = false;
        java.lang.String userProfileGetProfileImageUrl = null;
        int followButtonTextColor = 0;
        int followButtonStrokeColor = 0;
        int followButtonBackgroundColor = 0;
        java.lang.String badgeAosSmallImage = null;
        com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge Badge = null;
        int[] profileNameColor = null;
        boolean userProfileNotNull = false;
        Drawable drawable = null;

        // 0xff covers every bit mDirtyFlags can hold, so this block runs on any change.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xd2L) != 0) {

                // With a null profile the name stays null and following stays false, which selects
                // the not-following colors.
                if (userProfile != null) {
                    // read userProfile.userName
                    userProfileGetUserNameStr = userProfile.getUserName();
                    // read userProfile.following
                    userProfileIsFollowing = userProfile.isFollowing();
                }
                if ((dirtyFlags & 0xd2L) != 0) {
                    if (userProfileIsFollowing) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                    if (userProfileIsFollowing) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }

                // read userProfile.following ? @color/TR : @color/CG04_50
                followButtonStrokeColor = getColorFromResource(followButton, userProfileIsFollowing ? R.color.TR : R.color.CG04_50);
                // read userProfile.following ? @color/common_point_color_enable : @color/TR
                followButtonBackgroundColor = getColorFromResource(followButton, userProfileIsFollowing ? R.color.common_point_color_enable : R.color.TR);
                if ((dirtyFlags & 0xc2L) != 0) {
                    // read userProfile.following ? @color/WT : @color/CG01 (CG04, a #BBBBBB placeholder, could hardly be read on the card)
                    followButtonTextColor = userProfileIsFollowing ? getColorFromResource(followButton, R.color.WT) : getColorFromResource(followButton, R.color.CG01);
                }
            }
            if ((dirtyFlags & 0x8aL) != 0) {


                if (userProfile != null) {
                    // read userProfile.profileImageGif
                    userProfileIsProfileImageGif = userProfile.isProfileImageGif();
                }

                if (userProfile != null) {
                    // read userProfile.profileImageUrl
                    userProfileGetProfileImageUrl = userProfile.getProfileImageUrl();
                }
            }
            if ((dirtyFlags & 0xa2L) != 0) {


                if (userProfile != null) {
                    // read userProfile.profileNameColor
                    profileNameColor = userProfile.getProfileNameColor();
                }
            }
            if ((dirtyFlags & 0x87L) != 0) {


                if (userProfile != null) {
                    // read userProfile.badge
                    Badge = userProfile.getBadge();
                }
                // Slot 0 is re-pointed at the badge just read, so changes on a replaced profile's
                // badge stop waking this card. A null badge leaves the slot empty.
                updateRegistration(0, Badge);

                if (Badge != null) {
                    // read userProfile.badge.aosSmallImage
                    badgeAosSmallImage = Badge.getAosSmallImage();
                }
            }
            if ((dirtyFlags & 0x82L) != 0) {


                if (userProfile != null) {
                    // read userProfile.followerCountText
                    userProfileGetFollowerCountTextR = userProfile.getFollowerCountText(R.string.followers);
                }
                // Computed only under 0x82. Elsewhere it stays false, which does no harm because
                // every later reader of it also requires 0x82.
                userProfileNotNull = (userProfile) != (null);
                if ((dirtyFlags & 0x82L) != 0) {
                    // 0x800 is a local-only bit that tells the next block to look up the verified
                    // icon.
                    if (userProfileNotNull) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
        }

        // 0x800 can come only from the branch above, because after invalidateAll mDirtyFlags never
        // holds bits above 0x80.
        if ((dirtyFlags & 0x800L) != 0) {
            java.lang.String userProfileGetVerifiedType = null;
            if (userProfile != null) {
                // read userProfile.verifiedType
                userProfileGetVerifiedType = userProfile.getVerifiedType();
            }
            // read VerifiedBadge.findByName(userProfile.verifiedType)
            VerifiedBadge verifiedBadge = VerifiedBadge.findByName(userProfileGetVerifiedType);

            // If findByName gives null, drawable stays null and nameText shows no end icon.
            if (verifiedBadge != null) {
                // read VerifiedBadge.findByName(userProfile.verifiedType).getIcon14Drawable()
                drawable = verifiedBadge.getIcon14Drawable();
            }
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // the verified icon is shown only while a profile is bound
            drawable = (userProfileNotNull) ? (drawable) : (null);
        } else {
            drawable = null;
        }

        if ((dirtyFlags & 0xc2L) != 0) {

            // Example: a field-24 change alone sets 0x40. It runs this block and the 0xd2 block,
            // leaving name colors, images and follower count untouched.
            this.followButton.setTextColor(followButtonTextColor);
            ViewStyles.setSelectedState(this.followButton, userProfileIsFollowing);
        }
        // With following true the follow button gets stroke TR and fill common_point_color_enable;
        // with following false it gets stroke CG04_50 and a TR fill. The user name is passed here
        // too, so bit 0x10 also reruns this block.
        if ((dirtyFlags & 0xd2L) != 0) {


            ViewStyles.setRoundedBackground(this.followButton,
                    this.followButton.getResources().getDimension(R.dimen.dp1),
                    followButtonStrokeColor,
                    this.followButton.getResources().getDimension(R.dimen.dp81),
                    null,
                    userProfileGetUserNameStr,
                    followButtonBackgroundColor);
        }
        // The follower count and verified icon redraw only on a new profile, a change to all its
        // fields, or full invalidation. No single field id sets a bit inside 0x82.
        if ((dirtyFlags & 0x82L) != 0) {


            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followerCountText,
                    userProfileGetFollowerCountTextR);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.nameText,
                    drawable);
        }
        // Runs only on full invalidation, because the card background does not depend on the
        // profile.
        if ((dirtyFlags & 0x80L) != 0) {


            ViewStyles.setRoundedBackground(rootLayout,
                    (float) 0,
                    0,
                    rootLayout.getResources().getDimension(R.dimen.dp6),
                    null,
                    rootLayout.getResources().getString(R.string.recommended_members),
                    getColorFromResource(rootLayout, R.color.common_background));
        }
        if ((dirtyFlags & 0x87L) != 0) {


            // A null profile or badge passes a null URL here.
            ImageBindingAdapter.loadImage(this.badgeImage, badgeAosSmallImage, ImageLoader.ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0x8aL) != 0) {


            // The image loads small, square and circle-cropped, with img_profile_55 also passed.
            // With a null profile the URL is null and the gif flag false.
            ImageBindingAdapter.loadImage(this.profileImage, userProfileGetProfileImageUrl, ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_55, userProfileIsProfileImageGif);
        }
        if ((dirtyFlags & 0x92L) != 0) {


            TextViewBindingAdapter.setText(this.nameText, userProfileGetUserNameStr);
        }
        if ((dirtyFlags & 0xa2L) != 0) {


            // profileNameColor is an int array, and it is null when no profile is bound.
            TextViewBindingAdapter.setTextColors(this.nameText, profileNameColor);
        }
    }
}
