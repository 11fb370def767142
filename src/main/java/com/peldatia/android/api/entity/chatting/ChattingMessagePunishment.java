/*
 * Records one punishment applied to a chat message: the channel id, message number, time applied
 * and punishment string.
 */
package com.peldatia.android.api.entity.chatting;

public class ChattingMessagePunishment {

    /**
     * These constants spell snake_case key names, while the matching fields below use camelCase
     * names.
     */
    private static final String BLIND_MESSAGE_PUNISHMENT = "punishment";
    private static final String BLIND_MESSAGE_CHANNEL_ID = "channel_id";
    private static final String BLIND_MESSAGE_MESSAGE_NO = "message_no";
    private static final String BLIND_MESSAGE_PUNISHED_AT = "punished_at";
    private static final String MESSAGE_PUNISHMENTS = "message_punishments";

    String channelId;
    int messageNo;
    long punishedAt;
    String punishment;

    public String getChannelId() {
        return channelId;
    }

    public int getMessageNo() {
        return messageNo;
    }

    public long getPunishedAt() {
        return punishedAt;
    }

    public String getPunishment() {
        return punishment;
    }
}
