package com.peldatia.android.commons.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Values kept in memory for the life of the app process, e.g. the last form a user filled in, so
 * a screen opened again can start from it.
 */
public class CacheUtil {
    private static final Map<String, Object> cache = new HashMap<>();

    public static synchronized void put(String key, Object value) {
        cache.put(key, value);
    }

    /** The value stored under key, or null when there is none or it is of another type. */
    public static synchronized <T> T get(String key, Class<T> type) {
        Object value = cache.get(key);
        return type.isInstance(value) ? type.cast(value) : null;
    }
}
