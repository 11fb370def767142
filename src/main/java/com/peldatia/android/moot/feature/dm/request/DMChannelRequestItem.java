package com.peldatia.android.moot.feature.dm.request;

import com.peldatia.android.api.service.bang.entity.dm.RequestedChannel;
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.moot.feature.dm.ChannelItemModel;

/**
 * One row of the message request list: the requested channel and whether it is checked.
 */
public class DMChannelRequestItem extends ChannelItemModel<RequestedChannel> {
    private boolean selected;

    public DMChannelRequestItem(RequestedChannel channel) {
        super(channel);
    }

    public RequestedChannel getRequestedChannel() {
        return getChannel();
    }

    /** The requester: the channel's master, or the channel name when the master is unknown. */
    public String getName() {
        ChannelUserProfile master = getChannel().getMasterUserProfile();
        return master != null ? master.getUserName() : getChannel().getChannelName();
    }

    public boolean isBadgeHidden() {
        return getBadge() == null;
    }

    /** Group chats show their member count; one-to-one requests show none. */
    public String getMemberCountString() {
        return getChannel().isPersonal() ? "" : String.valueOf(getChannel().getMemberSize());
    }

    public boolean isPublisher() {
        return "SPONSOR".equals(getVerifiedUser());
    }

    public String getRecentMessage() {
        return getChannel().getLastText();
    }

    public boolean isLounge() {
        return getChannel().getLoungeNo() > 0;
    }

    public boolean isLeader() {
        return getChannel().isLfg() && getChannel().getMasterUserNo() == getChannel().getUserNo();
    }

    public boolean isUnread() {
        return getChannel().getUnReadMessageCount() > 0;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(147);
    }
}
