/*
 * Binds a ChannelItemModel to one DM channel row and forwards taps on the row to a
 * ChannelActionListener. Setters and property-change callbacks only OR bits into dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits, reads from the model only
 * the values whose bits are set, and writes them into the views. Bit 0x2000 marks a full rebind
 * and is part of every view mask, so the first pass after construction fills every view.
 * executeBindings never uses the handler, so changing it causes no view work.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.listener.ItemLongClickListener;
import com.peldatia.android.moot.entity.profile.VerifiedBadge;
import com.peldatia.android.moot.feature.dm.ChannelItemModel;
import com.peldatia.android.moot.feature.dm.DMChannelListFragment.ChannelActionListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * Implements both item callbacks itself, so the two listeners built in the constructor can take
 * this binding as their callback.
 */
public class ItemDmChannelBindingImpl extends ItemDmChannelBinding implements ItemClickListener.ItemClickCallback, ItemLongClickListener.ItemLongClickCallback  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to binding slots. Only profile_name_area is listed; it goes to slot 11,
     * which the constructor passes on as infoLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static
    {
        sViewsWithIds.put(R.id.profile_name_area, 11);
    }
    // views
    private final android.widget.FrameLayout container;
    private final com.peldatia.android.moot.customview.CustomStyleTextView channelTypeText;
    private final android.widget.ImageView levelImage;
    private final android.widget.ImageView newBadge;
    private final com.peldatia.android.moot.customview.CustomStyleTextView statusText;
    private final android.widget.ImageView lockImage;
    private final android.widget.ImageView pinImage;
    // listeners
    private final android.view.View.OnClickListener itemClickListener;
    private final android.view.View.OnLongClickListener itemLongClickListener;
    // binding flags
    private long dirtyFlags = -1L;

    public ItemDmChannelBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 12-slot array, indexes 0 to 11, from the inflated root. The private
        // constructor below casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12,
                sIncludes, sViewsWithIds));
    }
    private ItemDmChannelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; only the view model, registered as field 0,
        // is observed.
        super(bindingComponent, root, 1
                , (com.peldatia.android.moot.customview.GroupProfileView) bindings[1]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[2]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[9]
                , (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[3]
                , (android.widget.LinearLayout) bindings[11]
                );
        // Clears the layout tags on the views once mapBindings has located them.
        this.profileView.setTag(null);
        this.titleText.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.channelTypeText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[10];
        this.channelTypeText.setTag(null);
        this.levelImage = (android.widget.ImageView) bindings[4];
        this.levelImage.setTag(null);
        this.newBadge = (android.widget.ImageView) bindings[5];
        this.newBadge.setTag(null);
        this.statusText = (com.peldatia.android.moot.customview.CustomStyleTextView) bindings[6];
        this.statusText.setTag(null);
        this.lockImage = (android.widget.ImageView) bindings[7];
        this.lockImage.setTag(null);
        this.pinImage = (android.widget.ImageView) bindings[8];
        this.pinImage.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        // listeners
        itemClickListener = new ItemClickListener(this, 1);
        itemLongClickListener = new ItemLongClickListener(this, 2);
        // Schedules the first full bind so that every view receives its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags instead of ORing them, because 0x2000 alone passes every
                // check in executeBindings, so pending partial bits need not be kept.
                dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for ids this layout does not know, and sets nothing. 410 and 113 are also
        // the ids the two setters below notify.
        boolean variableSet = true;
        if (410 == variableId) {
            setHandler((com.peldatia.android.moot.feature.dm.DMChannelListFragment.ChannelActionListener) variable);
        }
        else if (113 == variableId) {
            setViewModel((com.peldatia.android.moot.feature.dm.ChannelItemModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandler(com.peldatia.android.moot.feature.dm.DMChannelListFragment.ChannelActionListener handler) {
        // The handler is read only in the click callbacks. Its bit 0x2 lies outside the 0x3ffd
        // mask, so it triggers no view update.
        this.handler = handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(410);
        super.requestRebind();
    }
    @Override
    public void setViewModel(com.peldatia.android.moot.feature.dm.ChannelItemModel viewModel) {
        // Moves observation to the new model as local field 0 and drops the previous one, so later
        // property changes arrive in onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 is in every model-derived mask, so a new model refreshes every view that
            // depends on the model.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(113);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemData((com.peldatia.android.moot.feature.dm.ChannelItemModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(com.peldatia.android.moot.feature.dm.ChannelItemModel ItemData, int fieldId) {
        // A change to every property is treated like a new model, using bit 0x1. Each other field
        // id sets one bit that appears only in the masks of the views that property feeds. For
        // example, id 186 sets 0x4, which only the 0x2005 unread-count check matches. Returning
        // true makes the binding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 186) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 172) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 278) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 212) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 298) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 209) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 196) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 379) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 225) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 63) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        // Unknown field ids leave the flags untouched and report no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copies and clears the flags in one locked step. Changes that arrive during this pass
            // set fresh bits and get their own later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads both variables once into locals, so one model instance is used for the whole pass
        // even if a setter runs meanwhile.
        ChannelActionListener handler = this.handler;
        ChannelItemModel viewModel = this.viewModel;
        String verifiedUserKey;
        boolean personal;
        boolean lfg;
        Drawable channelTypeDrawable;
        String groupName;
        boolean isNew;
        boolean pinned;
        String status;
        CharSequence count;
        boolean statusVisible;
        String lastText;
        boolean lastTextNotEmpty;
        boolean locked;
        int unreadVisibility;
        String unreadCountText;
        Channel channel;
        int verifiedIconRes;

        // 0x3ffd is every input bit except 0x2. A pass caused only by setHandler therefore skips
        // all model reads and leaves every value at its default.
        if ((dirtyFlags & 0x3ffdL) != 0) {
            // Each value is read only when its own bit, the new-model bit 0x1 or the full-rebind
            // bit 0x2000 is set. Otherwise it keeps a default, and its view is not touched below.
            if ((dirtyFlags & 0x2005L) != 0 && viewModel != null) {
                unreadCountText = viewModel.getUnreadCountText();
            } else {
                unreadCountText = null;
            }
            if ((dirtyFlags & 0x3001L) != 0 && viewModel != null) {
                groupName = viewModel.getLoungeName();
            } else {
                groupName = null;
            }
            if ((dirtyFlags & 0x2401L) != 0 && viewModel != null) {
                pinned = viewModel.isPin();
            } else {
                pinned = false;
            }
            if ((dirtyFlags & 0x2101L) != 0 && viewModel != null) {
                status = viewModel.getMemberSizeText();
            } else {
                status = null;
            }
            // The badge lookup runs even with a null model, passing a null key to
            // VerifiedBadge.findByName. A null badge gives icon 0.
            if ((dirtyFlags & 0x2021L) != 0) {
                verifiedUserKey = viewModel != null ? viewModel.getVerifiedUser() : null;
                VerifiedBadge badge = VerifiedBadge.findByName(verifiedUserKey);
                verifiedIconRes = badge != null ? badge.getIcon14Res() : 0;
            } else {
                verifiedUserKey = null;
                verifiedIconRes = 0;
            }
            if ((dirtyFlags & 0x2011L) != 0 && viewModel != null) {
                // The channel name is kept in count and shown in countText below.
                count = viewModel.getChannelName();
            } else {
                count = null;
            }
            if ((dirtyFlags & 0x2061L) != 0) {
                // personal is recomputed for bits 0x20 and 0x40 as well. It marks 0x80000 or
                // 0x40000, which the code after this block reads.
                personal = viewModel != null && viewModel.isPersonal();
                // personal channels show the verified badge, the others show the status text
                if (personal) {
                    dirtyFlags |= 0x80000L;
                } else {
                    dirtyFlags |= 0x40000L;
                }
                // Example: bit 0x40 on a non-personal channel gives true. A pass on 0x20 alone
                // leaves it false, but it also skips the status visibility step, because that step
                // checks 0x2041.
                statusVisible = (dirtyFlags & 0x2041L) != 0 && !personal;
            } else {
                statusVisible = false;
                personal = false;
            }
            if ((dirtyFlags & 0x2801L) != 0) {
                lastText = viewModel != null ? viewModel.getLastText() : null;
                // The subtitle is hidden when the last text is null or empty.
                lastTextNotEmpty = StringUtils.isNotEmpty(lastText);
            } else {
                lastText = null;
                lastTextNotEmpty = false;
            }
            if ((dirtyFlags & 0x2201L) != 0 && viewModel != null) {
                locked = viewModel.isSecret();
            } else {
                locked = false;
            }
            if ((dirtyFlags & 0x2001L) != 0) {
                if (viewModel != null) {
                    channel = viewModel.getChannel();
                    lfg = viewModel.isLfg();
                } else {
                    channel = null;
                    lfg = false;
                }
                // A true lfg sets 0x200000, and a false one sets 0x100000. The group-chat check
                // below runs only on 0x100000, so an lfg channel never reads isOpenChat.
                if (lfg) {
                    dirtyFlags |= 0x8000L | 0x200000L;
                } else {
                    dirtyFlags |= 0x4000L | 0x100000L;
                }
                // The icon is always picked from these two drawables, even when the type text ends
                // up hidden.
                channelTypeDrawable = getDrawableFromResource(this.channelTypeText,
                        lfg ? R.drawable.ico_msg_lfg : R.drawable.ico_msg_chat);
            } else {
                channelTypeDrawable = null;
                channel = null;
                lfg = false;
            }
            if ((dirtyFlags & 0x2081L) != 0 && viewModel != null) {
                // isNew is the negation of isParticipation and drives the new badge.
                isNew = !viewModel.isParticipation();
            } else {
                isNew = false;
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                boolean unreadMessage = viewModel != null && viewModel.hasUnreadMessages();
                if (unreadMessage) {
                    dirtyFlags |= 0x20000L;
                } else {
                    dirtyFlags |= 0x10000L;
                }
                // Example: hasUnreadMessages true gives VISIBLE for titleText; false or no model
                // gives GONE.
                unreadVisibility = unreadMessage ? View.VISIBLE : View.GONE;
            } else {
                unreadVisibility = 0;
            }
        } else {
            // With no input bits every value takes a default. Every apply step below is skipped
            // too, because each of their masks lies inside 0x3ffd.
            channel = null;
            unreadCountText = null;
            channelTypeDrawable = null;
            groupName = null;
            verifiedUserKey = null;
            status = null;
            lastText = null;
            count = null;
            unreadVisibility = 0;
            isNew = false;
            verifiedIconRes = 0;
            personal = false;
            lfg = false;
            statusVisible = false;
            locked = false;
            pinned = false;
            lastTextNotEmpty = false;
        }

        boolean hasVerifiedBadge;
        // The lookup repeats only for personal channels (bit 0x80000), reading the model again. If
        // that lookup gives null, the icon found earlier is kept, and hasVerifiedBadge is whether
        // the icon id is nonzero.
        if ((dirtyFlags & 0x80000L) != 0) {
            VerifiedBadge badge = VerifiedBadge.findByName(viewModel != null ? viewModel.getVerifiedUser() : verifiedUserKey);
            if (badge != null) {
                verifiedIconRes = badge.getIcon14Res();
            }
            hasVerifiedBadge = verifiedIconRes != 0;
        } else {
            hasVerifiedBadge = false;
        }
        // isOpenChat is read only for non-lfg channels with a model.
        boolean groupChat = (dirtyFlags & 0x100000L) != 0 && viewModel != null ? viewModel.isOpenChat() : false;
        long personalFlags = dirtyFlags & 0x2061L;
        // Example: a personal channel whose key resolves to a nonzero icon shows the level image.
        // A non-personal channel never shows it.
        boolean levelVisible = personalFlags != 0 ? personal && hasVerifiedBadge : false;
        long channelFlags = dirtyFlags & 0x2001L;
        // Example: lfg false with isOpenChat true makes the type text visible; with both false it
        // is hidden.
        boolean channelTypeVisible = channelFlags != 0 ? lfg || groupChat : false;

        if (channelFlags != 0) {
            // Profile view, type visibility and type icon are refreshed together, only for a new
            // model or a full rebind.
            ViewStyles.bindViewModel(this.profileView, channel);
            ViewStyles.setVisible(this.channelTypeText, channelTypeVisible);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setDrawableStart(this.channelTypeText, channelTypeDrawable,
                    this.channelTypeText.getResources().getDimension(R.dimen.dp6));
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            // titleText carries the unread-count text, and the same text is also passed to its
            // rounded background.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.titleText, unreadCountText);
            ViewStyles.setRoundedBackground(this.titleText, 0.0f, 0, this.titleText.getResources().getDimension(R.dimen.dp10),
                    null, unreadCountText, getColorFromResource(this.titleText, R.color.board_content_disable3));
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            // Visibility of titleText follows its own bit, 0x8, apart from its text.
            ViewStyles.setVisibilityState(this.titleText, unreadVisibility);
        }
        if ((dirtyFlags & 0x2000L) != 0) {
            // Listeners and the subtitle color depend on no variable, so they are set only on a
            // full rebind.
            this.container.setOnClickListener(itemClickListener);
            this.container.setOnLongClickListener(itemLongClickListener);
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setTextColorRes(this.subtitleText, getColorFromResource(this.subtitleText, R.color.board_point_color));
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // The lounge name goes into channelTypeText, the same view whose icon and visibility
            // are set above.
            TextViewBindingAdapter.setText(this.channelTypeText, groupName);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            // Icon 0 is passed when no badge matched.
            ImageBindingAdapter.setImageResource(this.levelImage, verifiedIconRes);
        }
        if (personalFlags != 0) {
            ViewStyles.setVisible(this.levelImage, levelVisible);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            ViewStyles.setVisible(this.newBadge, isNew);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, status);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            ViewStyles.setVisible(this.statusText, statusVisible);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            ViewStyles.setVisible(this.lockImage, locked);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            ViewStyles.setVisible(this.pinImage, pinned);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            // Text and visibility of the subtitle come from the same lastText read.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.subtitleText, lastText);
            ViewStyles.setVisible(this.subtitleText, lastTextNotEmpty);
        }
        if ((dirtyFlags & 0x2011L) != 0) {
            // countText shows the channel name, refreshed by bit 0x10.
            com.peldatia.android.moot.util.binding.TextViewBindingAdapter.setText(this.countText, count);
        }
    }
    // --- listener
    @Override
    public final void onItemClick(int position, android.view.View __view) {
        // Only the handler's presence is checked, so a null model is passed through to
        // onChannelClick. The int argument is not read.
        com.peldatia.android.moot.feature.dm.DMChannelListFragment.ChannelActionListener handler = this.handler;
        com.peldatia.android.moot.feature.dm.ChannelItemModel viewModel = this.viewModel;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            handler.onChannelClick(__view, viewModel);
        }
    }
    @Override
    public final boolean onItemLongClick(int position, android.view.View __view) {
        com.peldatia.android.moot.feature.dm.DMChannelListFragment.ChannelActionListener handler = this.handler;
        com.peldatia.android.moot.feature.dm.ChannelItemModel viewModel = this.viewModel;
        boolean handlerJavaLangObjectNull = (handler) != (null);
        if (handlerJavaLangObjectNull) {
            // Returns the handler's answer; with no handler the result is false.
            return handler.onChannelLongClick(__view, viewModel);
        }
        return false;
    }
}
