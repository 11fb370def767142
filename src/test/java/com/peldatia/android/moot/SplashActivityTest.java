package com.peldatia.android.moot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.peldatia.android.moot.base.preference.UserPreference;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The splash opens the next screen once its four startup locks are released. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    static ApiStandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = ApiStandInServer.start(0);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Launches the splash and runs the main looper (and the real clock) until it starts a screen. */
    static Intent launch(Intent intent) throws InterruptedException {
        // The Branch session is consulted only before the install referrer was logged once.
        UserPreference.prefs().setInstallRefererLogged(true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        assertNotNull("the splash started no screen", next);
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void launchOpensTheMainScreen() throws Exception {
        Intent next = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("from_where", 0));
        assertFalse(next.hasExtra("lounge_no"));
    }

    @Test
    public void redirectToABoardOpensItsLounge() throws Exception {
        long loungeNo = server.addLounge("Redirected");
        Intent next = launch(new Intent(Intent.ACTION_MAIN)
                .putExtra("redirect_lounge_no", loungeNo).putExtra("redirect_board_no", 34L));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(loungeNo, next.getLongExtra("lounge_no", 0));
        assertEquals(34L, next.getLongExtra("board_no", 0));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.startsWith("GET /lounges/" + loungeNo)));
    }

    @Test
    public void failedLoungeLookupStillReleasesItsLock() throws Exception {
        Intent next = launch(new Intent(Intent.ACTION_MAIN)
                .putExtra("redirect_lounge_no", 987654L).putExtra("redirect_board_no", 34L));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("lounge_no"));
    }
}
