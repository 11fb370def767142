/*
 * Inflates item_game_calendar_grid_date under AppTheme and binds it with a
 * GameCalendarGridView.CalendarDayItem. The tests check the day label, the "+N" count, view
 * visibility, and that a thumbnail click passes the item to the click handler.
 * executePendingBindings applies the set variables immediately, so the views can be read right
 * after. A filler cell is checked to hide its label, count and badge.
 */
package com.peldatia.android.moot.binding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.feature.calandar.GameCalendarGridView;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A day cell of the game calendar grid (item_game_calendar_grid_date) bound the way
 * GameCalendarGridView's DayViewHolder binds it, through the constructor the mapper calls.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameCalendarItemBindingTest {

    /**
     * A themed context so theme attributes used in the layout resolve.
     */
    private final Context app = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
    private GameCalendarItemBinding binding;
    private View root;

    @Before
    public void setUp() {
        ApplicationHolder.init(RuntimeEnvironment.getApplication());
        // The FrameLayout only supplies layout params. The root is not attached to it.
        root = LayoutInflater.from(app).inflate(R.layout.item_game_calendar_grid_date, new FrameLayout(app), false);
        binding = new GameCalendarItemBinding(null, root);
    }

    /**
     * Builds a GameCalendar through Gson from JSON holding only a title. For example, release("A")
     * parses {"title":"A"}.
     */
    private static GameCalendar release(String title) {
        return new Gson().fromJson("{\"title\":\"" + title + "\"}", GameCalendar.class);
    }

    /** The "+N" label (binding slot 5, private to the binding): the cell's one plain TextView. */
    private TextView countText() {
        // Has no upper bound. It relies on the root having such a TextView among its direct
        // children.
        for (int i = 0; ; i++) {
            View child = ((ViewGroup) root).getChildAt(i);
            if (child instanceof TextView && !(child instanceof CustomStyleTextView)) {
                return (TextView) child;
            }
        }
    }

    @Test
    public void dayWithTwoReleasesShowsItsDayAndTheExtraCount() {
        GameCalendarGridView.CalendarDayItem day = new GameCalendarGridView.CalendarDayItem(2026, 11, 5, true, false);
        // Two releases give "+1": one is shown and the rest are counted.
        day.addCalendars(new ArrayList<>(Arrays.asList(release("A"), release("B"))));
        final Object[] clicked = new Object[1];

        binding.setSelectedItem(day);
        // The handler stores whatever item it receives, so the click can be compared by identity.
        binding.setClickHandler((view, item) -> clicked[0] = item);
        binding.executePendingBindings();

        assertEquals("5", binding.labelText.getText().toString());
        assertEquals(View.VISIBLE, binding.labelText.getVisibility());
        assertEquals("+1", countText().getText().toString());
        assertEquals(View.VISIBLE, countText().getVisibility());
        // performClick invokes the bound handler synchronously, so clicked[0] is set before the
        // assertion.
        binding.thumbnail.performClick();
        assertSame(day, clicked[0]);
    }

    @Test
    public void blankFillerCellHidesDayAndCount() {
        // The two-flag constructor gives a cell with no day, as used for grid padding.
        binding.setSelectedItem(new GameCalendarGridView.CalendarDayItem(false, false));
        binding.executePendingBindings();

        assertEquals(View.GONE, binding.labelText.getVisibility());
        assertEquals(View.GONE, countText().getVisibility());
        assertEquals(View.GONE, binding.badgeView.getVisibility());
    }
}
