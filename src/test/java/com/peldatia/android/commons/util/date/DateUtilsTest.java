/*
 * Runs DateUtils' relative-time formatting against a Robolectric application context, so the
 * English string resources resolve. Every case is an offset from System.currentTimeMillis(), read
 * at the start of the test. The few extra milliseconds keep each target inside its intended unit,
 * even though the formatter reads the clock a moment later.
 */
package com.peldatia.android.commons.util.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateUtilsTest {
    /**
     * These are milliseconds: HOUR is 3,600,000 and DAY is 86,400,000.
     */
    private static final long MINUTE = 60_000L, HOUR = 60 * MINUTE, DAY = 24 * HOUR;

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void remainingTimeShowsTheTwoLargestUnits() {
        long now = System.currentTimeMillis();
        // 1 day 3 hours 20 minutes: the minutes are dropped.
        assertEquals("1 day 3 hours left", DateUtils.formatRemainingTime(context, now + DAY + 3 * HOUR + 20 * MINUTE + 5000));
        // With only 30 seconds beyond two hours, the result names the hours alone and writes no
        // zero-valued second unit.
        assertEquals("2 hours left", DateUtils.formatRemainingTime(context, now + 2 * HOUR + 30_000));
    }

    @Test
    public void underAMinuteLeftStillShowsOneMinuteAndPastGivesNull() {
        long now = System.currentTimeMillis();
        // A target 20 seconds ahead still reads as one minute, so the count never shows zero
        // minutes. A past time or a null target yields null instead of a string.
        assertEquals("1 minute left", DateUtils.formatRemainingTime(context, now + 20_000));
        assertNull(DateUtils.formatRemainingTime(context, now - 1));
        assertNull(DateUtils.formatRemainingTime(context, null));
    }

    @Test
    public void timeAgoPicksTheUnitByAge() {
        long now = System.currentTimeMillis();
        // 30 seconds back is under a minute and gives the no-unit text. 5 minutes 1 second
        // truncates to 5m, and 3 days 1 second truncates to 3d.
        assertEquals("Just now", DateUtils.formatTimeAgo(context, new Date(now - 30_000), 0));
        assertEquals("5m ago", DateUtils.formatTimeAgo(context, new Date(now - 5 * MINUTE - 1000), 0));
        assertEquals("3d ago", DateUtils.formatTimeAgo(context, new Date(now - 3 * DAY - 1000), 0));
    }

    @Test
    public void aTimeSlightlyAheadOfTheClockIsJustNow() {
        long now = System.currentTimeMillis();
        // An age of minus five minutes falls into the same just-now case instead of producing a
        // negative count.
        assertEquals("Just now", DateUtils.formatTimeAgo(context, new Date(now + 5 * MINUTE), 0));
    }
}
