/*
 * Attachment kinds for a new DM, each with its own count limit.
 */
package com.peldatia.android.moot.feature.dm.create.util;

public enum AttachType {
    TEXT(1),
    PHOTO(1),
    UNKNOWN(9999),
    ;

    public final int limit;

    AttachType(int limit) {
        this.limit = limit;
    }

}
