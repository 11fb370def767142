/*
 * Binds one history row to an LfgHistoryBinder and to the UserProfile that binder returns, and
 * sends four view clicks back to an LfgHistoryListener. Setters and property-change callbacks only
 * OR bits into mDirtyFlags under the object lock and then request a rebind. executeBindings later
 * takes and clears those bits, reads only the values the set bits need, and writes only the views
 * whose masks match. The binder is observed in local field slot 0. Its user is registered again in
 * slot 1 each time the profile section is read, so replacing the binder also moves the profile
 * observation.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener;

/**
 * Favorite variant of the history row. It also binds the play count and the favorite state to the
 * host area styling, the host name color and the favorite icon. Its full rebind bit is 0x80.
 */
public class ItemBoardProfileLfgHistoryCardBindingImpl extends ItemBoardProfileLfgHistoryCardBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    /**
     * No included layouts exist, so mapBindings gets null here and resolves every view from this
     * layout alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // mapBindings puts the views with these ids at indexes 9 and 10. The private constructor
        // casts index 9 to rootLayout and index 10 to playerSection, so the two places must change
        // together.
        sViewsWithIds.put(R.id.lfg_section, 9);
        sViewsWithIds.put(R.id.host_area, 10);
    }

    /**
     * Slot 0, the outer layout, is not in the base class. Clicking it fires click id 1.
     */
    private final ConstraintLayout root;
    /**
     * Slot 7. Only the favorite block writes to it.
     */
    private final ImageView favoriteIcon;
    /**
     * These four listeners are built once in the constructor and attached only when bit 0x80 is
     * set.
     */
    private final View.OnClickListener gameIdClickListener;
    private final View.OnClickListener hostAreaClickListener;
    private final View.OnClickListener lfgSectionClickListener;
    private final View.OnClickListener profileClickListener;
    /**
     * Starting at -1 makes the binding count as pending until the constructor's invalidateAll
     * narrows this to 0x80. Bits: 0x1 binder replaced or all changed, 0x2 whole profile, 0x4
     * listener, 0x8 binder field 26, 0x10 profile field 16, 0x20 profile field 47, 0x40 profile
     * field 32, 0x80 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemBoardProfileLfgHistoryCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The count of 11 covers slots 0 to 10. Slots 9 and 10 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ItemBoardProfileLfgHistoryCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local field slots: 0 for the binder and 1 for its user,
        // matching onFieldChange. rootLayout and playerSection get no tag reset and no binding
        // below.
        super(bindingComponent, root, 2
                , (ProfileImageView) bindings[1]
                , (DrawableTextView) bindings[3]
                , (DrawableTextView) bindings[4]
                , (LinearLayout) bindings[10]
                , (CustomStyleTextView) bindings[2]
                , (LinearLayout) bindings[6]
                , (CustomStyleTextView) bindings[8]
                , (ConstraintLayout) bindings[9]
                , (DrawableTextView) bindings[5]);
        // Clears the layout tags that mapBindings used to find each view.
        this.profileImage.setTag(null);
        this.gameTitleText.setTag(null);
        this.gameIdText.setTag(null);
        this.nameText.setTag(null);
        this.hostArea.setTag(null);
        this.hostNameText.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.favoriteIcon = (ImageView) bindings[7];
        this.favoriteIcon.setTag(null);
        this.playedText.setTag(null);
        setRootTag(root);
        // listeners
        this.hostAreaClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 4);
        this.profileClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        this.gameIdClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 3);
        this.lfgSectionClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        // The first executeBindings therefore binds every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every check mask below, so this one bit forces every view to rebind.
            mDirtyFlags = 0x80L;
        }
        // requestRebind schedules executeBindings; it does not run it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, even the listener bit 0x4, which drives no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only these two variable ids are accepted. Any other id stores nothing and returns false.
        if (410 == variableId) {
            setListener((LfgHistoryListener) variable);
        } else if (113 == variableId) {
            setBinder((LfgHistoryBinder) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 is in no mask of executeBindings, so setting only the listener redraws nothing.
     */
    public void setListener(LfgHistoryListener listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setBinder(LfgHistoryBinder lfgHistory) {
        // Registering first moves the slot 0 observation from the old binder to the new one. With
        // a null binder, every read below falls back to its local default.
        updateRegistration(0, lfgHistory);
        this.lfgHistory = lfgHistory;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers come from the updateRegistration calls: 0 in setBinder, 1 in
        // executeBindings. Returning true marks the binding dirty; false ignores the change.
        switch (localFieldId) {
            case 0 :
                return onChangeBinder((LfgHistoryBinder) object, fieldId);
            case 1 :
                return onChangeProfile((UserProfile) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBinder(LfgHistoryBinder object, int fieldId) {
        // A whole-binder change is handled like a new binder (0x1), which rereads everything, the
        // profile included. Field 26 sets only 0x8, which only the favorite block tests.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfile(UserProfile object, int fieldId) {
        // 0x2 appears in the masks 0x83, 0x93, 0xa3 and 0xc3, so every profile-driven view
        // rebinds. Each single field bit reaches just one of those masks. Unknown ids return
        // false.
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
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and cleared under the lock, so a change that arrives during
        // binding sets fresh bits for another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener listener = this.listener;
        com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder binder = this.lfgHistory;
        // These defaults are what gets bound when binder or user is null. For example, a null
        // binder shows a play count of "0", hides the game id drawable and applies the
        // non-favorite styling.
        boolean binderFavorite = false;
        java.lang.String binderUserProfileVerifiedType = null;
        com.peldatia.android.api.service.bang.entity.user.UserProfile userProfile = null;
        boolean binderUserProfileShowOnlineStatus = false;
        int binderUserProfileOnlineStatusColor = 0;
        java.lang.String userProfileProfileImageUrl = null;
        com.peldatia.android.moot.entity.profile.VerifiedBadge verifiedBadge = null;
        java.lang.String binderUserProfileUserName = null;
        int[] binderUserProfileProfileNameColor = null;
        Drawable binderFavoriteImageViewAndroidxAppCompatContentDrawableOrDefault = null;
        int verifiedBadgeIcon14WhiteRes = 0;
        long binderGamePlayCount = 0;
        java.lang.String binderLoungeName = null;
        java.lang.String binderGameId = null;
        java.lang.String binderGamePlayCountJavaLangString = null;
        int binderFavoriteCustomStyleTextViewAndroidColorStateListCommon_pointColor_enable = 0;
        int binderFavoriteLinearLayoutAndroidColorRoundedBackgroundBorderColorCommon_pointColor_enableCustomStyleTextViewAndroidColorRoundedBackgroundTint = 0;
        int binderFavoriteLinearLayoutAndroidColorRoundedBackgroundBorderColorCommon_pointColor_enableCustomStyleTextViewAndroidColorRoundedBackgroundTintCustomStyleTextViewAndroidColorRoundedBackgroundBorderColor = 0;
        boolean binderEnableApi = false;

        // 0xfb is every tracked bit except the listener bit 0x4.
        if ((dirtyFlags & 0xfbL) != 0) {

            // 0x81 means binder replaced or full rebind. The same mask gates the four text writes
            // below. Example: a play count of 12 becomes "12".
            if ((dirtyFlags & 0x81L) != 0) {

                if (binder != null) {
                    // read binder.loungeName
                    binderLoungeName = binder.getLoungeName();
                    // read binder.enableApi
                    binderEnableApi = binder.isEnableApi();
                    // read binder.gamePlayCount
                    binderGamePlayCount = binder.getGamePlayCount();
                    // read binder.gameId
                    binderGameId = binder.getGameId();
                }

                // read String.valueOf(binder.gamePlayCount)
                binderGamePlayCountJavaLangString = java.lang.String.valueOf(binderGamePlayCount);
            }

            // 0xf3 is binder, profile, the three profile field bits and full rebind. A
            // favorite-only change skips reading the profile.
            if ((dirtyFlags & 0xf3L) != 0) {

                // read binder.user
                userProfile = binder != null ? binder.getUser() : null;
                // This runs whenever the profile section is read, so slot 1 always tracks the user
                // of the current binder. A null user drops the old observation.
                updateRegistration(1, userProfile);

                // 0x83 contains no single field bit, so online status and badge are refreshed only
                // on a new binder, a whole-profile change or a full rebind.
                if ((dirtyFlags & 0x83L) != 0) {

                    if (userProfile != null) {
                        // read user.showOnlineStatus
                        binderUserProfileShowOnlineStatus = userProfile.showOnlineStatus();
                        // read user.onlineStatusColor
                        binderUserProfileOnlineStatusColor = userProfile.getOnlineStatusColor();
                        // read user.verifiedType
                        binderUserProfileVerifiedType = userProfile.getVerifiedType();
                    }

                    // read VerifiedBadge.findByName(user.verifiedType)
                    verifiedBadge = com.peldatia.android.moot.entity.profile.VerifiedBadge.findByName(binderUserProfileVerifiedType);

                    // When no badge is found, the resource stays 0 and is passed on that way to
                    // setDrawableEnd.
                    if (verifiedBadge != null) {
                        verifiedBadgeIcon14WhiteRes = verifiedBadge.getIcon14WhiteRes();
                    }
                }
                // Each of these masks is one field bit plus 0x83. Example: a field 32 change
                // (0x40) rereads only the name colors.
                if ((dirtyFlags & 0xc3L) != 0) {

                    if (userProfile != null) {
                        // read user.profileNameColor
                        binderUserProfileProfileNameColor = userProfile.getProfileNameColor();
                    }

                }
                if ((dirtyFlags & 0xa3L) != 0) {

                    if (userProfile != null) {
                        // read user.userName
                        binderUserProfileUserName = userProfile.getUserName();
                    }

                }
                if ((dirtyFlags & 0x93L) != 0) {

                    if (userProfile != null) {
                        // read user.profileImageUrl
                        userProfileProfileImageUrl = userProfile.getProfileImageUrl();
                    }

                }
            }
            // 0x89 means binder replaced, binder field 26 or full rebind.
            if ((dirtyFlags & 0x89L) != 0) {

                    if (binder != null) {
                        // read binder.favorite
                        binderFavorite = binder.isFavorite();
                    }
                // Bits 0x100 to 0x8000 record which branch of each favorite ternary was taken.
                // Nothing below reads them.
                if((dirtyFlags & 0x89L) != 0) {
                    if(binderFavorite) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                // When the item is a favorite, the border and tint share the point color.
                // Otherwise the border uses the no-post color and the tint uses the TR color.
                binderFavoriteLinearLayoutAndroidColorRoundedBackgroundBorderColorCommon_pointColor_enableCustomStyleTextViewAndroidColorRoundedBackgroundTintCustomStyleTextViewAndroidColorRoundedBackgroundBorderColor = binderFavorite ? getColorFromResource(this.hostArea, R.color.common_point_color_enable) : getColorFromResource(this.hostArea, R.color.board_lfg_history_no_post_border);
                binderFavoriteLinearLayoutAndroidColorRoundedBackgroundBorderColorCommon_pointColor_enableCustomStyleTextViewAndroidColorRoundedBackgroundTint = binderFavorite ? getColorFromResource(this.hostArea, R.color.common_point_color_enable) : getColorFromResource(this.hostArea, R.color.TR);
                // The drawable is resolved with this.favoriteIcon's context, and the text color
                // with hostNameText's. Both are chosen from the same favorite value.
                binderFavoriteImageViewAndroidxAppCompatContentDrawableOrDefault = getDrawableFromResource(this.favoriteIcon, binderFavorite ? R.drawable.ico_favorites_on : R.drawable.ico_favorites_off);
                binderFavoriteCustomStyleTextViewAndroidColorStateListCommon_pointColor_enable = getColorFromResource(this.hostNameText, binderFavorite ? R.color.WT : R.color.common_write_text_color_7);
            }
        }

        // Ring color, cutout and the badge drawable with 3dp padding share the 0x83 mask, so they
        // always update together.
        if ((dirtyFlags & 0x83L) != 0) {
            this.profileImage.setCircleColor(binderUserProfileOnlineStatusColor);
            this.profileImage.setEnableCutout(binderUserProfileShowOnlineStatus);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableEnd(this.nameText, verifiedBadgeIcon14WhiteRes, this.nameText.getResources().getDimension(R.dimen.dp3));
        }
        // Listeners depend on no variable. They read the listener field at click time, so a new
        // listener needs no reattach.
        if ((dirtyFlags & 0x80L) != 0) {
            this.profileImage.setOnClickListener(this.profileClickListener);
            this.gameIdText.setOnClickListener(this.gameIdClickListener);
            this.hostArea.setOnClickListener(this.hostAreaClickListener);
            this.root.setOnClickListener(this.lfgSectionClickListener);
        }
        if ((dirtyFlags & 0x93L) != 0) {
            // The URL is null when the binder or its user is null. The placeholder, thumbnail size
            // and circle transform are fixed.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.profileImage, userProfileProfileImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_THUMB, com.peldatia.android.urlmedialoader.ImageLoader.Transform.CIRCLE, R.drawable.img_profile_46_2, true);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // Each format string is read from resources on every pass and filled with the value
            // read above. A null binder passes a null lounge name and game id.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setFormattedHtml(this.gameTitleText, this.gameTitleText.getResources().getString(R.string.lfg_history_game_format), binderLoungeName);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableVisible(this.gameIdText, binderEnableApi);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setFormattedHtml(this.gameIdText, this.gameIdText.getResources().getString(R.string.lfg_history_game_id_format), binderGameId);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setFormattedHtml(this.playedText, this.playedText.getResources().getString(R.string.lfg_history_game_played_format), binderGamePlayCountJavaLangString);
        }
        if ((dirtyFlags & 0xa3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, binderUserProfileUserName);
        }
        if ((dirtyFlags & 0xc3L) != 0) {
            // The color array is null when the user is null.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.nameText, binderUserProfileProfileNameColor);
        }
        // Border width, radius, colors, text color and icon all follow the single favorite value,
        // so they change together.
        if ((dirtyFlags & 0x89L) != 0) {
            // The rounded background takes a 1dp border width, a 14dp corner radius and null for
            // the two optional style arguments.
            com.peldatia.android.moot.util.binding.ViewStyles.setRoundedBackground(this.hostArea, this.hostArea.getResources().getDimension(R.dimen.dp1), binderFavoriteLinearLayoutAndroidColorRoundedBackgroundBorderColorCommon_pointColor_enableCustomStyleTextViewAndroidColorRoundedBackgroundTintCustomStyleTextViewAndroidColorRoundedBackgroundBorderColor, this.hostArea.getResources().getDimension(R.dimen.dp14), null, null, binderFavoriteLinearLayoutAndroidColorRoundedBackgroundBorderColorCommon_pointColor_enableCustomStyleTextViewAndroidColorRoundedBackgroundTint);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColorRes(this.hostNameText, binderFavoriteCustomStyleTextViewAndroidColorStateListCommon_pointColor_enable);
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.setImageDrawable(this.favoriteIcon, binderFavoriteImageViewAndroidxAppCompatContentDrawableOrDefault);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // The listener and binder are copied into locals before the null check. Only the listener
        // must be non-null for a callback to run.
        boolean binderNotNull = false;
        // sourceId is the id given to each ItemClickListener: 1 root to onHistoryClick, 2 profile
        // image to onHistoryDelete, 3 game id to onHistoryReport, 4 host area to onHistoryEdit.
        // Unknown ids do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener listener = this.listener;
                com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder binder = lfgHistory;
                // listener != null
                binderNotNull = (listener) != (null);
                if (binderNotNull) {
                    // The binder is passed even when it is null.
                    listener.onHistoryClick(view, binder);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener listener = this.listener;
                com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder binder = lfgHistory;
                // listener != null
                binderNotNull = (listener) != (null);
                if (binderNotNull) {
                    // Same pattern as case 1. Only the listener is checked for null.
                    listener.onHistoryDelete(view, binder);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener listener = this.listener;
                com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder binder = lfgHistory;
                // listener != null
                binderNotNull = (listener) != (null);
                if (binderNotNull) {
                    // The listener is read again here, so a listener set after binding is still
                    // used.
                    listener.onHistoryReport(view, binder);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener listener = this.listener;
                com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder binder = lfgHistory;
                // listener != null
                binderNotNull = (listener) != (null);
                if (binderNotNull) {
                    // The host area click gets the binder as it is at click time.
                    listener.onHistoryEdit(view, binder);
                }
                break;
            }
        }
    }
}
