/*
 * Binds a DM profile row: a rounded, clickable LinearLayout showing a circular profile picture, a
 * badge image, the user name and a verified icon. setProfile and setClickHandler store their
 * variables and OR dirty bits under the lock, and setProfile also observes the profile in local
 * slot 1. onFieldChange turns profile and badge notifications into further bits. executeBindings
 * snapshots and clears the bits, refreshes only the views whose masks match, and re-registers the
 * profile's badge in slot 0. A click on the root reaches onItemClick, which forwards the current
 * profile to the handler.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.dm.DmProfilePresenter;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

public class ViewDmProfileBindingImpl extends ViewDmProfileBinding implements
		ItemClickListener.ItemClickCallback {

	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Both tables are null, so all five views are found by tag index: 0 is the root and 4 is the
	 * verified icon.
	 */
	private static final SparseIntArray sViewsWithIds = null;

	private final LinearLayout rootLayout;
	private final View.OnClickListener itemClickListener;
	private final ImageView badgeImage;
	private final TextView nameText;
	private final ImageView verifiedImage;
	private long mDirtyFlags = -1L;

	public ViewDmProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}

	private ViewDmProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 2
				, (ImageView) bindings[1]
		);
		this.rootLayout = (LinearLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.badgeImage = (ImageView) bindings[2];
		this.badgeImage.setTag(null);
		this.nameText = (TextView) bindings[3];
		this.nameText.setTag(null);
		this.verifiedImage = (ImageView) bindings[4];
		this.verifiedImage.setTag(null);
		this.profileImage.setTag(null);
		setRootTag(root);
		// The id 1 comes back as sourceId in onItemClick, which does not branch on it.
		this.itemClickListener = new ItemClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Bit 0x80 is the first bind. It is part of every mask in executeBindings() and is the only time the
			// click listener is attached.
			mDirtyFlags = 0x80L;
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
		if (410 == variableId) {
			setClickHandler((DmProfilePresenter) variable);
		} else if (306 == variableId) {
			setProfile((BaseUserProfile) variable);
		} else {
			// Ids other than the two handled here return false.
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setClickHandler(DmProfilePresenter clickHandler) {
		this.mClickHandler = clickHandler;
		synchronized (this) {
			// Bit 0x4 only records the change. No mask in executeBindings() tests it, because clicks read
			// mClickHandler when they happen.
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(410);
		super.requestRebind();
	}

	@Override
	public void setProfile(BaseUserProfile profile) {
		// Registering slot 1 first moves observation to the new profile, so the old profile's
		// field changes stop marking bits.
		updateRegistration(1, profile);
		this.mProfile = profile;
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
				// Slot 0 holds the badge registered from executeBindings; slot 1 holds the profile
				// registered by setProfile.
				return onChangeBadge((UserProfile.Badge) object, fieldId);
			case 1:
				return onChangeProfile((BaseUserProfile) object, fieldId);
		}
		return false;
	}

	private boolean onChangeBadge(UserProfile.Badge badge, int fieldId) {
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

	private boolean onChangeProfile(BaseUserProfile profile, int fieldId) {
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
		} else if (fieldId == 50) {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
			}
			return true;
		} else if (fieldId == 22) {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		} else if (fieldId == 47) {
			// Field 47 sets 0x40, which only the 0xc2 mask includes, so only the name text
			// refreshes.
			synchronized (this) {
				mDirtyFlags |= 0x40L;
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
		DmProfilePresenter clickHandler = mClickHandler;
		BaseUserProfile profile = mProfile;

		java.lang.String profileImageUrl = null;
		boolean profileImageGif = false;
		VerifiedBadge verifiedBadge = null;
		boolean verifiedTypeRes = false;
		int verifiedTypeRes1 = 0;
		java.lang.String badgeAosSmallImage = null;
		UserProfile.Badge profileBadge = null;
		java.lang.String profileUserName = null;
		long profileUserNo = 0;
		java.lang.String profileUserNoText = null;
		java.lang.String profileVerifiedType = null;

		// 0xfb is every bit except 0x4, so a click-handler change alone skips all reads and view
		// updates.
		if ((dirtyFlags & 0xfbL) != 0) {
			if ((dirtyFlags & 0x82L) != 0) {
				if (profile != null) {
					profileUserNo = profile.getUserNo();
					profileVerifiedType = profile.getVerifiedType();
				}
				// With a null profile, userNo stays 0, so the text becomes "0", and a null
				// verified type is passed to findByName.
				profileUserNoText = String.valueOf(profileUserNo);
				verifiedBadge = VerifiedBadge.findByName(profileVerifiedType);
				if (verifiedBadge != null) {
					verifiedTypeRes1 = verifiedBadge.getIcon20Res();
				}
				// The verified icon shows only for a found badge with a nonzero icon resource.
				// Otherwise the resource stays 0, which clears the background and hides the view.
				if (verifiedTypeRes1 != 0) {
					verifiedTypeRes = true;
				}
			}
			if ((dirtyFlags & 0xc2L) != 0) {
				if (profile != null) {
					profileUserName = profile.getUserName();
				}
			}
			if ((dirtyFlags & 0xb2L) != 0) {
				if (profile != null) {
					profileImageUrl = profile.getProfileImageUrl();
				}
			}
			if ((dirtyFlags & 0xb2L) != 0) {
				if (profile != null) {
					profileImageGif = profile.isProfileImageGif();
				}
			}
			if ((dirtyFlags & 0x8bL) != 0) {
				if (profile != null) {
					profileBadge = profile.getBadge();
				}
				// Registering the badge found now moves observation to the current profile's
				// badge, or drops it when there is none.
				updateRegistration(0, profileBadge);
				if (profileBadge != null) {
					badgeAosSmallImage = profileBadge.getAosSmallImage();
				}
			}
		}
		if ((dirtyFlags & 0x80L) != 0) {
			// The listener is attached only on the first pass, since only invalidateAll sets 0x80.
			this.rootLayout.setOnClickListener(itemClickListener);
		}
		if ((dirtyFlags & 0x82L) != 0) {
			// The rounded dp16 background is redrawn with the user-number text whenever the
			// profile changes, not only on the first pass.
			ViewStyles.setRoundedBackground(this.rootLayout, 0.0F, 0, this.rootLayout.getResources().getDimension(R.dimen.dp16), null, profileUserNoText, getColorFromResource(this.rootLayout, R.color.dm_search_user_profile_background));
			this.verifiedImage.setBackgroundResource(verifiedTypeRes1);
			ViewStyles.setVisible(this.verifiedImage, verifiedTypeRes);
		}
		if ((dirtyFlags & 0x8bL) != 0) {
			ImageBindingAdapter.loadImage(this.badgeImage, badgeAosSmallImage, ImageSize.SQUARE_SMALL);
		}
		if ((dirtyFlags & 0xc2L) != 0) {
			androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, profileUserName);
		}
		if ((dirtyFlags & 0xb2L) != 0) {
			ImageBindingAdapter.loadImage(this.profileImage, profileImageUrl, ImageSize.SQUARE_SMALL, Transform.CIRCLE, R.drawable.img_profile_32, profileImageGif);
		}
	}

	@Override
	public final void onItemClick(int sourceId, View view) {
		// Both fields are read at click time, so a handler set after the last bind still gets
		// clicks. With no handler the click is dropped, and a null profile is passed through
		// unchanged.
		DmProfilePresenter clickHandler = mClickHandler;
		BaseUserProfile profile = mProfile;
		boolean clickHandlerNotNull = clickHandler != null;
		if (clickHandlerNotNull) {
			clickHandler.onProfileClick(view, profile);
		}
	}
}
