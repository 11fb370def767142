/*
 * Binds a most-active-user row to a LoungeUserProfile. setProfile and setHandler store variables
 * and set dirty bits, and change notifications from the observed profile and its badge arrive
 * through onFieldChange. executeBindings uses those bits to reload only the user name, badge icon
 * or profile image that changed. Slot 1 observes the profile and slot 0 the badge taken from it;
 * the badge slot is re-registered each time executeBindings re-reads the badge. Row clicks reach
 * onItemClick, which passes the view and profile to the handler.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.lounge.members.MajorUsersFragment;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemMostActiveUserBindingImpl extends ItemMostActiveUserBinding implements ItemClickListener.ItemClickCallback  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView iconImage;
    @NonNull
    private final TextView nameText;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemMostActiveUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four view slots: 0 is the root, 1 the profile image, 2 the badge icon and 3 the name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemMostActiveUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local field slots: 0 for the badge and 1 for the profile.
        super(bindingComponent, root, 2
            , (ImageView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconImage = (ImageView) bindings[2];
        this.iconImage.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.profileImage.setTag(null);
        setRootTag(root);
        // onItemClick ignores the id passed here because this is the only listener.
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x40 is the full-rebind bit and is part of every mask tested in executeBindings.
            mDirtyFlags = 0x40L;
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
    /**
     * Change handler for slot 0. A whole-object change sets 0x1 and field 19 sets 0x8; both only
     * trigger a reload of the badge icon.
     */
    private boolean updateBadge(UserProfile.Badge Badge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Change handler for slot 1. A whole-object change sets 0x2, which refreshes name, badge and
     * image. Field 16 sets 0x10 (image) and field 47 sets 0x20 (name). Field 22 sets 0x1, the same
     * bit as a badge change, so a new badge on the profile reloads the badge icon.
     */
    private boolean updateProfile(LoungeUserProfile Profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return updateBadge((UserProfile.Badge) object, fieldId);
            case 1 :
                return updateProfile((LoungeUserProfile) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 410 routes to the handler and 113 to the profile; other ids return false.
        if (410 == variableId) {
            setHandler((MajorUsersFragment.UserItemListener) variable);
        }
        else if (113 == variableId) {
            setProfile((LoungeUserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    /**
     * Bit 0x4 is in none of the masks, so a new handler takes effect at the next click without any
     * view update.
     */
    public void setHandler(@Nullable MajorUsersFragment.UserItemListener Handler) {
        this.handler = Handler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    public void setProfile(@Nullable LoungeUserProfile Profile) {
        // Moves the slot 1 observation to the new profile. The badge slot follows the next time
        // executeBindings reads profile.badge.
        updateRegistration(1, Profile);
        this.profile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileUserName = null;
        UserProfile.Badge profileBadge = null;
        java.lang.String profileProfileImageUrl = null;
        MajorUsersFragment.UserItemListener handler = this.handler;
        LoungeUserProfile profile = this.profile;
        java.lang.String badgeSmallImage = null;

        // Mask 0x7b covers every bit except the handler's 0x4. Inside it, 0x62 selects the name
        // (profile, field 47, full) and 0x4b the badge (badge object, badge field 19, profile,
        // full). 0x52 selects the image (profile, field 16, full). Example: after only a field 16
        // change the flags are 0x10, so only the profile image is reloaded.
        if ((dirtyFlags & 0x7bL) != 0) {



                if ((dirtyFlags & 0x62L) != 0) {
                        if (profile != null) {
                            // read profile.userName
                            profileUserName = profile.getUserName();
                        }
                }
                if ((dirtyFlags & 0x4bL) != 0) {

                        if (profile != null) {
                            // read profile.badge
                            profileBadge = profile.getBadge();
                        }
                        // Re-registers slot 0 with the current badge, or with null when the
                        // profile or badge is absent. Notifications from a badge the profile no
                        // longer holds stop marking this row.
                        updateRegistration(0, profileBadge);


                        if (profileBadge != null) {
                            // read profile.badge.aosSmallImage
                            badgeSmallImage = profileBadge.getAosSmallImage();
                        }
                }
                if ((dirtyFlags & 0x52L) != 0) {
                        if (profile != null) {
                            // read profile.profileImageUrl
                            profileProfileImageUrl = profile.getProfileImageUrl();
                        }
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Attached only on full rebinds, since the listener object is fixed at construction.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x4bL) != 0) {
            // The badge icon uses the small square size; a missing badge passes a null image
            // string.
            ImageBindingAdapter.loadImage(this.iconImage, badgeSmallImage, ImageLoader.ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, profileUserName);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            // Unlike the badge icon, this call also passes a circle transform and the
            // img_profile_32 drawable.
            ImageBindingAdapter.loadImage(this.profileImage, profileProfileImageUrl, ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE,  R.drawable.img_profile_32);
        }
    }
    @Override
    public final void onItemClick(int sourceId, android.view.View command) {
            // handler
            MajorUsersFragment.UserItemListener handler = this.handler;
            // profile
            LoungeUserProfile profile = this.profile;
            // handler != null
            boolean handlerNotNull = false;



            handlerNotNull = (handler) != (null);
            // Nothing happens when no handler is set. The profile may be null and is forwarded as
            // is.
            if (handlerNotNull) {




                handler.onItemClick(command, profile);
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
