/*
 * Wraps one integer-to-integer map and returns it as held, null unless set.
 */
package com.peldatia.android.api.entity.chatting;

import java.util.Map;

public class ChattingReadCounts {
    /**
     * Map<messageNo, readCount>
     */
    Map<Integer, Integer> readCounts;

    public Map<Integer, Integer> getReadCounts() {
        return readCounts;
    }

}
