/*
 * Pairs a list of chat channels with the server time sent alongside them.
 */
package com.peldatia.android.api.entity.chatting;

import java.util.List;

public class ChattingChannels {
    long serverTime;
    List<ChattingChannel> channels;

    public long getServerTime() {
        return serverTime;
    }

    public List<ChattingChannel> getChannels() {
        return channels;
    }
}
