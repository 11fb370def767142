/*
 * Binds one member row of a group DM settings list: it maps the inflated views, watches the
 * channel settings, the member view model, the member's profile and that profile's badge, and
 * pushes their values into the name, the avatar, five status icons and the channel-setting icon.
 * Each setter or observed property change ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, and recomputes and applies only
 * the views whose masks overlap them. The profile and badge are nested objects, so their observer
 * slots are re-pointed during executeBindings whenever the view model or profile changes. Clicks
 * on the row and on the channel-setting icon come back through onItemClick, which reads the
 * current click handler, view model and channel settings at click time.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.dm.setting.ChannelUserViewModel;
import com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel;
import com.peldatia.android.moot.feature.dm.setting.MemberActionListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.UserInfo;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class ItemDmGroupUserBindingImpl extends ItemDmGroupUserBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression; mapBindings puts profile_name_area at
        // index 9 so the constructor can hand it to the base class as the PriorityLinearLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_name_area, 9);
    }
    // views
    private final ConstraintLayout mRoot;
    /**
     * The five icons come from bindings indexes 2, 4, 5, 6 and 7 and are toggled separately in
     * executeBindings: the first shows the badge image, the second the verified badge, the third
     * the role image, the fourth marks the current user and the fifth the block receiver.
     */
    private final android.widget.ImageView mFirstIcon;
    private final android.widget.ImageView mSecondIcon;
    private final android.widget.ImageView mThirdIcon;
    private final android.widget.ImageView mFourthIcon;
    private final android.widget.ImageView mFifthIcon;

    /**
     * Collects the row's 10 views into an array laid out as the private constructor expects: index
     * 0 is the root, 1 to 8 carry binding expressions and 9 is the id-only name area.
     */
    public ItemDmGroupUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemDmGroupUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observed local fields, matching slots 0 to 3 of onFieldChange:
        // channel settings, profile, badge and view model.
        super(bindingComponent, root, 4
            , (android.widget.ImageView) bindings[8]
            , (com.peldatia.android.moot.customview.image.ProfileImageView) bindings[1]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
            , (com.peldatia.android.moot.customview.PriorityLinearLayout) bindings[9]
        );
        // Clears the tag that mapBindings read to locate each bound view.
        this.mIcon.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mFirstIcon = (android.widget.ImageView) bindings[2];
        this.mFirstIcon.setTag(null);
        this.mSecondIcon = (android.widget.ImageView) bindings[4];
        this.mSecondIcon.setTag(null);
        this.mThirdIcon = (android.widget.ImageView) bindings[5];
        this.mThirdIcon.setTag(null);
        this.mFourthIcon = (android.widget.ImageView) bindings[6];
        this.mFourthIcon.setTag(null);
        this.mFifthIcon = (android.widget.ImageView) bindings[7];
        this.mFifthIcon.setTag(null);
        this.mProfileImage.setTag(null);
        this.mNameText.setTag(null);
        setRootTag(root);
        // listeners
        mProfileClickListener = new ItemClickListener(this, 1);
        // Source ids 1 and 2 tell onItemClick whether the row or the channel-setting icon was
        // clicked; the listeners are attached to views only in the initial-binding pass.
        mChannelClickListener = new ItemClickListener(this, 2);
        // Runs last, so the first executeBindings sees the initial-binding bit 0x20000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20000 is set, yet every view mask in executeBindings contains it, so the
                // next pass recomputes and applies every view and attaches the click listeners.
                mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // There are no included layouts, so this binding's own dirty bits are the whole
            // answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Unknown variable ids return false, so the caller can tell that this layout does not
        // declare that variable.
        if (410 == variableId) {
            setClickHandler((MemberActionListener) variable);
        }
        else if (425 == variableId) {
            setChannelSettings((DmSettingViewModel) variable);
        }
        else if (306 == variableId) {
            setViewModel((ChannelUserViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(MemberActionListener clickHandler) {
        // Bit 0x10 is left out of the 0x3ffef gate and of every view mask, so a new handler
        // changes no view; onItemClick reads mClickHandler at click time instead.
        this.mClickHandler = clickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setChannelSettings(DmSettingViewModel channelSettings) {
        // Slot 0 starts observing the new settings, so their property changes reach
        // onChangeChannelSettings; the settings feed only the channel-setting icon, through mask
        // 0x300e9.
        updateRegistration(0, channelSettings);
        this.mChannelSettings = channelSettings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(425);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ChannelUserViewModel viewModel) {
        // Slot 3 observes the view model; bit 0x8 is in every view mask except the initial-only
        // listener block, so a new view model refreshes the whole row.
        updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration, and each case casts the
        // object to the type that slot is registered with.
        switch (localFieldId) {
            case 0 :
                return onChangeChannelSettings((DmSettingViewModel) object, fieldId);
            case 1 :
                return onChangeProfile((ChannelUserProfile) object, fieldId);
            case 2 :
                return onChangeBadge((UserProfile.Badge) object, fieldId);
            case 3 :
                return onChangeViewModel((ChannelUserViewModel) object, fieldId);
        }
        return false;
    }
    // field id 0 means that the whole object changed
    private boolean onChangeChannelSettings(DmSettingViewModel channelSettings, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 71) {
            // Single properties get their own bit so that only the icon's visibility is
            // recomputed; 0x20, 0x40 and 0x80 all lie inside mask 0x300e9.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 220) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 159) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfile(ChannelUserProfile profile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    // 0x100 and 0x200 reach only masks 0x2070e and 0x2030a, so these fields reload
                    // the avatar without touching online status or badges.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 50) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 22) {
            // Field 22 on the profile raises the badge bit 0x4, which reruns the badge read and
            // re-registers slot 2 through mask 0x2040e.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadge(UserProfile.Badge badge, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 19) {
            synchronized(this) {
                    // 0x400 reaches only masks 0x2070e and 0x2040e, which reload the first icon's
                    // badge image.
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(ChannelUserViewModel viewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    // 0x800 reaches only mask 0x20808, which sets the row's enabled state.
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 148) {
            synchronized(this) {
                    // Field 148 raises the profile bit 0x2, so executeBindings fetches the profile
                    // again and re-registers slot 1 on it.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    // 0x1000, 0x2000, 0x4000, 0x8000 and 0x10000 map one to one onto the masks for
                    // name colors, name style, role icon, block icon and channel-setting icon.
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 101) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 274) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 290) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so a change that arrives while views are being
            // set adds fresh bits and asks for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MemberActionListener clickHandler = mClickHandler;
        DmSettingViewModel channelSettings = mChannelSettings;
        ChannelUserViewModel viewModel = mViewModel;
        // hiddenValue is never reassigned, so a disallowed menu always yields false for the icon.
        boolean hiddenValue = false;
        String badgeAosSmallImage;
        boolean viewModelNotDeleted;
        boolean viewModelMenuEnabled;
        int[] viewModelProfileNameColor2;
        CharSequence highlightedName;
        String roleImageUrlUrl;
        boolean canShowThirdIcon;
        CustomStyleTextView.TextFontStyle viewModelNameStyle;
        boolean viewModelBlockReceiver;
        int profileOnlineStatusColor;
        int profileBadgeIcon14Res;
        boolean profileShowOnlineStatus;
        boolean profileIsCurrentUser;
        boolean canShowSecondIcon;
        boolean profileProfileImageGif;
        String profileProfileImageUrl;

        // 0x3ffef is every bit up to 0x20000 except 0x10, so a click-handler change alone skips
        // all reads and leaves every value at its default.
        if ((dirtyFlags & 0x3ffefL) != 0) {
            if ((dirtyFlags & 0x21008L) != 0 && viewModel != null) {
                viewModelProfileNameColor2 = viewModel.getProfileNameColor2();
            } else {
                viewModelProfileNameColor2 = null;
            }
            if ((dirtyFlags & 0x20008L) != 0 && viewModel != null) {
                highlightedName = viewModel.getHighlightedName();
            } else {
                highlightedName = null;
            }
            if ((dirtyFlags & 0x24008L) != 0) {
                if (viewModel != null) {
                    roleImageUrlUrl = viewModel.getRoleImageUrl();
                } else {
                    roleImageUrlUrl = null;
                }
                // A null or empty role URL hides the third icon; the URL is still passed to
                // loadImage below.
                canShowThirdIcon = StringUtils.isNotEmpty(roleImageUrlUrl);
            } else {
                roleImageUrlUrl = null;
                canShowThirdIcon = false;
            }
            if ((dirtyFlags & 0x22008L) != 0 && viewModel != null) {
                viewModelNameStyle = viewModel.getNameStyle();
            } else {
                viewModelNameStyle = null;
            }
            if ((dirtyFlags & 0x2070eL) != 0) {
                ChannelUserProfile profile;
                if (viewModel != null) {
                    // read viewModel.profile
                    profile = viewModel.getProfile();
                } else {
                    profile = null;
                }
                // Re-points slot 1 at the profile the view model holds now, so later profile
                // property changes arrive in onChangeProfile.
                updateRegistration(1, profile);
                if ((dirtyFlags & 0x2000aL) != 0) {
                    String profileVerifiedType;
                    long profileUserNo;
                    if (profile != null) {
                        profileOnlineStatusColor = profile.getOnlineStatusColor();
                        profileVerifiedType = profile.getVerifiedType();
                        profileShowOnlineStatus = profile.showOnlineStatus();
                        profileUserNo = profile.getUserNo();
                    } else {
                        // These defaults are used when the view model has no profile; they still
                        // go through findByName and isCurrentUser below.
                        profileUserNo = 0L;
                        profileOnlineStatusColor = 0;
                        profileVerifiedType = null;
                        profileShowOnlineStatus = false;
                    }
                    VerifiedBadge profileVerifiedBadge = VerifiedBadge.findByName(profileVerifiedType);
                    profileIsCurrentUser = UserInfo.isCurrentUser(profileUserNo);
                    if (profileVerifiedBadge != null) {
                        profileBadgeIcon14Res = profileVerifiedBadge.getIcon14Res();
                    } else {
                        profileBadgeIcon14Res = 0;
                    }
                    // The second icon shows only when the verified type matches a badge with a
                    // nonzero icon; with no match the resource stays 0, which hides the icon and
                    // also sets resource 0 on it.
                    canShowSecondIcon = (profileBadgeIcon14Res) != (0);
                } else {
                    profileOnlineStatusColor = 0;
                    profileBadgeIcon14Res = 0;
                    profileShowOnlineStatus = false;
                    profileIsCurrentUser = false;
                    canShowSecondIcon = false;
                }
                if ((dirtyFlags & 0x2030aL) != 0 && profile != null) {
                    profileProfileImageGif = profile.isProfileImageGif();
                    profileProfileImageUrl = profile.getProfileImageUrl();
                } else {
                    profileProfileImageGif = false;
                    profileProfileImageUrl = null;
                }
                if ((dirtyFlags & 0x2040eL) != 0) {
                    UserProfile.Badge badge;
                    if (profile != null) {
                        // read viewModel.profile.badge
                        badge = profile.getBadge();
                    } else {
                        badge = null;
                    }
                    // Slot 2 follows the current badge, so its changes arrive in onChangeBadge.
                    updateRegistration(2, badge);
                    if (badge != null) {
                        badgeAosSmallImage = badge.getAosSmallImage();
                    } else {
                        badgeAosSmallImage = null;
                    }
                } else {
                    badgeAosSmallImage = null;
                }
            } else {
                badgeAosSmallImage = null;
                profileOnlineStatusColor = 0;
                profileBadgeIcon14Res = 0;
                profileShowOnlineStatus = false;
                profileIsCurrentUser = false;
                canShowSecondIcon = false;
                profileProfileImageGif = false;
                profileProfileImageUrl = null;
            }
            // With the flag set and no view model, the row counts as not deleted and stays
            // enabled; without the flag the value is never applied.
            viewModelNotDeleted = (dirtyFlags & 0x20808L) != 0 ? viewModel != null ? !viewModel.isDeleted() : true : false;
            if ((dirtyFlags & 0x28008L) != 0 && viewModel != null) {
                viewModelBlockReceiver = viewModel.isBlockReceiver();
            } else {
                viewModelBlockReceiver = false;
            }
            // The menu decision runs in stages recorded as local-only bits: 0x80000 or 0x40000 for
            // canBlock, 0x200000 or 0x100000 for menuAllowed, 0x800000 or 0x400000 for canKickOut;
            // these bits never reach mDirtyFlags.
            if ((dirtyFlags & 0x300e9L) != 0) {
                if (viewModel != null) {
                    viewModelMenuEnabled = viewModel.canBlock();
                } else {
                    viewModelMenuEnabled = false;
                }
                if (viewModelMenuEnabled) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
            } else {
                viewModelMenuEnabled = false;
            }
        } else {
            viewModelMenuEnabled = false;
            profileBadgeIcon14Res = 0;
            canShowSecondIcon = false;
            viewModelNotDeleted = false;
            badgeAosSmallImage = null;
            profileIsCurrentUser = false;
            profileProfileImageUrl = null;
            profileProfileImageGif = false;
            profileOnlineStatusColor = 0;
            profileShowOnlineStatus = false;
            canShowThirdIcon = false;
            roleImageUrlUrl = null;
            viewModelBlockReceiver = false;
            highlightedName = null;
            viewModelProfileNameColor2 = null;
            viewModelNameStyle = null;
        }

        // the channel setting icon is only offered outside personal channels
        boolean menuAllowed;
        if ((dirtyFlags & 0x80000L) != 0) {
            // Null settings count as non-personal, so the menu is allowed whenever canBlock is
            // true.
            menuAllowed = channelSettings != null ? !channelSettings.isPersonal() : true;
        } else {
            menuAllowed = false;
        }
        if ((dirtyFlags & 0x300e9L) != 0) {
            if (!viewModelMenuEnabled) {
                menuAllowed = false;
            }
            if (menuAllowed) {
                dirtyFlags |= 0x200000L;
            } else {
                dirtyFlags |= 0x100000L;
            }
        } else {
            menuAllowed = false;
        }
        boolean channelSettingsCanKickOut;
        if ((dirtyFlags & 0x200000L) != 0) {
            if (channelSettings != null) {
                channelSettingsCanKickOut = channelSettings.canKickOut();
            } else {
                channelSettingsCanKickOut = false;
            }
            if (channelSettingsCanKickOut) {
                dirtyFlags |= 0x800000L;
            } else {
                dirtyFlags |= 0x400000L;
            }
        } else {
            channelSettingsCanKickOut = false;
        }
        // Appointing a submaster is consulted only when kicking out is not possible; either
        // permission makes canManageMember true.
        boolean canManageMember = (dirtyFlags & 0x400000L) != 0 && channelSettings != null ? channelSettings.canAppointSubmaster() : false;
        if ((dirtyFlags & 0x200000L) != 0) {
            if (channelSettingsCanKickOut) {
                canManageMember = true;
            }
        } else {
            canManageMember = false;
        }
        // Example: canBlock true, non-personal settings, canKickOut false and canAppointSubmaster
        // true set bits 0x80000, 0x200000 and 0x400000, so canManageMember is true and the icon
        // shows; with null settings menuAllowed is true but canManageMember is false, so the icon
        // hides.
        boolean isShowChannelSetting = (dirtyFlags & 0x300e9L) != 0 ? menuAllowed ? canManageMember : hiddenValue : false;

        if ((dirtyFlags & 0x300e9L) != 0) {

            ViewStyles.setVisible(this.mIcon, isShowChannelSetting);
        }
        if ((dirtyFlags & 0x20000L) != 0) {

            // Attached only on the initial pass; the callbacks read state at click time, so they
            // never need rebinding.
            this.mIcon.setOnClickListener(mChannelClickListener);
            this.mRoot.setOnClickListener(mProfileClickListener);
        }
        if ((dirtyFlags & 0x20808L) != 0) {

            ViewStyles.setEnabledState(this.mRoot, viewModelNotDeleted);
        }
        if ((dirtyFlags & 0x2040eL) != 0) {

            ImageBindingAdapter.loadImage(this.mFirstIcon, badgeAosSmallImage, ImageLoader.ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0x2000aL) != 0) {

            ImageBindingAdapter.setImageResource(this.mSecondIcon, profileBadgeIcon14Res);
            ViewStyles.setVisible(this.mSecondIcon, canShowSecondIcon);
            ViewStyles.setVisible(this.mFourthIcon, profileIsCurrentUser);
            this.mProfileImage.setCircleColor(profileOnlineStatusColor);
            this.mProfileImage.setEnableCutout(profileShowOnlineStatus);
        }
        if ((dirtyFlags & 0x24008L) != 0) {

            ViewStyles.setVisible(this.mThirdIcon, canShowThirdIcon);
            ImageBindingAdapter.loadImage(this.mThirdIcon, roleImageUrlUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE);
        }
        if ((dirtyFlags & 0x28008L) != 0) {

            ViewStyles.setVisible(this.mFifthIcon, viewModelBlockReceiver);
        }
        if ((dirtyFlags & 0x2030aL) != 0) {

            // The URL and the GIF flag share mask 0x2030a, so they are always applied together
            // along with img_profile_36.
            ImageBindingAdapter.loadImage(this.mProfileImage, profileProfileImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE, R.drawable.img_profile_36, profileProfileImageGif);
        }
        if ((dirtyFlags & 0x20008L) != 0) {

            TextViewBindingAdapter.setText(this.mNameText, highlightedName);
        }
        if ((dirtyFlags & 0x21008L) != 0) {

            TextViewBindingAdapter.setTextColors(this.mNameText, viewModelProfileNameColor2);
        }
        if ((dirtyFlags & 0x22008L) != 0) {

            TextViewBindingAdapter.setFont(this.mNameText, viewModelNameStyle);
        }
    }
    // Listener Stub Implementations
    private final android.view.View.OnClickListener mProfileClickListener;
    private final android.view.View.OnClickListener mChannelClickListener;
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 1: {

                com.peldatia.android.moot.feature.dm.setting.MemberActionListener clickHandler = mClickHandler;
                com.peldatia.android.moot.feature.dm.setting.ChannelUserViewModel viewModel = mViewModel;

                // Nothing happens without a click handler; the view model is passed even when it
                // is null.
                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                if (clickHandlerJavaLangObjectNull) {


                    clickHandler.onProfileClick(callbackArg_0, viewModel);
                }
                break;
            }
            case 2: {

                com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel channelSettings = mChannelSettings;
                com.peldatia.android.moot.feature.dm.setting.MemberActionListener clickHandler = mClickHandler;
                com.peldatia.android.moot.feature.dm.setting.ChannelUserViewModel viewModel = mViewModel;

                boolean channelSettingsJavaLangObjectNull = (channelSettings) != (null);
                boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
                // Both the handler and the settings are required because the menu call reads
                // canKickOut and canAppointSubmaster at click time, not the values used when the
                // icon was shown.
                boolean joinState = (clickHandlerJavaLangObjectNull) && (channelSettingsJavaLangObjectNull);
                if (joinState) {


                    clickHandler.showMemberMenu(callbackArg_0, viewModel, channelSettings.canKickOut(), channelSettings.canAppointSubmaster());
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: channelSettings
        0x2L: viewModel.profile
        0x4L: viewModel.profile.badge
        0x8L: viewModel
        0x10L: clickHandler
        0x20L - 0x10000L: single properties of the observed objects
        0x20000L: initial binding
        0x40000L and up: branches chosen during executeBindings
    flag mapping end*/
}
