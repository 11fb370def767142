/*
 * Binds one ranked user's profile to a row: rank number, rise or fall with arrow and colour,
 * newbie label, avatar with online-status ring, badge icon, user name with verified icon, and a
 * follow control. setMember and setUserProfile store the variables and set bits in mDirtyFlags,
 * and onFieldChange sets narrower bits when the observed profile or its badge reports a field
 * change. executeBindings later copies and clears those bits and updates only the views whose mask
 * they hit. Clicks go through ItemClickListener to onItemClick, which forwards them with the
 * current profile to the member listener.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.lounge.majorusers.RankingUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.lounge.members.MajorUsersFragment.UserItemListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

/**
 * Implements ItemClickCallback so the two ItemClickListener instances created in the constructor
 * can call back into onItemClick with their callback id.
 */
public class RankingMemberItemBinding extends RankingUserBinding implements ItemClickListener.ItemClickCallback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	// views
	private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
	/**
	 * Views held only by this class; the others used below (nameText, profileImage, followButton,
	 * rankText) come through the superclass constructor.
	 */
	private final CustomStyleTextView newbieText;
	private final CustomStyleTextView rankText2;
	private final ImageView rankIcon;
	private final ImageView badgeIcon;
	// listeners
	@Nullable
	private final View.OnClickListener onRootClickListener;
	/**
	 * Listener built with callback id 2 and attached to nameText, so its clicks reach
	 * onFollowClick.
	 */
	@Nullable
	private final View.OnClickListener onBadgeClickListener;
	// dirty flag
	private long mDirtyFlags = -1;

	/**
	 * Maps the nine views of the layout into an array by index (0 to 8), with no included layouts
	 * and no extra id table, then hands that array to the private constructor.
	 */
	public RankingMemberItemBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}

	private RankingMemberItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
		// 2 is the number of observed local fields: slot 0 holds the badge and slot 1 the profile,
		// matching the updateRegistration calls and the cases in onFieldChange.
		super(bindingComponent, root, 2
				, (CustomStyleTextView) bindings[8]
				, (ProfileImageView) bindings[5]
				, (DrawableTextView) bindings[7]
				, (CustomStyleTextView) bindings[1]
		);
		// Clearing each view's tag removes the marker data binding uses while mapping views;
		// setRootTag then ties the root view back to this binding.
		this.nameText.setTag(null);
		this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.newbieText = (CustomStyleTextView) bindings[2];
		this.newbieText.setTag(null);
		this.rankText2 = (CustomStyleTextView) bindings[3];
		this.rankText2.setTag(null);
		this.rankIcon = (ImageView) bindings[4];
		this.rankIcon.setTag(null);
		this.badgeIcon = (ImageView) bindings[6];
		this.badgeIcon.setTag(null);
		this.profileImage.setTag(null);
		this.followButton.setTag(null);
		this.rankText.setTag(null);
		setRootTag(root);
		// listeners
		this.onRootClickListener = new ItemClickListener(this, 1);
		// Ids 1 and 2 are the values onItemClick switches on: 1 for a row tap, 2 for the follow
		// action.
		this.onBadgeClickListener = new ItemClickListener(this, 2);
		// Schedules the first full bind; before this call mDirtyFlags is -1 (every bit set), so
		// hasPendingBindings already reports true.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x80 is the full-bind bit: every mask tested in executeBindings contains it, and the
			// listener and newbie-label setup runs only under it. Assigning instead of OR-ing
			// drops narrower pending bits, which 0x80 covers anyway.
			mDirtyFlags = 0x80L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any bit, including the derived ones never stored here, counts as pending; zero means
			// the views match the variables.
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(final int variableId, @Nullable final Object variable) {
		boolean variableSet = true;
		// Routes data-binding variable ids to the typed setters; an object of the wrong type fails
		// the cast with ClassCastException, and any other id returns false so the caller knows the
		// variable was not taken.
		if (410 == variableId) {
			setMember(( UserItemListener ) variable);
		} else if (113 == variableId) {
			setUserProfile(( RankingUserProfile ) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	// variables
	@Override
	public void setMember(@Nullable final UserItemListener member) {
		// The member is not observed, and its bit 0x4 is in no view mask in executeBindings; it is
		// read only when a click arrives in onItemClick.
		this.mMember = member;
		synchronized (this) {
			mDirtyFlags |= 0x4L;
		}
		notifyPropertyChanged(410);
		super.requestRebind();
	}

	@Override
	public void setUserProfile(@Nullable final RankingUserProfile userProfile) {
		// Registering under local field 1 moves the observer from the previous profile to this
		// one, so changes on the old object stop reaching onFieldChange. Bit 0x2 is in every data
		// mask, so a new profile rebinds the whole row.
		updateRegistration(1, userProfile);
		this.mUserProfile = userProfile;
		synchronized (this) {
			mDirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(113);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
		// The local field id is the slot passed to updateRegistration; returning true tells
		// ViewDataBinding that a rebind is needed, and false ignores the change.
		switch (localFieldId) {
			case 0 :
				return updateBadgeRegistration(( UserProfile.Badge ) object, fieldId);
			case 1 :
				return updateProfileRegistration(( RankingUserProfile ) object, fieldId);
		}
		return false;
	}

	private boolean updateBadgeRegistration(final UserProfile.Badge badge, final int fieldId) {
		// A whole-badge change sets 0x1 and badge field 19 sets 0x8; both fall only inside 0x8b
		// (and the outer 0xfb), so either one reloads just the badge icon.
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

	private boolean updateProfileRegistration(final RankingUserProfile profile, final int fieldId) {
		// Maps each profile field to the bit of the views it feeds: 16 sets 0x10 (avatar), 22 sets
		// 0x1 (badge), 47 sets 0x20 (user name), 24 sets 0x40 (following state). BR._all sets 0x2
		// and rebinds everything; any other field returns false and causes no rebind.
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
		} else if (fieldId == 24) {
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
			// Copying and clearing under the lock means a setter running while views update sets
			// fresh bits and requests another pass instead of having its bits wiped.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		final UserItemListener member = mMember;

		// variables
		final RankingUserProfile userProfile = mUserProfile;
		int memberOnClickUserProfileRankNoText2AndroidStringActiveUserRankUpInt0 = 0;
		CustomStyleTextView createBindingAdapterImplRankTextView12 = null;
		boolean userProfileNewbie = false;
		boolean userProfileRankUp = false;
		int diffInt0 = 0;
		boolean currentUserProfileInvoke = false;
		int userProfileDiffBetweenCurrentAndPreviousRankNo = 0;
		String userProfileUserName = null;
		String badgeAosSmallImage = null;
		boolean userProfileShowOnlineStatus = false;
		int userProfileOnlineStatusColor = 0;
		String userProfileRankNoStringValueOf = null;
		String userProfileProfileImageUrl = null;
		Drawable userProfileVerifiedTypeFindByN = null;
		int[] userProfileProfileNameColor = null;
		boolean userProfileProfileImageGif = false;
		String absInt0StringValueOf = null;
		boolean userProfileFollowing = false;
		Drawable createBindingAdapterImplRankTextView12Resources164 = null;
		boolean userProfileNewbieA = false;
		Drawable verifiedTypeFindByNameInvoke = null;
		boolean userProfileJavaLangObjectNull = false;

		// 0xfb is every source bit except the member's 0x4, so a member-only change skips all
		// value reads.
		if ((dirtyFlags & 0xfbL) != 0) {

			// Each inner mask is 0x80 | 0x2 plus the bits of the fields that feed its views; for
			// example, 0xa2 = 0x80 | 0x20 | 0x02 for the user name.
			if ((dirtyFlags & 0xa2L) != 0) {
				if (userProfile != null) {
					userProfileUserName = userProfile.getUserName();
				}
			}
			// No single-field bit reaches this block, so rank, online status, name colours and
			// newbie flag refresh only on a full bind, a new profile or a BR._all notification.
			if ((dirtyFlags & 0x82L) != 0) {
				int userProfileRankNo = 0;

				if (userProfile != null) {
					userProfileDiffBetweenCurrentAndPreviousRankNo = userProfile.getDiffBetweenCurrentAndPreviousRankNo();
				}
				if (userProfile != null) {
					userProfileRankNo = userProfile.getRankNo();
				}
				if (userProfile != null) {
					userProfileShowOnlineStatus = userProfile.showOnlineStatus();
				}
				if (userProfile != null) {
					userProfileOnlineStatusColor = userProfile.getOnlineStatusColor();
				}
				if (userProfile != null) {
					userProfileProfileNameColor = userProfile.getProfileNameColor();
				}
				if (userProfile != null) {
					userProfileNewbie = userProfile.isNewbie();
				}
				// userProfile != null
				userProfileJavaLangObjectNull = (userProfile) != (null);
				// When there is no profile, null is passed here as it is.
				final boolean userProfileCurrentUser = UserInfo.isCurrentUserProfile(userProfile);
				if ((dirtyFlags & 0x82L) != 0) {
					if (userProfileJavaLangObjectNull) {
						// 0x800 lets the verified-badge lookup below run; without a profile it
						// stays clear, the lookup is skipped and the end drawable is set to null.
						dirtyFlags |= 0x800L;
					} else {
						dirtyFlags |= 0x400L;
					}
				}
				// Only a positive difference counts as a rise. With -3, rankUp is false, the text
				// becomes "3", and the down arrow and rank-down colour are chosen; 0 also takes
				// the down branch, but the change view is then hidden.
				userProfileRankUp = userProfileDiffBetweenCurrentAndPreviousRankNo > 0;

				// math.abs(userProfile.diffBetweenCurrentAndPreviousRankNo)
				diffInt0 = Math.abs(userProfileDiffBetweenCurrentAndPreviousRankNo);
				userProfileRankNoStringValueOf = String.valueOf(userProfileRankNo);
				// true when the profile is not a newbie
				userProfileNewbieA = !userProfileNewbie;
				// the follow button is hidden on the current user's own row
				currentUserProfileInvoke = !userProfileCurrentUser;
				if ((dirtyFlags & 0x82L) != 0) {
					if (userProfileRankUp) {
						dirtyFlags |= 0x8000L;
						dirtyFlags |= 0x20000L;
					} else {
						dirtyFlags |= 0x4000L;
						dirtyFlags |= 0x10000L;
					}
				}
				if ((dirtyFlags & 0x82L) != 0) {
					if (userProfileNewbieA) {
						// 0x200 and 0x2000 let the rankChanged and rankUnchanged tests below run
						// only for a non-newbie; for a newbie both stay false.
						dirtyFlags |= 0x200L;
						dirtyFlags |= 0x2000L;
					} else {
						dirtyFlags |= 0x100L;
						dirtyFlags |= 0x1000L;
					}
				}

				if (userProfileRankUp) {
					createBindingAdapterImplRankTextView12 = this.rankText2;
					createBindingAdapterImplRankTextView12Resources164 = getDrawableFromResource(createBindingAdapterImplRankTextView12,
							(R.drawable.ico_up_7));
				} else {
					createBindingAdapterImplRankTextView12 = this.rankText2;
					createBindingAdapterImplRankTextView12Resources164 = getDrawableFromResource(createBindingAdapterImplRankTextView12,
							(R.drawable.ico_down_7));
				}
				absInt0StringValueOf = String.valueOf(diffInt0);

				// rankUp ? R.color.active_user_rank_up : R.color.active_user_rank_down
				if (userProfileRankUp) {
					memberOnClickUserProfileRankNoText2AndroidStringActiveUserRankUpInt0 = getColorFromResource(this.rankText2, ((R.color.active_user_rank_up)));
				} else {
					memberOnClickUserProfileRankNoText2AndroidStringActiveUserRankUpInt0 = getColorFromResource(this.rankText2, ((R.color.active_user_rank_down)));
				}
			}

			if ((dirtyFlags & 0x8bL) != 0) {
				UserProfile.Badge gnu_badge1 = null;
				if (userProfile != null) {
					gnu_badge1 = userProfile.getBadge();
				}
				// userProfile.badge
				updateRegistration(0, gnu_badge1);
				if (gnu_badge1 != null) {
					badgeAosSmallImage = gnu_badge1.getAosSmallImage();
				}
			}
			if ((dirtyFlags & 0x92L) != 0) {
				if (userProfile != null) {
					userProfileProfileImageGif = userProfile.isProfileImageGif();
				}
				if (userProfile != null) {
					userProfileProfileImageUrl = userProfile.getProfileImageUrl();
				}
			}
			if ((dirtyFlags & 0xc2L) != 0) {
				if (userProfile != null) {
					userProfileFollowing = userProfile.isFollowing();
				}
			}
		}

		// verifiedType
		if ((dirtyFlags & 0x800L) != 0) {
			// Looks up the badge by the profile's verified type name; if no badge matches, the
			// drawable stays null.
			final VerifiedBadge verifiedType = VerifiedBadge.findByName((userProfile != null ? userProfile.getVerifiedType() : null));
			if (verifiedType != null) {
				verifiedTypeFindByNameInvoke = verifiedType.getIcon16Drawable();
			}
		}
		boolean rankChanged = false;
		if ((dirtyFlags & 0x200L) != 0) {
			rankChanged = userProfileDiffBetweenCurrentAndPreviousRankNo != 0;
		}
		boolean rankUnchanged = false;
		if ((dirtyFlags & 0x2000L) != 0) {
			rankUnchanged = userProfileDiffBetweenCurrentAndPreviousRankNo == 0;
		}
		boolean rankChangeVisible = false;
		boolean rankIconVisible = false;
		// For a non-newbie exactly one of the two is visible: a difference of 0 shows rankIcon,
		// and any other value shows rankText2 with the signed change.
		if ((dirtyFlags & 0x82L) != 0) {
			// newbies show neither the rank change nor the unchanged-rank icon
			rankChangeVisible = userProfileNewbieA ? rankChanged : false;
			rankIconVisible = userProfileNewbieA ? rankUnchanged : false;
			// verifiedType != null ? verifiedType.icon16Drawable : null
			if (userProfileJavaLangObjectNull) {
				userProfileVerifiedTypeFindByN = verifiedTypeFindByNameInvoke;
			} else {
				userProfileVerifiedTypeFindByN = null;
			}
		}

		if ((dirtyFlags & 0x82L) != 0) {
			// nameText acts as the follow control: its visibility depends on the current-user
			// check, its selected state tracks isFollowing and its click goes to onFollowClick.
			// followButton carries the user name, name colours and verified icon.
			ViewStyles.setVisible(this.nameText, currentUserProfileInvoke);
			ViewStyles.setVisible(this.newbieText, userProfileNewbie);
			ViewStyles.setVisible(this.rankText2, rankChangeVisible);
			TextViewBindingAdapter.setTextColorRes(this.rankText2, memberOnClickUserProfileRankNoText2AndroidStringActiveUserRankUpInt0);
			TextViewBindingAdapter.setText(this.rankText2, absInt0StringValueOf);
			TextViewBindingAdapter.setDrawableStart(this.rankText2, createBindingAdapterImplRankTextView12Resources164, this.rankText2.getResources().getDimension(((R.dimen.dp4))));
			ViewStyles.setVisible(this.rankIcon, rankIconVisible);
			// The avatar ring takes the online-status colour, and the cutout is enabled only when
			// showOnlineStatus is true.
			this.profileImage.setCircleColor(userProfileOnlineStatusColor);
			this.profileImage.setEnableCutout(userProfileShowOnlineStatus);
			TextViewBindingAdapter.setTextColors(this.followButton, userProfileProfileNameColor);
			TextViewBindingAdapter.setDrawableEnd(this.followButton, userProfileVerifiedTypeFindByN, this.followButton.getResources().getDimension(((R.dimen.dp4))));
			TextViewBindingAdapter.setText(this.rankText, userProfileRankNoStringValueOf);
		}
		// 0xc2 = 0x80 | 0x40 | 0x2, so a change to field 24 updates only this selected state.
		if ((dirtyFlags & 0xc2L) != 0) {
			ViewStyles.setSelectedState(this.nameText, userProfileFollowing);
		}
		// Runs only on a full bind: the listeners and the newbie label's fixed colour and text do
		// not depend on the profile.
		if ((dirtyFlags & 0x80L) != 0) {
			this.nameText.setOnClickListener(this.onBadgeClickListener);
			this.rootLayout.setOnClickListener(this.onRootClickListener);
			// The user name is a DrawableTextView (its end icon the verified badge): it takes the touch
			// on its words and passes it only to its own click listener, so it opens the profile as the row does.
			this.followButton.setOnClickListener(this.onRootClickListener);
			TextViewBindingAdapter.setTextColorRes(this.newbieText, getColorFromResource(newbieText, ((R.color.active_user_rank_up))));
			TextViewBindingAdapter.setText(this.newbieText, (newbieText.getResources().getString(R.string.new_upper)));
		}
		if ((dirtyFlags & 0x8bL) != 0) {
			// Runs after updateRegistration(0, ...) in the read phase, so the badge shown is the
			// one being observed; with no profile or badge the URL passed is null.
			ImageBindingAdapter.loadImage(this.badgeIcon, badgeAosSmallImage, ImageLoader.ImageSize.SQUARE_SMALL);
		}
		if ((dirtyFlags & 0x92L) != 0) {
			// Passes img_profile_32 and the profile's GIF flag along with the URL, and reloads on
			// a new profile or on field 16 alone.
			ImageBindingAdapter.loadImage(this.profileImage, userProfileProfileImageUrl, ImageLoader.ImageSize.SQUARE_SMALL, ImageLoader.Transform.CIRCLE, ((R.drawable.img_profile_32)), userProfileProfileImageGif);
		}
		if ((dirtyFlags & 0xa2L) != 0) {
			// Rebinds the name alone when field 47 changes (0x20), leaving the rest of the row
			// untouched.
			TextViewBindingAdapter.setText(this.followButton, userProfileUserName);
		}
	}

	/**
	 * Reads mMember and mUserProfile at click time rather than when the listeners were set, so the
	 * callback gets the profile bound now, which may be null; with no member the click is dropped.
	 */
	@Override
	public final void onItemClick(final int callbackId, final View view) {
		// member
		final UserItemListener member = mMember;
		// userProfile
		final RankingUserProfile userProfile = mUserProfile;
		// member -- != null
		final boolean memberJavaLangObjectNull = (member) != (null);
		// Id 2 comes from nameText, and id 1 from both the row root and followButton.
		switch (callbackId) {
			case 2 : {
				if (memberJavaLangObjectNull) {
					member.onFollowClick(view, userProfile);
				}
				break;
			}
			case 1 : {

				if (memberJavaLangObjectNull) {
					member.onItemClick(view, userProfile);
				}
				break;
			}
		}
	}
}
