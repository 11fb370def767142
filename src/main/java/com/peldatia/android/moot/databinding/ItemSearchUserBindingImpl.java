/*
 * Binds a UserProfile to a user row. Setters and observer callbacks OR bits into mDirtyFlags and
 * request a rebind; executeBindings takes and clears the mask, re-reads only the profile values
 * whose bits are set and applies them to the name, profile image, badge, verified icon and block
 * icon. The profile (slot 1) and its badge (slot 0) are both observed, so a notified field on
 * either refreshes just the views that depend on it. A click on the root passes the view and the
 * current profile to the listener.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.search.SearchUserActivity;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemSearchUserBindingImpl extends ItemSearchUserBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The profile name area is found by id and lands in slot 6; the other views are located
     * through their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.profile_name_area, 6);
    }
    // one bit per binding that still has to be re-run
    private long mDirtyFlags = -1L;
    // views
    private final ConstraintLayout rootLayout;
    private final android.widget.ImageView badgeImage;
    private final android.widget.ImageView verifiedIcon;
    private final android.widget.ImageView blockIcon;
    // listeners
    private final View.OnClickListener rootClickListener;

    public ItemSearchUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots, 0 to 6, are filled, and the private constructor casts them into typed
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemSearchUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots: 0 for the profile's badge and 1 for the profile.
        super(bindingComponent, root, 2
                , (com.peldatia.android.moot.customview.image.ProfileImageView) bindings[1]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
                , (com.peldatia.android.moot.customview.PriorityLinearLayout) bindings[6]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeImage = (android.widget.ImageView) bindings[2];
        this.badgeImage.setTag(null);
        this.verifiedIcon = (android.widget.ImageView) bindings[4];
        this.verifiedIcon.setTag(null);
        this.blockIcon = (android.widget.ImageView) bindings[5];
        this.blockIcon.setTag(null);
        this.profileImage.setTag(null);
        this.nameView.setTag(null);
        this.setRootTag(root);
        this.rootClickListener = new ItemClickListener(this, 1);
        // Replaces the -1 start value with 0x200, the bit every view block's mask contains, so the
        // first pass fills all views and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Uses the same ids as the post row, 410 and 113, mapped here to the listener and the
        // profile; any other id returns false.
        if (410 == variableId) {
            setListener((SearchUserActivity.RemoveListener) variable);
        }
        else if (113 == variableId) {
            setProfile((UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(SearchUserActivity.RemoveListener listener) {
        this.mListener = listener;
        synchronized(this) {
            // Bit 0x4 is tested by no mask in executeBindings, so nothing is redrawn; onItemClick
            // reads mListener when the tap happens.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setProfile(UserProfile profile) {
        // Registering before storing moves observation from the previous profile to this one, or
        // drops it when null, so the old object's changes no longer reach this row.
        updateRegistration(1, profile);
        this.mProfile = profile;
        synchronized(this) {
            // 0x2 is in every data mask, so a new profile refreshes all views; only the click
            // listener, which depends on 0x200 alone, is left as it is.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileBadge((com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge) object, fieldId);
            case 1 :
                return onChangeProfile((com.peldatia.android.api.service.bang.entity.user.UserProfile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileBadge(com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge ProfileBadge, int fieldId) {
        // A badge-wide change and the badge's field 19 both re-run only the badge image block,
        // mask 0x20b.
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
    private boolean onChangeProfile(com.peldatia.android.api.service.bang.entity.user.UserProfile Profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            // Each single profile field sets one bit: 16 and 50 the profile image, 32 the name
            // colour, 47 the name text, 53 the block icon.
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 22) {
            // Field 22 sets the same bit as a badge-wide change, so the badge is re-read from the
            // profile and re-registered in slot 0.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and zeroed under the lock, so changes that arrive during a pass
            // set new bits and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.api.service.bang.entity.user.UserProfile profile = this.mProfile;
        boolean verifiedIconVisible = false;
        boolean profileShowOnlineStatus = false;
        int ProfileVerifiedTypeResolveIcon14Res = 0;
        java.lang.String profileBadgeAosSmallImage = null;
        int[] ProfileProfileNameColor = null;
        java.lang.String ProfileUserName = null;
        boolean profileProfileImageGif = false;
        java.lang.String profileProfileImageUrl = null;
        int ProfileOnlineStatusColor = 0;
        boolean profileBlockReceiver = false;

        // 0x3fb is every bit except 0x4, so a listener change alone reads nothing.
        if ((dirtyFlags & 0x3fbL) != 0) {


            if (((dirtyFlags & 0x282L) != 0)) {
                    if (profile != null) {
                        ProfileUserName = profile.getUserName();
                    }
            }
            if (((dirtyFlags & 0x202L) != 0)) {
                    java.lang.String profileVerifiedType = null;
                    if (profile != null) {
                        // The verified type, online flag and online colour refresh only under
                        // 0x202 (full rebind, new profile or whole-profile change); no single
                        // field id reaches them.
                        profileVerifiedType = profile.getVerifiedType();
                        profileShowOnlineStatus = profile.showOnlineStatus();
                        ProfileOnlineStatusColor = profile.getOnlineStatusColor();
                    }
                    // Called even when profile is null, with a null name. Example: when no badge
                    // is found, the resource stays 0, so verifiedIconVisible is false and the icon
                    // is hidden.
                    VerifiedBadge verifiedBadge = VerifiedBadge.findByName(profileVerifiedType);
                    if (verifiedBadge != null) {
                        ProfileVerifiedTypeResolveIcon14Res = verifiedBadge.getIcon14Res();
                    }
                    verifiedIconVisible = ProfileVerifiedTypeResolveIcon14Res != 0;
            }
            if (((dirtyFlags & 0x20bL) != 0)) {
                    com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge profileBadge = null;
                    if (profile != null) {
                        profileBadge = profile.getBadge();
                    }
                    // Registered again on every run of this block, so slot 0 follows the profile's
                    // current badge; with a null profile or badge the observation is dropped and
                    // loadImage receives a null URL.
                    updateRegistration(0, profileBadge);
                    if (profileBadge != null) {
                        profileBadgeAosSmallImage = profileBadge.getAosSmallImage();
                    }
            }
            if (((dirtyFlags & 0x242L) != 0)) {
                    if (profile != null) {
                        ProfileProfileNameColor = profile.getProfileNameColor();
                    }
            }
            if (((dirtyFlags & 0x302L) != 0)) {
                    if (profile != null) {
                        profileBlockReceiver = profile.isBlockReceiver();
                    }
            }

                if (((dirtyFlags & 0x232L) != 0)) {
                    if (profile != null) {
                        profileProfileImageUrl = profile.getProfileImageUrl();
                        profileProfileImageGif = profile.isProfileImageGif();
                    }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Runs only on a full invalidation, since the listener object is created once and
            // never changes.
            this.rootLayout.setOnClickListener(this.rootClickListener);
        }
        if ((dirtyFlags & 0x20bL) != 0) {
            ImageBindingAdapter.loadImage(this.badgeImage, profileBadgeAosSmallImage, ImageLoader.ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0x202L) != 0) {
            ImageBindingAdapter.setImageResource(this.verifiedIcon, ProfileVerifiedTypeResolveIcon14Res);
            ViewStyles.setVisible(this.verifiedIcon, verifiedIconVisible);
            // The circle colour and cutout come from the same 0x202 pass as the verified icon, so
            // they refresh only when it does.
            this.profileImage.setCircleColor(ProfileOnlineStatusColor);
            this.profileImage.setEnableCutout(profileShowOnlineStatus);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            ViewStyles.setVisible(this.blockIcon, profileBlockReceiver);
        }
        if ((dirtyFlags & 0x232L) != 0) {
            // The URL and the GIF flag are read together, so a change to either field 16 or 50
            // reloads the image with both current values.
            ImageBindingAdapter.loadImage(this.profileImage, profileProfileImageUrl, ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_32, profileProfileImageGif);
        }
        if ((dirtyFlags & 0x242L) != 0) {
            TextViewBindingAdapter.setTextColors(this.nameView, ProfileProfileNameColor);
        }
        if ((dirtyFlags & 0x282L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, ProfileUserName);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // Reads the listener and profile when the tap happens; without a listener the tap does
        // nothing, and a null profile is passed through unchanged.
        SearchUserActivity.RemoveListener listener = this.mListener;
        UserProfile profile = this.mProfile;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            (listener).onRemove(callbackArg_0, (profile));
        }
    }
}
