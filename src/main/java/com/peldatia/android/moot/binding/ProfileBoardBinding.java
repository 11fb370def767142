/*
 * Binds a profile board header. An author binder supplies a user profile, its badge and a pick
 * series, and a click listener receives taps on the profile image, the user name and the title
 * text that shows the follow state. Setters and observed-object callbacks OR bits into mDirtyFlags
 * and schedule a rebind. executeBindings snapshots and clears them, recomputes only the values
 * whose mask is hit, and updates each view group under that same mask. Observed slots 0 to 3 are
 * re-pointed to the current objects every time those objects are read.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.board.MootPickSeries;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.board.binders.common.MootPickSeriesBinder;
import com.peldatia.android.moot.feature.board.binders.common.PickSeriesClickListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

public class ProfileBoardBinding extends BoardCommonBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_name, 9);
        sViewsWithIds.put(R.id.level_area, 10);
        // Slots 9 to 11 of the twelve-slot bindings array are filled by resource id rather than by
        // binding tag.
        sViewsWithIds.put(R.id.recycler_view, 11);
    }
    // bit set of pending binding updates
    private long mDirtyFlags = -1L;

    /**
     * Each listener carries its own callback id, which onItemClick switches on: 1 for the profile
     * image, 2 for userNameText2 and 3 for the title text.
     */
    private final View.OnClickListener profileClickListener;
    private final View.OnClickListener userNameClickListener;
    private final View.OnClickListener levelClickListener;

    public ProfileBoardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ProfileBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 is the number of observed local fields: badge (0), pick series (1), item binder
        // (2) and profile (3), matching the ids used by onFieldChange(int, Object, int).
        super(bindingComponent, root, 4
                , (CustomStyleTextView) bindings[8]
                , (LinearLayout) bindings[10]
                , (CustomStyleTextView) bindings[1]
                , (ImageView) bindings[2]
                , (FrameLayout) bindings[9]
                , (RecyclerView) bindings[11]
        );
        this.titleText.setTag(null);
        this.profileRoot = (ConstraintLayout) bindings[0];
        this.profileRoot.setTag(null);
        this.profileImage3 = (ImageView) bindings[3];
        this.profileImage3.setTag(null);
        this.userNameText2 = (CustomStyleTextView) bindings[4];
        this.userNameText2.setTag(null);
        this.levelText = (TextView) bindings[5];
        this.levelText.setTag(null);
        this.levelDivider = (View) bindings[6];
        this.levelDivider.setTag(null);
        this.followerCountText = (TextView) bindings[7];
        this.followerCountText.setTag(null);
        this.userNameText.setTag(null);
        this.profileImage.setTag(null);
        setRootTag(root);
        // listeners
        profileClickListener = new ItemClickListener(this, 1);
        userNameClickListener = new ItemClickListener(this, 2);
        levelClickListener = new ItemClickListener(this, 3);
        // Called last so that the first rebind attaches the listeners and fills every view.
        invalidateAll();
    }

    private final ConstraintLayout profileRoot;
    private final ImageView profileImage3;
    private final CustomStyleTextView userNameText2;
    private final TextView levelText;
    private final View levelDivider;
    private final TextView followerCountText;

    @Override
    public void invalidateAll() {

        synchronized (this) {
            // 0x200 is the "bind everything" bit; every view group in executeBindings() tests a mask that
            // includes it, so the first pass sets all views.
            mDirtyFlags = 0x200L;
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
        // Variable id 410 sets the click listener and 113 the author binder; other ids return
        // false with nothing changed.
        switch (variableId) {
            case 410 :
                setSeriesBinder((PickSeriesClickListener) variable);
                break;
            case 113 :
                setAuthorBinder((MootPickSeriesBinder) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSeriesBinder(PickSeriesClickListener seriesBinder) {
        this.seriesBinder = seriesBinder;
        synchronized (this) {
            // Bit 0x10 is in none of the masks in executeBindings, so this rebind changes no view;
            // onItemClick reads the field at click time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setAuthorBinder(MootPickSeriesBinder authorBinder) {
        // Registering before storing means a later whole-object change of the binder sets bit 0x4
        // through onChangeItem, the same bit this setter sets.
        updateRegistration(2, authorBinder);
        this.authorBinder = authorBinder;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBadge((UserProfile.Badge) object, fieldId);
            case 1 :
                return onChangePickSeries((MootPickSeries) object, fieldId);
            case 2 :
                return onChangeItem((MootPickSeriesBinder) object, fieldId);
            case 3 :
                return onChangeProfile((UserProfile) object, fieldId);
        }
        return false;
    }

    /**
     * A whole-badge change sets 0x1 and property id 19 sets 0x20. Both bits reach only the badge
     * image group.
     */
    private boolean onChangeBadge(UserProfile.Badge badge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 19) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bits 0x2 and 0x40 both fall inside mask 0x246, so either one re-reads the series and
     * restyles the title text without touching any profile view.
     */
    private boolean onChangePickSeries(MootPickSeries pickSeries, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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

    private boolean onChangeItem(MootPickSeriesBinder pickSeriesBinder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * A whole-object change (0x8) refreshes the badge, the profile image and the profile texts.
     * Property id 22 sets the badge bit 0x1, so it only reloads the badge image. Ids 16 and 50 set
     * 0x80 and 0x100, which reach the profile image but not the texts.
     */
    private boolean onChangeProfile(UserProfile userProfile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 22) {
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
            mDirtyFlags = 0;
        }
        final PickSeriesClickListener pickSeriesClickListener = this.seriesBinder;
        final MootPickSeriesBinder pickSeriesBinder = this.authorBinder;
        boolean seriesFollowing;
        int followBackgroundColor;
        UserProfile profile;
        String badgeImageUrl;
        Drawable followIcon;
        boolean profileImageGif;
        String followText;
        String profileImageUrl;
        boolean hasProfile;
        String userName;
        String levelLabel;
        int followTextColor;
        String followerText;
        boolean descriptionVisible;
        String description;
        int levelVisibility;
        // Mask 0x3ef is every input bit except 0x10, so a call to setSeriesBinder alone skips all
        // recomputation.
        if ((dirtyFlags & 0x3efL) != 0) {
            // Mask 0x246 is the author binder, the pick series (as a whole or its property 24) and
            // a full refresh.
            long seriesDirty = dirtyFlags & 0x246L;
            if (seriesDirty != 0) {
                MootPickSeries pickSeries;
                if (pickSeriesBinder != null) {
                    pickSeries = pickSeriesBinder.getSeries();
                    followText = pickSeriesBinder.getButtonText();
                } else {
                    pickSeries = null;
                    followText = null;
                }
                // Re-points slot 1 to the binder's current series on each pass, so a series
                // replaced inside the binder is watched from then on.
                updateRegistration(1, pickSeries);
                if (pickSeries != null) {
                    seriesFollowing = pickSeries.isFollowing();
                } else {
                    seriesFollowing = false;
                }
                if (seriesDirty != 0) {
                    if (seriesFollowing) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                    }
                }
                // Colours and icon are resolved against titleText's resources. Following gives the
                // enable_2 background, TR text colour and the fw_on icon; not following gives
                // board_background_v3, enable_2 text and fw_off.
                followBackgroundColor = seriesFollowing ? getColorFromResource(titleText, R.color.common_point_color_enable_2) : getColorFromResource(titleText, R.color.board_background_v3);
                followTextColor = seriesFollowing ? getColorFromResource(titleText, R.color.TR) : getColorFromResource(titleText, R.color.common_point_color_enable_2);
                followIcon = seriesFollowing ? getDrawableFromResource(titleText, R.drawable.ico_home_fw_on) : getDrawableFromResource(titleText, R.drawable.ico_home_fw_off);
            } else {
                followIcon = null;
                followText = null;
                followBackgroundColor = 0;
                followTextColor = 0;
                seriesFollowing = false;
            }
            if ((dirtyFlags & 0x204L) != 0) {
                if (pickSeriesBinder != null) {
                    description = pickSeriesBinder.getTitle();
                } else {
                    description = null;
                }
                // The description is visible only for a non-empty title; a null binder gives null
                // and hides it.
                descriptionVisible = StringUtils.isNotEmpty(description);
            } else {
                description = null;
                descriptionVisible = false;
            }
            // Mask 0x3ad gathers every bit that can affect the badge image, the profile image or
            // the profile texts.
            if ((dirtyFlags & 0x3adL) != 0) {
                if (pickSeriesBinder != null) {
                    profile = pickSeriesBinder.getUser();
                } else {
                    profile = null;
                }
                // Slot 3 follows the current profile and slot 0 below follows that profile's
                // badge, so each observed object is the one just read from the binder.
                updateRegistration(3, profile);
                if ((dirtyFlags & 0x22dL) != 0) {
                    UserProfile.Badge badge;
                    if (profile != null) {
                        badge = profile.getBadge();
                    } else {
                        badge = null;
                    }
                    updateRegistration(0, badge);
                    if (badge != null) {
                        badgeImageUrl = badge.getAosSmallImage();
                    } else {
                        badgeImageUrl = null;
                    }
                } else {
                    badgeImageUrl = null;
                }
                // Example: property 16 on the profile gives dirtyFlags 0x80. The 0x3ad block runs,
                // but the badge branch (0x22d) and the text branch (0x20c) are skipped, so only
                // this branch reloads the profile image and its GIF flag.
                if ((dirtyFlags & 0x38cL) != 0 && profile != null) {
                    profileImageGif = profile.isProfileImageGif();
                    profileImageUrl = profile.getProfileImageUrl();
                } else {
                    profileImageUrl = null;
                    profileImageGif = false;
                }
                long profileDirty = dirtyFlags & 0x20cL;
                if (profileDirty != 0) {
                    int level;
                    boolean displayLevel;
                    if (profile != null) {
                        level = profile.getLevel();
                        userName = profile.getUserName();
                        followerText = profile.getFollowerCountText(R.string.followers);
                        displayLevel = profile.isDisplayLevel();
                    } else {
                        followerText = null;
                        userName = null;
                        displayLevel = false;
                        level = 0;
                    }
                    if (profileDirty != 0) {
                        if (displayLevel) {
                            dirtyFlags |= 0x8000L;
                        } else {
                            dirtyFlags |= 0x4000L;
                        }
                    }
                    // hasProfile separates a null profile from one with empty fields; only a
                    // non-null profile leads to the verified icon lookup below.
                    hasProfile = profile != null;
                    // Bit 0x800 records that a profile exists, which the verified icon lookup
                    // below requires; 0x400 marks its absence.
                    if ((dirtyFlags & 0x20cL) != 0) {
                        if (hasProfile) {
                            dirtyFlags |= 0x800L;
                        } else {
                            dirtyFlags |= 0x400L;
                        }
                    }
                    // Example: level 7 formats profile_title_lv with 7. When isDisplayLevel is
                    // false, the label is still formatted but the level text and its divider get
                    // View.GONE.
                    levelLabel = levelText.getResources().getString(R.string.profile_title_lv, Integer.valueOf(level));
                    levelVisibility = displayLevel ? View.VISIBLE : View.GONE;
                } else {
                    followerText = null;
                    userName = null;
                    levelLabel = null;
                    levelVisibility = 0;
                    hasProfile = false;
                }
            } else {
                profile = null;
                followerText = null;
                badgeImageUrl = null;
                userName = null;
                levelLabel = null;
                profileImageUrl = null;
                levelVisibility = 0;
                hasProfile = false;
                profileImageGif = false;
            }
        } else {
            profile = null;
            description = null;
            followerText = null;
            followText = null;
            followIcon = null;
            badgeImageUrl = null;
            userName = null;
            levelLabel = null;
            profileImageUrl = null;
            descriptionVisible = false;
            followBackgroundColor = 0;
            levelVisibility = 0;
            followTextColor = 0;
            seriesFollowing = false;
            hasProfile = false;
            profileImageGif = false;
        }
        VerifiedBadge verifiedBadge;
        Drawable verifiedIcon;
        // The lookup runs only when this pass read a non-null profile. VerifiedBadge.findByName is
        // given the profile's verified type, and a null result leaves the icon null.
        if ((dirtyFlags & 0x800L) != 0
                && (verifiedBadge = VerifiedBadge.findByName(profile != null ? profile.getVerifiedType() : null)) != null) {
            verifiedIcon = verifiedBadge.getIcon14Drawable();
        } else {
            verifiedIcon = null;
        }
        // The icon is applied only together with the profile texts, so it is cleared whenever
        // those texts are rebound without a profile.
        long profileTextDirty = dirtyFlags & 0x20cL;
        if (profileTextDirty != 0) {
            if (!hasProfile) {
                verifiedIcon = null;
            }
        } else {
            verifiedIcon = null;
        }
        // Each view group below is updated under the same mask that computed its values, so the
        // defaults from the else branches never reach a view.
        if ((dirtyFlags & 0x246L) != 0) {
            this.titleText.setBackgroundColor(followBackgroundColor);
            // The selected state mirrors the following flag, alongside the colour and icon chosen
            // in the series block.
            ViewStyles.setSelectedState(this.titleText, seriesFollowing);
            ViewStyles.setRoundedBackground(this.titleText, this.titleText.getResources().getDimension(R.dimen.dp1),
                    getColorFromResource(this.titleText, R.color.common_point_color_enable_2), this.titleText.getResources().getDimension(R.dimen.dp81),
                    null, followText, followTextColor);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableStart(this.titleText, followIcon, this.titleText.getResources().getDimension(R.dimen.dp5));
        }
        // The listeners never change after construction, so they are attached only on a full
        // refresh. The title text gets the listener with callback id 3, which leads to
        // onSeriesClick.
        if ((dirtyFlags & 0x200L) != 0) {
            titleText.setOnClickListener(levelClickListener);
            userNameText2.setOnClickListener(userNameClickListener);
            profileImage.setOnClickListener(profileClickListener);
        }
        if ((dirtyFlags & 0x22dL) != 0) {
            // Reloads for badge, profile or binder changes and on a full refresh; with no badge, a
            // null URL is passed through.
            ImageBindingAdapter.loadImage(this.profileImage3, badgeImageUrl, ImageSize.SQUARE_SMALL);
        }
        if (profileTextDirty != 0) {
            TextViewBindingAdapter.setText(this.userNameText2, userName);
            TextViewBindingAdapter.setDrawableEnd(this.userNameText2, verifiedIcon);
            TextViewBindingAdapter.setText(this.levelText, levelLabel);
            // The divider shares the level text's visibility, so both disappear together when the
            // level is not displayed.
            this.levelText.setVisibility(levelVisibility);
            this.levelDivider.setVisibility(levelVisibility);
            TextViewBindingAdapter.setText(this.followerCountText, followerText);
        }
        if ((dirtyFlags & 0x204L) != 0) {
            // The author binder's title goes into userNameText, while the profile's user name goes
            // into userNameText2 above.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.userNameText, description);
            ViewStyles.setVisible(this.userNameText, descriptionVisible);
        }
        if ((dirtyFlags & 0x38cL) != 0) {
            // A missing profile passes a null URL and false for the GIF flag; the image is
            // requested at SQUARE_THUMB size with the CIRCLE transform.
            ImageBindingAdapter.loadImage(this.profileImage, profileImageUrl, ImageSize.SQUARE_THUMB,
                    Transform.CIRCLE, R.drawable.img_profile_46, profileImageGif);
        }
    }

    @Override
    public final void onItemClick(int callbackId, View view) {
        // Every case needs both the click listener and the author binder; if either is null the
        // click is dropped. Cases 1 and 2 report a user click with the binder's user and series,
        // read at click time. Case 3 reports a series click.
        switch (callbackId) {
            case 1: {
                PickSeriesClickListener pickSeriesClickListener = this.seriesBinder;
                MootPickSeriesBinder pickSeriesBinder = this.authorBinder;
                if ((pickSeriesClickListener != null) && (pickSeriesBinder != null)) {
                    pickSeriesClickListener.onUserClick(view, pickSeriesBinder.getUser(), pickSeriesBinder.getSeries());
                }
                break;
            }
            case 2: {
                PickSeriesClickListener pickSeriesProfileListener = this.seriesBinder;
                MootPickSeries pickSeriesProfileListenerOnUserClickView = null;

                MootPickSeriesBinder pickSeriesBinder = this.authorBinder;
                if ((pickSeriesProfileListener != null) && (pickSeriesBinder != null)) {
                    pickSeriesProfileListenerOnUserClickView = pickSeriesBinder.getSeries();

                    pickSeriesProfileListener.onUserClick(view, pickSeriesBinder.getUser(), pickSeriesProfileListenerOnUserClickView);
                }
                break;
            }
            case 3: {
                PickSeriesClickListener pickSeriesClickListener = this.seriesBinder;
                MootPickSeries pickSeriesClickListenerOnSeriesClickView = null;

                MootPickSeriesBinder pickSeriesBinder = this.authorBinder;
                if ((pickSeriesClickListener != null) && (pickSeriesBinder != null)) {
                    pickSeriesClickListenerOnSeriesClickView = pickSeriesBinder.getSeries();

                    pickSeriesClickListener.onSeriesClick(view, pickSeriesClickListenerOnSeriesClickView);
                }
                break;
            }
        }
    }
}
