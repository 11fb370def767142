/*
 * Board item for an upcoming game release that groups one or more GameCalendar entries under a
 * section key. The first entry supplies the image, title, date text and key.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UpcomingReleaseBinder implements BoardItem {
    ArrayList<GameCalendar> calendars;
    String sectionKey;
    String releaseDateText;
    boolean loaded = false;

    public UpcomingReleaseBinder() {
        this.calendars = new ArrayList<>();
    }

    /**
     * Appends rather than replaces, so binding twice accumulates entries. The date text always
     * comes from the first element of the list passed in, and an empty list throws
     * IndexOutOfBoundsException.
     */
    public UpcomingReleaseBinder bind(final String key, final List<GameCalendar> calendars) {
        this.sectionKey = key;
        this.calendars.addAll(calendars);
        final Calendar cal = calendars.get(0).getReleaseDateCal();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Produces the month abbreviation, the day without padding, a comma, then the year. The
        // zero-based Calendar.MONTH value is passed on unchanged.
        releaseDateText = String.format("%s %d, %d", DateUtils.getMonthAbbrev(month, false), day, year);
        return this;
    }

    public ArrayList<GameCalendar> getCalendars() {
        return calendars;
    }

    public String getImageUrl() {
        return calendars != null && !calendars.isEmpty() ? calendars.get(0).getImageUrl() : null;
    }

    public String getTitle() {
        return calendars != null && !calendars.isEmpty() ? calendars.get(0).getTitle() : null;
    }

    public String getReleaseDateText() {
        return releaseDateText;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_FEED_UPCOMING_RELEASE;
    }

    @Override
    public String getKey() {
        if (calendars == null || calendars.isEmpty()) {
            return null;
        }
        // For calendar number 42 this gives calendarNo42.
        return String.format("calendarNo%d", calendars.get(0).getGameCalendarNo());
    }
}
