package com.peldatia.android.moot.feature.popup;

import static com.peldatia.android.moot.feature.account.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.helper.ReferrerHelper;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.PopupRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;

/**
 * The notice popup: the active notices fetched from the server (as BridgeActivity fetches
 * them) show in a dialog; "don't show" keeps that notice from showing again. Opened by a link that
 * starts the app, the main screen shows them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupNoticeDialogTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        PopupRoutes.addPopupNotice(server, 5, "Summer event", "Join now", "moot://shop");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theServersNoticeShowsUntilTheUserAsksNotToSeeItAgain() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ReferrerHelper.fetchPopupNotices(screen);
        // waitFor keeps calling showActivePopup until it returns true, since the fetch just
        // started finishes later.
        waitFor(() -> ReferrerHelper.showActivePopup(screen));

        // Idling the main looper runs the work posted there, so the dialog exists before
        // ShadowDialog is asked for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PopupNoticeDialog dialog = (PopupNoticeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(5, dialog.getNotice().getNoticeNo());
        assertEquals("Join now", String.valueOf(dialog.binding.firstButton.getText()));
        assertTrue(AccountScreens.shows(dialog.binding.getRoot(), "Summer event")); // the notice's title

        dialog.binding.dontShowButton.performClick();
        assertFalse(dialog.isShowing());
        // After "don't show", asking to show the same notice returns null.
        assertNull(PopupNoticeDialog.show(screen, dialog.getNotice(), null));
    }

    @Test
    public void aLinkThatOpensTheMainScreenShowsTheNoticeThere() throws Exception {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1; // the link starts the app: the bridge fetches the notices on its way
        // The task list is set on the ActivityManager shadow before the bridge is built, so the
        // bridge sees it when it is created.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        BridgeActivity bridge = Robolectric.buildActivity(BridgeActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("moot://discover"))).setup().get();
        // A one-element array lets the lambda below store the started Intent, since a lambda may
        // only capture effectively final locals.
        Intent[] next = new Intent[1];
        // Polls until the bridge has started an activity; that Intent is then used to build
        // MainActivity.
        waitFor(() -> (next[0] = shadowOf(bridge).getNextStartedActivity()) != null);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        // the notices come on the real clock: the main screen shows them when it is (back) on top after
        assertTrue(LoungeScreens.waitFor(() -> {
            if (ShadowDialog.getLatestDialog() instanceof PopupNoticeDialog) {
                return true;
            }
            // Each poll that finds no notice dialog pauses and resumes the main screen, which puts
            // it back on top so it can show notices that arrived since.
            main.pause().resume();
            return false;
        }));
        assertEquals(5, ((PopupNoticeDialog) ShadowDialog.getLatestDialog()).getNotice().getNoticeNo());
        // Closing the controller destroys the main screen at the end of the test.
        main.close();
    }
}
