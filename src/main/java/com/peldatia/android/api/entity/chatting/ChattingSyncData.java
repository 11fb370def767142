/*
 * Bundles a channel sync payload: server time, first and last message numbers, a full-sync flag,
 * the channel, and lists of users, messages, undelivered messages and message punishments.
 */
package com.peldatia.android.api.entity.chatting;

import java.util.List;

public class ChattingSyncData {
    long serverTime;
    int firstMessageNo;
    int lastMessageNo;
    /**
     * Read through isFullSync(); false by default.
     */
    boolean isFullSync;
    ChattingChannel channel;
    /**
     * None of the lists has an initializer, so each is null unless set, and callers should check
     * before iterating.
     */
    List<ChattingUser> users;
    List<ChattingMessage> messages;
    List<ChattingMessage> undeliveredMessages;
    List<ChattingMessagePunishment> messagePunishments;

    public long getServerTime() {
        return serverTime;
    }

    public int getFirstMessageNo() {
        return firstMessageNo;
    }

    public int getLastMessageNo() {
        return lastMessageNo;
    }

    public boolean isFullSync() {
        return isFullSync;
    }

    public ChattingChannel getChannel() {
        return channel;
    }

    public List<ChattingUser> getUsers() {
        return users;
    }

    public List<ChattingMessage> getMessages() {
        return messages;
    }

    public List<ChattingMessage> getUndeliveredMessages() {
        return undeliveredMessages;
    }

    public List<ChattingMessagePunishment> getMessagePunishments() {
        return messagePunishments;
    }
}
