/*
 * Read-only snapshot of one chat channel: its ids, name, type and status values, member and
 * message counters, timestamps, profile URL and a preview of the latest message.
 */
package com.peldatia.android.api.entity.chatting;

public class ChattingChannel {
    /**
     * All fields are package-private with getters only, so they are filled from outside this
     * class; any not filled keep Java defaults of null, 0 or false.
     */
    String buid;
    String name;
    int userCount;
    String status;
    String type;
    String userStatus;
    int latestMessageNo;
    long createdAt;
    long updatedAt;
    String profileUrl;
    /**
     * Defaults to 0, so a channel whose count was never set reports no new messages.
     */
    int newMessageCount;
    int bandNo;
    String latestUserName;
    String latestMessage;
    int latestMessageType;
    /**
     * Backs isUnreadCountVisible; false when not set.
     */
    boolean unreadCountVisible;
    int userLastMessageNo;

    public String getBuid() {
        return buid;
    }

    public String getName() {
        return name;
    }

    public int getUserCount() {
        return userCount;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public int getLatestMessageNo() {
        return latestMessageNo;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public int getNewMessageCount() {
        return newMessageCount;
    }

    public int getBandNo() {
        return bandNo;
    }

    public String getLatestUserName() {
        return latestUserName;
    }

    public String getLatestMessage() {
        return latestMessage;
    }

    public int getLatestMessageType() {
        return latestMessageType;
    }

    public int getUserLastMessageNo() {
        return userLastMessageNo;
    }

    public boolean isUnreadCountVisible() {
        return unreadCountVisible;
    }
}
