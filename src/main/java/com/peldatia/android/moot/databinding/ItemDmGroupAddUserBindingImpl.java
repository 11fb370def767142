/*
 * Binds a DmSettingViewModel to the eighteen views of the channel settings layout and routes their
 * clicks to a ChannelSettingClickListener. Setting the model, or the model reporting a property
 * change through onFieldChange, sets a bit in dirtyFlags. executeBindings takes and clears those
 * bits under the lock, recomputes only the values whose masks overlap them, and writes only those
 * views. Bit 0x20000, set by invalidateAll, is part of every mask and is the only bit that
 * installs the click listeners, so a full rebind must run before any click reaches onItemClick.
 * onItemClick reads the handler and model at click time, so clicks need no rebind when either one
 * is replaced.
 */
package com.peldatia.android.moot.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.BR;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.customview.GroupProfileView;
import com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel;
import com.peldatia.android.moot.feature.lounge.profile.ProfilePhotoMenuListener;
import com.peldatia.android.moot.listener.ItemClickListener;
import com.peldatia.android.moot.util.binding.ImageBindingAdapter;
import com.peldatia.android.moot.util.binding.TextViewBindingAdapter;
import com.peldatia.android.moot.util.binding.ViewStyles;

/**
 * Data-binding class for the channel settings screen. Observed changes set bits in dirtyFlags, and
 * executeBindings redraws only the views whose bits are set. Clicks reach onItemClick through
 * ItemClickListener ids; each row calls its action under the names of both settings screens
 * (DMChannelSettingActivity's and DMChannelChatsSettingActivity's), and each screen implements its own.
 */
public class ItemDmGroupAddUserBindingImpl extends ItemDmGroupAddUserBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Both are null: this layout has no included layouts and no views found only by id, so every
     * view below comes from the bindings array built by mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout channelContainer;
    /**
     * executeBindings decides what each view shows. leaveText gets the lounge nick, reportText the
     * visibility text, blockText the channel name, titleText the channel description and nameView
     * the password.
     */
    private final CustomStyleTextView titleText;
    private final ImageView chatSwitch;
    private final ImageView notificationSwitch;
    private final LinearLayout inviteLinkContainer;
    private final CustomStyleTextView inviteLinkText;
    private final CustomStyleTextView inviteLinkActionText;
    private final CustomStyleTextView inviteLinkCopyText;
    private final ImageView profileSwitchIcon;
    private final LinearLayout profileRow;
    private final CustomStyleTextView leaveText;
    private final LinearLayout leaveRow;
    private final CustomStyleTextView reportText;
    private final CustomStyleTextView blockText;
    private final LinearLayout extraRow;

    // listener field
    private final android.view.View.OnClickListener profileListener;
    /**
     * Each listener wraps this binding with a fixed id, and onItemClick switches on that id, so
     * the ids 1 to 10 here must match its cases. leaveListener serves two views, and ids 8 and 10
     * both lead to onInvite.
     */
    private final android.view.View.OnClickListener leaveListener;
    private final android.view.View.OnClickListener titleListener;
    private final android.view.View.OnClickListener inviteListener;
    private final android.view.View.OnClickListener reportListener;
    private final android.view.View.OnClickListener copyListener;
    private final android.view.View.OnClickListener blockListener;
    private final android.view.View.OnClickListener extraListener;
    private final android.view.View.OnClickListener chatSwitchListener;
    private final android.view.View.OnClickListener notificationListener;

    /**
     * The -1 start value sets every bit until the constructor's invalidateAll replaces it with
     * 0x20000. Bits 0x1 to 0x10000 each mark one changed model property (see
     * onChangeChannelSetting), and 0x2 marks a new click handler.
     */
    private long dirtyFlags = -1;

    /**
     * mapBindings walks the inflated root and returns the 18 tagged views in an array indexed by
     * binding position, which the private constructor casts to concrete types.
     */
    public ItemDmGroupAddUserBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ItemDmGroupAddUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 14, 1 and 2 become the base class's nameView, containerView and profileView. The
        // count 1 is the number of observed fields, matching the single registration at slot 0 in
        // setViewModel.
        super(bindingComponent, root, 1, (TextView) bindings[14], (FrameLayout) bindings[1], (GroupProfileView) bindings[2]);
        // The layout's tags are cleared as soon as each view is mapped, which frees the plain tag
        // of every view.
        nameView.setTag(null);
        containerView.setTag(null);
        profileView.setTag(null);
        channelContainer = (LinearLayout) bindings[0];
        channelContainer.setTag(null);
        titleText = (CustomStyleTextView) bindings[10];
        titleText.setTag(null);
        chatSwitch = (ImageView) bindings[11];
        chatSwitch.setTag(null);
        notificationSwitch = (ImageView) bindings[12];
        notificationSwitch.setTag(null);
        inviteLinkContainer = (LinearLayout) bindings[13];
        inviteLinkContainer.setTag(null);
        inviteLinkText = (CustomStyleTextView) bindings[15];
        inviteLinkText.setTag(null);
        inviteLinkActionText = (CustomStyleTextView) bindings[16];
        inviteLinkActionText.setTag(null);
        inviteLinkCopyText = (CustomStyleTextView) bindings[17];
        inviteLinkCopyText.setTag(null);
        profileSwitchIcon = (ImageView) bindings[3];
        profileSwitchIcon.setTag(null);
        profileRow = (LinearLayout) bindings[4];
        profileRow.setTag(null);
        leaveText = (CustomStyleTextView) bindings[5];
        leaveText.setTag(null);
        leaveRow = (LinearLayout) bindings[6];
        leaveRow.setTag(null);
        reportText = (CustomStyleTextView) bindings[7];
        reportText.setTag(null);
        blockText = (CustomStyleTextView) bindings[8];
        blockText.setTag(null);
        extraRow = (LinearLayout) bindings[9];
        extraRow.setTag(null);
        // setRootTag links the root view to this binding so the binding can be found from the view
        // later.
        setRootTag(root);
        // The listeners are built once and attached only during a full rebind, so they must exist
        // before invalidateAll schedules that rebind.
        chatSwitchListener = new ItemClickListener(this, 5);
        notificationListener = new ItemClickListener(this, 6);
        profileListener = new ItemClickListener(this, 3);
        leaveListener = new ItemClickListener(this, 4);
        titleListener = new ItemClickListener(this, 1);
        inviteListener = new ItemClickListener(this, 9);
        reportListener = new ItemClickListener(this, 2);
        copyListener = new ItemClickListener(this, 10);
        blockListener = new ItemClickListener(this, 7);
        extraListener = new ItemClickListener(this, 8);
        // Replaces the -1 start value with just 0x20000 and schedules the first executeBindings,
        // which redraws every view because each mask includes that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read and write of dirtyFlags holds this lock, so a bit set while executeBindings
        // runs lands either in its snapshot or in the next pass.
        synchronized (this) {
            dirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including 0x2 from a handler change, even though executeBindings
            // writes no view for that bit alone.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 410 and 306 are variable ids shared with ItemDmGroupLeaveUserBindingImpl. Any other id returns
        // false, so the caller learns this layout lacks that variable.
        if (410 == variableId) {
            // The cast throws ClassCastException if the value for id 410 is not a
            // ChannelSettingClickListener; null passes through and clears the handler.
            setGroupViewModel((DmSettingViewModel.ChannelSettingClickListener) variable);
        } else if (306 == variableId) {
            setViewModel((DmSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGroupViewModel(DmSettingViewModel.ChannelSettingClickListener handler) {
        // Only bit 0x2 is set, because no view depends on the handler: onItemClick reads this
        // field when a click happens.
        this.groupViewModel = handler;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells observers of this binding itself about the change, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(410);
        super.requestRebind();
    }

    @Override
    public void setViewModel(DmSettingViewModel channelSetting) {
        // updateRegistration drops the listener on the previous model and observes the new one as
        // local field 0, so its later property changes arrive in onFieldChange. Passing null just
        // stops observing.
        updateRegistration(0, channelSetting);
        this.viewModel = channelSetting;
        synchronized (this) {
            // Bit 0x1 is in every mask in executeBindings, so a new model recomputes and redraws
            // every view that the model drives.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(306);
        super.requestRebind();
    }

    /**
     * Maps one model property id to its own dirty bit and returns true when the id is known.
     * Example: field 248 sets 0x1000. executeBindings then passes only the outer 0x3fffd test and
     * the 0x21001 test, so it redraws just the notification switch.
     */
    private boolean onChangeChannelSetting(DmSettingViewModel viewModel, int fieldId) {
        // BR._all means every property may have changed, so it sets 0x1, the same bit that a new
        // model sets.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 431) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 148) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 305) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 156) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 63) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 361) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 278) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        } else if (fieldId == 366) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        } else if (fieldId == 279) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        } else if (fieldId == 196) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        } else if (fieldId == 248) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        } else if (fieldId == 281) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        } else if (fieldId == 412) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        } else if (fieldId == 180) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        } else if (fieldId == 240) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
            }
            return true;
        }
        // An unlisted id returns false, so the framework schedules no rebind for it.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed, which is the model registered in setViewModel; any other
        // id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeChannelSetting((DmSettingViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so changes reported while the views
        // are being written set fresh bits and get their own pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final DmSettingViewModel.ChannelSettingClickListener groupViewModel = this.groupViewModel;
        // The model is read once, so the whole pass works on one instance even if setViewModel
        // runs during it.
        final DmSettingViewModel viewModel = this.viewModel;
        // These locals keep their defaults (null, false, 0) when their mask is not hit. A default
        // is never written to a view by mistake, because each view block below tests the same mask
        // as the value it writes.
        String visibilityText = null;
        String channelName = null;
        String loungeNick = null;
        Drawable chatSwitchIconDrawable = null;
        boolean isPartlyVisible = false;
        boolean notPartlyVisible = false;
        Drawable inviteLinkActionDrawable = null;
        boolean isManagedExtraVisible = false;
        boolean inviteLinkVisible = false;
        boolean viewModelNotNull = false;
        String inviteLinkLabel = null;
        int inviteLinkTitleColor = 0;
        int inviteLinkFillColor = 0;
        Channel channel = null;
        String title = null;
        String memberCount = null;
        String password = null;
        boolean hasPassword = false;
        Drawable notificationsDrawable = null;
        String loungeImageUrl = null;
        // 0x3fffd covers bits 0x1 to 0x20000 except 0x2, so a pass caused only by a new handler
        // skips every lookup.
        if (((dirtyFlags & 0x3fffdL) != 0)) {
            if (((dirtyFlags & 0x20081L) != 0)) {
                // Computed for reportText when the model, field 361 or a full rebind is dirty; a
                // null model leaves the text null.
                if (viewModel != null) {
                    // the open chat's type; other chats have no type row (hidden with the lounge row)
                    visibilityText = viewModel.isOpenChat() ? viewModel.getVisibilityText() : null;
                }
            }
            // Channel name for blockText, driven by field 278.
            if (((dirtyFlags & 0x20101L) != 0)) {
                if (viewModel != null) {
                    channelName = viewModel.getChannelName();
                }
            }
            // Lounge nick for leaveText, driven by field 63. The fallback string is read through
            // leaveText's resources.
            if (((dirtyFlags & 0x20041L) != 0)) {
                if (viewModel != null) {
                    // an open chat with no lounge reads as its lounge list's "Not selected" entry
                    loungeNick = viewModel.isOpenChat() && StringUtils.isEmpty(viewModel.getLoungeName())
                            ? leaveText.getResources().getString(R.string.lfg_option_not_selected) : viewModel.getLoungeName();
                }
            }
            // The pin state (field 196) picks the chatSwitch image. A null model counts as not
            // pinned and shows switch_off.
            if (((dirtyFlags & 0x20801L) != 0)) {
                boolean isPinned = false;
                if (viewModel != null) {
                    isPinned = viewModel.isPin();
                }
                if (((dirtyFlags & 0x20801L) != 0)) {
                    if (isPinned) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
                chatSwitchIconDrawable = getDrawableFromResource(chatSwitch, isPinned ?
                        R.drawable.switch_on : R.drawable.switch_off);
            }
            // canManageChannel (field 156) drives inviteLinkCopyText, profileRow and leaveRow, and
            // gives inviteLinkActionText its start arrow. A null model counts as false.
            if (((dirtyFlags & 0x20021L) != 0)) {
                if (viewModel != null) {
                    isPartlyVisible = viewModel.canManageChannel();
                }
                if (((dirtyFlags & 0x20021L) != 0)) {
                    if (isPartlyVisible) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // With a null model, isPartlyVisible keeps its default false, so notPartlyVisible
                // is true and the copy text stays visible.
                notPartlyVisible = !isPartlyVisible;
                if (isPartlyVisible) {
                    inviteLinkActionDrawable = getDrawableFromResource(inviteLinkActionText, R.drawable.ico_arrow_chat_set);
                }
            }
            // The description permission (field 366) shows or hides extraRow.
            if (((dirtyFlags & 0x20201L) != 0)) {
                if (viewModel != null) {
                    isManagedExtraVisible = viewModel.canEditDescription();
                }
            }
            // The invite permission (field 281) shows or hides the whole invite link container.
            if (((dirtyFlags & 0x22001L) != 0)) {
                if (viewModel != null) {
                    inviteLinkVisible = viewModel.canInvite();
                }
            }
            // Entered when the model, field 305 or field 156 changed. viewModelNotNull is used
            // below to force the profile switch icon and the partial rows off when there is no
            // model.
            if (((dirtyFlags & 0x20031L) != 0)) {
                viewModelNotNull = viewModel != null;
                if (((dirtyFlags & 0x20011L) != 0)) {
                    if (viewModelNotNull) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                if (((dirtyFlags & 0x20021L) != 0)) {
                    if (viewModelNotNull) {
                        dirtyFlags |= 0x20000000L;
                    } else {
                        dirtyFlags |= 0x10000000L;
                    }
                }
            }
            // Field 180: whether the channel already has an invite link changes only the label,
            // which switches between copy and create. Both colors are the same in either case.
            if (((dirtyFlags & 0x28001L) != 0)) {
                boolean isInviteLinkEnable = false;
                if (viewModel != null) {
                    isInviteLinkEnable = viewModel.hasInviteLink();
                }
                if (((dirtyFlags & 0x28001L) != 0)) {
                    if (isInviteLinkEnable) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x40000000L;
                    }
                }
                inviteLinkTitleColor = getColorFromResource(inviteLinkText, R.color.dm_setting_invite_link_title);
                inviteLinkLabel = inviteLinkText.getResources().getString(isInviteLinkEnable ?
                        R.string.dm_channel_setting_copy_link : R.string.dm_channel_setting_create_link);
                inviteLinkFillColor = getColorFromResource(inviteLinkText, R.color.TR);
            }
            // The Channel object (field 148) is handed to profileView by ViewStyles.bindViewModel.
            if (((dirtyFlags & 0x20009L) != 0)) {
                if (viewModel != null) {
                    channel = viewModel.getChannel();
                }
            }
            // Channel description for titleText, driven by field 279.
            if (((dirtyFlags & 0x20401L) != 0)) {
                if (viewModel != null) {
                    title = viewModel.getChannelDesc();
                }
            }
            // Member count title for inviteLinkActionText, driven by field 240.
            if (((dirtyFlags & 0x30001L) != 0)) {
                if (viewModel != null) {
                    memberCount = viewModel.getMemberCountTitle();
                }
            }
            // The password (field 412) fills nameView. hasPassword is true for any non-null value,
            // so an empty string still shows the view, while null hides it.
            if (((dirtyFlags & 0x24001L) != 0)) {
                if (viewModel != null) {
                    password = viewModel.getPassword();
                }
                if (password != null) {
                    hasPassword = true;
                }
            }
            if (((dirtyFlags & 0x21001L) != 0)) {
                // the notification switch shows "on" while the channel is not muted
                boolean notificationsOn = viewModel != null ? !viewModel.isMute() : true;
                if (((dirtyFlags & 0x21001L) != 0)) {
                    if (notificationsOn) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // A null model leaves notificationsOn true, so the switch then shows switch_on.
                notificationsDrawable = getDrawableFromResource(notificationSwitch, notificationsOn ?
                        R.drawable.switch_on : R.drawable.switch_off);
            }
            // The image URL (field 431) is stored as a keyed tag on containerView for
            // ProfilePhotoMenuListener to read; no image is loaded from it here.
            if (((dirtyFlags & 0x20005L) != 0)) {
                if (viewModel != null) {
                    loungeImageUrl = viewModel.getImgUrl();
                }
            }
        }
        boolean profileIconVisible = false;
        // Bit 0x8000000 exists only in this local copy. It is raised above only when the 0x20011
        // mask matched and the model is non-null, so isStatLounge is queried only in that case.
        if ((dirtyFlags & 0x8000000L) != 0 && viewModel != null) {
            profileIconVisible = viewModel.isStatLounge();
        }
        // Repeats the null-model guard: with no model the partial rows are hidden, whatever
        // isPartlyVisible held.
        boolean partlyRowsVisible = false;
        if ((dirtyFlags & 0x20021L) != 0) {
            partlyRowsVisible = viewModelNotNull ? isPartlyVisible : false;
        }
        boolean showProfileSwitchIcon = false;
        if ((dirtyFlags & 0x20011L) != 0) {
            showProfileSwitchIcon = viewModelNotNull ? profileIconVisible : false;
        }
        // nameView gets the password text and is visible only when the password is non-null.
        if ((dirtyFlags & 0x24001L) != 0) {
            TextViewBindingAdapter.setText(nameView, password);
            ViewStyles.setVisible(nameView, hasPassword);
        }
        // Runs only on a full rebind. Pairing of views and ids: containerView 1, titleText 5,
        // chatSwitch 6, notificationSwitch 7, inviteLinkText 8, inviteLinkActionText 9,
        // inviteLinkCopyText 10, leaveText 2, reportText 3, and blockText and leaveRow 4.
        if ((dirtyFlags & 0x20000L) != 0) {
            containerView.setOnClickListener(titleListener);
            titleText.setOnClickListener(chatSwitchListener);
            chatSwitch.setOnClickListener(notificationListener);
            notificationSwitch.setOnClickListener(blockListener);
            inviteLinkText.setOnClickListener(extraListener);
            inviteLinkActionText.setOnClickListener(inviteListener);
            inviteLinkCopyText.setOnClickListener(copyListener);
            // The copy text's background does not depend on model state, so it is drawn once here.
            // It uses the dp1 and dp13 dimensions, the invite link title color and R.color.TR, the
            // same values applied to inviteLinkText below.
            ViewStyles.setRoundedBackground(inviteLinkCopyText, inviteLinkCopyText.getResources().getDimension(R.dimen.dp1),
                    getColorFromResource(inviteLinkCopyText, R.color.dm_setting_invite_link_title),
                    inviteLinkCopyText.getResources().getDimension(R.dimen.dp13),
                    null, null, getColorFromResource(inviteLinkCopyText, R.color.TR));
            leaveText.setOnClickListener(reportListener);
            reportText.setOnClickListener(profileListener);
            blockText.setOnClickListener(leaveListener);
            leaveRow.setOnClickListener(leaveListener); // the name row's label renames too
        }
        if ((dirtyFlags & 0x20005L) != 0) {
            containerView.setTag(ProfilePhotoMenuListener.TAG_IMAGE_URL, loungeImageUrl);
        }
        if ((dirtyFlags & 0x20009L) != 0) {
            ViewStyles.bindViewModel(profileView, channel);
        }
        if ((dirtyFlags & 0x20401L) != 0) {
            TextViewBindingAdapter.setText(titleText, title);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
            ImageBindingAdapter.setImageDrawable(chatSwitch, chatSwitchIconDrawable);
        }
        if ((dirtyFlags & 0x21001L) != 0) {
            ImageBindingAdapter.setImageDrawable(notificationSwitch, notificationsDrawable);
        }
        if ((dirtyFlags & 0x22001L) != 0) {
            ViewStyles.setVisible(inviteLinkContainer, inviteLinkVisible);
        }
        // The label, text color and rounded background of inviteLinkText are rewritten together
        // whenever the invite link state, the model or a full rebind is dirty.
        if ((dirtyFlags & 0x28001L) != 0) {
            TextViewBindingAdapter.setText(inviteLinkText, inviteLinkLabel);
            TextViewBindingAdapter.setTextColorRes(inviteLinkText, inviteLinkTitleColor);
            ViewStyles.setRoundedBackground(inviteLinkText, inviteLinkText.getResources().getDimension(R.dimen.dp1),
                    inviteLinkTitleColor, inviteLinkText.getResources().getDimension(R.dimen.dp13),
                    null, null, inviteLinkFillColor);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            TextViewBindingAdapter.setText(inviteLinkActionText, memberCount);
        }
        // Three views share the partial-visibility bit: the copy text is shown exactly when
        // leaveRow is hidden (profileRow too), given a non-null model.
        if ((dirtyFlags & 0x20021L) != 0) {
            // The start arrow is null when the model cannot manage the channel, which removes it.
            // In profileRow's condition, partlyRowsVisible is false for a null model, so the &&
            // stops before viewModel.isOpenChat() is called.
            TextViewBindingAdapter.setDrawableStart(inviteLinkActionText, inviteLinkActionDrawable,
                    inviteLinkActionText.getResources().getDimension(R.dimen.dp4));
            ViewStyles.setVisible(inviteLinkCopyText, notPartlyVisible);
            // the lounge and type rows belong to open chats only
            ViewStyles.setVisible(profileRow, partlyRowsVisible && viewModel.isOpenChat());
            ViewStyles.setVisible(leaveRow, partlyRowsVisible);
        }
        // The profile switch icon is shown only when the model is non-null and isStatLounge
        // returned true.
        if ((dirtyFlags & 0x20011L) != 0) {
            ViewStyles.setVisible(profileSwitchIcon, showProfileSwitchIcon);
        }
        if ((dirtyFlags & 0x20041L) != 0) {
            TextViewBindingAdapter.setText(leaveText, loungeNick);
        }
        // reportText receives null for chats that are not open chats, which clears its text.
        if ((dirtyFlags & 0x20081L) != 0) {
            TextViewBindingAdapter.setText(reportText, visibilityText);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            TextViewBindingAdapter.setText(blockText, channelName);
        }
        // extraRow's visibility follows canEditDescription and is false when there is no model.
        if ((dirtyFlags & 0x20201L) != 0) {
            ViewStyles.setVisible(extraRow, isManagedExtraVisible);
        }
    }

    /**
     * Called by the ItemClickListener instances with the id each one was built with. Every case
     * reads groupViewModel and viewModel at click time and does nothing when the handler is null.
     * Otherwise it passes the clicked view and the model, which may itself be null.
     */
    @Override
    public final void onItemClick(int index, View v) {
        switch(index) {
        // Id 1 comes from containerView; onPhotoClick runs before onEditCoverImage.
        case 1: {
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel.ChannelSettingClickListener groupViewModel = this.groupViewModel;
            // channelSetting
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel viewModel = this.viewModel;


            handlerJavaLangObjectNull = (groupViewModel) != (null);
            if (handlerJavaLangObjectNull) {




                groupViewModel.onPhotoClick(v, viewModel);
                groupViewModel.onEditCoverImage(v, viewModel);
            }
            break;
        }
        // Id 2 comes from leaveText.
        case 2: {
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel.ChannelSettingClickListener groupViewModel = this.groupViewModel;
            // channelSetting
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel viewModel = this.viewModel;


            handlerJavaLangObjectNull = (groupViewModel) != (null);
            if (handlerJavaLangObjectNull) {




                groupViewModel.onEditLounge(v, viewModel);
            }
            break;
        }
        // Id 3 comes from reportText.
        case 3: {
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel.ChannelSettingClickListener groupViewModel = this.groupViewModel;
            // channelSetting
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel viewModel = this.viewModel;


            handlerJavaLangObjectNull = (groupViewModel) != (null);
            if (handlerJavaLangObjectNull) {




                groupViewModel.onEditChannelType(v, viewModel);
            }
            break;
        }
        // Id 4 is shared by blockText and leaveRow; onNameClick runs before onEditChannelName.
        case 4: {
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel.ChannelSettingClickListener groupViewModel = this.groupViewModel;
            // channelSetting
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel viewModel = this.viewModel;


            handlerJavaLangObjectNull = (groupViewModel) != (null);
            if (handlerJavaLangObjectNull) {




                groupViewModel.onNameClick(v, viewModel);
                groupViewModel.onEditChannelName(v, viewModel);
            }
            break;
        }
        // Id 5 comes from titleText.
        case 5: {
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel.ChannelSettingClickListener groupViewModel = this.groupViewModel;
            // channelSetting
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel viewModel = this.viewModel;


            handlerJavaLangObjectNull = (groupViewModel) != (null);
            if (handlerJavaLangObjectNull) {




                groupViewModel.onEditChannelDesc(v, viewModel);
            }
            break;
        }
        // Id 6 comes from chatSwitch; onPinClick runs before onTogglePin.
        case 6: {
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel.ChannelSettingClickListener groupViewModel = this.groupViewModel;
            // channelSetting
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel viewModel = this.viewModel;


            handlerJavaLangObjectNull = (groupViewModel) != (null);
            if (handlerJavaLangObjectNull) {




                groupViewModel.onPinClick(v, viewModel);
                groupViewModel.onTogglePin(v, viewModel);
            }
            break;
        }
        // Id 7 comes from notificationSwitch; onMuteClick runs before onToggleMute.
        case 7: {
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel.ChannelSettingClickListener groupViewModel = this.groupViewModel;
            // channelSetting
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel viewModel = this.viewModel;


            handlerJavaLangObjectNull = (groupViewModel) != (null);
            if (handlerJavaLangObjectNull) {




                groupViewModel.onMuteClick(v, viewModel);
                groupViewModel.onToggleMute(v, viewModel);
            }
            break;
        }
        // Id 8 comes from inviteLinkText.
        case 8: {
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel.ChannelSettingClickListener groupViewModel = this.groupViewModel;
            // channelSetting
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel viewModel = this.viewModel;


            handlerJavaLangObjectNull = (groupViewModel) != (null);
            if (handlerJavaLangObjectNull) {




                groupViewModel.onInvite(v, viewModel);
            }
            break;
        }
        // Id 9 comes from inviteLinkActionText; onMemberListClick runs before onManageMembers.
        case 9: {
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel.ChannelSettingClickListener groupViewModel = this.groupViewModel;
            // channelSetting
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel viewModel = this.viewModel;


            handlerJavaLangObjectNull = (groupViewModel) != (null);
            if (handlerJavaLangObjectNull) {




                groupViewModel.onMemberListClick(v, viewModel);
                groupViewModel.onManageMembers(v, viewModel);
            }
            break;
        }
        // Id 10 comes from inviteLinkCopyText and makes the same call as id 8, so both invite
        // views behave alike.
        case 10: {
            // handler != null
            boolean handlerJavaLangObjectNull = false;
            // handler
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel.ChannelSettingClickListener groupViewModel = this.groupViewModel;
            // channelSetting
            final com.peldatia.android.moot.feature.dm.setting.DmSettingViewModel viewModel = this.viewModel;


            handlerJavaLangObjectNull = (groupViewModel) != (null);
            if (handlerJavaLangObjectNull) {




                groupViewModel.onInvite(v, viewModel);
            }
            break;
        }
        }
    }
}
