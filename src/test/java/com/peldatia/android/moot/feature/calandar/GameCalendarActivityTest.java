/*
 * Drives the game calendar screen with Robolectric against a local API server that is started
 * fresh for each test. Each test adds releases through ShopRoutes, then opens GameCalendarActivity
 * either the way another activity would start it or from an intent carrying game_calendar_no. It
 * waits on the background loading with waitFor, then reads the grid adapter's day items and the
 * intents the screen starts. Popups are not launched automatically: a test builds
 * GameCalendarPopupActivity from the captured intent and, where the calendar must see the popup's
 * result, delivers that result by hand. The shared release Calendar is both the date sent to the
 * server and the key used to find that day on the grid, so a test must change it before calling
 * addRelease.
 */
package com.peldatia.android.moot.feature.calandar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.CalendarService;
import com.peldatia.android.api.service.bang.entity.etc.GameCalendar;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.qna.QnaScreens;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;
import com.peldatia.stubs.server.ShopRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;

/** The game calendar: releases from the stand-in server on their days, a day opening its popup. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GameCalendarActivityTest {

    /**
     * Created in setUp and stopped in tearDown, so routes and request logs never carry over from
     * one test to the next.
     */
    private ApiStandInServer server;
    private Calendar release;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        // Each test starts with the release three days after now. addRelease and releaseDay both
        // read this field when they are called, so a test that moves it does so first.
        release = Calendar.getInstance();
        release.add(Calendar.DAY_OF_MONTH, 3);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Registers a release on the current release day, formatted as year-month-day, and returns the
     * number the server gave it; the link tests pass that number as game_calendar_no.
     */
    private long addRelease(String title) {
        return ShopRoutes.addCalendar(server, title, new SimpleDateFormat("yyyy-MM-dd").format(release.getTime()));
    }

    private GameCalendarGridView.CalendarDayItem releaseDay(GameCalendarActivity activity) {
        // Looks the day up by the key the adapter keys its days by. Calendar.MONTH is zero-based
        // and is passed as is, so a March release is keyed with month 2.
        return activity.gridView.adapter.dayItems.get(GameCalendarGridView.CalendarDayItem.buildKey(
                release.get(Calendar.YEAR), release.get(Calendar.MONTH), release.get(Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void showsTheReleasesOnTheirDayAndOpensThem() throws Exception {
        addRelease("Star Quest");
        addRelease("Moon Raiders");
        // A bare Activity only calls start, so the intent that start builds can be captured and
        // replayed into a real GameCalendarActivity.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GameCalendarActivity.start(caller);
        ActivityController<GameCalendarActivity> activityScreen = Robolectric.buildActivity(GameCalendarActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        GameCalendarActivity activity = activityScreen.get();
        // The releases load asynchronously, so this waits until both are counted on their day
        // before anything is read.
        waitFor(() -> releaseDay(activity).getCalendarCount() == 2);

        GameCalendarGridView.CalendarDayItem day = releaseDay(activity);
        assertEquals(2, day.getCalendarCount());
        // The first release added is the day's first calendar.
        assertEquals("Star Quest", day.getFirstCalendar().getTitle());

        // Calls the presenter's click handler directly with no view; the popup intent it starts is
        // recorded by Robolectric rather than launched.
        activity.gridView.presenter.onItemClick(null, day);
        Intent popup = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameCalendarPopupActivity.class.getName(), popup.getComponent().getClassName());
        // The whole day's list goes to the popup under game_calendar_obj_list, so both releases
        // are in it.
        ArrayList<GameCalendar> shown = popup.getParcelableArrayListExtra("game_calendar_obj_list");
        assertEquals(2, shown.size());
        activityScreen.close();
    }

    /** The calendar as a moot://calendar?gameCalendarNo=N link opens it. */
    private static ActivityController<GameCalendarActivity> openOnLink(long gameCalendarNo) {
        // Builds the intent a link resolves to, carrying only the calendar number. setup runs
        // create, start and resume, so the screen reads the extra straight away.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), GameCalendarActivity.class);
        link.putExtra("game_calendar_no", gameCalendarNo);
        return Robolectric.buildActivity(GameCalendarActivity.class, link).setup();
    }

    @Test
    public void aCalendarLinkOpensThatGamesPopup() throws Exception {
        long no = addRelease("Star Quest");
        ActivityController<GameCalendarActivity> activityScreen = openOnLink(no);
        GameCalendarActivity activity = activityScreen.get();
        // peek leaves the started intent queued, so the getNextStartedActivity call below still
        // receives it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        Intent popup = shadowOf(activity).getNextStartedActivity();
        assertNotNull(popup);
        // A link hands the popup a single game under game_calendar_obj, not the day's list.
        GameCalendar calendar = popup.getParcelableExtra("game_calendar_obj");
        assertEquals(no, calendar.getGameCalendarNo());
        activityScreen.close();
    }

    @Test
    public void anUnknownCalendarLinkOpensNoPopup() throws Exception {
        // No release is added in this test, so the server has nothing at this number.
        ActivityController<GameCalendarActivity> activityScreen = openOnLink(424242L);
        GameCalendarActivity activity = activityScreen.get();
        // Seeing the request is not enough, because the answer is handled on the main looper
        // afterwards.
        waitFor(() -> server.getRequests().contains("GET /gameCalendars/424242"));
        // Half a second of looper time gives any popup the chance to be started before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        activityScreen.close();
    }

    @Test
    public void aGameBookmarkedInItsPopupIsSavedAndHandedBackToTheCalendar() throws Exception {
        long no = addRelease("Star Quest");
        AccountScreens.signIn(server, "rhea@example.com"); // another user's bookmark is theirs alone
        // The bookmark is posted straight through the API as the first account, before the second
        // account signs in.
        BangApiCaller.getInstance().create(CalendarService.class).postCalendarBookmark(no).execute();
        AccountScreens.signIn(server, "mina@example.com");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        GameCalendarActivity.start(caller);
        ActivityController<GameCalendarActivity> activityScreen = Robolectric.buildActivity(GameCalendarActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        GameCalendarActivity activity = activityScreen.get();
        waitFor(() -> releaseDay(activity).getCalendarCount() == 1);
        activity.gridView.presenter.onItemClick(null, releaseDay(activity));
        // The popup is built from the intent the calendar started, so it gets the same extras a
        // real launch would give it.
        ActivityController<GameCalendarPopupActivity> popupScreen = Robolectric.buildActivity(GameCalendarPopupActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup();
        GameCalendarPopupActivity popup = popupScreen.get();

        // the page's control that reads "Bookmark" (the other reads "Share")
        shadowOf(Looper.getMainLooper()).idle();
        // Seeing Share first shows that the page has rendered its controls before Bookmark is
        // tapped.
        assertTrue(LoungeScreens.shows(popup.findViewById(android.R.id.content), "Share"));
        LfgWriteActivityTest.tap(popup.findViewById(android.R.id.content), "Bookmark");
        // The popup sets a result only after the tap is handled; the request log and result are
        // read after that.
        waitFor(() -> shadowOf(popup).getResultIntent() != null);

        assertTrue(server.getRequests().contains("POST /gameCalendars/" + no + "/bookmark"));
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        // The result hands the list back under game_calendar_obj_list, with the tapped game now
        // flagged as bookmarked.
        ArrayList<GameCalendar> back = shadowOf(popup).getResultIntent().getParcelableArrayListExtra("game_calendar_obj_list");
        assertTrue(back.get(0).isBookmark());
        popupScreen.close();
        activityScreen.close();
    }

    @Test
    public void aGameOutSinceLastYearIsNotOfferedForBookmarking() throws Exception {
        // Going one year back and then setting the last day of December gives a day that has
        // already passed, while its month and day are at or beyond today's. Only the year shows
        // that it is in the past.
        release.add(Calendar.YEAR, -1);
        release.set(Calendar.MONTH, Calendar.DECEMBER); // an earlier year, but a later month and day than today's
        release.set(Calendar.DAY_OF_MONTH, 31);
        ActivityController<GameCalendarActivity> activityScreen = openOnLink(addRelease("Star Quest"));
        // A link opens its popup for a result, so the ForResult queue is watched here rather than
        // plain started activities.
        waitFor(() -> shadowOf(activityScreen.get()).peekNextStartedActivityForResult() != null);
        ActivityController<GameCalendarPopupActivity> popupScreen = Robolectric.buildActivity(GameCalendarPopupActivity.class,
                shadowOf(activityScreen.get()).getNextStartedActivityForResult().intent).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // the page's "Bookmark" is for games still to come
        android.view.View page = popupScreen.get().findViewById(android.R.id.content);
        assertTrue(LoungeScreens.shows(page, "Share"));
        // A past release offers Share but no Bookmark control.
        assertFalse(LoungeScreens.shows(page, "Bookmark"));
        popupScreen.close();
        activityScreen.close();
    }

    @Test
    public void aGameBookmarkedFromALinkLeavesTheOtherReleasesOfItsDay() throws Exception {
        long no = addRelease("Star Quest");
        addRelease("Moon Raiders");
        AccountScreens.signIn(server, "mina@example.com");
        ActivityController<GameCalendarActivity> activityScreen = openOnLink(no);
        GameCalendarActivity activity = activityScreen.get();
        // Both conditions are needed. The link's popup and the grid's load arrive separately, and
        // the later result must land on a day that already holds both releases.
        waitFor(() -> shadowOf(activity).peekNextStartedActivityForResult() != null && releaseDay(activity).getCalendarCount() == 2);
        Intent shown = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<GameCalendarPopupActivity> popupScreen = Robolectric.buildActivity(GameCalendarPopupActivity.class, shown).setup();
        GameCalendarPopupActivity popup = popupScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        LfgWriteActivityTest.tap(popup.findViewById(android.R.id.content), "Bookmark");
        waitFor(() -> shadowOf(popup).getResultIntent() != null);
        // Robolectric does not carry a result from one built activity to another, so the popup's
        // code and data are delivered to the calendar by hand.
        shadowOf(activity).receiveResult(shown, shadowOf(popup).getResultCode(), shadowOf(popup).getResultIntent());
        popupScreen.close();

        // the link's popup handed back its one game: the day kept Moon Raiders, and Star Quest is bookmarked
        waitFor(() -> releaseDay(activity).getCalendarCount() == 2 && releaseDay(activity).getFirstCalendar().isBookmark());
        activity.gridView.presenter.onItemClick(null, releaseDay(activity));
        // Clicking the day again sends the merged list, whose first entry is the bookmarked game.
        ArrayList<GameCalendar> day = shadowOf(activity).getNextStartedActivityForResult().intent.getParcelableArrayListExtra("game_calendar_obj_list");
        assertEquals(2, day.size());
        assertTrue(day.get(0).isBookmark());
        activityScreen.close();
    }

    @Test
    public void aGameBookmarkedByAUserIsListedOnTheirProfileToAnother() throws Exception {
        long no = addRelease("Star Quest");
        // signIn returns the account's id, which is used below both as the post's author and as
        // the profile to open.
        long alice = AccountScreens.signIn(server, "alice@example.com");
        AccountRoutes.nameAccount(server, "alice@example.com", "Alice");
        QnaScreens.signInAgain(server, "alice@example.com");
        BangApiCaller.getInstance().create(CalendarService.class).postCalendarBookmark(no).execute();
        // The post is credited to the first account's id and name.
        BoardRoutes.addPost(server, 1, 100, "Hello", "Hi all.", alice, "Alice");
        AccountScreens.signIn(server, "mina@example.com");
        AccountRoutes.nameAccount(server, "mina@example.com", "Mina");
        QnaScreens.signInAgain(server, "mina@example.com");
        Activity post = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens the first account's profile while the second account is signed in; the 1 here
        // matches the 1 given to addPost.
        LoungeProfileActivity.start(post, 1, alice);
        ActivityController<LoungeProfileActivity> profile = Robolectric.buildActivity(LoungeProfileActivity.class,
                shadowOf(post).getNextStartedActivity()).setup();
        android.view.View screen = profile.get().findViewById(android.R.id.content);

        // Alice's bio lists the game she bookmarked (GET /users/{alice}/bookmarkedGameCalendars answered none to Mina)
        assertTrue(server.getRequests().toString(), waitFor(() -> LoungeScreens.shows(screen, "Bookmarked games") && LoungeScreens.shows(screen, "Star Quest")));
        profile.close();
    }

    @Test
    public void todayIsMarkedOnTheGrid() throws Exception {
        // The default time zone is global to the JVM, so it is saved here and restored in finally
        // to keep other tests on their own zone.
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("America/Los_Angeles")); // the zone the grid judges today in
        try {
            Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
            GameCalendarActivity.start(caller);
            ActivityController<GameCalendarActivity> activityScreen = Robolectric.buildActivity(GameCalendarActivity.class,
                    shadowOf(caller).getNextStartedActivity()).setup();
            GameCalendarActivity activity = activityScreen.get();
            androidx.recyclerview.widget.RecyclerView grid = activity.gridView.binding.recyclerView;
            // Laying the grid out 20000 pixels tall gives every cell a view holder;
            // findViewHolderForAdapterPosition returns null for positions that were not laid out.
            grid.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(20000, android.view.View.MeasureSpec.EXACTLY));
            grid.layout(0, 0, 1080, 20000);
            ArrayList<GameCalendarGridView.CalendarItem> items = activity.gridView.adapter.items;
            int today = -1;
            int other = -1;
            // Only cells flagged isDay are considered. The loop records today's position and the
            // position of the first other day.
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i) instanceof GameCalendarGridView.CalendarDayItem && ((GameCalendarGridView.CalendarDayItem) items.get(i)).isDay) {
                    if (((GameCalendarGridView.CalendarDayItem) items.get(i)).isToday) {
                        today = i;
                    } else if (other < 0) {
                        other = i;
                    }
                }
            }

            // today's day number was drawn as any other day's
            assertTrue(dayNumberColor(grid, today) != dayNumberColor(grid, other));
            activityScreen.close();
        } finally {
            java.util.TimeZone.setDefault(zone);
        }
    }

    private static int dayNumberColor(androidx.recyclerview.widget.RecyclerView grid, int position) {
        // Reads the text colour the bound day cell was given, so today and another day can be
        // compared by how they were drawn.
        return ((GameCalendarGridView.DayViewHolder) grid.findViewHolderForAdapterPosition(position)).binding.labelText.getCurrentTextColor();
    }

    @Test
    public void aLinksPopupIsNotOpenedAgainWhenTheCalendarTurns() throws Exception {
        long no = addRelease("Star Quest");
        ActivityController<GameCalendarActivity> activityScreen = openOnLink(no);
        // getNextStartedActivityForResult removes the first popup from the queue, so the check
        // after recreation sees only a popup started anew.
        waitFor(() -> shadowOf(activityScreen.get()).getNextStartedActivityForResult() != null); // the link's popup, seen

        // turned (the popup closed), the calendar read its link again and opened the popup a second time
        activityScreen.recreate();
        // Each creation loads the calendar list once, so two requests mean the recreated screen
        // has loaded.
        waitFor(() -> server.getRequests().stream().filter(r -> r.equals("GET /gameCalendars")).count() == 2);
        // The half second that follows lets any popup the recreated screen would start reach the
        // queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(null, shadowOf(activityScreen.get()).getNextStartedActivityForResult());
        activityScreen.close();
    }
}
