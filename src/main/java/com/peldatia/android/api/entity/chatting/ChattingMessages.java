/*
 * Wraps a list of chat messages, null unless set from outside.
 */
package com.peldatia.android.api.entity.chatting;

import java.util.List;

public class ChattingMessages {
    List<ChattingMessage> messages;

    public List<ChattingMessage> getMessages() {
        return messages;
    }
}
