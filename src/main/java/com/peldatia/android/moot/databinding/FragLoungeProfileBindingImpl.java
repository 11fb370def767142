/*
 * Binds a user's profile to the lounge profile screen by copying values from a UserProfile and its
 * Badge into text, colors, visibility and images, and routing view clicks to a listener object.
 * Setters and observed-field callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and updates just the views whose mask matches.
 * Bit 128, set by invalidateAll from the constructor, makes the first pass touch every view and
 * also installs click listeners and screen-size dependent layout. Clicks come back through
 * onItemClick with a source id, which reads the current profile and listener and forwards an
 * equipped item number.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peldatia.android.api.service.bang.entity.user.BaseUserNoProfile;
import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.helper.MootProgressBar;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.AdvancedSwipeRefreshLayout;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileFragment;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.tab.NewsAwareTabLayout;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.ScreenUtil;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.RatingBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class FragLoungeProfileBindingImpl extends FragLoungeProfileBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 26 to 36 are found by these ids when
     * mapBindings walks the layout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final TextView levelTextView;
    private final AppCompatImageView iconImageView;
    private final View.OnClickListener titleClickListener;
    private final View.OnClickListener nameTitleClickListener;
    private final ImageView badgeImageView;
    private final View.OnClickListener badgeClickListener;
    private final TextView qnaClassTextView;
    private final View.OnClickListener nameColorClickListener;
    private final View.OnClickListener profileTitleClickListener;
    /**
     * Bits of pending change: 1 lounge profile, 2 user profile replaced, 4 user field 22 or whole
     * badge, 8 click listener, 16 user field 38, 32 user field 24, 64 badge field 40, 128 full
     * initial bind. It starts at -1, but the constructor's invalidateAll replaces it with 128
     * before any bind runs.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.act_lounge_coordinator_l, 26);
        sViewsWithIds.put(R.id.viewpager, 27);
        sViewsWithIds.put(R.id.smooth_app_bar_layout, 28);
        sViewsWithIds.put(R.id.act_lounge_collapsing_toolbar_l, 29);
        sViewsWithIds.put(R.id.act_lounge_profile_moot_watermark_iv, 30);
        sViewsWithIds.put(R.id.act_lounge_profile_follow_ll, 31);
        sViewsWithIds.put(R.id.follower_label, 32);
        sViewsWithIds.put(R.id.following_label, 33);
        sViewsWithIds.put(R.id.act_lounge_profile_user_info_ll, 34);
        sViewsWithIds.put(R.id.act_profile_tab_l, 35);
        sViewsWithIds.put(R.id.moot_progress_bar, 36);
    }


    public FragLoungeProfileBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 37-slot array from the inflated root; the private constructor casts
        // each slot to its view type, so every slot index must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 37, sIncludes, sViewsWithIds));
    }

    private FragLoungeProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local slots handled in onFieldChange: 0 lounge
        // profile, 1 user profile, 2 badge.
        super(bindingComponent, root, 3
                , (CollapsingToolbarLayout) bindings[29]
                , (CoordinatorLayout) bindings[26]
                , (TextView) bindings[9]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[31]
                , (ProfileImageView) bindings[2]
                , (ProgressBar) bindings[10]
                , (CustomStyleTextView) bindings[7]
                , (ImageView) bindings[30]
                , (DrawableTextView) bindings[4]
                , (LinearLayout) bindings[34]
                , (TextView) bindings[12]
                , (AdvancedSwipeRefreshLayout) bindings[0]
                , (NewsAwareTabLayout) bindings[35]
                , (LinearLayout) bindings[20]
                , (TextView) bindings[21]
                , (TextView) bindings[23]
                , (LinearLayout) bindings[14]
                , (CustomStyleTextView) bindings[15]
                , (CustomStyleTextView) bindings[17]
                , (CustomStyleTextView) bindings[32]
                , (CustomStyleTextView) bindings[5]
                , (CustomStyleTextView) bindings[33]
                , (CustomStyleTextView) bindings[6]
                , (CustomStyleTextView) bindings[16]
                , (CustomStyleTextView) bindings[18]
                , (MootProgressBar) bindings[36]
                , (ImageView) bindings[19]
                , (TextToolbar) bindings[25]
                , (View) bindings[22]
                , (AppBarLayout) bindings[28]
                , (View) bindings[24]
                , (ViewPager) bindings[27]
        );
        // Clearing the tags that mapBindings used to locate views leaves the bound views untagged.
        this.nameText.setTag(null);
        this.avatarImage.setTag(null);
        this.profileImage.setTag(null);
        this.loadingProgress.setTag(null);
        this.introText.setTag(null);
        this.followButton.setTag(null);
        this.followCountText.setTag(null);
        this.swipeRefresh.setTag(null);
        this.postContainer.setTag(null);
        this.postCountText.setTag(null);
        this.fanCountText.setTag(null);
        this.fanContainer.setTag(null);
        this.levelText.setTag(null);
        this.scoreText.setTag(null);
        this.nicknameText.setTag(null);
        this.genderText.setTag(null);
        this.ageText.setTag(null);
        this.levelTextView = (TextView) bindings[11];
        this.levelTextView.setTag(null);
        this.qnaClassTextView = (TextView) bindings[13];
        this.qnaClassTextView.setTag(null);
        this.badgeImageView = (ImageView) bindings[3];
        this.badgeImageView.setTag(null);
        this.iconImageView = (AppCompatImageView) bindings[8];
        this.iconImageView.setTag(null);
        this.regionText.setTag(null);
        this.badgeImage.setTag(null);
        this.toolbar.setTag(null);
        this.divider.setTag(null);
        this.overlay.setTag(null);
        setRootTag(root);
        // Each listener carries a source id that onItemClick switches on; go by the id, not the
        // field name: id 2 ends in onNameColorClick and is set on followButton below.
        titleClickListener = new ItemClickListener(this, 3);
        nameTitleClickListener = new ItemClickListener(this, 4);
        badgeClickListener = new ItemClickListener(this, 1);
        nameColorClickListener = new ItemClickListener(this, 2);
        profileTitleClickListener = new ItemClickListener(this, 5);
        // Schedules the first full bind with only bit 128 set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 128 lies in every mask tested in executeBindings,
            // so other bits would add nothing.
            mDirtyFlags = 128;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any remaining bit, even one no view mask reads, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (422 == variableId) {
            setLoungeUserProfile((LoungeUserProfile) variable);
            variableSet = true;
        } else if (306 == variableId) {
            setUserProfile((UserProfile) variable);
            variableSet = true;
        } else if (272 == variableId) {
            setProfileViewModel((LoungeProfileFragment.ProfileItemClickListener) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLoungeUserProfile(LoungeUserProfile LoungeUserProfile) {
        // Only stores the value: no observer registration, dirty bit or rebind request, so no view
        // changes until something else triggers a bind.
        this.mLoungeUserProfile = LoungeUserProfile;
    }

    @Override
    public void setUserProfile(UserProfile UserProfile) {
        // Moves observer slot 1 from the old profile to the new one, so onChangeUserProfile hears
        // field changes of the current object only.
        updateRegistration(1, UserProfile);
        this.mUserProfile = UserProfile;
        synchronized (this) {
            // Bit 2 is in every user-profile mask, so a new profile recomputes all profile-driven
            // views on the next bind.
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    public void setProfileViewModel(LoungeProfileFragment.ProfileItemClickListener profileViewModel) {
        this.mProfileViewModel = profileViewModel;
        synchronized (this) {
            // Bit 8 is in no mask checked by executeBindings, so no view is updated; onItemClick
            // reads the field when a click happens.
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(272);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning true tells the base class the change matters and a rebind is needed; unknown
        // slots return false.
        switch (localFieldId) {
            case 0:
                return onChangeLoungeUserProfile((LoungeUserProfile) object, fieldId);
            case 1:
                return onChangeUserProfile((UserProfile) object, fieldId);
            case 2:
                return onChangeBadge((UserProfile.Badge) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLoungeUserProfile(LoungeUserProfile LoungeUserProfile, int fieldId) {
        // A whole-object change marks bit 1, which none of the view masks in executeBindings
        // include.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeUserProfile(UserProfile UserProfile, int fieldId) {
        // A whole-object change is treated like a newly set profile, refreshing every
        // profile-driven view.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        // Narrow field ids map to narrower bits: 22 to 4 (colors, level progress, badge image), 38
        // to 16 (title text), 24 to 32 (follow state); any other field is ignored.
        if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        if (fieldId == 38) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        if (fieldId == 24) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBadge(UserProfile.Badge Badge, int fieldId) {
        // Replacing the whole badge marks bit 4 like user field 22, so colors and the badge image
        // refresh; field 40 marks bit 64, which only reloads the badge image.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        if (fieldId == 40) {
            synchronized (this) {
                mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing under the lock means a change arriving during this pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserProfile userProfile = this.mUserProfile;
        LoungeProfileFragment.ProfileItemClickListener profileViewModel = this.mProfileViewModel;
        boolean fallbackVisible = false;
        String aosBigImage;
        boolean following;
        boolean hasPunishment;
        int onlineStatusColor;
        boolean showOnlineStatus;
        boolean hasBannedCount;
        CharSequence deleteCountString;
        String levelValue;
        CharSequence bannedString;
        String followingCountString;
        String followerCountString;
        int verifiedIconRes;
        int levelPercent;
        String userTitle;
        boolean hasProfile;
        boolean hasDeletedCount;
        String qnaClassTitle;
        int aosThemeColor;
        int visibleIf;
        boolean displayLevel;
        // 246 is 2|4|16|32|64|128, every bit whose views read the profile or badge. Values left at
        // defaults in a branch not taken are only consumed by blocks whose mask also failed.
        if ((dirtyFlags & 246) != 0) {
            // 130 = 2|128: the profile was replaced or this is the full bind, so every derived
            // value must be read again.
            long userProfileFlags = dirtyFlags & 130;
            if (userProfileFlags != 0) {
                BaseUserNoProfile.QnAProfile qnaProfile;
                int followingCount;
                int followerCount;
                String verifiedType;
                // A null profile yields null strings, zero counts and false flags, so the views
                // are reset rather than left showing the previous user.
                if (userProfile != null) {
                    hasPunishment = userProfile.hasPunishment();
                    hasDeletedCount = userProfile.hasDeletedCount();
                    onlineStatusColor = userProfile.getOnlineStatusColor();
                    displayLevel = userProfile.isDisplayLevel();
                    showOnlineStatus = userProfile.showOnlineStatus();
                    hasBannedCount = userProfile.hasBannedCount();
                    deleteCountString = userProfile.getDeleteCountString();
                    qnaProfile = userProfile.getQnaProfile();
                    levelValue = userProfile.getLevelValue();
                    bannedString = userProfile.getBannedString();
                    followingCount = userProfile.getFollowingCount();
                    followerCount = userProfile.getFollowerCount();
                    verifiedType = userProfile.getVerifiedType();
                } else {
                    deleteCountString = null;
                    qnaProfile = null;
                    levelValue = null;
                    bannedString = null;
                    verifiedType = null;
                    hasPunishment = false;
                    hasDeletedCount = false;
                    onlineStatusColor = 0;
                    displayLevel = false;
                    showOnlineStatus = false;
                    hasBannedCount = false;
                    followingCount = 0;
                    followerCount = 0;
                }
                // Bits 256 to 32768 are set only on this local copy as branch markers for the
                // current pass; of them only 8192 and 32768 are tested later.
                if (userProfileFlags != 0) {
                    if (displayLevel) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                if ((dirtyFlags & 130) != 0) {
                    if (hasBannedCount) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                if (userProfile != null) {
                    hasProfile = true;
                } else {
                    hasProfile = false;
                }
                if ((dirtyFlags & 130) != 0) {
                    if (hasProfile) {
                        // With a profile, 8192|32768 make the 40960 test below pass so ownership
                        // is checked; without one, 4096|16384 skip that check and leave both
                        // ownership flags false.
                        dirtyFlags |= 8192 | 32768;
                    } else {
                        dirtyFlags |= 4096 | 16384;
                    }
                }
                if (displayLevel) {
                    visibleIf = View.VISIBLE;
                } else {
                    visibleIf = View.GONE;
                }
                // Both counts go through the same abbreviate call, including the 0 that a null
                // profile produces.
                followingCountString = StringUtils.abbreviate(followingCount);
                followerCountString = StringUtils.abbreviate(followerCount);
                // An unknown or null verified type gives no badge and icon resource 0, which
                // setDrawable receives below.
                VerifiedBadge verifiedBadge = VerifiedBadge.findByName(verifiedType);
                if (qnaProfile != null) {
                    qnaClassTitle = qnaProfile.getQnaClassTitle();
                } else {
                    qnaClassTitle = null;
                }
                if (verifiedBadge != null) {
                    verifiedIconRes = verifiedBadge.getIcon20Res();
                } else {
                    verifiedIconRes = 0;
                }
            } else {
                deleteCountString = null;
                qnaClassTitle = null;
                levelValue = null;
                bannedString = null;
                followingCountString = null;
                followerCountString = null;
                hasProfile = false;
                visibleIf = 0;
                hasPunishment = false;
                hasDeletedCount = false;
                onlineStatusColor = 0;
                displayLevel = false;
                showOnlineStatus = false;
                hasBannedCount = false;
                verifiedIconRes = 0;
            }
            // 134 = 2|4|128, so user field 22 refreshes the level percent along with the theme
            // colors.
            long levelColorFlags = dirtyFlags & 134;
            if (levelColorFlags != 0 && userProfile != null) {
                levelPercent = userProfile.getLevelPercent();
            } else {
                levelPercent = 0;
            }
            if ((dirtyFlags & 146) != 0 && userProfile != null) {
                userTitle = userProfile.getUserTitle();
            } else {
                userTitle = null;
            }
            // 198 = 2|4|64|128. The badge is fetched and re-registered in slot 2 so its own field
            // changes reach onChangeBadge; a null badge gives color 0 and a null image.
            if ((dirtyFlags & 198) != 0) {
                UserProfile.Badge badge;
                if (userProfile != null) {
                    badge = userProfile.getBadge();
                } else {
                    badge = null;
                }
                updateRegistration(2, badge);
                // The color is read only when the color views will be updated; in a pass with only
                // bit 64 it stays 0, but the color block further down is skipped.
                if (levelColorFlags != 0 && badge != null) {
                    aosThemeColor = badge.getAosThemeColor();
                } else {
                    aosThemeColor = 0;
                }
                if (badge != null) {
                    aosBigImage = badge.getAosBigImage();
                } else {
                    aosBigImage = null;
                }
            } else {
                aosBigImage = null;
                aosThemeColor = 0;
            }
            // 162 = 2|32|128, so user field 24 updates only the follow state.
            if ((dirtyFlags & 162) != 0 && userProfile != null) {
                following = userProfile.isFollowing();
            } else {
                following = false;
            }
        } else {
            levelValue = null;
            userTitle = null;
            qnaClassTitle = null;
            deleteCountString = null;
            bannedString = null;
            followingCountString = null;
            followerCountString = null;
            aosBigImage = null;
            hasBannedCount = false;
            hasDeletedCount = false;
            hasProfile = false;
            hasPunishment = false;
            onlineStatusColor = 0;
            displayLevel = false;
            showOnlineStatus = false;
            visibleIf = 0;
            aosThemeColor = 0;
            levelPercent = 0;
            verifiedIconRes = 0;
            following = false;
        }
        // flag 128 marks the initial full bind
        long initialFlags = dirtyFlags & 128;
        float guideLineHeight;
        int statusHeight;
        // Screen metrics are read only on the full bind, since they do not depend on the profile.
        if (initialFlags != 0) {
            ScreenUtil screenUtil = ScreenUtil.getInstance();
            int avatarBorderMarginX;
            if (screenUtil != null) {
                statusHeight = screenUtil.getStatusBarHeight();
                avatarBorderMarginX = screenUtil.dpToPx(53.0F);
            } else {
                avatarBorderMarginX = 0;
                statusHeight = 0;
            }
            // header image takes 5/12 of the screen's short side
            guideLineHeight = ScreenUtil.getInstance().getScreenShortSide() / 12.0F * 5.0F - avatarBorderMarginX;
        } else {
            guideLineHeight = 0.0F;
            statusHeight = 0;
        }
        long userProfileFlags = dirtyFlags & 130;
        // The divider shows only when both banned and deleted counts exist, and it is only applied
        // on a pass that rebinds the profile.
        boolean showDivider = userProfileFlags != 0 ? hasBannedCount ? hasDeletedCount : false : false;
        boolean isCurrentUserProfile;
        boolean notCurrentUserProfile;
        // 40960 = 8192|32768, set above only when the profile branch ran with a non-null profile,
        // so isCurrentUserProfile receives a null profile only if bit 2 or 128 is absent.
        if ((dirtyFlags & 40960) != 0) {
            isCurrentUserProfile = UserInfo.isCurrentUserProfile(userProfile);
            notCurrentUserProfile = (dirtyFlags & 32768) != 0 ? !isCurrentUserProfile : false;
        } else {
            isCurrentUserProfile = false;
            notCurrentUserProfile = false;
        }
        boolean showFollow;
        // Example: the viewer's own profile gives isCurrentUserProfile true and showFollow false,
        // showing levelText and ageText and hiding scoreText, regionText and badgeImage; another
        // user's profile reverses this; with no profile both flags are false.
        if (userProfileFlags != 0) {
            if (!hasProfile) {
                isCurrentUserProfile = false;
            }
            showFollow = hasProfile ? notCurrentUserProfile : fallbackVisible;
        } else {
            isCurrentUserProfile = false;
            showFollow = false;
        }
        if ((dirtyFlags & 146) != 0) {
            TextViewBindingAdapter.setText(this.nameText, userTitle);
        }
        // The theme color drives the name, intro and level text colors, the progress bar and the
        // icon tint; setImageTintList needs API 21.
        if ((dirtyFlags & 134) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColorRes(this.nameText, aosThemeColor);
            RatingBindingAdapter.setProgressColor(this.loadingProgress, levelPercent, aosThemeColor);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColorRes(this.introText, aosThemeColor);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColorRes(this.levelTextView, aosThemeColor);
            if (getBuildSdkInt() >= 21) {
                this.iconImageView.setImageTintList(Converters.convertColorToColorStateList(aosThemeColor));
            }
        }
        // Listeners and screen-dependent sizes are set once; later passes without bit 128 leave
        // them as they are.
        if (initialFlags != 0) {
            this.nameText.setOnClickListener(nameTitleClickListener);
            // The header image height is 5/12 of the short side, the same base that
            // guideLineHeight subtracts 53 dp from.
            ViewStyles.setLayoutHeightPx(this.avatarImage, ScreenUtil.getInstance().getScreenShortSide() / 12.0F * 5.0F);
            ViewStyles.setTopMargin(this.profileImage, guideLineHeight);
            this.loadingProgress.setOnClickListener(profileTitleClickListener);
            this.introText.setOnClickListener(titleClickListener);
            this.followButton.setOnClickListener(nameColorClickListener);
            // The rounded background depends only on resources, so it is built once on the full
            // bind.
            ViewStyles.setRoundedBackground(this.postContainer, 0.0F, 0,
                    this.postContainer.getResources().getDimension(R.dimen.dp100), null, null,
                    getColorFromResource(this.postContainer, R.color.common_background_40p));
            this.badgeImageView.setOnClickListener(badgeClickListener);
            ViewStyles.setTopMargin(this.toolbar, (float) statusHeight);
            ViewStyles.setLayoutHeight(this.overlay, statusHeight);
        }
        // visibleIf holds VISIBLE or GONE from displayLevel, so the progress bar, intro text,
        // level text and icon appear and disappear together.
        if (userProfileFlags != 0) {
            this.profileImage.setCircleColor(onlineStatusColor);
            this.profileImage.setEnableCutout(showOnlineStatus);
            this.loadingProgress.setVisibility(visibleIf);
            this.introText.setVisibility(visibleIf);
            this.followButton.setDrawable(verifiedIconRes);
            ViewStyles.setVisible(this.followCountText, displayLevel);
            ViewStyles.setVisible(this.postContainer, hasPunishment);
            ViewStyles.setVisible(this.postCountText, hasBannedCount);
            TextViewBindingAdapter.setText(this.postCountText, bannedString);
            ViewStyles.setVisible(this.fanCountText, hasDeletedCount);
            TextViewBindingAdapter.setText(this.fanCountText, deleteCountString);
            ViewStyles.setVisible(this.fanContainer, hasProfile);
            ViewStyles.setVisible(this.levelText, isCurrentUserProfile);
            ViewStyles.setVisible(this.scoreText, showFollow);
            TextViewBindingAdapter.setText(this.nicknameText, followerCountString);
            TextViewBindingAdapter.setText(this.genderText, followingCountString);
            ViewStyles.setVisible(this.ageText, isCurrentUserProfile);
            this.levelTextView.setVisibility(visibleIf);
            TextViewBindingAdapter.setText(this.levelTextView, levelValue);
            TextViewBindingAdapter.setText(this.qnaClassTextView, qnaClassTitle);
            ViewStyles.setVisible(this.qnaClassTextView, displayLevel);
            this.iconImageView.setVisibility(visibleIf);
            ViewStyles.setVisible(this.regionText, showFollow);
            ViewStyles.setVisible(this.badgeImage, showFollow);
            ViewStyles.setVisible(this.divider, showDivider);
        }
        // The selected state and the label both follow isFollowing, switching between the
        // followings and follow strings.
        if ((dirtyFlags & 162) != 0) {
            ViewStyles.setSelectedState(this.scoreText, following);
            this.scoreText.setText(following ? R.string.followings : R.string.lounge_profile_button_follow);
        }
        if ((dirtyFlags & 198) != 0) {
            // Loads the badge's big image at small square size; a null image string is passed when
            // there is no badge.
            ImageBindingAdapter.loadImage(this.badgeImageView, aosBigImage, ImageSize.SQUARE_SMALL);
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg) {
        LoungeProfileFragment.ProfileItemClickListener profileViewModel = this.mProfileViewModel;
        UserProfile userProfile = this.mUserProfile;
        switch (sourceId) {
            case 1:
                if (profileViewModel != null && userProfile != null) {
                    profileViewModel.onBadgeClick(userProfile.getEquippedBadgeItemNo());
                }
                break;
            case 2:
                if (profileViewModel != null && userProfile != null) {
                    profileViewModel.onNameColorClick(userProfile.getEquippedProfileNameColorItemNo());
                }
                break;
            // Ids 3, 4 and 5 (introText, nameText, loadingProgress) all report the equipped title
            // item number.
            case 3:
                if (profileViewModel != null && userProfile != null) {
                    profileViewModel.onTitleClick(userProfile.getEquippedTitleItemNo());
                }
                break;
            case 4:
                if (profileViewModel != null && userProfile != null) {
                    profileViewModel.onTitleClick(userProfile.getEquippedTitleItemNo());
                }
                break;
            case 5:
                if (profileViewModel != null && userProfile != null) {
                    profileViewModel.onTitleClick(userProfile.getEquippedTitleItemNo());
                }
                break;
            default:
                break;
        }
    }
}
