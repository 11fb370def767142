/*
 * Declares no fields or methods, so instances carry no data.
 */
package com.peldatia.android.api.entity.chatting;

public class ChattingMessageExtras {
}
