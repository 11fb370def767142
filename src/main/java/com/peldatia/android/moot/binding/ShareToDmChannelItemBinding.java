/*
 * Binds one channel row of the share-to-DM list to a ChannelItemModel, a selection handler and a
 * view-mode handler. Setters and observable-property callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later snapshots and clears those bits, reads only the item
 * values whose bits are set, and derives visibility, badge and checked state from them before
 * pushing them into the row's views. The checked state compares the handler's selected channel
 * number with the item's. A click on the check image forwards the item's Channel to the view-mode
 * handler.
 */
package com.peldatia.android.moot.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.GroupProfileView;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.dm.ChannelItemModel;
import com.peldatia.android.moot.feature.share.ShareToDMActivity;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

public class ShareToDmChannelItemBinding extends ShareToDMItemBinding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the one view without a binding tag to slot 12 of the bindings array, which the
     * constructor passes to the parent as a LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.profile_name_area, 12);
    }

    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor
     * runs invalidateAll. Bits 0x1, 0x2 and 0x4 mark the three variables, 0x8 through 0x4000 mark
     * item properties, 0x8000 marks the handler's selection property, and 0x10000 marks a full
     * rebind.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout containerLayout;
    private final CustomStyleTextView titleView;
    private final ImageView badgeView;
    private final ImageView iconView;
    private final CustomStyleTextView subtitleView;
    private final ImageView arrowView;
    private final ImageView checkView;
    private final View.OnClickListener itemClickListener;

    public ShareToDmChannelItemBinding(final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills 13 slots, indexes 0 to 12, from the tagged views under root plus the
        // id table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ShareToDmChannelItemBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 2 is the count of observable registrations: slot 0 for the channel item and slot 1
        // for the channel handler, matching updateRegistration and onFieldChange.
        super(bindingComponent, root, 2, (ImageView) bindings[1], (GroupProfileView) bindings[2], (CustomStyleTextView) bindings[3], (TextView) bindings[10], (CustomStyleTextView) bindings[4],
                (LinearLayout) bindings[12]);
        this.checkImage.setTag(null);
        this.groupProfile.setTag(null);
        this.nameText.setTag(null);
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleView = (CustomStyleTextView) bindings[11];
        this.titleView.setTag(null);
        this.badgeView = (ImageView) bindings[5];
        this.badgeView.setTag(null);
        this.iconView = (ImageView) bindings[6];
        this.iconView.setTag(null);
        this.subtitleView = (CustomStyleTextView) bindings[7];
        this.subtitleView.setTag(null);
        this.arrowView = (ImageView) bindings[8];
        this.arrowView.setTag(null);
        this.checkView = (ImageView) bindings[9];
        this.checkView.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        // Associates this binding with the root view so the binding can later be looked up from
        // the view.
        setRootTag(root);
        this.itemClickListener = new ItemClickListener(this, 1);
        // Called last so every view field is assigned before the first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, leaving only the full-rebind bit. Every mask that
            // executeBindings uses to update views includes 0x10000, so all views are refreshed.
            mDirtyFlags = 0x10000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a change not yet pushed to the views; executeBindings resets the
            // flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell the variable
        // was not applied. Each matched id is also the one its setter passes to
        // notifyPropertyChanged.
        boolean variableSet = true;
        if (410 == variableId) {
            setViewModeHandler((ShareToDMActivity.ShareViewModeHandler) variable);
        } else if (113 == variableId) {
            setRequestItemHandler((ChannelItemModel) variable);
        } else if (241 == variableId) {
            setChannelHandler((ShareToDMActivity.ShareChannelHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModeHandler(ShareToDMActivity.ShareViewModeHandler viewModeHandler) {
        // The view-mode handler is only read by onItemClick. Bit 0x4 is left out of the 0x1fffb
        // gate and every view mask in executeBindings, so setting this handler alone reads no item
        // values.
        this.viewModeHandler = viewModeHandler;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setRequestItemHandler(ChannelItemModel requestHandler) {
        // Registering in slot 0 makes the item's property changes arrive in onFieldChange with
        // localFieldId 0. Passing a new item replaces the previous registration.
        updateRegistration(0, requestHandler);
        this.requestHandler = requestHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    public void setChannelHandler(ShareToDMActivity.ShareChannelHandler channelHandler) {
        // Slot 1 routes the handler's property changes to onChangeSelectionState.
        updateRegistration(1, channelHandler);
        this.channelHandler = channelHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(241);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by registration slot; any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeChannelItem((ChannelItemModel) object, fieldId);
            case 1:
                return onChangeSelectionState((ShareToDMActivity.ShareChannelHandler) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChannelItem(ChannelItemModel channelItem, int fieldId) {
        // BR._all means the whole item changed, so the same bit used when the item is replaced is
        // set. Each named property sets its own bit, which executeBindings combines with 0x1 and
        // 0x10000 in one mask. For example, property 186 sets 0x10, and the mask 0x10011 then
        // reloads the unread count text.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 217) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 186) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 172) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 278) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 212) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 71) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 298) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 209) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 196) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 379) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 225) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        // Unlisted property ids return false, so no rebind is requested for them.
        return false;
    }

    private boolean onChangeSelectionState(ShareToDMActivity.ShareChannelHandler channelHandler, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 83) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. A change that arrives while the views are being
            // updated sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ShareToDMActivity.ShareViewModeHandler viewModeHandler = this.viewModeHandler;
        ChannelItemModel requestHandler = this.requestHandler;
        ShareToDMActivity.ShareChannelHandler channelHandler = this.channelHandler;
        int badgeDrawableId = 0;
        boolean lfg = false;
        Channel channel = null;
        Drawable messageTypeDrawable = null;
        String unreadCountText = null;
        long channelNo = 0;
        String messageText = null;
        CharSequence channelName = null;
        boolean blockedUser = false;
        boolean secret = false;
        String channelStatus = null;
        String verifiedUserName = null;
        String loungeName = null;
        boolean pinned = false;
        boolean personal = false;
        boolean hasMessageText = false;
        boolean shouldVisibleLounge = false;
        int unreadVisibility = 0;

        // 0x1fffb is every bit from 0x1 to 0x10000 except 0x4, so a change to the view-mode
        // handler alone skips all item reads.
        if ((dirtyFlags & 0x1fffbL) != 0) {
            if ((dirtyFlags & 0x10011L) != 0) {
                // With a null item each value keeps its default: null text, channel number 0 and
                // false flags.
                if (requestHandler != null) {
                    // read requestHandler.unreadCountText
                    unreadCountText = requestHandler.getUnreadCountText();
                }
            }
            if ((dirtyFlags & 0x14001L) != 0) {
                if (requestHandler != null) {
                    // read requestHandler.loungeName
                    loungeName = requestHandler.getLoungeName();
                }
            }
            // Shares the 0x1800b mask with the checked-state comparison, so channelNo is loaded
            // whenever that comparison runs, including after a handler-only change.
            if ((dirtyFlags & 0x1800bL) != 0) {
                if (requestHandler != null) {
                    // read requestHandler.messageChannelNo
                    channelNo = requestHandler.getMessageChannelNo();
                }
            }
            if ((dirtyFlags & 0x11001L) != 0) {
                if (requestHandler != null) {
                    // read requestHandler.secret
                    secret = requestHandler.isSecret();
                }
            }
            if ((dirtyFlags & 0x10401L) != 0) {
                if (requestHandler != null) {
                    // read requestHandler.memberSize
                    channelStatus = requestHandler.getMemberSizeText();
                }
            }
            if ((dirtyFlags & 0x10081L) != 0) {
                if (requestHandler != null) {
                    // read requestHandler.verifiedUserName
                    verifiedUserName = requestHandler.getVerifiedUser();
                }
                // When no badge matches, badgeDrawableId stays 0 and the badge image is cleared
                // below.
                VerifiedBadge badge = VerifiedBadge.findByName(verifiedUserName);
                if (badge != null) {
                    badgeDrawableId = badge.getIcon14Res();
                }
            }
            if ((dirtyFlags & 0x10041L) != 0) {
                if (requestHandler != null) {
                    // read requestHandler.channelName
                    channelName = requestHandler.getChannelName();
                }
            }
            if ((dirtyFlags & 0x10181L) != 0) {
                if (requestHandler != null) {
                    // read requestHandler.personal
                    personal = requestHandler.isPersonal();
                }
                // These branch bits are set only on the local copy. 0x100000, set for personal
                // channels, later gates the badge lookup behind badgeVisible.
                if ((dirtyFlags & 0x10181L) != 0) {
                    if (personal) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x10101L) != 0) {
                    // read !<this>.personal
                    shouldVisibleLounge = !personal;
                }
            }
            if ((dirtyFlags & 0x12001L) != 0) {
                if (requestHandler != null) {
                    // read requestHandler.lastMessageText
                    messageText = requestHandler.getLastText();
                }
                // hasMessageText decides whether countText is shown below.
                hasMessageText = StringUtils.isNotEmpty(messageText);
            }
            if ((dirtyFlags & 0x10801L) != 0) {
                if (requestHandler != null) {
                    // read requestHandler.pinned
                    pinned = requestHandler.isPin();
                }
            }
            if ((dirtyFlags & 0x10001L) != 0) {
                if (requestHandler != null) {
                    // read requestHandler.channel
                    channel = requestHandler.getChannel();
                    // read requestHandler.lfg
                    lfg = requestHandler.isLfg();
                }
                if ((dirtyFlags & 0x10001L) != 0) {
                    if (lfg) {
                        // 0x800000 marks the non-lfg case, in which likeMe is read below. For lfg
                        // channels the title is shown regardless.
                        dirtyFlags |= 0x400000L | 0x1000000L;
                    } else {
                        dirtyFlags |= 0x200000L | 0x800000L;
                    }
                }

                // A null item leaves lfg false, so the chat icon is used.
                if (lfg) {
                    messageTypeDrawable = getDrawableFromResource(titleView, R.drawable.ico_msg_lfg);
                } else {
                    messageTypeDrawable = getDrawableFromResource(titleView, R.drawable.ico_msg_chat);
                }
            }
            if ((dirtyFlags & 0x10201L) != 0) {
                if (requestHandler != null) {
                    // read requestHandler.blockReceiverInGroup
                    blockedUser = requestHandler.isBlockReceiverInGroup();
                }
            }
            if ((dirtyFlags & 0x10021L) != 0) {
                boolean unread = false;
                if (requestHandler != null) {
                    // read requestHandler.unread
                    unread = requestHandler.hasUnreadMessages();
                }
                if ((dirtyFlags & 0x10021L) != 0) {
                    if (unread) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                // With a null item, unread stays false and the badge text is hidden.
                unreadVisibility = unread ? View.VISIBLE : View.GONE;
            }
        }

        // the channel is shown as checked when it is the selected one
        boolean selectedChannel = false;
        // A null handler counts as 0. If the item is also null, both sides are 0 and the row is
        // shown as checked.
        if ((dirtyFlags & 0x1800bL) != 0) {
            selectedChannel = (channelHandler != null ? channelHandler.getSelectedChannelNo() : 0L) == channelNo;
        }
        boolean hasBadge = false;
        // Runs only for personal channels and repeats the verified-user lookup. For example, a
        // personal channel with no matching badge gives id 0, so hasBadge is false and the badge
        // is hidden.
        if ((dirtyFlags & 0x100000L) != 0) {
            VerifiedBadge badge = VerifiedBadge.findByName(requestHandler != null ? requestHandler.getVerifiedUser() : verifiedUserName);
            if (badge != null) {
                badgeDrawableId = badge.getIcon14Res();
            }
            hasBadge = badgeDrawableId != 0;
        }
        boolean likeMe = false;
        // isOpenChat is read only when the channel is not lfg.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (requestHandler != null) {
                // read requestHandler.likeMe
                likeMe = requestHandler.isOpenChat();
            }
        }
        boolean badgeVisible = false;
        if ((dirtyFlags & 0x10181L) != 0) {
            // For non-personal channels the badge is hidden whatever badgeDrawableId holds.
            badgeVisible = personal ? hasBadge : false;
        }
        boolean titleVisible = false;
        if ((dirtyFlags & 0x10001L) != 0) {
            // The title shows for lfg channels and, otherwise, when isOpenChat is true. With a
            // null item both are false and the title is hidden.
            titleVisible = lfg ? true : likeMe;
        }

        if ((0x1800bL & dirtyFlags) != 0) {
            ImageBindingAdapter.setChecked((com.peldatia.android.moot.customview.CheckBoxDataBindingImageView) this.checkImage, selectedChannel);
        }
        // 0x10000 comes only from invalidateAll and the initial all-ones value. So the click
        // listener and the count text color are applied on full rebinds, not on each property
        // change.
        if ((0x10000L & dirtyFlags) != 0) {
            checkImage.setOnClickListener(itemClickListener);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColorRes(this.countText, getColorFromResource(this.countText, R.color.board_point_color));
        }
        if ((dirtyFlags & 0x10001L) != 0) {
            ViewStyles.bindViewModel(this.groupProfile, channel);
            ViewStyles.setVisible(this.titleView, titleVisible);
            // The lfg or chat icon is set as the title's start drawable, spaced by the dp6
            // dimension.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableStart(this.titleView, messageTypeDrawable, this.titleView.getResources().getDimension(R.dimen.dp6));
        }
        if ((0x10011L & dirtyFlags) != 0) {
            // nameText carries the unread count text. Its visibility is driven separately by bit
            // 0x20 below, so text and visibility can update independently.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.nameText, unreadCountText);
            ViewStyles.setRoundedBackground(this.nameText, 0.0F, 0, this.nameText.getResources().getDimension(R.dimen.dp11), null, unreadCountText,
                    getColorFromResource(this.nameText, R.color.common_point_color_enable));
        }
        if ((0x10021L & dirtyFlags) != 0) {
            ViewStyles.setVisibilityState(this.nameText, unreadVisibility);
        }
        if ((dirtyFlags & 0x14001L) != 0) {
            // titleView shows the lounge name, while its visibility comes from the lfg and
            // isOpenChat result above.
            TextViewBindingAdapter.setText(this.titleView, loungeName);
        }
        if ((0x10081L & dirtyFlags) != 0) {
            ImageBindingAdapter.setImageResource(this.badgeView, badgeDrawableId);
        }
        if ((dirtyFlags & 0x10181L) != 0) {
            ViewStyles.setVisible(this.badgeView, badgeVisible);
        }
        if ((0x10201L & dirtyFlags) != 0) {
            ViewStyles.setVisible(this.iconView, blockedUser);
        }
        if ((dirtyFlags & 0x10401L) != 0) {
            // subtitleView shows the member-size text and is visible only for non-personal
            // channels.
            TextViewBindingAdapter.setText(this.subtitleView, channelStatus);
        }
        if ((dirtyFlags & 0x10101L) != 0) {
            ViewStyles.setVisible(this.subtitleView, shouldVisibleLounge);
        }
        if ((dirtyFlags & 0x10801L) != 0) {
            ViewStyles.setVisible(this.arrowView, pinned);
        }
        if ((0x11001L & dirtyFlags) != 0) {
            ViewStyles.setVisible(this.checkView, secret);
        }
        if ((dirtyFlags & 0x12001L) != 0) {
            // countText shows the last message text and is hidden when hasMessageText is false.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.countText, messageText);
            ViewStyles.setVisible(this.countText, hasMessageText);
        }
        if ((dirtyFlags & 0x10041L) != 0) {
            // statusText shows the channel name.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.statusText, channelName);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        ShareToDMActivity.ShareViewModeHandler viewModeHandler = this.viewModeHandler;
        ChannelItemModel requestHandler = this.requestHandler;
        boolean hasViewModeHandler = viewModeHandler != null;
        boolean hasRequestHandler = requestHandler != null;

        // Does nothing unless both the view-mode handler and the item are set. The position
        // argument is not read.
        if (hasViewModeHandler) {
            if (hasRequestHandler) {
                viewModeHandler.onChannelSelected(view, requestHandler.getChannel());
            }
        }
    }
}
