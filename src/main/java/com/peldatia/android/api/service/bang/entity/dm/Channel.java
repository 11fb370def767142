/*
 * Models one chat channel as returned by the server and passed between Android components. Gson
 * fills the fields, with two JSON keys renamed, and writeToParcel and the Parcel constructor copy
 * every field in one fixed sequence. The stored int channelType is turned into a TYPE on each
 * read, and the channel-kind helpers and getMaxMemberSize branch on that TYPE. Derived lookups
 * scan the participant list: getMasterUserProfile matches masterUserNo against it, and
 * isBlockReceiverInGroup checks each member's block flag.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.commons.util.StringUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Channel implements Parcelable {

    /**
     * Upper member counts that exclude the current user. getMaxMemberSize returns 999 for open
     * chats and 49 for every other type.
     */
    public static final int MAX_OPEN_CHAT_MEMBERS_EXCEPT_ME = 999;
    public static final int MAX_GROUP_MEMBERS_EXCEPT_ME = 49;

    /**
     * Maps the numeric channelType code to a kind of channel. Codes 0 to 3 match the constants in
     * declaration order.
     */
    public static enum TYPE {
        DM_PERSONAL(0), DM_GROUP(1), DM_LFG(2), OPEN_CHAT(3);

        int code;

        TYPE(int code) {
            this.code = code;
        }

        /**
         * Searches the four constants in order. Any code not listed, for example 7 or -1, falls
         * back to DM_PERSONAL instead of throwing, so such a channel reports isPersonal() as true.
         */
        public static TYPE parseOf(int code) {
            TYPE[] values = values();
            for (TYPE type : values) {
                if (type.code == code) {
                    return type;
                }
            }
            return DM_PERSONAL;
        }

    }

    private long messageChannelNo;
    private String channelName;
    /**
     * Gson reads the JSON key "description" into this field, so the Java field name can change
     * without affecting the mapping.
     */
    @SerializedName("description")
    private String channelDesc;
    private boolean statLounge;
    private String lastText;
    private long readAt;
    private long lastReceivedAt;
    private int unReadMessageCount;
    private int memberSize;
    private int channelType;                                    // 채팅방 타입
    private List<ChannelUserProfile> messageUserResponseList;
    private long masterUserNo;                                  // 채팅방 방장의 번호
    private long userNo;
    private UserProfile.Badge badge;
    private String profileNameColor;
    private String imgUrl;
    private boolean participation;
    private boolean deleted;
    private boolean secret;
    private boolean pin;
    private boolean mute;
    private boolean profileImageGif;

    private String inviteLink;
    /**
     * Filled from the JSON key "countDown".
     */
    @SerializedName("countDown")
    private long inviteLinkCountDown;
    private boolean blockReceiver;
    private String verifiedUser;
    private String profileImageUrl;

    private long loungeNo;
    private String loungeName;

    public Channel() {

    }

    /**
     * 참여자 목록에서 방장 정보를 찾는다.
     */
    public ChannelUserProfile getMasterUserProfile() {
        // The getter creates an empty list if none exists, so an empty list returns null at once.
        // Otherwise the first member whose userNo equals masterUserNo is returned, or null if none
        // matches.
        final long masterUserNo = getMasterUserNo();
        final List<ChannelUserProfile> messageUserList = getMessageUserResponseList();
        if (messageUserList == null || messageUserList.isEmpty()) {
            return null;
        }
        for (ChannelUserProfile user : messageUserList) {
            if (user.getUserNo() == masterUserNo) {
                return user;
            }
        }
        return null;
    }

    public int getMemberSize() {
        return memberSize;
    }

    public void setMemberSize(int memberSize) {
        this.memberSize = memberSize;
    }

    public long getMessageChannelNo() {
        return messageChannelNo;
    }

    public void setMessageChannelNo(long messageChannelNo) {
        this.messageChannelNo = messageChannelNo;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelDesc() {
        return channelDesc;
    }

    public void setChannelDesc(String channelDesc) {
        this.channelDesc = channelDesc;
    }

    public String getLastText() {
        return StringUtils.nullToEmpty(this.lastText);
    }

    public long getReadAt() {
        return readAt;
    }

    public long getLastReceivedAt() {
        return lastReceivedAt;
    }

    /**
     * Reads the same deleted flag as isDeleted().
     */
    public boolean isDeleteChannel() {
        return deleted;
    }

    public boolean isBlockReceiver() {
        return blockReceiver;
    }

    public void setBlockReceiver(boolean blockReceiver) {
        this.blockReceiver = blockReceiver;
    }

    /**
     * 채팅방 참여자 중 하나라도 차단해 놓았으면 true
     */
    public boolean isBlockReceiverInGroup() {
        // Reads the field directly rather than through the lazy getter, so the list can be null
        // here. A null list counts, like an empty one, as no block.
        final List<ChannelUserProfile> userList = this.messageUserResponseList;
        if (userList == null || userList.isEmpty()) {
            return false;
        }

        boolean blockReceiver = false;

        // Stops at the first member whose isBlockReceiver() is true. For example, with three
        // members and only the second blocked, the third is never checked and the result is true.
        for (BaseUserProfile user : this.messageUserResponseList) {
            if (user.isBlockReceiver()) {
                blockReceiver = true;
                break;
            }
        }

        return blockReceiver;

    }

    public String getVerifiedUser() {
        return verifiedUser;
    }

    public long getUserNo() {
        return userNo;
    }

    public UserProfile.Badge getBadge() {
        return badge;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public boolean isProfileImageGif() {
        return profileImageGif;
    }

    /**
     * Returns the raw server value, which may be null or empty, without the parsing done by
     * getProfileNameColor.
     */
    public String profileNameColorOrigin() {
        return profileNameColor;
    }

    public int getProfileNameColor() {
        if (StringUtils.isEmpty((CharSequence) profileNameColor)) {
            return Color.parseColor("#d5d6e1");
        }
        // The stored value is expected as hex digits without a leading '#'; for example, "ff0000"
        // becomes "#ff0000". Color.parseColor throws IllegalArgumentException for text it cannot
        // parse, such as a value that already starts with '#'.
        return Color.parseColor("#" + profileNameColor);
    }

    public List<ChannelUserProfile> getMessageUserResponseList() {
        // Creates and keeps an empty list on first access, so this getter never returns null and
        // later calls share the same list instance.
        if (messageUserResponseList == null) {
            messageUserResponseList = new ArrayList<ChannelUserProfile>();
        }
        return messageUserResponseList;
    }

    public long getMasterUserNo() {
        return masterUserNo;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getLoungeNo() {
        return loungeNo;
    }

    public void setLoungeNo(long loungeNo) {
        this.loungeNo = loungeNo;
    }

    public String getLoungeName() {
        return loungeName;
    }

    public void setLoungeName(String loungeName) {
        this.loungeName = loungeName;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }

    public TYPE getChannelType() {
        // Converted on every call; an unknown stored code reads as DM_PERSONAL.
        return TYPE.parseOf(channelType);
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isParticipation() {
        return participation;
    }

    public boolean isPin() {
        return pin;
    }

    public void setPin(boolean pin) {
        this.pin = pin;
    }

    public boolean isMute() {
        return mute;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public boolean isSecret() {
        return secret;
    }

    public void setSecret(boolean secret) {
        this.secret = secret;
    }

    public boolean isPersonal() {
        return getChannelType() == TYPE.DM_PERSONAL;
    }

    public int getMaxMemberSize() {
        // Personal and LFG channels also get the group limit of 49, because only OPEN_CHAT takes
        // the larger branch.
        return isOpenChat() ? MAX_OPEN_CHAT_MEMBERS_EXCEPT_ME : MAX_GROUP_MEMBERS_EXCEPT_ME;
    }

    public boolean isStatLounge() {
        return statLounge;
    }

    public boolean isLfg() {
        return getChannelType() == TYPE.DM_LFG;
    }

    public boolean isOpenChat() {
        return getChannelType() == TYPE.OPEN_CHAT;
    }

    public boolean isGroupChannel() {
        return getChannelType() == TYPE.DM_GROUP;
    }

    public boolean isGroupOrLfgChannel() {
        return isLfg() || isGroupChannel();
    }

    public String getInviteLink() {
        return inviteLink;
    }

    public void setInviteLink(String inviteLink) {
        this.inviteLink = inviteLink;
    }

    public long getInviteLinkCountDown() {
        return inviteLinkCountDown;
    }

    public void setInviteLinkCountDown(long inviteLinkCountDown) {
        this.inviteLinkCountDown = inviteLinkCountDown;
    }

    /**
     * Builds a partial channel from a few display fields. All other fields keep Java defaults,
     * including a null participant list and channelType 0, which reads as DM_PERSONAL.
     */
    public Channel(long messageChannelNo, String channelName, String lastText, long userNo, String profileImageUrl, boolean profileImageGif,
                   String profileNameColor) {
        this.messageChannelNo = messageChannelNo;
        this.channelName = channelName;
        this.lastText = lastText;
        this.userNo = userNo;
        this.profileImageUrl = profileImageUrl;
        this.profileImageGif = profileImageGif;
        this.profileNameColor = profileNameColor;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format. The Parcel constructor must read the same
        // fields, with the same types, in exactly this sequence, and any added field has to go at
        // the same position on both sides.
        dest.writeLong(this.messageChannelNo);
        dest.writeString(this.channelName);
        dest.writeString(this.lastText);
        dest.writeLong(this.readAt);
        dest.writeLong(this.lastReceivedAt);
        dest.writeInt(this.memberSize);
        dest.writeInt(this.channelType);
        // writeTypedList pairs with createTypedArrayList, which uses ChannelUserProfile.CREATOR
        // when reading.
        dest.writeTypedList(this.messageUserResponseList);
        dest.writeLong(this.masterUserNo);
        dest.writeString(this.imgUrl);
        dest.writeString(this.inviteLink);
        dest.writeLong(this.inviteLinkCountDown);
        dest.writeLong(this.loungeNo);
        dest.writeString(this.loungeName);
        dest.writeInt(this.unReadMessageCount);
        // Each boolean is stored as one byte, 1 for true and 0 for false.
        dest.writeByte(this.participation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.deleted ? (byte) 1 : (byte) 0);
        dest.writeByte(this.secret ? (byte) 1 : (byte) 0);
        dest.writeByte(this.pin ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mute ? (byte) 1 : (byte) 0);
        dest.writeLong(this.userNo);
        dest.writeByte(this.blockReceiver ? (byte) 1 : (byte) 0);
        // Writes the nested Parcelable with its class name; it is read back with Badge's class
        // loader.
        dest.writeParcelable(this.badge, flags);
        dest.writeByte(this.profileImageGif ? (byte) 1 : (byte) 0);
        dest.writeString(this.profileNameColor);
        dest.writeString(this.verifiedUser);
        dest.writeString(this.profileImageUrl);
        dest.writeString(this.channelDesc);
        dest.writeByte(this.statLounge ? (byte) 1 : (byte) 0);
    }

    /**
     * Reverses writeToParcel field by field and is used by CREATOR to rebuild a Channel from a
     * Parcel.
     */
    protected Channel(Parcel in) {
        this.messageChannelNo = in.readLong();
        this.channelName = in.readString();
        this.lastText = in.readString();
        this.readAt = in.readLong();
        this.lastReceivedAt = in.readLong();
        this.memberSize = in.readInt();
        this.channelType = in.readInt();
        this.messageUserResponseList = in.createTypedArrayList(ChannelUserProfile.CREATOR);
        this.masterUserNo = in.readLong();
        this.imgUrl = in.readString();
        this.inviteLink = in.readString();
        this.inviteLinkCountDown = in.readLong();
        this.loungeNo = in.readLong();
        this.loungeName = in.readString();
        this.unReadMessageCount = in.readInt();
        // Any non-zero byte reads as true.
        this.participation = in.readByte() != 0;
        this.deleted = in.readByte() != 0;
        this.secret = in.readByte() != 0;
        this.pin = in.readByte() != 0;
        this.mute = in.readByte() != 0;
        this.userNo = in.readLong();
        this.blockReceiver = in.readByte() != 0;
        this.badge = in.readParcelable(UserProfile.Badge.class.getClassLoader());
        this.profileImageGif = in.readByte() != 0;
        this.profileNameColor = in.readString();
        this.verifiedUser = in.readString();
        this.profileImageUrl = in.readString();
        this.channelDesc = in.readString();
        this.statLounge = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable so Android can recreate Channel objects, and arrays of them, from a
     * Parcel.
     */
    public static final Creator<Channel> CREATOR = new Creator<Channel>() {
        @Override
        public Channel createFromParcel(Parcel source) {
            return new Channel(source);
        }

        @Override
        public Channel[] newArray(int size) {
            return new Channel[size];
        }
    };
}
