/*
 * Fills a user game-history popup from an LfgHistoryBinder. The binder supplies the game name,
 * game id, play count and favorite state, and its user supplies the profile image, name, name
 * colors, online status and verified badge. setBinder, and change notifications from the binder
 * (slot 0) or its user (slot 1), set bits in mDirtyFlags. executeBindings snapshots and clears
 * those bits, rereads only the values whose mask overlaps them and updates only the matching
 * views. Bits 0x80 (full refresh) and 0x1 (binder) appear in every mask, so either one rewrites
 * everything.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader.ImageSize;
import com.peldatia.android.urlmedialoader.ImageLoader.Transform;

public class DlgPopupUserLfgHistoryBindingImpl extends DlgPopupUserLfgHistoryBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Six views with ids but no bindings take slots 9 to 14 of the bindings array; slots 0 to
        // 8 hold the bound views.
        sViewsWithIds.put(R.id.dlg_popup_shop_item_cl, 9);
        sViewsWithIds.put(R.id.lfg_section, 10);
        sViewsWithIds.put(R.id.host_area, 11);
        sViewsWithIds.put(R.id.recycler_view, 12);
        sViewsWithIds.put(R.id.toolbar_shadow, 13);
        sViewsWithIds.put(R.id.close_button, 14);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    /**
     * Favorite icon view; it has no public field, so only this class updates it.
     */
    private final android.widget.ImageView mboundView7;

    public DlgPopupUserLfgHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: bound views 0 to 8 plus six id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private DlgPopupUserLfgHistoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves observable slots for the binder (slot 0) and its user (slot 1).
        super(bindingComponent, root, 2
            , (com.peldatia.android.moot.customview.image.ProfileImageView) bindings[1]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (com.peldatia.android.moot.customview.DrawableTextView) bindings[3]
            , (com.peldatia.android.moot.customview.DrawableTextView) bindings[4]
            , (android.widget.LinearLayout) bindings[11]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[6]
            , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.peldatia.android.moot.customview.DrawableTextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            );
        this.profileImage.setTag(null);
        this.gameFormatText.setTag(null);
        this.gameIdText.setTag(null);
        this.nameText.setTag(null);
        this.statusLayout.setTag(null);
        this.favoriteText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView7 = (android.widget.ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.playedText.setTag(null);
        setRootTag(root);
        // Sets 0x80 so the first pass rewrites every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        // Only id 113 is accepted, and setBinder notifies under the same id; any other id returns
        // false.
        if (113 == variableId) {
            setBinder((com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBinder(com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder Binder) {
        // Registering before storing moves the slot-0 listener off any previous binder, so that
        // binder's later changes no longer mark this binding dirty.
        updateRegistration(0, Binder);
        this.mBinder = Binder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBinder((com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder) object, fieldId);
            case 1 :
                return onChangeBinderUser((com.peldatia.android.api.service.bang.entity.user.UserProfile) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-object change sets 0x1, which every mask includes, so all views refresh. Field 26
     * sets only 0x4, which only the 0x85 favorite block and the 0xff outer check include. Any
     * other field returns false and causes no rebind.
     */
    private boolean onChangeBinder(com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder Binder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Each field maps to one bit: 16 to 0x8 and 50 to 0x10 (profile image, mask 0x9b), 47 to 0x20
     * (user name, mask 0xa3) and 32 to 0x40 (name colors, mask 0xc3). A whole-object change sets
     * 0x2, which every user mask shares.
     */
    private boolean onChangeBinderUser(com.peldatia.android.api.service.bang.entity.user.UserProfile BinderUser, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 50) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and reset happen under the lock, so notifications during the pass set
            // bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LfgHistoryBinder binder = mBinder;
        boolean binderIsFavorite = false;
        boolean binderUserShowOnlineStatus = false;
        int statusLayoutInnerColor = 0;
        int statusLayoutBorderColor = 0;
        Drawable favoriteIconDrawable = null;
        java.lang.String binderUserGetUserName = null;
        int favoriteTextColor = 0;
        int binderUserOnlineStatusColor = 0;
        int verifiedBadgeIconRes = 0;
        int[] binderUserProfileNameColor = null;
        boolean binderProfileImageGif = false;
        java.lang.String binderUserProfileImageUrl = null;
        java.lang.String binderPlayedCount = null;
        java.lang.String binderGameId = null;
        boolean binderIsEnableApi = false;
        java.lang.String binderLoungeName = null;

        // 0xff covers bits 0 to 7, every cause that a setter or notification can set.
        if ((dirtyFlags & 0xffL) != 0) {
            // 0x81: game name, API flag, play count and id are reread only for a new binder or a
            // full refresh, because no binder field notification sets a bit for them.
            if ((dirtyFlags & 0x81L) != 0) {
                    // Stays 0 when there is no binder, so the played text shows "0"; a count of 37
                    // becomes "37".
                    long binderGamePlayCount = 0L;

                    if (binder != null) {
                        // read binder.loungeName
                        binderLoungeName = binder.getLoungeName();
                        // read binder.isEnableApi
                        binderIsEnableApi = binder.isEnableApi();
                        // read binder.gamePlayCount
                        binderGamePlayCount = binder.getGamePlayCount();
                        // read binder.gameId
                        binderGameId = binder.getGameId();
                    }
                    // read String.valueOf(binder.gamePlayCount)
                    binderPlayedCount = java.lang.String.valueOf(binderGamePlayCount);
            }
            // 0xfb is every bit except 0x4, so any change other than a favorite toggle refetches
            // the user. For example, field 47 on the user sets 0x20; that passes here, and then
            // only the 0xa3 block reads the new name.
            if ((dirtyFlags & 0xfbL) != 0) {
                    UserProfile binderUser = null;

                    if (binder != null) {
                        // read binder.user
                        binderUser = binder.getUser();
                    }
                    // Re-registers slot 1 on the current user; a null user drops the listener held
                    // on the previous one.
                    updateRegistration(1, binderUser);


                // Online status, status color and badge are reread only for a binder, user-object
                // or full change.
                if ((dirtyFlags & 0x83L) != 0) {
                        java.lang.String binderUserVerifiedType = null;

                        if (binderUser != null) {
                            // read binder.user.showOnlineStatus
                            binderUserShowOnlineStatus = binderUser.showOnlineStatus();
                            // read binder.user.onlineStatusColor
                            binderUserOnlineStatusColor = binderUser.getOnlineStatusColor();
                            // read binder.user.verifiedType
                            binderUserVerifiedType = binderUser.getVerifiedType();
                        }
                        // read VerifiedBadge.findByName(binder.user.verifiedType)
                        VerifiedBadge verifiedBadge = VerifiedBadge.findByName(binderUserVerifiedType);

                        // An unknown or missing verified type gives no badge, so the icon resource
                        // stays 0 when passed to setDrawableEnd.
                        if (verifiedBadge != null) {
                            verifiedBadgeIconRes = verifiedBadge.getIcon14WhiteRes();
                        }
                }
                if ((dirtyFlags & 0xc3L) != 0) {

                        if (binderUser != null) {
                            // read binder.user.profileNameColor
                            binderUserProfileNameColor = binderUser.getProfileNameColor();
                        }
                }
                // 0x9b also includes fields 16 and 50 of the user, so either of them reloads the
                // image URL and GIF flag together.
                if ((dirtyFlags & 0x9bL) != 0) {

                        if (binderUser != null) {
                            // read binder.user.isProfileImageGif()
                            binderProfileImageGif = binderUser.isProfileImageGif();
                            // read binder.user.profileImageUrl
                            binderUserProfileImageUrl = binderUser.getProfileImageUrl();
                        }
                }
                if ((dirtyFlags & 0xa3L) != 0) {

                        if (binderUser != null) {
                            // read binder.user.userName
                            binderUserGetUserName = binderUser.getUserName();
                        }
                }
            }
            // 0x85: the favorite state is reread for a binder change, a field-26 notification or a
            // full refresh.
            if ((dirtyFlags & 0x85L) != 0) {

                    if (binder != null) {
                        // read binder.isFavorite
                        binderIsFavorite = binder.isFavorite();
                    }
                if((dirtyFlags & 0x85L) != 0) {
                    if(binderIsFavorite) {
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

                    // When favorite, the border and fill both use the point color; otherwise the
                    // border uses the no-post color and the fill comes from R.color.TR.
                    statusLayoutBorderColor = (binderIsFavorite) 
                                    ? getColorFromResource(statusLayout, R.color.common_point_color_enable)
                                    : getColorFromResource(statusLayout, R.color.board_lfg_history_no_post_border);

                    statusLayoutInnerColor = (binderIsFavorite) 
                                    ? getColorFromResource(statusLayout, R.color.common_point_color_enable)
                                    : getColorFromResource(statusLayout, R.color.TR);

                    // The drawable is resolved through mboundView7's resources and applied to that
                    // same icon view further down.
                    favoriteIconDrawable = (binderIsFavorite) 
                                    ? getDrawableFromResource(mboundView7, R.drawable.ico_favorites_on)
                                    : getDrawableFromResource(mboundView7, R.drawable.ico_favorites_off);

                    favoriteTextColor = (binderIsFavorite) 
                                    ? getColorFromResource(favoriteText, R.color.WT)
                                    : getColorFromResource(favoriteText, R.color.common_write_text_color_7);
            }
        }
        // Each write block below repeats a read mask above, so a view is touched only when one of
        // its inputs may have changed.
        if ((dirtyFlags & 0x83L) != 0) {

            this.profileImage.setCircleColor(binderUserOnlineStatusColor);
            this.profileImage.setEnableCutout(binderUserShowOnlineStatus);
            TextViewBindingAdapter.setDrawableEnd(this.nameText, verifiedBadgeIconRes, this.nameText.getResources().getDimension(R.dimen.dp3));
        }
        if ((dirtyFlags & 0x9bL) != 0) {

            // The URL and the GIF flag come from the same user read, so both always describe one
            // profile.
            ImageBindingAdapter.loadImage(this.profileImage, binderUserProfileImageUrl, ImageSize.SQUARE_THUMB, Transform.CIRCLE, R.drawable.img_profile_46_2, binderProfileImageGif);
        }
        if ((dirtyFlags & 0x81L) != 0) {

            TextViewBindingAdapter.setFormattedHtml(this.gameFormatText, this.gameFormatText.getResources().getString(R.string.lfg_history_game_format), binderLoungeName);
            // Link handling on the game-id text follows the binder's isEnableApi value, and the
            // formatted id text is then set on the same view.
            TextViewBindingAdapter.setLinkMovementEnabled(this.gameIdText, binderIsEnableApi);
            TextViewBindingAdapter.setFormattedHtml(this.gameIdText, this.gameIdText.getResources().getString(R.string.lfg_history_game_id_format), binderGameId);
            TextViewBindingAdapter.setFormattedHtml(this.playedText, this.playedText.getResources().getString(R.string.lfg_history_game_played_format), binderPlayedCount);
        }
        if ((dirtyFlags & 0xa3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, binderUserGetUserName);
        }
        if ((dirtyFlags & 0xc3L) != 0) {

            TextViewBindingAdapter.setTextColors(this.nameText, binderUserProfileNameColor);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            // The dp1 border width and dp14 radius stay the same in both states; only the border
            // and fill colors follow the favorite state.
            ViewStyles.setRoundedBackground(this.statusLayout, 
            this.statusLayout.getResources().getDimension(R.dimen.dp1) /*borderWidth*/, 
            statusLayoutBorderColor /*borderColor*/, 
            this.statusLayout.getResources().getDimension(R.dimen.dp14) /*radius*/, 
            null, 
            null, 
            statusLayoutInnerColor /*innerColor*/);
            TextViewBindingAdapter.setTextColorRes(this.favoriteText, favoriteTextColor);
            ImageBindingAdapter.setImageDrawable(this.mboundView7, favoriteIconDrawable);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): binder
        flag 1 (0x2L): binder.user
        flag 2 (0x4L): binder.isFavorite
        flag 3 (0x8L): binder.user profile image
        flag 4 (0x10L): binder.user profile image
        flag 5 (0x20L): binder.user.userName
        flag 6 (0x40L): binder.user.profileNameColor
        flag 7 (0x80L): null
        flags 8-15 (0x100L-0x8000L): binder.isFavorite ? true : false
    flag mapping end*/
}
