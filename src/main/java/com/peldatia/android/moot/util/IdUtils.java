package com.peldatia.android.moot.util;

/**
 * Checks on the numeric ids the server hands out.
 */
public final class IdUtils {
    private IdUtils() {
    }

    /** Server ids start at 1, so 0 (unset) and negative values are not valid ids. */
    public static boolean isValid(long id) {
        return id > 0;
    }
}
