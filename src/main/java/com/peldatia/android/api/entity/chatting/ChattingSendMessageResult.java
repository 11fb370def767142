/*
 * Wraps a single chat message, null unless set from outside.
 */
package com.peldatia.android.api.entity.chatting;

public class ChattingSendMessageResult {
    ChattingMessage message;

    public ChattingMessage getMessage() {
        return message;
    }
}
