/*
 * Wraps one chat channel entity for data binding; its getters read the wrapped channel on every
 * call, so they reflect its current state. Setters write through to the entity and then signal
 * bound views, with notifyChange when the whole channel is replaced or with a numeric property id
 * when a single field changes. A local editing flag, which is not stored on the channel,
 * suppresses the unread indicator. Unread logic differs by channel type: open chats use a server
 * count, while other channels compare timestamps.
 */
package com.peldatia.android.moot.feature.dm;

import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;

import androidx.databinding.BaseObservable;

import java.util.List;

public class ChannelItemModel<M extends Channel> extends BaseObservable {

    /**
     * The wrapped entity; getters dereference it directly, so it must be non-null whenever any of
     * them is called.
     */
    protected M channel;
    /**
     * UI-only state, false by default; hasUnreadMessages returns false while it is set.
     */
    protected boolean editing;

    public ChannelItemModel(final M channel) {
        this.channel = channel;
    }

    public M getChannel() {
        return channel;
    }

    public void setChannel(final M channel) {
        this.channel = channel;
        // Replacing the whole channel can change every getter's result, so all bound properties
        // are refreshed at once rather than by id.
        notifyChange();
    }

    public String getMemberSizeText() {
        return String.valueOf(channel.getMemberSize());
    }

    public long getMessageChannelNo() {
        return channel.getMessageChannelNo();
    }

    public CharSequence getChannelName() {
        return channel.getChannelName();
    }

    public CharSequence getChannelDesc() { return channel.getChannelDesc(); }

    public String getLastText() {
        return channel.getLastText();
    }

    public long getReadAt() {
        return channel.getReadAt();
    }

    public long getLastReceivedAt() {
        return channel.getLastReceivedAt();
    }

    public boolean isDeleted() {
        return channel.isDeleteChannel();
    }

    public boolean isBlockReceiver() {
        return channel.isBlockReceiver();
    }

    public void setBlockReceiver(boolean blockReceiver) {
        channel.setBlockReceiver(blockReceiver);
        // The flag is stored on the channel entity itself, so other holders of that same entity
        // see the change; the numeric id tells data binding which single property to re-read.
        notifyPropertyChanged(53);
    }

    public boolean isBlockReceiverInGroup() {
        return channel.isBlockReceiverInGroup();
    }

    public String getVerifiedUser() {
        return channel.getVerifiedUser();
    }

    protected boolean isEditing() {
        return editing;
    }

    public void setEditing(final boolean editing) {
        this.editing = editing;
        // Editing affects two bound properties, so both ids are notified; hasUnreadMessages also
        // reads this flag.
        notifyPropertyChanged(400);
        notifyPropertyChanged(172);
    }

    public boolean hasUnreadMessages() {
        if (isEditing()) {
            return false;
        }

        // Open chats rely on the server's unread count, and other channels fall back to comparing
        // read and receive timestamps.
        if (channel.isOpenChat()) {
            return channel.getUnReadMessageCount() > 0;
        }
        // Example: readAt 100, lastReceivedAt 200, receiver not blocked and 2 members gives true;
        // with memberSize 1, or with the receiver blocked, it gives false even though a newer
        // message arrived.
        return ((getReadAt() < getLastReceivedAt()) && !isBlockReceiver() && channel.getMemberSize() > 1 );
    }

    public long getUserNo() {
        return channel.getUserNo();
    }

    public UserProfile.Badge getBadge() {
        return channel.getBadge();
    }

    public List<ChannelUserProfile> getMessageUsers() {
        return channel.getMessageUserResponseList();
    }

    public CharSequence getMemberCountText() {
        return String.valueOf(channel.getMemberSize());
    }

    public long getMasterUserNo() {
        return channel.getMasterUserNo();
    }

    public boolean isPin() {
        return channel.isPin();
    }

    public void setPin(boolean isPin) {
        channel.setPin(isPin);
        notifyPropertyChanged(196);
    }

    public String getLoungeName() {
        return channel.getLoungeName();
    }

    /**
     * Channels that are not open chats show the literal "N" marker instead of a count; open chats
     * cap the display, so a count of 1500 gives "999+" while 42 gives "42".
     */
    public String getUnreadCountText() {
        if (!channel.isOpenChat()) {
            return "N";
        }
        if (channel.getUnReadMessageCount() > 999) {
            return "999+";
        }
        return String.valueOf(channel.getUnReadMessageCount());
    }

    public boolean isParticipation() {
        return channel.isParticipation();
    }

    /**
     * Scans the member list in order for the entry whose user number equals the master user number
     * and returns the first match, or null when the list is null, empty or has no such user.
     */
    public ChannelUserProfile getMasterProfile() {
        final long masterUserNo = getMasterUserNo();
        List<ChannelUserProfile> users = getMessageUsers();
        if (users != null && !users.isEmpty()) {
            for (ChannelUserProfile messageUserResponse : users) {
                if (messageUserResponse.getUserNo() == masterUserNo) {
                    return messageUserResponse;
                }
            }
        }

        return null;
    }

    public boolean isSecret() {
        return channel.isSecret();
    }

    public boolean isLfg() {
        return channel.isLfg();
    }

    public boolean isOpenChat() {
        return channel.isOpenChat();
    }

    public boolean isPersonal() {
        return channel.isPersonal();
    }

    public boolean isGroupChannel() { return channel.isGroupChannel(); }
}
