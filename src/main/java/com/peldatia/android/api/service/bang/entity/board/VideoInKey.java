/*
 * Wraps one string key, exposed read-only through getKey.
 */
package com.peldatia.android.api.service.bang.entity.board;

public class VideoInKey {
    String key;

    public String getKey() {
        return key;
    }
}
