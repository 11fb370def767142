/*
 * Binds a DMChannelRequestItem and a RequestChannelViewMode to one row of a DM request list, and
 * sends row clicks, long clicks and action-button clicks to a RequestListener. Three objects are
 * observed: the view mode as local field 0, the item's UserProfile.Badge as field 1 and the item
 * as field 2. Setters and property callbacks set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits, reads only the values whose bits are set, and
 * derives further bits above 0x20000 for results such as unread or publisher. Bit 0x20000, set by
 * invalidateAll, is in every view mask and forces a complete pass.
 */
package com.peldatia.android.moot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.dm.RequestedChannel;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.customview.CheckBoxImageView;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.GroupProfileView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.dm.request.DMChannelRequestItem;
import com.peldatia.android.moot.feature.dm.request.DMChannelRequestListActivity;
import com.peldatia.android.moot.feature.dm.request.RequestChannelViewMode;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;

import com.peldatia.android.moot.util.binding.ViewStyles;
import com.peldatia.android.urlmedialoader.ImageLoader;

/**
 * Implements both callbacks so the three listeners made in the constructor can call back into this
 * binding. onItemClick tells click sources 1 and 3 apart.
 */
public class ItemDmChannelRequestBindingImpl extends ItemDmChannelRequestBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // profile_name_area goes to slot 15 and is passed to the base class as the last view.
        sViewsWithIds.put(R.id.profile_name_area, 15);
    }

    // views
    private final FrameLayout rootLayout;
    private final ImageView badgeIcon;
    private final CustomStyleTextView titleText2;
    private final View actionButton;
    private final ImageView leftIcon;
    private final ImageView profileImage;
    private final ImageView verifiedIcon;
    private final ImageView leaderIcon;
    private final CustomStyleTextView subtitleText;

    // variables
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    private final View.OnClickListener actionClickListener;

    /**
     * Starts at -1 until the constructor's invalidateAll sets 0x20000. Bits are read and cleared
     * by executeBindings under this object's lock.
     */
    private long mDirtyFlags = -1L;

    public ItemDmChannelRequestBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 16 slots, 0 to 15, which the private constructor casts to their view
        // types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ItemDmChannelRequestBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: mode, badge and item.
        super(bindingComponent, root, 3,
                (GroupProfileView) bindings[3],
                (CheckBoxImageView) bindings[2],
                (LinearLayout) bindings[1],
                (CustomStyleTextView) bindings[13],
                (TextView) bindings[11],
                (CustomStyleTextView) bindings[6],
                (LinearLayout) bindings[15]);

        this.groupProfileView.setTag(null);
        this.checkBoxImage.setTag(null);
        this.contentArea.setTag(null);
        this.requestCountText.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.badgeIcon = (ImageView) bindings[10];
        this.badgeIcon.setTag(null);
        this.titleText2 = (CustomStyleTextView) bindings[12];
        this.titleText2.setTag(null);
        this.actionButton = (View) bindings[14];
        this.actionButton.setTag(null);
        this.leftIcon = (ImageView) bindings[4];
        this.leftIcon.setTag(null);
        this.profileImage = (ImageView) bindings[5];
        this.profileImage.setTag(null);
        this.verifiedIcon = (ImageView) bindings[7];
        this.verifiedIcon.setTag(null);
        this.leaderIcon = (ImageView) bindings[8];
        this.leaderIcon.setTag(null);
        this.subtitleText = (CustomStyleTextView) bindings[9];
        this.subtitleText.setTag(null);
        this.recentMessageText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ItemClickListener(this, 1);
        longClickListener = new ItemLongClickListener(this, 2);
        actionClickListener = new ItemClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with the full-rebind bit, which passes every view mask on its
            // own.
            mDirtyFlags = 0x20000L;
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
        // Unknown ids return false and set nothing.
        if (410 == variableId) {
            setActivity((DMChannelRequestListActivity.RequestListener) variable);
        } else if (116 == variableId) {
            setViewMode((RequestChannelViewMode) variable);
        } else if (113 == variableId) {
            setRequestState((DMChannelRequestItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(DMChannelRequestListActivity.RequestListener Activity) {
        // The listener is used only in the click callbacks. Its bit 0x8 lies outside the 0x3fff7
        // mask, so it triggers no view work.
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setViewMode(RequestChannelViewMode ViewMode) {
        // Observes the new mode as local field 0, so changes to its properties arrive in
        // onChangeViewMode.
        updateRegistration(0, ViewMode);
        this.viewMode = ViewMode;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(116);
        super.requestRebind();
    }

    @Override
    public void setRequestState(DMChannelRequestItem RequestState) {
        // Observes the item as local field 2. The badge inside it is registered separately, as
        // field 1, during executeBindings.
        updateRegistration(2, RequestState);
        this.requestState = RequestState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateRegistration calls; other ids report no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewMode((RequestChannelViewMode) object, fieldId);
            case 1:
                return onChangeBadge((UserProfile.Badge) object, fieldId);
            case 2:
                return onChangeRequestItem((DMChannelRequestItem) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewMode(RequestChannelViewMode ViewMode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 296) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeBadge(UserProfile.Badge Badge, int fieldId) {
        // Both badge bits, 0x2 and 0x20, are in the 0x20026 mask, so any badge change reloads the
        // profile image.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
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

    private boolean onChangeRequestItem(DMChannelRequestItem RequestItem, int fieldId) {
        // Each field id sets one bit that the masks of the views it feeds match. For example, 172
        // sets 0x80, which the unread masks 0x20095 and 0x20084 match, so the left icon and the
        // title style update. Field 22 reuses the badge bit 0x2, so a new badge on the item also
        // reloads the image.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 147) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 172) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 22) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 303) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 278) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 212) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 71) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 53) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 209) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 196) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 225) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the flags under the lock. Changes during this pass set fresh bits
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DMChannelRequestListActivity.RequestListener activity = this.activity;
        RequestChannelViewMode viewMode = this.viewMode;
        DMChannelRequestItem requestState = this.requestState;
        // The mode block runs for a new mode, mode property 296 or a full rebind.
        long viewModeFlags = dirtyFlags & 0x20011L;
        RequestChannelViewMode.ViewModeType viewModeType;
        boolean hasViewMode;
        boolean hasViewModeType;
        if (viewModeFlags != 0L) {
            if (viewMode != null) {
                viewModeType = viewMode.getMode();
            } else {
                viewModeType = null;
            }
            // Records whether a mode exists (0x800000 or 0x400000) and whether it has a type
            // (0x200000 or 0x100000). These bits later decide whether selectableMode is computed.
            hasViewMode = viewMode != null;
            if (viewModeFlags != 0L) {
                if (hasViewMode) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            hasViewModeType = viewModeType != null;
            if ((dirtyFlags & 0x20011L) != 0L) {
                if (hasViewModeType) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            hasViewModeType = false;
            viewModeType = null;
            hasViewMode = false;
        }
        String verifiedUser;
        boolean publisher;
        boolean unread;
        String name;
        String aosSmallImage;
        int titleColor;
        boolean profileImageVisible;
        String memberCountString;
        CharSequence channelName;
        boolean subtitleVisible;
        String recentMessage;
        boolean recentMessageVisible;
        boolean lounge;
        RequestedChannel requestedChannel;
        boolean lfg;
        boolean selected;
        boolean leader;
        CustomStyleTextView.TextFontStyle titleFont;
        int verifiedIconRes;
        // 0x3fff7 covers every input bit except 0x8, so a pass caused only by setActivity skips
        // all item reads.
        if ((dirtyFlags & 0x3fff7L) != 0L) {
            if ((dirtyFlags & 0x30004L) != 0L && requestState != null) {
                name = requestState.getName();
            } else {
                name = null;
            }
            if ((dirtyFlags & 0x20104L) != 0L) {
                // The image shows when there is no item or the item's badge is not hidden. For
                // example, a null item gives true.
                if (requestState != null ? !requestState.isBadgeHidden() : true) {
                    profileImageVisible = true;
                } else {
                    profileImageVisible = false;
                }
            } else {
                profileImageVisible = false;
            }
            if ((dirtyFlags & 0x22004L) != 0L && requestState != null) {
                memberCountString = requestState.getMemberCountString();
            } else {
                memberCountString = null;
            }
            if ((dirtyFlags & 0x20404L) != 0L) {
                if (requestState != null) {
                    verifiedUser = requestState.getVerifiedUser();
                } else {
                    verifiedUser = null;
                }
                VerifiedBadge verifiedBadge = VerifiedBadge.findByName(verifiedUser);
                if (verifiedBadge != null) {
                    verifiedIconRes = verifiedBadge.getIcon14Res();
                } else {
                    verifiedIconRes = 0;
                }
            } else {
                verifiedUser = null;
                verifiedIconRes = 0;
            }
            if ((dirtyFlags & 0x20204L) != 0L && requestState != null) {
                channelName = requestState.getChannelName();
            } else {
                channelName = null;
            }
            long publisherFlags = dirtyFlags & 0x20c04L;
            // A true publisher sets 0x2000000, which later allows the verified icon lookup.
            // subtitleVisible is its negation and is computed only when 0x20804 matches.
            if (publisherFlags != 0L) {
                if (requestState != null) {
                    publisher = requestState.isPublisher();
                } else {
                    publisher = false;
                }
                if (publisherFlags != 0L) {
                    if (publisher) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                if ((dirtyFlags & 0x20804L) != 0L) {
                    subtitleVisible = !publisher;
                } else {
                    subtitleVisible = false;
                }
            } else {
                subtitleVisible = false;
                publisher = false;
            }
            if ((dirtyFlags & 0x20026L) != 0L) {
                UserProfile.Badge badge;
                if (requestState != null) {
                    badge = requestState.getBadge();
                } else {
                    badge = null;
                }
                // Re-registers the current badge on each matching pass, so a replaced badge object
                // is the one observed. When the item or badge is null, null is passed.
                updateRegistration(1, badge);
                if (badge != null) {
                    aosSmallImage = badge.getAosSmallImage();
                } else {
                    aosSmallImage = null;
                }
            } else {
                aosSmallImage = null;
            }
            if ((dirtyFlags & 0x28004L) != 0L) {
                if (requestState != null) {
                    recentMessage = requestState.getRecentMessage();
                } else {
                    recentMessage = null;
                }
                // The recent message view is hidden for null or empty text.
                recentMessageVisible = StringUtils.isNotEmpty(recentMessage);
            } else {
                recentMessage = null;
                recentMessageVisible = false;
            }
            if ((dirtyFlags & 0x24004L) != 0L && requestState != null) {
                lounge = requestState.isLounge();
            } else {
                lounge = false;
            }
            // requestedChannel and lfg have no field bit of their own, so only bit 0x4 or 0x20000
            // refreshes them.
            if ((dirtyFlags & 0x20004L) != 0L && requestState != null) {
                requestedChannel = requestState.getRequestedChannel();
                lfg = requestState.isLfg();
            } else {
                requestedChannel = null;
                lfg = false;
            }
            if ((dirtyFlags & 0x20044L) != 0L && requestState != null) {
                selected = requestState.isSelected();
            } else {
                selected = false;
            }
            if ((dirtyFlags & 0x21004L) != 0L && requestState != null) {
                leader = requestState.isLeader();
            } else {
                leader = false;
            }
            // unread sets 0x80000 when true or 0x40000 when false. 0x80000 later gates the
            // normal-mode check for the left icon.
            long unreadFlags = dirtyFlags & 0x20095L;
            if (unreadFlags != 0L) {
                if (requestState != null) {
                    unread = requestState.isUnread();
                } else {
                    unread = false;
                }
                if (unreadFlags != 0L) {
                    if (unread) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x20084L) != 0L) {
                    if (unread) {
                        dirtyFlags = dirtyFlags | 0x8000000L | 0x80000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x4000000L | 0x40000000L;
                    }
                }
                if ((dirtyFlags & 0x20084L) != 0L) {
                    // unread channels get a medium font and the darker color
                    titleFont = unread ? CustomStyleTextView.TextFontStyle.ROBOTO_MEDIUM : CustomStyleTextView.TextFontStyle.NONE;
                    CustomStyleTextView colorTarget;
                    int colorRes;
                    if (unread) {
                        colorTarget = this.titleText;
                        colorRes = R.color.CG01;
                    } else {
                        colorTarget = this.titleText;
                        colorRes = R.color.CG03;
                    }
                    // Example: an unread row gets ROBOTO_MEDIUM with CG01, and a read row gets
                    // NONE with CG03.
                    titleColor = getColorFromResource(colorTarget, colorRes);
                } else {
                    titleColor = 0;
                    titleFont = null;
                }
            } else {
                unread = false;
                titleColor = 0;
                titleFont = null;
            }
        } else {
            // With no input bits every value takes a default. The view steps below are skipped as
            // well, because each of their masks lies inside 0x3fff7.
            selected = false;
            requestedChannel = null;
            lfg = false;
            lounge = false;
            verifiedUser = null;
            verifiedIconRes = 0;
            publisher = false;
            unread = false;
            name = null;
            profileImageVisible = false;
            aosSmallImage = null;
            leader = false;
            memberCountString = null;
            subtitleVisible = false;
            recentMessage = null;
            recentMessageVisible = false;
            channelName = null;
            titleColor = 0;
            titleFont = null;
        }
        boolean normalMode;
        boolean selectableMode;
        // 0xa80000 joins the has-mode, has-type and unread bits. The mode type is re-read because
        // it is still null when the mode block was skipped.
        if ((dirtyFlags & 0xa80000L) != 0L) {
            if (viewMode != null) {
                viewModeType = viewMode.getMode();
            }
            if ((dirtyFlags & 0x80000L) != 0L) {
                // normalMode is computed only for unread rows; otherwise it stays false.
                normalMode = viewModeType == RequestChannelViewMode.ViewModeType.NORMAL;
            } else {
                normalMode = false;
            }
            if ((dirtyFlags & 0xa00000L) != 0L) {
                // selectableMode is computed when a mode or a mode type exists.
                selectableMode = viewModeType == RequestChannelViewMode.ViewModeType.SELECTABLE;
            } else {
                selectableMode = false;
            }
        } else {
            normalMode = false;
            selectableMode = false;
        }
        boolean hasVerifiedIcon;
        if ((dirtyFlags & 0x2000000L) != 0L) {
            // The lookup repeats only for publishers, reading the item again. If that lookup gives
            // null, the icon found earlier is kept.
            VerifiedBadge verifiedBadge = VerifiedBadge.findByName(requestState != null ? requestState.getVerifiedUser() : verifiedUser);
            if (verifiedBadge != null) {
                verifiedIconRes = verifiedBadge.getIcon14Res();
            }
            hasVerifiedIcon = verifiedIconRes != 0;
        } else {
            hasVerifiedIcon = false;
        }
        long unreadModeFlags = dirtyFlags & 0x20095L;
        int leftIconVisibility;
        if (unreadModeFlags != 0L) {
            // the left icon shows only for unread channels in normal mode
            if (!unread) {
                normalMode = false;
            }
            if (unreadModeFlags != 0L) {
                if (normalMode) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            // Example: an unread row in NORMAL mode gives VISIBLE. A read row, or any row in
            // SELECTABLE mode, gives GONE.
            leftIconVisibility = normalMode ? View.VISIBLE : View.GONE;
        } else {
            leftIconVisibility = 0;
        }
        long viewModeTypeFlags = dirtyFlags & 0x20011L;
        boolean checkBoxVisible;
        if (viewModeTypeFlags != 0L) {
            // The checkbox shows only when the mode has a type and it is SELECTABLE, and the
            // action button follows the same condition. A null mode hides both.
            checkBoxVisible = hasViewModeType ? selectableMode : false;
            if (!hasViewMode) {
                selectableMode = false;
            }
        } else {
            selectableMode = false;
            checkBoxVisible = false;
        }
        long publisherIconFlags = dirtyFlags & 0x20c04L;
        // Visible only for publishers whose key resolves to a nonzero icon; non-publishers get
        // false.
        boolean verifiedIconVisible = publisherIconFlags != 0L ? !publisher ? false : hasVerifiedIcon : false;

        if ((dirtyFlags & 0x20004L) != 0L) {
            // Profile view and the lfg title visibility follow only a new item or a full rebind.
            ViewStyles.bindViewModel(this.groupProfileView, requestedChannel);
            // titleText2 is visible only for lfg items; it shows the item name set further down.
            ViewStyles.setVisible(this.titleText2, lfg);
        }
        if (viewModeTypeFlags != 0L) {
            ViewStyles.setVisible(this.checkBoxImage, checkBoxVisible);
            ViewStyles.setVisible(this.actionButton, selectableMode);
        }
        if ((0x20044L & dirtyFlags) != 0L) {
            // Checked state follows isSelected through bit 0x40.
            ImageBindingAdapter.setChecked(this.checkBoxImage, selected);
        }
        if ((0x20000L & dirtyFlags) != 0L) {
            this.contentArea.setOnClickListener(clickListener);
            this.contentArea.setOnLongClickListener(longClickListener);
            // The request count text is hidden on every full rebind, and no other step in this
            // pass shows it.
            ViewStyles.setVisible(this.requestCountText, false);
            ViewStyles.setRoundedBackground(this.requestCountText, 0.0F, 0, this.requestCountText.getResources().getDimension(R.dimen.dp11), null, null, getColorFromResource(this.requestCountText, R.color.common_point_color_enable));
            // The action button's click carries id 3, which routes to onCheckClick.
            this.actionButton.setOnClickListener(actionClickListener);
            // The recent message color depends on no variable, so it is set only on a full rebind.
            this.recentMessageText.setTextColor(getColorFromResource(this.recentMessageText, R.color.board_point_color));
        }
        if ((0x24004L & dirtyFlags) != 0L) {
            ViewStyles.setVisible(this.badgeIcon, lounge);
        }
        if ((dirtyFlags & 0x30004L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText2, name);
        }
        if ((dirtyFlags & 0x20095L) != 0L) {
            // Refreshed when the mode, the mode property, the item or the unread bit changes.
            this.leftIcon.setVisibility(leftIconVisibility);
        }
        if ((dirtyFlags & 0x20104L) != 0L) {
            ViewStyles.setVisible(this.profileImage, profileImageVisible);
        }
        if ((0x20026L & dirtyFlags) != 0L) {
            // Loads the badge's image at the small square size. A null URL is passed when there is
            // no badge.
            ImageBindingAdapter.loadImage(this.profileImage, aosSmallImage, ImageLoader.ImageSize.SQUARE_SMALL);
        }
        if ((dirtyFlags & 0x20404L) != 0L) {
            // Icon 0 is set when no verified badge matched. Visibility follows the publisher state
            // in the next step.
            ImageBindingAdapter.setImageResource(this.verifiedIcon, verifiedIconRes);
        }
        if (publisherIconFlags != 0L) {
            ViewStyles.setVisible(this.verifiedIcon, verifiedIconVisible);
        }
        if ((0x21004L & dirtyFlags) != 0L) {
            ViewStyles.setVisible(this.leaderIcon, leader);
        }
        if ((dirtyFlags & 0x22004L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, memberCountString);
        }
        if ((0x20804L & dirtyFlags) != 0L) {
            ViewStyles.setVisible(this.subtitleText, subtitleVisible);
        }
        if ((0x28004L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.recentMessageText, recentMessage);
            ViewStyles.setVisible(this.recentMessageText, recentMessageVisible);
        }
        if ((dirtyFlags & 0x20204L) != 0L) {
            // titleText holds the channel name; its color and font follow the unread state below.
            TextViewBindingAdapter.setText(this.titleText, channelName);
        }
        if ((dirtyFlags & 0x20084L) != 0L) {
            this.titleText.setTextColor(titleColor);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setFont(this.titleText, titleFont);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // A click on the content area (id 1) goes to onItemClick. The item may be null and
                // is passed on as it is.
                DMChannelRequestListActivity.RequestListener activity = this.activity;
                DMChannelRequestItem requestState = this.requestState;
                if (activity != null) {
                    activity.onItemClick(callbackArg_0, requestState);
                }
                break;
            }
            // A click on the action button (id 3) goes to onCheckClick. Any other id is ignored.
            case 3: {
                DMChannelRequestListActivity.RequestListener activity = this.activity;
                DMChannelRequestItem requestState = this.requestState;
                if (activity != null) {
                    activity.onCheckClick(callbackArg_0, requestState);
                }
                break;
            }
        }
    }

    @Override
    public final boolean onItemLongClick(int sourceId, View callbackArg_0) {
        // The source id is not read, since only the content area has a long-click listener. With
        // no activity the result is false.
        DMChannelRequestListActivity.RequestListener activity = this.activity;
        DMChannelRequestItem requestState = this.requestState;
        return activity != null ? activity.onMoreClick(callbackArg_0, requestState) : false;
    }
}
