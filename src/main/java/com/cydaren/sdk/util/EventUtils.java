package com.cydaren.sdk.util;

import java.util.UUID;

/** Ids and times of tracking events. */
public final class EventUtils {

    private EventUtils() {
    }

    public static String createEventId() {
        return UUID.randomUUID().toString();
    }

    /** Milliseconds since the epoch. */
    public static long currentTimestamp() {
        return System.currentTimeMillis();
    }
}
