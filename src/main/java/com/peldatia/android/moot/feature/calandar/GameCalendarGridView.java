/*
 * Lays out six consecutive months, starting with the current one, as a seven-column grid of month
 * headers, blank padding cells and day cells, then attaches game release entries to the day cells
 * they fall on. setupGrid wires the RecyclerView, span lookup and pull-to-refresh.
 * buildCalendarItems fills the adapter's item list and its date-keyed map of day cells, then calls
 * loadCalendars. loadCalendars fetches the entries, clears every day cell's list and redistributes
 * the results by release date through that shared map, so a date outside the six built months gets
 * nothing. Clicks on day cells go to the presenter, which the adapter only receives once a load
 * has completed.
 */
package com.peldatia.android.moot.feature.calandar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.CalendarService;
import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.commons.util.date.DateUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.CalendarBase;
import com.peldatia.android.moot.binding.CalendarDividerBindingBase;
import com.peldatia.android.moot.binding.GameCalendarItemBindingBase;
import com.peldatia.android.moot.util.ScreenUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class GameCalendarGridView extends FrameLayout {
    static final String CALENDAR_URL = String.format("https://%s/%s", "app.example", "calendar");

    /**
     * Kept here and handed to the adapter only when a load completes in loadCalendars.
     */
    GameCalendarPresenter presenter;
    CalendarAdapter adapter;

    CalendarBase binding;

    public GameCalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupGrid();
    }

    public GameCalendarGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupGrid();
    }

    /**
     * Called from both constructors; inflates the layout into this view and attaches the grid,
     * adapter and refresh listener to it.
     */
    public void setupGrid() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_game_calendar_grid, this, true);

        // Seven spans, one per weekday column.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 7);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // the view type doubles as the span size: 1 for a day cell, 7 for a month header
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter field when layout asks rather than when the lookup is created,
                // so assigning the adapter a few lines below is early enough.
                return adapter.getItemViewType(position);
            }
        });

        // Leftover pixels once the short screen side is split into seven equal columns, half on
        // each side so the columns sit centred; e.g. 1080 % 7 = 2, giving 1 pixel of padding left
        // and right.
        int padding = (ScreenUtil.getInstance().getScreenShortSide() % 7) / 2;

        adapter = new CalendarAdapter();
        binding.recyclerView.setPadding(padding, 0, padding, 0);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(adapter);

        binding.swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh refetches entries only; the grid of months is not rebuilt.
                loadCalendars();
            }
        });

    }

    /**
     * Appends to the adapter's items rather than replacing them, then starts a fetch so the new
     * day cells get their entries.
     */
    public void buildCalendarItems() {
        Calendar cal = new GregorianCalendar();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        CalendarMonth currMonth = new CalendarMonth(year, month);
        // Each date is compared with this calendar from DateUtils for the America/Los_Angeles zone
        // to mark today, while the months themselves are built in the default zone.
        Calendar emptyCal = DateUtils.getCalendar("America/Los_Angeles");
        // Reused for every date; year, month and day are all set again before each comparison.
        Calendar selectedCal = new GregorianCalendar();

        ArrayList<CalendarItem> items = new ArrayList<>();

        for (int i=0; i<6; i++) {

            // The first month's header is built with showHeader false and each later one with
            // true.
            items.add(new CalendarHeaderItem(i != 0, currMonth.label));

            // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so firstWeekday - 1 blank cells
            // push day 1 under its weekday column; a month starting on Wednesday (4) gets three
            // blanks.
            for (int j=1; j<currMonth.firstWeekday; j++) {
                items.add(new CalendarDayItem(false, false));
            }

            for (int j=currMonth.startDay; j<=currMonth.daysInMonth; j++) {
                // Day j lies past the first row once it exceeds the 8 - firstWeekday days that fit
                // there; with a Wednesday start, days 1 to 4 fill the first row and day 5 is the
                // first with the flag set.
                boolean notFirstWeek = j > 8 - currMonth.firstWeekday;
                selectedCal.set(Calendar.YEAR, currMonth.year);
                selectedCal.set(Calendar.MONTH, currMonth.month);
                selectedCal.set(Calendar.DAY_OF_MONTH, j);
                boolean isToday = DateUtils.compareDay(emptyCal, selectedCal) == 0;

                CalendarDayItem dayItem = new CalendarDayItem(currMonth.year, currMonth.month, j, notFirstWeek, isToday);
                items.add(dayItem);

                // Keyed by year, zero-based month and day, so loadCalendars and
                // setCalendarItemsForDate can find this cell from a release date.
                adapter.dayItems.put(dayItem.getKey(), dayItem);
            }

            // Pads the last row to seven cells: a month ending on Thursday (5) gets two blanks,
            // one ending on Saturday none; these trailing blanks are flagged as not in the first
            // week, the leading ones are not.
            for (int j=currMonth.lastWeekday+1; j<= 7; j++) {
                items.add(new CalendarDayItem(false, true));
            }

            currMonth = currMonth.getNextMonth();
        }

        adapter.items.addAll(items);
        adapter.notifyDataSetChanged();

        loadCalendars();
    }

    /**
     * Runs from buildCalendarItems and from pull-to-refresh, and applies results to whatever day
     * cells the map holds when the call completes.
     */
    public void loadCalendars() {
        CalendarService service = BangApiCaller.getInstance().create(CalendarService.class);
        ApiCallImpl<List<GameCalendar>> apiCall = service.getCalendars();
        ApiCallExecutor.getInstance().enqueue(apiCall, new ToastApiCallback<List<GameCalendar>>() {
            @Override
            public void onPostExecute(boolean success) {
                super.onPostExecute(success);
                // Stops the refresh spinner whether or not the call succeeded.
                if (binding.swipeRefresh != null) {
                    binding.swipeRefresh.setRefreshing(false);
                }
            }

            @Override
            public void onComplete(List<GameCalendar> result) {
                super.onComplete(result);
                // A null result leaves the current entries in place.
                if (result == null) return;
                if (adapter != null) {
                    // Every day cell is emptied first so a refresh replaces entries instead of
                    // adding them a second time.
                    for (String key : adapter.dayItems.keySet()) {
                        CalendarDayItem item = adapter.dayItems.get(key);
                        if (item != null) {
                            item.clearCalendars();
                        }
                    }

                    for (GameCalendar calendar : result) {
                        if (calendar != null) {
                            Calendar releaseCal = calendar.getReleaseDateCal();
                            // Same key format as the day cells; an entry whose release date is
                            // outside the six built months finds no cell and is dropped.
                            String key = CalendarDayItem.buildKey(releaseCal.get(Calendar.YEAR), releaseCal.get(Calendar.MONTH), releaseCal.get(Calendar.DAY_OF_MONTH));
                            CalendarDayItem item = adapter.dayItems.get(key);
                            if (item != null) {
                                item.addCalendar(calendar);
                            }
                        }
                    }

                    if (adapter != null) {
                        // The presenter reaches the adapter only here, so cells bound before the
                        // first completed load carry a null click handler.
                        adapter.setClickHandler(presenter);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }


    /**
     * Replaces one day's entries with the given list, finding the day from the first element's
     * release date, so every element is expected to share that date; null or empty input changes
     * nothing.
     */
    public void setCalendarItemsForDate(ArrayList<GameCalendar> calendars) {
        if (calendars == null || calendars.isEmpty()) return;
        GameCalendar calendar = calendars.get(0);
        Calendar releaseCal = calendar.getReleaseDateCal();
        String key = CalendarDayItem.buildKey(releaseCal.get(Calendar.YEAR), releaseCal.get(Calendar.MONTH), releaseCal.get(Calendar.DAY_OF_MONTH));
        CalendarDayItem item = adapter.dayItems.get(key);
        if (item != null) {
            item.clearCalendars();
            item.addCalendars(calendars);
            adapter.notifyDataSetChanged();
        }
    }

    public void setPresenter(GameCalendarPresenter presenter) {
        this.presenter = presenter;
    }

    public interface GameCalendarPresenter {
        void onItemClick(View view, CalendarItem item);
    }

    /**
     * Shows the flat items list in order, while dayItems indexes the real day cells among them by
     * date key; both collections are filled by the enclosing view.
     */
    public static class CalendarAdapter extends RecyclerView.Adapter {
        ArrayList<CalendarItem> items = new ArrayList<>();
        HashMap<String, CalendarDayItem> dayItems = new HashMap<>();
        GameCalendarPresenter presenter;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((CalendarViewHolder) holder, position);
        }

        public void setClickHandler(GameCalendarPresenter presenter) {
            this.presenter = presenter;
        }

        public CalendarViewHolder createHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case CalendarItem.VIEW_TYPE_DAY:
                    // Inflated without attaching to the parent, since RecyclerView adds the item
                    // view itself.
                    GameCalendarItemBindingBase dayBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_game_calendar_grid_date, null, false);
                    return new DayViewHolder(dayBinding);
                case CalendarItem.VIEW_TYPE_HEADER:
                    CalendarDividerBindingBase headerBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_game_calendar_grid_header, null, false);
                    return new HeaderViewHolder(headerBinding);
            }
            return null;
        }

        public void bindHolder(CalendarViewHolder holder, int position) {
            holder.bind(items.get(position), presenter);
        }

        @Override
        public int getItemViewType(int position) {
            // Out-of-range positions report a day, which the span lookup reads as a width of one
            // column.
            if (position < 0 || items.size() <= position) return CalendarItem.VIEW_TYPE_DAY;
            return items.get(position).getViewType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    public static class CalendarViewHolder extends RecyclerView.ViewHolder {
        public CalendarViewHolder(View itemView) {
            super(itemView);
        }
        /**
         * The base bind does nothing; each subclass binds only items of its own kind.
         */
        public void bind(CalendarItem item, GameCalendarPresenter presenter) { }
    }

    public static class DayViewHolder extends CalendarViewHolder {
        GameCalendarItemBindingBase binding;
        public DayViewHolder(GameCalendarItemBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(CalendarItem item, GameCalendarPresenter presenter) {
            if (item instanceof CalendarDayItem) {
                binding.setSelectedItem((CalendarDayItem) item);
                binding.setClickHandler(presenter);
            }
            // Applies the bindings now rather than on the next frame, so a recycled cell does not
            // briefly show the previous item.
            binding.executePendingBindings();
        }
    }

    public static class HeaderViewHolder extends CalendarViewHolder {
        CalendarDividerBindingBase binding;
        public HeaderViewHolder(CalendarDividerBindingBase binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        @Override
        public void bind(CalendarItem item, GameCalendarPresenter presenter) {
            if (item instanceof CalendarHeaderItem) {
                binding.setItem((CalendarHeaderItem) item);
            }
            binding.executePendingBindings();
        }
    }

    /**
     * The view-type constants double as span widths: a day takes one of the seven columns and a
     * header takes all seven.
     */
    public static class CalendarItem {
        static final int VIEW_TYPE_DAY = 1;
        static final int VIEW_TYPE_HEADER = 7;

        public int getViewType() {
            return VIEW_TYPE_DAY;
        }
    }

    public static class CalendarHeaderItem extends CalendarItem {
        boolean showHeader = false;
        int rowIndex;
        String monthLabel;
        int columnIndex;

        public CalendarHeaderItem(boolean showHeader, String monthLabel) {
            this.showHeader = showHeader;
            this.rowIndex = rowIndex;
            this.columnIndex = columnIndex;
            this.monthLabel = monthLabel;
        }

        public String getMonthLabel() {
            return monthLabel;
        }

        @Override
        public int getViewType() {
            return VIEW_TYPE_HEADER;
        }
    }

    /**
     * One grid cell: either a blank padding cell (isDay false, no key) or a real date with a key
     * and a lazily created list of game entries.
     */
    public static class CalendarDayItem extends CalendarItem {
        boolean isDay = false;
        int year;
        int month;
        int day;
        boolean isNotFirstWeek;
        boolean isToday;
        /**
         * Created on the first add and null until then, so getCalendars can return null while the
         * count and first-entry helpers treat it as empty.
         */
        private ArrayList<GameCalendar> calendars;
        String key;

        /**
         * Padding-cell constructor: year, month, day and key stay unset.
         */
        public CalendarDayItem(boolean isDay, boolean isNotFirstWeek) {
            this.isDay = isDay;
            this.isNotFirstWeek = isNotFirstWeek;
        }

        public CalendarDayItem(int year, int month, int day, boolean isNotFirstWeek, boolean isToday) {
            this.isDay = true;
            this.year = year;
            this.month = month;
            this.day = day;
            this.isNotFirstWeek = isNotFirstWeek;
            this.key = buildKey(year, month, day);
            this.isToday = isToday;
        }

        /**
         * Month is zero-based and the fields are separated, so distinct dates give distinct
         * keys; e.g. (2024, 1, 11) gives "2024-1-11" and (2024, 11, 1) gives "2024-11-1".
         */
        public static String buildKey(int year, int month, int day) {
            return String.format("%d-%d-%d", year, month, day);
        }

        public void clearCalendars() {
            if (calendars != null) {
                calendars.clear();
            }
        }

        public void addCalendars(ArrayList<GameCalendar> calendars) {
            if (this.calendars == null) {
                this.calendars = new ArrayList<>();
            }
            this.calendars.addAll(calendars);
        }

        public void addCalendar(GameCalendar calendar) {
            if (this.calendars == null) {
                this.calendars = new ArrayList<>();
            }
            this.calendars.add(calendar);
        }

        public ArrayList<GameCalendar> getCalendars() {
            return calendars;
        }

        public GameCalendar getFirstCalendar() {
            if (calendars != null && !calendars.isEmpty()) {
                return calendars.get(0);
            }
            return null;
        }

        public int getCalendarCount() {
            return calendars == null ? 0 : calendars.size();
        }

        public String getCountLabel() {
            // Number of entries beyond the first; e.g. three entries give "+2".
            return String.format("+%d", getCalendarCount() - 1);
        }

        public boolean isNotFirstWeek() {
            return isNotFirstWeek;
        }

        public int getDay() {
            return day;
        }

        public boolean isToday() {
            return isToday;
        }

        public String getKey() {
            return key;
        }
    }

    /**
     * Precomputes what the grid needs for one month: its length, the weekday of its first and last
     * day (Sunday = 1 to Saturday = 7) and a "MMM yyyy" label; month is zero-based, as in
     * Calendar.
     */
    public static class CalendarMonth {
        public int year, month, firstWeekday, lastWeekday, daysInMonth, startDay;
        public String label;

        public CalendarMonth(int year, int month) {
            this.year = year;
            this.month = month;

            this.startDay = 1;

            Calendar calendar = new GregorianCalendar();

            // clear() drops the current time and other fields, so the date set next alone decides
            // the length and weekday.
            calendar.clear();
            calendar.set(year, month, 1);

            daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            firstWeekday = calendar.get(Calendar.DAY_OF_WEEK);

            calendar.clear();
            calendar.set(year, month, daysInMonth);
            lastWeekday = calendar.get(Calendar.DAY_OF_WEEK);

            // Formatted from the last day of the month, in the default locale.
            label = new SimpleDateFormat("MMM yyyy").format(calendar.getTime());
        }

        public CalendarMonth getNextMonth() {
            int nextYear = year;
            int nextMonth = month + 1;

            // Wraps December (11) to January (0) of the following year.
            if (nextMonth > Calendar.DECEMBER) {
                nextMonth = Calendar.JANUARY;
                nextYear++;
            }

            return new CalendarMonth(nextYear, nextMonth);
        }
    }
}
