/*
 * Binds a profile-update feed item to its views: header text, user name with an optional verified
 * icon, title, bio and badge image, and forwards root clicks to a listener. Setters and observable
 * change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then takes
 * and clears those bits under a lock and recomputes only the values whose bit mask is hit. It
 * writes each view under the same masks. The profile and its badge are observed through local
 * field slots 1 and 0, and those subscriptions are refreshed on every pass that recomputes values.
 */
package com.peldatia.android.moot.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.board.binders.common.ItemTertiaryListener;
import com.peldatia.android.moot.feature.board.binders.common.UpdateProfileBinder;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

/**
 * Implementing ItemClickCallback lets this binding pass itself to the root click listener, so root
 * clicks come back to onItemClick.
 */
public class ItemBoardFeedUpdateProfileBindingImpl extends ItemBoardFeedUpdateProfileBinding implements ItemClickListener.ItemClickCallback {

    /**
     * This layout has no included layouts, so mapBindings receives null for them.
     */
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of views that have no binding expression to array slots 6, 7 and 8, so that
     * mapBindings can still find them by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // variables
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout root;
    /**
     * The badge image is held only here, in slot 2, not in the superclass.
     */
    @NonNull
    private final ImageView badgeImage2;
    /**
     * Created once in the constructor and attached to the root only in a pass where bit 0x100 is
     * set.
     */
    private final android.view.View.OnClickListener mCallback123;

    static {
        sViewsWithIds.put(R.id.act_lounge_profile_cover_iv, 6);
        sViewsWithIds.put(R.id.act_lounge_profile_moot_watermark_iv, 7);
        sViewsWithIds.put(R.id.act_lounge_profile_image_ev, 8);
    }

    /**
     * mapBindings walks the root and fills a 9-slot array: slots 0 to 5 from binding tags and
     * slots 6 to 8 through sViewsWithIds.
     */
    public ItemBoardFeedUpdateProfileBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    /**
     * Passes 2 observable field slots, for the profile and the badge, and hands the array slots to
     * the superclass in its parameter order, so slot 5 comes first.
     */
    private ItemBoardFeedUpdateProfileBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 9 views
        super(bindingComponent, root, 2, (CustomStyleTextView) bindings[5], (ImageView) bindings[6], (ProfileImageView) bindings[8],
                (ImageView) bindings[7], (CustomStyleTextView) bindings[3], (CustomStyleTextView) bindings[1],
                (CustomStyleTextView) bindings[4]);
        // Clearing the tags removes the binding markers that mapBindings read to locate these
        // views.
        this.followingText.setTag(null);
        this.nameText.setTag(null);
        this.followerCountText.setTag(null);

        // init views
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.badgeImage2 = (ImageView) bindings[2];
        this.badgeImage2.setTag(null);
        this.bioText.setTag(null);

        // set Listeners
        setRootTag(root);
        // Id 1 is what onItemClick receives; onItemClick does not branch on it.
        this.mCallback123 = new ItemClickListener(this, 1);
        // Invalidate all
        invalidateAll();
    }

    /**
     * Assigns rather than ORs 0x100, because every mask in executeBindings includes 0x100, so one
     * pass recomputes and rewrites every view and attaches the root listener.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set; executeBindings resets the flags to 0.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches only the numeric variable ids 410 and 113. Any other id returns false, telling the
     * caller this layout does not declare that variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object targetObject) {
        boolean variableSet = true;
        if (410 == variableId) {
            setProfileListener((ItemTertiaryListener) targetObject);
        } else if (113 == variableId) {
            setProfileItem((UpdateProfileBinder) targetObject);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is tested by no mask in executeBindings, so no view is rewritten. A new listener
     * still takes effect because onItemClick reads the field at click time.
     */
    public void setProfileListener(@Nullable ItemTertiaryListener ProfileListener) {
        this.profileListener = ProfileListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    /**
     * Bit 0x8 falls in every value mask, so a new item refreshes all texts and the badge image,
     * but not the root listener (mask 0x100).
     */
    public void setProfileItem(@Nullable UpdateProfileBinder ProfileItem) {
        this.profileItem = ProfileItem;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    /**
     * Slot 0 is the badge and slot 1 the profile, matching the updateRegistration calls in
     * executeBindings. Returning true makes the framework schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            return updateBadgeDirty((UserProfile.Badge) object, fieldId);
        case 1:
            return updateProfileDirty((UserProfile) object, fieldId);
        }
        return false;
    }
    /**
     * Both cases fall under mask 0x11B: BR._all sets 0x1 and field 40 sets 0x10. So a badge change
     * reloads only the badge image.
     */
    private boolean updateBadgeDirty(UserProfile.Badge object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each profile field maps to one bit: 22 to 0x1 (badge image), 47 to 0x20 (name), 38 to 0x40
     * (title) and 6 to 0x80 (bio). BR._all sets 0x2, which every value mask contains.
     */
    private boolean updateProfileDirty(UserProfile object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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
        } else if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 6) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshotting and zeroing the flags inside the lock means a setter called during this pass
     * marks a new pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ItemTertiaryListener profileListener = this.profileListener;
        UpdateProfileBinder profileItem = this.profileItem;
        boolean bioVisible = false;
        float nameDrawableEndMargin;
        String header;
        String badgeImageUrl;
        int verifiedIconRes;
        String userName;
        String bio;
        String userTitle;
        // 0x1FB is every bit up to 0x100 except 0x4, so a listener-only change computes nothing.
        if ((dirtyFlags & 0x1FBL) != 0L) {
            if ((dirtyFlags & 0x108L) != 0L && profileItem != null) {
                header = profileItem.getHeader();
            } else {
                header = null;
            }
            UserProfile profile;
            if (profileItem != null) {
                profile = profileItem.getProfile();
            } else {
                profile = null;
            }
            // Re-subscribes slot 1 to the current profile, or drops the subscription when it is
            // null. Later property changes then reach onFieldChange; a new item may carry a
            // different profile.
            updateRegistration(1, profile);
            // 0x11B is 0x100, 0x10, 0x8, 0x2 and 0x1, so the badge is re-read and re-observed
            // through slot 0 on any of these.
            if ((dirtyFlags & 0x11BL) != 0L) {
                UserProfile.Badge badge;
                if (profile != null) {
                    badge = profile.getBadge();
                } else {
                    badge = null;
                }
                updateRegistration(0, badge);
                if (badge != null) {
                    badgeImageUrl = badge.getAosBigImage();
                } else {
                    badgeImageUrl = null;
                }
            } else {
                badgeImageUrl = null;
            }
            boolean bioNotEmpty;
            // 0x18A is a full rebind, profile field 6, a new item or a whole-profile change.
            // StringUtils.isNotEmpty drives visibility, so a null or empty bio hides the view.
            if ((dirtyFlags & 0x18AL) != 0L) {
                if (profile != null) {
                    bio = profile.getBio();
                } else {
                    bio = null;
                }
                bioNotEmpty = StringUtils.isNotEmpty(bio);
            } else {
                bio = null;
                bioNotEmpty = false;
            }
            if ((dirtyFlags & 0x14AL) != 0L && profile != null) {
                userTitle = profile.getUserTitle();
            } else {
                userTitle = null;
            }
            // Example: a verified type that findByName resolves yields its 14-size icon resource
            // and the dp9 end margin. A null profile or unmatched type yields resource 0 and dp0.
            long verifiedFlags = dirtyFlags & 0x10AL;
            if (verifiedFlags != 0L) {
                VerifiedBadge verifiedBadge = VerifiedBadge.findByName(profile != null ? profile.getVerifiedType() : null);
                if (verifiedBadge != null) {
                    verifiedIconRes = verifiedBadge.getIcon14Res();
                } else {
                    verifiedIconRes = 0;
                }
                boolean noVerifiedIcon = verifiedIconRes == 0;
                if (verifiedFlags != 0L) {
                    if (noVerifiedIcon) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                Resources resources;
                int marginRes;
                if (noVerifiedIcon) {
                    resources = this.nameText.getResources();
                    marginRes = R.dimen.dp0;
                } else {
                    resources = this.nameText.getResources();
                    marginRes = R.dimen.dp9;
                }
                // getDimension returns the dimension in pixels, ready for the drawable margin.
                nameDrawableEndMargin = resources.getDimension(marginRes);
            } else {
                nameDrawableEndMargin = 0.0F;
                verifiedIconRes = 0;
            }
            // bioVisible takes bioNotEmpty in both branches; only the user name depends on mask
            // 0x12A and a non-null profile.
            if ((dirtyFlags & 0x12AL) != 0L && profile != null) {
                userName = profile.getUserName();
                bioVisible = bioNotEmpty;
            } else {
                userName = null;
                bioVisible = bioNotEmpty;
            }
        } else {
            bio = null;
            userName = null;
            header = null;
            badgeImageUrl = null;
            userTitle = null;
            verifiedIconRes = 0;
            nameDrawableEndMargin = 0.0F;
        }
        // Values computed as null because their mask missed are never written, since each view is
        // guarded by the same mask used to compute it.
        if ((dirtyFlags & 0x18AL) != 0L) {
            // followingText receives the bio and is hidden whenever bioVisible is false.
            TextViewBindingAdapter.setText(this.followingText, bio);
            ViewStyles.setVisible(this.followingText, bioVisible);
        }
        if ((dirtyFlags & 0x12AL) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, userName);
        }
        if ((dirtyFlags & 0x10AL) != 0L) {
            TextViewBindingAdapter.setDrawableEnd(this.nameText, verifiedIconRes, nameDrawableEndMargin);
        }
        if ((dirtyFlags & 0x108L) != 0L) {
            // followerCountText shows the item header through the framework's own TextView
            // adapter, not the app adapter used above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followerCountText, header);
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            this.root.setOnClickListener(mCallback123);
        }
        if ((dirtyFlags & 0x11BL) != 0L) {
            // A missing badge passes a null URL to loadImage.
            ImageBindingAdapter.loadImage(this.badgeImage2, badgeImageUrl, ImageLoader.ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0x14AL) != 0L) {
            // bioText shows the user title, not the bio.
            TextViewBindingAdapter.setText(this.bioText, userTitle);
        }
    }

    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onItemClick(int id, @Nullable View v) {
        // The listener and item are read at click time. A click with no listener is dropped, and a
        // null item is passed on as it is.
        boolean profileListenerJavaLangObjectNullProfileListenerProfileItem = false;
        ItemTertiaryListener profileListener = this.profileListener;
        UpdateProfileBinder profileItem = this.profileItem;

        profileListenerJavaLangObjectNullProfileListenerProfileItem = profileListener != null;
        if (profileListenerJavaLangObjectNullProfileListenerProfileItem) {
            profileListener.onItemTertiaryClick(v, profileItem);
        }
    }
}
