/*
 * Read-only counters for a user page: bookmark and schedule counts with "countless" flags, and an
 * application count kept as a string.
 */
package com.peldatia.android.api.entity.account;

import com.peldatia.android.commons.util.StringUtils;

public class MyPageInfo {
    private int bookmarkCount;
    private int scheduleCount;
    private String applicationCount;
    private boolean isBookmarkCountless;
    private boolean isScheduleCountless;

    public int getBookmarkCount() {
        return bookmarkCount;
    }

    public int getScheduleCount() {
        return scheduleCount;
    }

    public String getApplicationCount() {
        return applicationCount;
    }

    public boolean isBookmarkCountless() {
        return isBookmarkCountless;
    }

    public boolean isScheduleCountless() {
        return isScheduleCountless;
    }

    public boolean hasApplication() {
        // Checks only that the string has text; the count itself is never parsed.
        return StringUtils.hasText(applicationCount);
    }

}
