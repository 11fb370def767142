package com.peldatia.android.moot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.peldatia.android.commons.util.MultiLock;
import com.peldatia.android.moot.application.BangApplication;
import com.peldatia.android.moot.base.preference.UserPreference;
import com.peldatia.android.moot.feature.lounge.LoungeFragment;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.stubs.server.ApiStandInServer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;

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

    /**
     * Robolectric makes each test's Application in one process, so BangApplication's init state
     * may be left mid-request by an earlier test (its answers dropped with that test's main looper):
     * start it as a new process does, and fetch init as BangApplication.onCreate does.
     */
    @Before
    public void freshInit() throws Exception {
        // The three static fields are private, so reflection opens them and replaces their values
        // in place.
        Field lock = BangApplication.class.getDeclaredField("sLock");
        Field running = BangApplication.class.getDeclaredField("sInitRunning");
        Field initialized = BangApplication.class.getDeclaredField("sInitialized");
        lock.setAccessible(true);
        running.setAccessible(true);
        initialized.setAccessible(true);
        // A new MultiLock built with FIRST_LOCK and SECOND_LOCK replaces one that may still be
        // held, the running flag is cleared and the initialized flag reset, so fetchInitService
        // starts over as in a new process.
        lock.set(null, new MultiLock(MultiLock.Key.FIRST_LOCK, MultiLock.Key.SECOND_LOCK));
        running.set(null, false);
        ((AtomicBoolean) initialized.get(null)).set(false);
        BangApplication.fetchInitService();
    }

    /** Launches the splash and runs the main looper (and the real clock) until it starts a screen. */
    static Intent launch(Intent intent) throws InterruptedException {
        // The Branch session is consulted only before the install referrer was logged once.
        UserPreference.prefs().setInstallRefererLogged(true);
        // setup creates, starts and resumes the splash, which then waits on its locks before it
        // starts a screen.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        Intent next = null;
        // Up to 100 rounds of 100 ms looper time plus 100 ms of real sleep, at least ten seconds
        // of wall clock, because init answers come back on other threads.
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
        // A plain launch reaches the main screen with from_where 11 and no lounge_no extra.
        Intent next = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(11, next.getIntExtra("from_where", 0));
        assertFalse(next.hasExtra("lounge_no"));
    }

    @Test
    public void redirectToABoardOpensItsLounge() throws Exception {
        // The lounge must exist on the server because the splash looks it up before passing the
        // numbers on; the request log shows that the GET was made.
        long loungeNo = server.addLounge("Redirected");
        Intent next = launch(new Intent(Intent.ACTION_MAIN)
                .putExtra("redirect_lounge_no", loungeNo).putExtra("redirect_board_no", 34L));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(loungeNo, next.getLongExtra("lounge_no", 0));
        assertEquals(34L, next.getLongExtra("board_no", 0));
        assertTrue(server.getRequests().stream().anyMatch(r -> r.startsWith("GET /lounges/" + loungeNo)));

        // the main screen shows the lounge's page, not the games list the lounge's tab went before
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, next).setup();
        MainActivity main = mainScreen.get();
        ViewPager pager = main.findViewById(R.id.act_lounge_viewpager);
        Fragment[] page = new Fragment[1];
        assertTrue(LoungeScreens.waitFor(() -> (page[0] = ((FragmentPagerAdapter) pager.getAdapter())
                .getItem(pager.getCurrentItem())) instanceof LoungeFragment && page[0].getView() != null));
        // A page whose left edge equals the pager's scroll offset is the one on screen.
        assertEquals(pager.getScrollX(), page[0].getView().getLeft());
        mainScreen.close();
    }

    @Test
    public void failedLoungeLookupStillReleasesItsLock() throws Exception {
        // Lounge 987654 was never added, so the lookup fails; the splash must still release its
        // lock and start the main screen, only without lounge_no.
        Intent next = launch(new Intent(Intent.ACTION_MAIN)
                .putExtra("redirect_lounge_no", 987654L).putExtra("redirect_board_no", 34L));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.hasExtra("lounge_no"));
    }

    @Test
    public void aReferLinkOnTheClipboardOpensItsScreenOnce() throws Exception {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", "moot://refer?url=" + Uri.encode("moot://discover")));
        Intent next = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("main_tab", -1));
        // The clip is replaced with empty text once it is used, so a later launch cannot open it
        // again.
        assertEquals("", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
