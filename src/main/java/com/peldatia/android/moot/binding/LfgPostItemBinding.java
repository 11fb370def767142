/*
 * Binds a recent LFG post card. The event supplies the message and player-need text; the event's
 * posting member profile supplies the game id, name, avatar, online-status ring and verified
 * badge. Setters and profile change notices set bits in dirtyFlags and request a rebind.
 * executeBindings reads and clears those bits, recomputes only the values whose mask matches, then
 * writes them to the views. The profile is re-registered as observed field 0 each time that block
 * runs, and clicks on the root layout pass the current event to the ItemLongClickListener.
 */
package com.peldatia.android.moot.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.board.RecentLfgEvent;
import com.peldatia.android.api.service.bang.entity.user.LfgUserProfile;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.DrawableTextView;
import com.peldatia.android.moot.customview.image.ProfileImageView;
import com.peldatia.android.moot.customview.image.RoundRectCutImageView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.board.binders.lfg.ItemLongClickListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.urlmedialoader.ImageLoader;

public class LfgPostItemBinding extends LfgDetailBaseBinding implements ItemClickListener.ItemClickCallback {

    // Included layouts
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Views reached by id take slots 7 to 10 of the eleven-slot array; mapBindings fills slots 0
     * to 6 without an entry here.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.card_background, 7);
        viewsWithIds.put(R.id.host_area, 8);
        viewsWithIds.put(R.id.game_id_label, 9);
        viewsWithIds.put(R.id.player_need_label, 10);
    }

    private final FrameLayout rootFrame;

    private final TextView messageText;

    private final View.OnClickListener clickListener;

    /**
     * Bits: 0x1 whole profile, 0x2 binder, 0x4 event, 0x8 profile field 16, 0x10 profile field 47,
     * 0x20 full invalidation.
     */
    private long dirtyFlags = -1L;

    public LfgPostItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private LfgPostItemBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings
    ) {

        // Each cast index must match the view mapped to that slot, or the cast throws here. The
        // count 1 reserves observer slot 0 for the profile.
        super(
                bindingComponent, root, 1,
                (ProfileImageView) bindings[2],
                (RoundRectCutImageView) bindings[7],
                (CustomStyleTextView) bindings[4],
                (CustomStyleTextView) bindings[9],
                (LinearLayout) bindings[8],
                (CustomStyleTextView) bindings[3],
                (ConstraintLayout) bindings[1],
                (DrawableTextView) bindings[5],
                (CustomStyleTextView) bindings[10]);

        profileImage.setTag(null);
        titleText.setTag(null);
        dateText.setTag(null);
        rootLayout.setTag(null);
        rootFrame = (FrameLayout) bindings[0];
        rootFrame.setTag(null);
        messageText = (TextView) bindings[6];
        messageText.setTag(null);
        tagText.setTag(null);

        setRootTag(root);
        // Id 1 comes back to onItemClick, which does not check it because only one listener
        // exists.
        clickListener = new ItemClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 410 goes to the binder setter and 113 to the event setter; anything else is reported
        // as not consumed.
        if (410 == variableId) {
            setBinder((ItemLongClickListener) variable);
        } else if (113 == variableId) {
            setEvent((RecentLfgEvent) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setBinder(ItemLongClickListener binder) {
        // Only 0x2 is set, and no mask in executeBindings tests it, because onItemClick reads
        // detailData at click time.
        this.detailData = binder;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    public void setEvent(RecentLfgEvent event) {
        this.lfgEvent = event;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onProfileChanged((LfgUserProfile) object, fieldId);
        }
        return false;
    }

    private boolean onProfileChanged(LfgUserProfile LfgUserProfile, int fieldId) {
        // A whole-profile change marks 0x1, which refreshes every profile value. Fields 16 and 47
        // mark narrower bits, so only the avatar or the name is redone. Other field ids return
        // false and cause no rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 16) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 47) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String gameId = null;
        LfgUserProfile profile = null;
        int userProfileOnlineStatusColor = 0;
        int verifiedTypeVerifiedBadgeLfgHelperIcon14WhiteresLfgHelper1 = 0;
        ItemLongClickListener binder = this.detailData;
        RecentLfgEvent lfgEvent = this.lfgEvent;
        int userProfileShowOnlineStatus = 0;
        String userName = null;
        String profileImageUrl = null;
        String userProfileVerifiedType = null;
        String message = null;
        VerifiedBadge verifiedBadge = null;
        String needPlayer = null;

        // 0x3d covers every bit except 0x2, so a binder-only change skips all value work.
        if ((dirtyFlags & 0x3dL) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                if (lfgEvent != null) {
                    message = lfgEvent.getMessage();
                    needPlayer = lfgEvent.getNeedPlayer();
                }
            }
            // The profile is read outside the 0x24 check, so a profile-only change (0x1, 0x8 or
            // 0x10) still fetches it from the current event.
            if (lfgEvent != null) {
                profile = lfgEvent.getPostLFGMember();
            }
            // Re-registering makes notices follow whichever member the event now holds. When there
            // is no event or member, the observer slot is emptied.
            updateRegistration(0, profile);

            // 0x25 covers the event, the whole profile and invalidation. For example, a field-16
            // notice sets 0x8, and 0x8 & 0x25 is 0, so the title, status ring and badge are left
            // as they are.
            if ((dirtyFlags & 0x25L) != 0) {
                if (profile != null) {
                    gameId = profile.getGameId();
                    userProfileOnlineStatusColor = profile.getOnlineStatusColor();
                    userProfileVerifiedType = profile.getVerifiedType();
                    userProfileShowOnlineStatus = profile.showOnlineStatus() ? 1 : 0;
                }

                // With no profile the type stays null but is still looked up; the icon stays 0
                // when no badge is returned.
                verifiedBadge = VerifiedBadge.findByName(userProfileVerifiedType);

                if (verifiedBadge != null) {
                    verifiedTypeVerifiedBadgeLfgHelperIcon14WhiteresLfgHelper1 = verifiedBadge.getIcon14WhiteRes();
                }
            }
            // 0x35 is 0x25 plus 0x10, so a field-47 notice alone refreshes only the name.
            if ((dirtyFlags & 0x35L) != 0) {
                if (profile != null) {
                    userName = profile.getUserName();
                }
            }
            // 0x2d is 0x25 plus 0x8, so a field-16 notice alone refreshes only the image URL.
            if ((dirtyFlags & 0x2dL) != 0) {
                if (profile != null) {
                    profileImageUrl = profile.getProfileImageUrl();
                }
            }
        }

        // Defaults of 0, false and null are written when the event or profile is absent, which
        // clears what a previously bound card showed.
        if ((dirtyFlags & 0x25L) != 0) {
            profileImage.setCircleColor(userProfileOnlineStatusColor);
            profileImage.setEnableCutout(userProfileShowOnlineStatus != 0 ? true : false);
            TextViewBindingAdapter.setText(titleText, gameId);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableEnd(dateText, verifiedTypeVerifiedBadgeLfgHelperIcon14WhiteresLfgHelper1, dateText.getResources().getDimension(R.dimen.dp3));
        }
        if ((dirtyFlags & 0x2dL) != 0) {
            // Runs on the same bits as the URL lookup and passes a null URL when the event has no
            // member.
            ImageBindingAdapter.loadImage(profileImage, profileImageUrl, ImageLoader.ImageSize.SQUARE_THUMB, ImageLoader.Transform.CIRCLE,
                    R.drawable.img_profile_lfg_46, true);
        }
        if ((dirtyFlags & 0x35L) != 0) {
            TextViewBindingAdapter.setText(dateText, userName);
        }
        // 0x20 is only set by invalidateAll, so the listener is attached once
        if ((dirtyFlags & 0x20L) != 0) {
            rootLayout.setOnClickListener(clickListener);
        }
        // The message and need-player text depend only on the event, so profile notices leave them
        // untouched.
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewBindingAdapter.setText(messageText, message);
            TextViewBindingAdapter.setText(tagText, needPlayer);
        }
    }

    @Override
    public final void onItemClick(int position, android.view.View v) {
        ItemLongClickListener binder = this.detailData;
        // The event may be null; it is passed through unchanged whenever a binder exists.
        RecentLfgEvent event = this.lfgEvent;
        boolean tmpDetailDataNotNull = binder != null;
        if (tmpDetailDataNotNull) {
            binder.onItemClick(v, event);
        }
    }

}
