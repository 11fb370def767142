/*
 * Holds one Channel for the channel settings screen and exposes its fields to data binding, mostly
 * by reading and writing that Channel directly. The constructor and any later rebind go through
 * bindChannel. It clears the permission flags and password, and for open chats starts an
 * asynchronous permission lookup whose callback fills the flags and notifies again. Permission
 * checks combine those flags with master status, which compares the channel's master user number
 * with the signed-in user's. Setters write into the Channel and raise property notifications so
 * bound views refresh, and the nested listener interface gives screens empty default click
 * handlers.
 */
package com.peldatia.android.moot.feature.dm.setting;

import android.app.Activity;
import android.view.View;

import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.dm.ChannelPermissions;
import com.peldatia.android.api.service.bang.entity.dm.openchat.OpenChatInviteLink;
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.lounge.openchat.create.OpenChatCreateViewModel;
import com.peldatia.android.moot.util.PermissionHelper;
import com.peldatia.android.moot.util.UserInfo;

import java.util.List;

import androidx.databinding.BaseObservable;

/**
 * View model of the channel settings screen
 */
public class DmSettingViewModel extends BaseObservable {

    private Channel channel;
    /**
     * Role permission flags are set only by the open-chat permission callback. Each stays false
     * until the callback runs, and for other channel types.
     */
    private boolean messageDeletable;
    private boolean disbandable;
    private boolean kickoutable;
    private boolean appointable;
    private boolean changeable;
    /**
     * Draft name from an edit field, kept apart from the channel's saved name. Setting it raises
     * no notification.
     */
    private String channelNameInput;
    /**
     * Cleared on every bind and whenever a new invite link is set; getPassword exposes it only for
     * secret channels.
     */
    private String password;
    private String inviteLinkRemainText;

    public DmSettingViewModel(Activity activity, Channel channel) {
        bindChannel(activity, channel);
    }

    public void bindChannel(Activity activity, Channel channel) {
        this.channel = channel;
        // Flags are cleared before the lookup, so a rebind to another channel does not keep the
        // previous channel's permissions while the new result is pending.
        messageDeletable = false;
        disbandable = false;
        kickoutable = false;
        appointable = false;
        changeable = false;
        setPassword(null);
        // notifyChange refreshes every binding at once, since the channel and all values derived
        // from it may have changed.
        notifyChange();

        // Role permissions are fetched only for open chats; other channels keep the flags cleared
        // above.
        if (channel == null || !channel.isOpenChat()) return;

        // The callback writes the flags later and then notifies, so bound views refresh when they
        // arrive.
        PermissionHelper.checkChannelPermissions(activity, getChannelNo(), new PermissionHelper.ChannelPermissionsCallback() {
            @Override
            public void onResult(ChannelPermissions permissions) {
                // A null result leaves every flag false. Role-based actions are then denied, but
                // checks that also test isMaster still pass for the master.
                messageDeletable = permissions != null && permissions.getRolePermissionTypes().contains(ChannelPermissions.Permission.MESSAGE_DELETE);
                disbandable = permissions != null && permissions.getRolePermissionTypes().contains(ChannelPermissions.Permission.DISBAND);
                kickoutable = permissions != null && permissions.getRolePermissionTypes().contains(ChannelPermissions.Permission.KICKOUT);
                appointable = permissions != null && permissions.getRolePermissionTypes().contains(ChannelPermissions.Permission.APPOINT_SUBMASTER);
                changeable = permissions != null && permissions.getRolePermissionTypes().contains(ChannelPermissions.Permission.CHANGE_CHANNEL);
                notifyChange();
            }
        });
    }


    public Channel getChannel() {
        return this.channel;
    }

    /**
     * Dereferences the channel, so a non-null channel must be bound; bindChannel calls this only
     * after its null check.
     */
    public long getChannelNo() {
        return channel.getMessageChannelNo();
    }

    public boolean isStatLounge() { return channel.isStatLounge(); }


    // PermissionBoards
    public boolean canDeleteMessage() {
        // The master can always delete; anyone else needs the MESSAGE_DELETE role permission.
        return isMaster() || messageDeletable;
    }

    public boolean canDisband() {
        return isMaster() || disbandable;
    }

    public boolean canKickOut() {
        return isMaster() || kickoutable;
    }

    public boolean canAppointSubmaster() {
        return appointable;
    }

    // Setting Values
    public boolean isDeleteChannel() {
        return channel.isDeleteChannel();
    }

    public String getChannelName() {
        return channel.getChannelName();
    }

    /**
     * Updates the name on the Channel object and notifies one bound property id; channelNameInput
     * is left as it is.
     */
    public void setChannelName(String channelName) {
        channel.setChannelName(channelName);
        notifyPropertyChanged(278);
    }

    public String getChannelNameInput() {
        return channelNameInput;
    }

    public void setChannelNameInput(String channelName) {
        channelNameInput = channelName;
    }

    public String getChannelDesc() {
        return channel.getChannelDesc();
    }

    public void setChannelDesc(String channelDesc) {
        channel.setChannelDesc(channelDesc);
        notifyPropertyChanged(279);
    }

    public String getLoungeName() {
        return channel.getLoungeName();
    }

    /**
     * Returns null for non-secret channels even when a password is stored.
     */
    public String getPassword() {
        if (!isSecret()) {
            return null;
        }
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
        notifyPropertyChanged(412);
    }

    public String getVisibilityText() {
        // Secret channels get the PRIVATE visibility label; all others get PUBLIC.
        return (this.channel.isSecret() ? OpenChatCreateViewModel.Visibility.PRIVATE : OpenChatCreateViewModel.Visibility.PUBLIC).getText();
    }

    public int getMaxMemberSize() {
        return channel.getMaxMemberSize();
    }

    public String getImgUrl() {
        return channel.getImgUrl();
    }

    /**
     * Raises notifications for two property ids after updating the channel's image URL.
     */
    public void setImgUrl(String imgUrl) {
        channel.setImgUrl(imgUrl);
        notifyPropertyChanged(431);
        notifyPropertyChanged(148);
    }

    public boolean isMute() {
        return channel.isMute();
    }

    public void setMute(boolean mute) {
        channel.setMute(mute);
        notifyPropertyChanged(248);
    }

    public boolean isPin() {
        return channel.isPin();
    }

    public void setPin(boolean pin) {
        channel.setPin(pin);
        notifyPropertyChanged(196);
    }

    public List<ChannelUserProfile> getMessageUserResponseList() {
        return channel.getMessageUserResponseList();
    }

    public int getMemberSize() {
        return channel.getMemberSize();
    }

    public String getMemberCountTitle() {

        // Fills the title format resource with the member count, e.g. 5 members gives the form
        // with 5 in its placeholder.
        return ResourceUtil.getString(R.string.dm_channel_setting_user_group_title_form, getMemberSize());

    }

    public long getMasterUserNo() {
        return channel.getMasterUserNo();
    }

    public boolean isMaster() {
        // Recomputed on each call from the channel's master number and UserInfo, so it follows the
        // current signed-in user.
        return getMasterUserNo() == UserInfo.getUserNo();
    }

    public boolean isPersonal() {
        return channel.isPersonal();
    }

    public boolean canManageChannel() {
        // Personal channels return false before any role or master check. Otherwise the
        // CHANGE_CHANNEL role or master status is enough.
        if (isPersonal()) return false;
        return changeable || isMaster();
    }

    public boolean canEditDescription() {
        // True only for open chats, and then when a description exists or the user can manage the
        // channel. An empty description is therefore editable only by managers.
        return isOpenChat() && (StringUtils.isNotEmpty((CharSequence) getChannelDesc()) || canManageChannel());
    }

    public boolean isOpenChat() {
        return channel.isOpenChat();
    }

    public boolean isSecret() {
        return channel.isSecret();
    }

    public String getInviteLink() {
        return channel.getInviteLink();
    }

    public long getInviteLinkCountDown() {
        return channel.getInviteLinkCountDown();
    }

    public boolean hasInviteLink() {
        // Secret channels need a non-empty link with time left, so a secret link with countdown 0
        // returns false; public channels need only a non-empty link.
        if (isSecret()) {
            return StringUtils.isNotEmpty((CharSequence) channel.getInviteLink()) && channel.getInviteLinkCountDown() > 0;
        } else {
            return StringUtils.isNotEmpty((CharSequence) channel.getInviteLink());
        }
    }

    public void setOpenChatInviteLink(OpenChatInviteLink inviteLink) {
        // A null argument clears both the link and the countdown (0). The password is reset
        // alongside, then two property ids are notified.
        this.channel.setInviteLink(inviteLink == null ? null : inviteLink.getInviteLink());
        this.channel.setInviteLinkCountDown(inviteLink == null ? 0 : inviteLink.getCountDown());
        setPassword(null);
        notifyPropertyChanged(180);
        notifyPropertyChanged(281);
    }


    /**
     * A secret channel's invite link runs out (its countdown is the time left, in ms); a public
     * channel's link does not.
     */
    public boolean isInviteLinkExpirable() {
        return isSecret() && getInviteLinkCountDown() > 0;
    }

    public String getInviteLinkRemainText() {
        return inviteLinkRemainText;
    }

    public void setInviteLinkRemainText(String inviteLinkRemainText) {
        this.inviteLinkRemainText = inviteLinkRemainText;
        // Uses notifyChange, refreshing every binding rather than one property, each time the
        // remaining-time text is set.
        notifyChange();
    }

    public boolean canInvite() {
        // Channels that are not open chats cannot invite. In secret open chats only the master
        // can, and in public ones anyone can.
        if (!isOpenChat()) {
            return false;
        }
        if (isSecret()) {
            return isMaster();
        }
        return true;
    }

    public ChannelUserProfile getMasterProfile() {
        // Linear scan of the member list for the master's user number; returns null if the master
        // is not in the list.
        List<ChannelUserProfile> participants = getMessageUserResponseList();
        long masterNo = getMasterUserNo();
        for (ChannelUserProfile channelUserProfile : participants) {
            if (masterNo == channelUserProfile.getUserNo()) {
                return channelUserProfile;
            }
        }
        return null;
    }

    /**
     * Clicks of the channel settings screens (DMChannelSettingActivity for one-to-one and group
     * chats, DMChannelChatsSettingActivity for open chats) and of their header rows; each screen
     * overrides the clicks its rows have, the others do nothing.
     */
    public interface ChannelSettingClickListener {

        default void onChannelImageClick(View view, DmSettingViewModel channel) {
        }

        default void onChannelNameClick(View view, DmSettingViewModel channel) {
        }

        default void onChannelDescClick(View v, DmSettingViewModel channel) {
        }

        default void onMuteClick(View v, DmSettingViewModel model) {
        }

        default void onPinClick(View v, DmSettingViewModel model) {
        }

        default void onInviteLinkClick(View view, DmSettingViewModel model) {
        }

        default void onPasswordClick(View view, DmSettingViewModel model) {
        }

        default void onMemberListClick(View view, DmSettingViewModel model) {
        }

        default void onMasterProfileClick(View view, DmSettingViewModel model) {
        }

        default void onLeaveClick(View view, DmSettingViewModel model) {
        }

        default void onDisbandClick(View view, DmSettingViewModel model) {
        }

        default void onReportClick(View view, DmSettingViewModel model) {
        }

        /**
         * onLeave and onDisband are separate from onLeaveClick and onDisbandClick, so overriding
         * one of a pair does not handle calls to the other.
         */
        default void onLeave(View view, DmSettingViewModel model) {
        }

        default void onDisband(View view, DmSettingViewModel model) {
        }

        default void onEditCoverImage(View view, DmSettingViewModel model) {
        }

        default void onEditChannelName(View view, DmSettingViewModel model) {
        }

        default void onEditChannelDesc(View view, DmSettingViewModel model) {
        }

        default void onEditLounge(View view, DmSettingViewModel model) {
        }

        default void onEditChannelType(View view, DmSettingViewModel model) {
        }

        default void onTogglePin(View view, DmSettingViewModel model) {
        }

        default void onToggleMute(View view, DmSettingViewModel model) {
        }

        default void onInvite(View view, DmSettingViewModel model) {
        }

        default void onManageMembers(View view, DmSettingViewModel model) {
        }

        default void onExtraOption(View view, DmSettingViewModel model) {
        }

        default void onInviteClick(View view, DmSettingViewModel model) {
        }

        default void onPhotoClick(View view, DmSettingViewModel model) {
        }

        default void onNameClick(View view, DmSettingViewModel model) {
        }

        default void onCopyLinkClick(View view, DmSettingViewModel model) {
        }

        default void onShareLinkClick(View view, DmSettingViewModel model) {
        }

        default void onResetLinkClick(View view, DmSettingViewModel model) {
        }

        default void onBlockListClick(View view, DmSettingViewModel model) {
        }
    }


}
