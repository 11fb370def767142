/*
 * Binds one selected-user row: setProfile and setListener store values and mark dirty bits, and
 * executeBindings later copies profile data into the avatar, badge image and name text. Bits in
 * dirtyFlags record which inputs changed, and each view update runs only when its mask overlaps
 * them. The profile and its badge are registered as observables, so their property changes arrive
 * through onFieldChange and set finer bits that redo just the affected views. Clicking the
 * container calls onItemClick, which passes the current profile to the remove listener.
 */
package com.peldatia.android.moot.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.feature.search.SearchUserActivity;

/**
 * Implements ItemClickCallback because the constructor hands this binding to the ItemClickListener
 * it creates for the container.
 */
public class ItemSearchUserSelectBindingImpl extends ItemSearchUserSelectBinding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final android.widget.ImageView badgeImageView;
	@NonNull
    private final android.view.View.OnClickListener clickListener;
    // bit mask of the bindings that still have to be evaluated
    private long dirtyFlags = -1;

    public ItemSearchUserSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The root is scanned for 4 bound views; their indices match the casts below (0 container,
        // 1 avatar, 2 badge, 3 name).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }
    private ItemSearchUserSelectBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
						   View root, Object[] bindings) {
        // Two local observable slots: slot 0 holds the badge and slot 1 the profile, matching
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
				, (com.peldatia.android.moot.customview.image.ProfileImageView) bindings[1]
				, (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
				);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.badgeImageView = (android.widget.ImageView) bindings[2];
        this.badgeImageView.setTag(null);
        this.profileImage.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
		// Created once here; it is attached to the container in executeBindings only when bit
		// 0x100 is set.
		this.clickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        // 0x100 appears in every update mask, so the first pass binds all views and the click
        // listener.
        invalidateAll();
    }

    /**
     * @return true if the binding has any UI component that hasn't been bound yet.
     */
	@Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the initial -1, means some view still needs binding.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Evaluates the pending bindings, updating any Views that have expressions bound to
     * modified variables.
     */
    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so a change made while this method runs sets
        // new bits and requests another pass instead of being wiped out.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // These defaults are what a null profile yields: null text, no online cutout, color 0, no
        // image URL and no badge.
        java.lang.String profileUserName=null;
        boolean profileShowOnlineStatus=false;
		@Nullable com.peldatia.android.api.service.bang.entity.user.UserProfile profile = this.profile;
		// No view reads the listener here; only onItemClick reads it, at click time.
		@Nullable SearchUserActivity.RemoveListener listener = this.listener;
		int profileOnlineStatusColor=0;
        java.lang.String profileProfileImageUrl=null;
        java.lang.String badgeAosSmallImage=null;
		@Nullable com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge badge=null;
        int[] profileProfileNameColor=null;
        boolean profileIsProfileImageGif=false;

        // 0x1fb is every bit except 0x4, so setting only the listener reads no profile data.
        if ((dirtyFlags & 0x1fbL) != 0) {

            // Example: profile field 47 changes, so onChangeProfile sets 0x80; 0x80 & 0x182 is
            // nonzero while the other masks miss it, so only the name text is re-read and re-set.
            if (((dirtyFlags & 0x182L) != 0)) {
                    // read profile.userName
                    profileUserName = (profile != null) ? profile.getUserName() : null;
            }
            if (((dirtyFlags & 0x102L) != 0)) {
                    // read profile.showOnlineStatus()
                    profileShowOnlineStatus = (profile != null) ? profile.showOnlineStatus() : false;
                    // read profile.onlineStatusColor
                    profileOnlineStatusColor = (profile != null) ? profile.getOnlineStatusColor() : 0;
            }
            if (((dirtyFlags & 0x142L) != 0)) {
                    // read profile.profileNameColor
                    profileProfileNameColor = (profile != null) ? profile.getProfileNameColor() : null;
            }
            if (((dirtyFlags & 0x132L) != 0)) {
                    // read profile.profileImageUrl
                    profileProfileImageUrl = (profile != null) ? profile.getProfileImageUrl() : null;
                    // read profile.profileImageGif
                    profileIsProfileImageGif = (profile != null) ? profile.isProfileImageGif() : false;
            }
            // 0x10b covers badge changes (0x1, 0x8), a new profile (0x2) and full invalidation
            // (0x100).
            if (((dirtyFlags & 0x10bL) != 0)) {

                    // read profile.badge
                    badge = (profile != null) ? profile.getBadge() : null;
					// Makes the current badge the observable in slot 0, so its later property
					// changes reach onChangeBadge.
					updateRegistration(0, badge);


                if (badge != null) {
                    // read badge.aosSmallImage
                    badgeAosSmallImage = badge.getAosSmallImage();
                }
            }
        }
        // Only full invalidation attaches the click listener; the listener object never changes,
        // so later passes skip this.
        if ((dirtyFlags & 0x100L) != 0) {

            this.containerLayout.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 0x10bL) != 0) {

            // With no badge, badgeAosSmallImage stays null, and null is what the adapter receives.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.badgeImageView, badgeAosSmallImage, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0x102L) != 0) {

            // Circle color and cutout are set together because both come from the single 0x102
            // read above.
            this.profileImage.setCircleColor( profileOnlineStatusColor);
            this.profileImage.setEnableCutout( profileShowOnlineStatus);
        }
        if ((dirtyFlags & 0x132L) != 0) {

            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.profileImage, profileProfileImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_SMALL, com.peldatia.android.urlmedialoader.ImageLoader.Transform.CIRCLE, R.drawable.img_profile_32, profileIsProfileImageGif);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.nameView, profileProfileNameColor);
        }
        if ((dirtyFlags & 0x182L) != 0) {

			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, profileUserName);
        }
    }

	@Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment drops any pending narrower bits, which is harmless because 0x100 is
                // in every mask.
                dirtyFlags = 0x100L;
        }
		requestRebind();
    }

    /**
     * Handles the badge in slot 0. A whole-object change (BR._all) marks 0x1 and field 19 marks
     * 0x8; both fall in 0x10b, so the badge image is reloaded. Any other field returns false and
     * marks nothing.
     */
    private boolean onChangeBadge(com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge Badge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles the profile in slot 1 by mapping each watched field id to one bit: 16 and 50 redo
     * the image, 22 the badge, 32 the name color and 47 the name text. BR._all marks 0x2, which
     * lies in every profile mask and so redoes all profile-driven views.
     */
    private boolean onChangeProfile(com.peldatia.android.api.service.bang.entity.user.UserProfile Profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 47) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 410 (listener) and 113 (profile) are accepted; any other id is reported as not
        // set.
        if (410 == variableId) {
            setListener((com.peldatia.android.moot.feature.search.SearchUserActivity.RemoveListener) variable);
        }
        else if (113 == variableId) {
            setProfile((com.peldatia.android.api.service.bang.entity.user.UserProfile) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable com.peldatia.android.moot.feature.search.SearchUserActivity.RemoveListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            // Bit 0x4 is in no update mask, so this rebind changes no view; the new listener is
            // picked up on the next click.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
	@Override
    public void setProfile(@Nullable com.peldatia.android.api.service.bang.entity.user.UserProfile Profile) {
		// Registering before the field is stored swaps the observed object in slot 1 to the new
		// profile, so changes on the old one no longer reach onChangeProfile.
		updateRegistration(1, Profile);
        this.profile = Profile;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

	@Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by local slot: 0 is the badge and 1 the profile; any other slot reports no
        // change.
        switch (localFieldId) {
			case 0:
				return onChangeBadge((com.peldatia.android.api.service.bang.entity.user.UserProfile.Badge) object, fieldId);
			case 1:
				return onChangeProfile((com.peldatia.android.api.service.bang.entity.user.UserProfile) object, fieldId);
        }
        return false;
    }

	@Override
	public final void onItemClick(int itemPosition, View view){
		final SearchUserActivity.RemoveListener listener = this.listener;
		final UserProfile profile = this.profile;
		// A null listener ignores the click; the profile is passed on even when it is null.
		if (listener != null){
			listener.onRemove(view, profile);
		}
	}
}
