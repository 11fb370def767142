/*
 * Binds a profile Lfg favorite card from an LfgHistoryBinder and routes four tap targets to an
 * LfgHistoryListener. The binder is watched in local slot 0 and the UserProfile from its getUser
 * in slot 1. Setters and observable callbacks OR bits into mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, reads only the values whose masks are hit, then
 * writes the matching views. Four ItemClickListener objects with source ids 1 to 4 feed
 * onItemClick, which calls the click, delete, report or share method with the current binder.
 */
package com.peldatia.android.moot.databinding;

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

public class ItemBoardProfileLfgFavoriteCardBindingImpl extends ItemBoardProfileLfgFavoriteCardBinding implements com.peldatia.android.moot.listener.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 6 to 8 are views with ids but no binding expressions. Slots 1 to 5 are found by their
     * binding tags, and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.lfg_section, 6);
        sViewsWithIds.put(R.id.host_area, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }

    private final ConstraintLayout root;
    private final View.OnClickListener dividerClickListener;
    private final View.OnClickListener hostAreaClickListener;
    private final View.OnClickListener lfgSectionClickListener;
    private final View.OnClickListener profileClickListener;
    /**
     * The bits are 0x1 binder, 0x2 whole user, 0x4 listener, 0x8/0x10/0x20 user fields 16/47/32,
     * and 0x40 full rebind. The starting -1 is replaced by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ItemBoardProfileLfgFavoriteCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ItemBoardProfileLfgFavoriteCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Uses two local fields, slot 0 for the binder and slot 1 for its user. bindings[6]
        // (lfg_section) becomes rootLayout and bindings[7] (host_area) becomes historyLayout.
        super(bindingComponent, root, 2
                , (ProfileImageView) bindings[1]
                , (View) bindings[8]
                , (DrawableTextView) bindings[3]
                , (DrawableTextView) bindings[4]
                , (LinearLayout) bindings[7]
                , (CustomStyleTextView) bindings[2]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[6]);
        // Clears the tags mapBindings used to find the tagged views; the three id-only views have
        // none.
        this.profileImageView.setTag(null);
        this.nameView.setTag(null);
        this.infoView.setTag(null);
        this.statusView.setTag(null);
        this.iconView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        // listeners
        this.profileClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 1);
        // Each listener carries the source id that onItemClick switches on. Per executeBindings,
        // id 1 is the root, 2 the profile image, 3 infoView and 4 iconView.
        this.lfgSectionClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 4);
        this.hostAreaClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 2);
        this.dividerClickListener = new com.peldatia.android.moot.listener.ItemClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x40, which every mask in executeBindings includes. So
            // all values are read and every view, listeners included, is written.
            mDirtyFlags = 0x40L;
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
     * Sets only 0x4, which no mask in executeBindings tests. A new listener rewrites no view and
     * simply applies from the next tap.
     */
    public void setListener(LfgHistoryListener lfgHistoryListener) {
        this.lfgHistoryData = lfgHistoryListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setBinder(LfgHistoryBinder lfgHistoryBinder) {
        // Moves the slot 0 watch to the new binder before storing it. The user watch in slot 1
        // follows on the next executeBindings.
        updateRegistration(0, lfgHistoryBinder);
        this.lfgHistoryBinder = lfgHistoryBinder;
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
                return onChangeBinder((LfgHistoryBinder) object, fieldId);
            case 1 :
                return onChangeProfile((UserProfile) object, fieldId);
        }
        return false;
    }
    /**
     * Only an all-properties change from the binder counts, and notifications for single
     * properties return false.
     */
    private boolean onChangeBinder(LfgHistoryBinder object, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field ids 16, 47 and 32 each set their own bit, so only the view using that property is
     * rewritten. Any other id is ignored.
     */
    private boolean onChangeProfile(UserProfile object, int fieldId) {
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
        else if (fieldId == 47) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 32) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener data = lfgHistoryData;
        com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder binder = lfgHistoryBinder;
        java.lang.String binderUserProfileVerifiedType = null;
        com.peldatia.android.api.service.bang.entity.user.UserProfile userProfile = null;
        boolean binderEnableApi = false;
        boolean binderUserProfileShowOnlineStatus = false;
        int binderUserProfileOnlineStatusColor = 0;
        java.lang.String userProfileProfileImageUrl = null;
        com.peldatia.android.moot.entity.profile.VerifiedBadge verifiedBadge = null;
        java.lang.String binderUserProfileUserName = null;
        int[] binderUserProfileProfileNameColor = null;
        java.lang.String binderLoungeName = null;
        java.lang.String binderGameId = null;
        int verifiedBadgeIcon14WhiteRes = 0;

        // 0x7b is every bit except 0x4, so any change but a new listener enters. The user is
        // fetched and registered in slot 1 each time, so the watch follows the user the binder
        // holds now.
        if ((dirtyFlags & 0x7bL) != 0) {

                // Binder-level values are read only for a binder change or full rebind. With a
                // null binder they stay null and false.
                if ((dirtyFlags & 0x41L) != 0 && binder != null) {
                    // read binder.loungeName
                    binderLoungeName = binder.getLoungeName();
                    // read binder.enableApi
                    binderEnableApi = binder.isEnableApi();
                    // read binder.gameId
                    binderGameId = binder.getGameId();
                }

                // read binder.user
                userProfile = binder != null ? binder.getUser() : null;
                updateRegistration(1, userProfile);

            // Mask 0x43 covers a binder change, a whole-user change or a full rebind. For example,
            // a field 47 change gives 0x10, and 0x43 & 0x10 is 0, so the badge is skipped. But
            // 0x53 & 0x10 is nonzero, so the user name is re-read.
            if ((dirtyFlags & 0x43L) != 0) {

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

                    // findByName is called even when the type is null. When no badge comes back
                    // the icon resource stays 0, and that 0 is still passed to setDrawableEnd.
                    if (verifiedBadge != null) {
                        verifiedBadgeIcon14WhiteRes = verifiedBadge.getIcon14WhiteRes();
                    }
            }
            // Mask 0x63 adds field 32, the only single user field that re-reads the name colors.
            if ((dirtyFlags & 0x63L) != 0) {

                    if (userProfile != null) {
                        // read user.profileNameColor
                        binderUserProfileProfileNameColor = userProfile.getProfileNameColor();
                    }

            }
            // Mask 0x53 adds field 47 for the user name.
            if ((dirtyFlags & 0x53L) != 0) {

                    if (userProfile != null) {
                        // read user.userName
                        binderUserProfileUserName = userProfile.getUserName();
                    }

            }
            // Mask 0x4b adds field 16 for the profile image URL.
            if ((dirtyFlags & 0x4bL) != 0) {

                    if (userProfile != null) {
                        // read user.profileImageUrl
                        userProfileProfileImageUrl = userProfile.getProfileImageUrl();
                    }

            }
        }

        if ((dirtyFlags & 0x43L) != 0) {
            // Online color, cutout and badge come from the same user read, so they are written
            // together.
            this.profileImageView.setCircleColor(binderUserProfileOnlineStatusColor);
            this.profileImageView.setEnableCutout(binderUserProfileShowOnlineStatus);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableEnd(this.statusView, verifiedBadgeIcon14WhiteRes, this.statusView.getResources().getDimension(R.dimen.dp3));
        }
        // Listeners are attached only on a full rebind. They are fixed objects, and the listener
        // variable is read at tap time.
        if ((dirtyFlags & 0x40L) != 0) {
            this.profileImageView.setOnClickListener(this.hostAreaClickListener);
            this.infoView.setOnClickListener(this.dividerClickListener);
            this.iconView.setOnClickListener(this.lfgSectionClickListener);
            this.root.setOnClickListener(this.profileClickListener);
        }
        if ((dirtyFlags & 0x4bL) != 0) {
            // A null URL, from a null binder or user, is still passed, together with the
            // img_profile_lfg_46 drawable id.
            com.peldatia.android.moot.util.binding.ImageBindingAdapter.loadImage(this.profileImageView, userProfileProfileImageUrl, com.peldatia.android.urlmedialoader.ImageLoader.ImageSize.SQUARE_THUMB, com.peldatia.android.urlmedialoader.ImageLoader.Transform.CIRCLE, R.drawable.img_profile_lfg_46, true);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Each format string is looked up from resources on every such bind and passed with
            // the binder value, which is null when no binder is set.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setFormattedHtml(this.nameView, this.nameView.getResources().getString(R.string.lfg_history_game_format), binderLoungeName);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableVisible(this.infoView, binderEnableApi);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setFormattedHtml(this.infoView, this.infoView.getResources().getString(R.string.lfg_history_game_id_format), binderGameId);
        }
        if ((dirtyFlags & 0x53L) != 0) {
            // statusView gets its text, end drawable and colors under three separate masks, so a
            // single user field change touches only one of them.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusView, binderUserProfileUserName);
        }
        if ((dirtyFlags & 0x63L) != 0) {
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColors(this.statusView, binderUserProfileProfileNameColor);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        // Every branch copies both fields to locals and skips the call when the listener is null.
        // It still passes the binder when that is null, and an unknown source id does nothing.
        boolean binderNotNull = false;
        switch(sourceId) {
            // Source 1, from the root view, goes to onHistoryClick.
            case 1: {
                // localize variables for thread safety
                com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener data = lfgHistoryData;
                com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder binder = lfgHistoryBinder;
                binderNotNull = (data) != (null);
                if (binderNotNull) {
                    data.onHistoryClick(view, binder);
                }
                break;
            }
            // Source 2, from profileImageView, goes to onHistoryDelete.
            case 2: {
                // localize variables for thread safety
                com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener data = lfgHistoryData;
                com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder binder = lfgHistoryBinder;
                binderNotNull = (data) != (null);
                if (binderNotNull) {
                    data.onHistoryDelete(view, binder);
                }
                break;
            }
            // Source 3, from infoView, goes to onHistoryReport.
            case 3: {
                // localize variables for thread safety
                com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener data = lfgHistoryData;
                com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder binder = lfgHistoryBinder;
                binderNotNull = (data) != (null);
                if (binderNotNull) {
                    data.onHistoryReport(view, binder);
                }
                break;
            }
            // Source 4, from iconView, goes to onHistoryShare.
            case 4: {
                // localize variables for thread safety
                com.peldatia.android.moot.feature.board.binders.common.LfgHistoryListener data = lfgHistoryData;
                com.peldatia.android.moot.feature.board.binders.common.LfgHistoryBinder binder = lfgHistoryBinder;
                binderNotNull = (data) != (null);
                if (binderNotNull) {
                    data.onHistoryShare(view, binder);
                }
                break;
            }
        }
    }
}
