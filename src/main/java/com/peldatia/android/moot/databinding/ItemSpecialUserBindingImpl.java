/*
 * Binds one special-user row to a LoungeUserProfile and a click listener through androidx data
 * binding. Setters and observable change callbacks only record bits in mDirtyFlags and request a
 * rebind. executeBindings() later takes and clears those bits and refreshes just the views whose
 * masks they hit. The profile and its badge are observed as local fields 1 and 0, so property
 * changes on either arrive in onFieldChange and are mapped to bits. Clicks on the root and on
 * nameText go through ItemClickListener into onItemClick, which forwards them with the current
 * profile to the listener.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.lounge.members.MajorUsersFragment;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.UserInfo;

/**
 * Dirty bits: 0x1 badge, 0x2 profile, 0x4 listener, 0x8 badge field 19, 0x10 to 0x80 single
 * profile fields, 0x100 full rebind. 0x400 exists only in the local copy inside executeBindings().
 */
public class ItemSpecialUserBindingImpl extends ItemSpecialUserBinding implements ItemClickListener.ItemClickCallback {
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // profile_name_area is found by id and stored at slot 8, the last of the 9 slots passed to
        // mapBindings. It is handed to the base class but never updated in executeBindings().
        sViewsWithIds.put(R.id.profile_name_area, 8);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.ImageView badgeImageView;
    // click listeners dispatching to onItemClick with their callback id
    private final android.view.View.OnClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ItemSpecialUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 9-slot array from the root: slots 0 to 7 hold the bound views and
        // slot 8 holds the view listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemSpecialUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, one slot each for the observed badge (0) and profile
        // (1). The remaining arguments become the base class's view fields.
        super(bindingComponent, root, 2,
                (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[7],
                (android.widget.TextView) bindings[6],
                (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[5],
                (android.view.View) bindings[4],
                (com.peldatia.android.moot.customview.image.ProfileImageView) bindings[1],
                (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3],
                (com.peldatia.android.moot.customview.PriorityLinearLayout) bindings[8]
        );
        // Clears the tag of each mapped view; the root then gets the binding's own tag through
        // setRootTag.
        this.nameText.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeImageView = (android.widget.ImageView) bindings[2];
        this.badgeImageView.setTag(null);
        this.statusText.setTag(null);
        this.introText.setTag(null);
        this.divider.setTag(null);
        this.profileImage.setTag(null);
        this.levelText.setTag(null);
        setRootTag(root);
        // Id 2 belongs to the listener attached to nameText and id 1 to the one on rootLayout;
        // onItemClick switches on these ids.
        mCallback2 = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        mCallback1 = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        // Sets the flags to 0x100, replacing the initial -1, so the first executeBindings() pass
        // updates every view and attaches the click listeners.
        invalidateAll();
    }

    /**
     * Bit 0x100 is the "rebind everything" flag. Every view-update mask in executeBindings() includes it, so the
     * next pass refreshes all views.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pending change, including a listener-only change (0x4) that executeBindings()
            // never turns into a view update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for ids this layout does not use, so a caller can tell the variable was
        // not accepted.
        if (410 == variableId) {
            setListener((com.peldatia.android.moot.feature.lounge.members.MajorUsersFragment.UserItemListener) variable);
        } else if (113 == variableId) {
            setProfile((com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setListener(com.peldatia.android.moot.feature.lounge.members.MajorUsersFragment.UserItemListener Listener) {
        this.listener = Listener;
        synchronized (this) {
            // Bit 0x4 is outside every mask in executeBindings(), so a new listener redraws nothing. It is read
            // fresh at click time instead.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        requestRebind();
    }

    @Override
    public void setProfile(com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile Profile) {
        // Moves the change observer to the new profile as local field 1, so its later property
        // changes reach onFieldChange.
        updateRegistration(1, Profile);
        this.profile = Profile;
        synchronized (this) {
            // 0x2 is in every profile mask in executeBindings(), so a new profile refreshes all
            // profile-driven views on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateRegistration slots: 0 is the badge registered in
        // executeBindings() and 1 is the profile registered in setProfile(). Returning true tells
        // the base class a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeBadge((com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge) object, fieldId);
            case 1:
                return onChangeProfile((com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile) object, fieldId);
        }
        return false;
    }

    private boolean onChangeBadge(com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge Badge, int fieldId) {
        // A whole-badge change (0x1) and a change of field 19 (0x8) both fall inside 0x10b, so
        // either one reloads badgeImageView. Any other field returns false and triggers nothing.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each profile property maps to its own bit. The bit then decides which views executeBindings() refreshes:
     * 16→0x10 image, 22→0x1 badge, 47→0x20 name, 6→0x40 bio, 24→0x80 follow state. Field 0 means
     * the whole profile changed (0x2).
     */
    private boolean onChangeProfile(com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile Profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // Profile fields not listed above return false and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags under the lock. Bits set while this pass runs stay in
            // mDirtyFlags for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // listener
        com.peldatia.android.moot.feature.lounge.members.MajorUsersFragment.UserItemListener listener = this.listener;
        // profile
        com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile profile = this.profile;
        // profile.hasBio
        boolean profileHasBio = false;
        // profile != null
        boolean profileJavaLangObjectNull;
        // profile.bio
        String profileBio;
        // profile.userName
        String profileUserName;
        // badge.aosSmallImage
        String badgeAosSmallImage;
        // !UserInfo.isCurrentUserProfile(profile)
        boolean notCurrentUser;
        // profile.showOnlineStatus
        boolean profileShowOnlineStatus;
        // profile.onlineStatusColor
        int profileOnlineStatusColor;
        // profile.profileNameColor
        int[] profileProfileNameColor;
        // profile.isFounder
        boolean profileIsFounder;
        // profile.isProfileImageGif
        boolean profileProfileImageIsGif;
        // profile.profileImageUrl
        String profileProfileImageUrl;
        // profile.isFollowing
        boolean profileIsFollowing;
        // 0x1fb is every bit except the listener's 0x4. A listener-only change skips all reads and
        // falls to the defaults below, and no view update runs because none of the masks include
        // 0x4.
        if ((dirtyFlags & 0x1fbL) != 0) {
            if ((dirtyFlags & 0x142L) != 0 && profile != null) {
                profileBio = profile.getBio();
            } else {
                profileBio = null;
            }
            // Example: field 47 sets only 0x20. That passes 0x1fb and 0x122, so userName is read,
            // but misses 0x142, 0x102, 0x10b, 0x112 and 0x182. At the end only levelText's text is
            // set.
            if ((dirtyFlags & 0x122L) != 0 && profile != null) {
                profileUserName = profile.getUserName();
            } else {
                profileUserName = null;
            }
            // On a new profile or a full rebind, this reads the values that drive visibility,
            // colors and the verified badge. A null profile yields false, 0 and null.
            if ((dirtyFlags & 0x102L) != 0) {
                if (profile != null) {
                    profileShowOnlineStatus = profile.showOnlineStatus();
                    profileHasBio = profile.hasBio();
                    profileOnlineStatusColor = profile.getOnlineStatusColor();
                    profileProfileNameColor = profile.getProfileNameColor();
                    profileIsFounder = profile.isFounder();
                } else {
                    profileShowOnlineStatus = false;
                    profileHasBio = false;
                    profileOnlineStatusColor = 0;
                    profileProfileNameColor = null;
                    profileIsFounder = false;
                }
                profileJavaLangObjectNull = profile != null;
                boolean isCurrentUserProfile = UserInfo.isCurrentUserProfile(profile);
                if ((dirtyFlags & 0x102L) != 0) {
                    // 0x400 marks that the verified badge has to be read
                    if (profileJavaLangObjectNull) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                notCurrentUser = !isCurrentUserProfile;
            } else {
                // These defaults never reach a view, because every update that uses them is
                // guarded by the same 0x102 mask.
                notCurrentUser = false;
                profileShowOnlineStatus = false;
                profileHasBio = false;
                profileOnlineStatusColor = 0;
                profileProfileNameColor = null;
                profileIsFounder = false;
                profileJavaLangObjectNull = false;
            }
            // The badge path runs on 0x10b: a badge-level change (0x1 or 0x8), a new profile (0x2)
            // or a full rebind.
            if ((dirtyFlags & 0x10bL) != 0) {
                // badge
                UserProfile.Badge badge;
                if (profile != null) {
                    badge = profile.getBadge();
                } else {
                    badge = null;
                }
                // Re-registers the current badge as local field 0 each time this path runs, so the
                // observer follows whichever badge the profile now holds and onChangeBadge sees
                // its changes.
                updateRegistration(0, badge);
                if (badge != null) {
                    badgeAosSmallImage = badge.getAosSmallImage();
                } else {
                    badgeAosSmallImage = null;
                }
            } else {
                badgeAosSmallImage = null;
            }
            // The image URL and the GIF flag are read together under 0x112: field 16, a new
            // profile or a full rebind.
            if ((dirtyFlags & 0x112L) != 0 && profile != null) {
                profileProfileImageIsGif = profile.isProfileImageGif();
                profileProfileImageUrl = profile.getProfileImageUrl();
            } else {
                profileProfileImageIsGif = false;
                profileProfileImageUrl = null;
            }
            // Follow state uses 0x182: field 24, a new profile or a full rebind.
            if ((dirtyFlags & 0x182L) != 0 && profile != null) {
                profileIsFollowing = profile.isFollowing();
            } else {
                profileIsFollowing = false;
            }
        } else {
            // Reached on a listener-only change; every view update below is then skipped.
            profileProfileNameColor = null;
            profileOnlineStatusColor = 0;
            profileShowOnlineStatus = false;
            badgeAosSmallImage = null;
            profileIsFollowing = false;
            notCurrentUser = false;
            profileIsFounder = false;
            profileJavaLangObjectNull = false;
            profileBio = null;
            profileProfileImageUrl = null;
            profileProfileImageIsGif = false;
            profileUserName = null;
        }
        // verifiedBadgeDrawable
        Drawable verifiedBadgeDrawable = null;
        if ((dirtyFlags & 0x400L) != 0) {
            // Looks up the badge by the profile's verified type. With no match the drawable stays
            // null and levelText gets no end drawable.
            VerifiedBadge verifiedBadge = VerifiedBadge.findByName((profile != null) ? (profile.getVerifiedType()) : (null));
            if (verifiedBadge != null) {
                verifiedBadgeDrawable = verifiedBadge.getIcon16Drawable();
            }
        }
        // Keeps the drawable only during a full-profile pass with a non-null profile; otherwise it
        // is cleared. It is applied only under 0x102 below.
        if ((dirtyFlags & 0x102L) != 0) {
            if (!profileJavaLangObjectNull) {
                verifiedBadgeDrawable = null;
            }
        } else {
            verifiedBadgeDrawable = null;
        }
        if ((dirtyFlags & 0x102L) != 0) {
            // Under 0x102, nameText is hidden for the current user's own profile, statusText is
            // shown only with a bio, and introText and divider are shown only for founders. The
            // online-status color and cutout are drawn on profileImage.
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.nameText, notCurrentUser);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.statusText, profileHasBio);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.introText, profileIsFounder);
            com.peldatia.android.moot.util.binding.ViewStyles.setVisible(this.divider, profileIsFounder);
            this.profileImage.setCircleColor(profileOnlineStatusColor);
            this.profileImage.setEnableCutout(profileShowOnlineStatus);
            // levelText takes the profile name color array and the verified drawable at its end. A
            // null profile passes null for both.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.levelText, profileProfileNameColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.levelText, verifiedBadgeDrawable);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // nameText's selected state mirrors isFollowing; the same view sends its clicks to
            // onFollowClick.
            com.peldatia.android.moot.util.binding.ViewStyles.setSelectedState(this.nameText, profileIsFollowing);
        }
        // Click listeners are attached only on a full rebind, i.e. once after construction or
        // after invalidateAll().
        if ((dirtyFlags & 0x100L) != 0) {
            this.nameText.setOnClickListener(mCallback2);
            this.rootLayout.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x10bL) != 0) {
            // badgeAosSmallImage is null here when the profile or its badge is null.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.badgeImageView, badgeAosSmallImage, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0x142L) != 0) {
            // statusText shows the bio under 0x142: field 6, a new profile or a full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, profileBio);
        }
        if ((dirtyFlags & 0x112L) != 0) {
            // Loads the profile image at SQUARE_SMALL with the CIRCLE transform, passing
            // img_profile_32 and the GIF flag read in this pass.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.profileImage, profileProfileImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_SMALL, com.peldatia.android.urlmedialoader.ImageLoader.Transform.CIRCLE, R.drawable.img_profile_32, profileProfileImageIsGif);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            // levelText shows the user name under 0x122: field 47, a new profile or a full rebind.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.levelText, profileUserName);
        }
    }

    /**
     * The listener and profile are read at click time, so the latest values apply even if executeBindings() has
     * not run since they were set.
     */
    @Override
    public final void onItemClick(int idx, android.view.View item) {
        switch (idx) {
            case 1: {
                // listener
                MajorUsersFragment.UserItemListener listener = this.listener;
                // profile
                LoungeUserProfile profile = this.profile;

                // listener != null
                boolean profileJavaLangObjectNull = false;

                // A root click with no listener set does nothing. The profile is forwarded as is,
                // null included.
                profileJavaLangObjectNull = (listener) != (null);
                if (profileJavaLangObjectNull) {
                    listener.onItemClick(item, profile);
                }
                break;
            }
            case 2: {
                // listener
                MajorUsersFragment.UserItemListener listener = this.listener;
                // profile
                LoungeUserProfile profile = this.profile;

                // listener != null
                boolean profileJavaLangObjectNull = false;

                profileJavaLangObjectNull = (listener) != (null);
                if (profileJavaLangObjectNull) {
                    // Id 2 comes from the nameText listener and goes to onFollowClick under the
                    // same rule: it is dropped without a listener and the profile may be null.
                    listener.onFollowClick(item, profile);
                }
                break;
            }
        }
    }
}
