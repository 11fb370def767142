/*
 * Drives the LFG alert screen through Robolectric against a server that starts signed in and holds
 * one added lounge. Each test opens the settings screen, taps its LFG row and waits for the alert
 * screen's view model to load. One test picks the lounge from the list dialog, turns alerts on and
 * saves, then checks both the alert stored on the server and a freshly opened screen. The other
 * two check that turning alerts on unlocks the lounge row, and that saving with no lounge shows a
 * dialog and sends no POST.
 */
package com.peldatia.android.moot.feature.settings;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.entity.board.LfgNotifications;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.LfgRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

/** LFG alerts (the settings screen's LFG row): a lounge's alert saved on the stand-in server and shown again. */
@RunWith(RobolectricTestRunner.class)
public class LfgNotificationSettingsActivityTest {
    private ApiStandInServer server;
    /**
     * Lounge number the server assigned to "Squad Lounge", compared later with the lounge number
     * in the saved alert.
     */
    private long squad;

    @Before
    public void setUp() throws Exception {
        server = SettingsScreens.startSignedIn();
        squad = LfgRoutes.addLfgLounge(server, "Squad Lounge");
        // the settings screen stays below this one in its task (finishToMainIfRoot reads the task's size)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // Two activities, the settings screen and the alert screen; the task list is replaced in
        // every setUp, so no count carries over between tests.
        task.numActivities = 2;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    @After
    public void tearDown() {
        // Signs out and stops the server, so the next test starts with a new session and no
        // leftover screens.
        SettingsScreens.stop(server);
    }

    private static LfgNotificationSettingsActivity open() throws Exception {
        SettingsActivity settings = SettingsScreens.openSettings();
        // The LFG row must start the alert screen for a result with request code 3031; tapAndOpen
        // asserts both the code and the target class before building the screen.
        LfgNotificationSettingsActivity alerts = SettingsScreens.tapAndOpen(settings, settings.binding.lfgNotificationsButton,
                LfgNotificationSettingsActivity.class, 3031);
        // loaded turns non-null once the screen has fetched the stored alert, and the tests touch
        // the bindings only after that.
        assertTrue(waitFor(() -> alerts.viewModel.loaded != null));
        return alerts;
    }

    /** Taps the row of the open list dialog that shows the text. */
    private static void choose(String text) {
        // Searches the latest dialog's view tree for a view showing the text and clicks it, using
        // the lookup helper of the LFG write test.
        LfgWriteActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text).performClick();
    }

    @Test
    public void savesALoungesAlertAndShowsItAgain() throws Exception {
        LfgNotificationSettingsActivity alerts = open();
        // Opens the lounge list dialog, from which choose picks the lounge added in setUp.
        alerts.binding.modeValue.performClick();
        choose("Squad Lounge");
        // titleText and then stateText form the same pair the refusal test taps; here stateText
        // saves successfully because a lounge is already set.
        alerts.binding.titleText.performClick();
        alerts.binding.stateText.performClick();

        // The screen finishes only after saving, so the server is read only after this wait.
        assertTrue(waitFor(alerts::isFinishing));
        // The alert is read back through the app's own API client, which signed in during setUp.
        LfgNotifications.LfgNotificationCreateParams saved = BangApiCaller.getInstance().create(BoardService.class)
                .getLfgNotifications().execute().body().getLfgNotifications();
        assertEquals(squad, saved.getLoungeNo());
        // No platform was picked in this test, so "PC" is the platform the screen sends when none
        // is chosen.
        assertEquals("PC", saved.getGamePlatform());
        assertTrue(saved.isPush());

        // A second screen instance loads the alert from the server again, so these checks prove
        // the alert was stored and not only held in memory.
        LfgNotificationSettingsActivity again = open();
        assertEquals("Squad Lounge", again.viewModel.getLoungeName());
        assertTrue(again.viewModel.isPush());
        assertTrue(shows(again.binding.getRoot(), "Squad Lounge"));
    }

    @Test
    public void turningAlertsOnLetsTheLoungeRowBeTapped() throws Exception {
        LfgNotificationSettingsActivity alerts = open();
        alerts.binding.titleText.performClick();
        // Flushes pending data-binding work, so visibility and enabled state reflect the toggle
        // right away.
        alerts.binding.executePendingBindings();

        assertEquals(android.view.View.VISIBLE, alerts.binding.modeContainer.getVisibility());
        assertTrue(alerts.binding.modeValue.isEnabled());
    }

    @Test
    public void alertsWithoutALoungeAreRefused() throws Exception {
        LfgNotificationSettingsActivity alerts = open();
        alerts.binding.titleText.performClick();
        alerts.binding.stateText.performClick();

        // The refusal keeps the screen open and shows a dialog instead of finishing.
        assertFalse(alerts.isFinishing());
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "No lounge selected"));
        // The request log is printed in the failure message; no POST to /lfg/notifications may
        // have reached the server.
        assertFalse(server.getRequests().toString(), server.getRequests().contains("POST /lfg/notifications"));
    }
}
