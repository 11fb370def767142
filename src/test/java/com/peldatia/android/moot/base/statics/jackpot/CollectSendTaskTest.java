/*
 * Runs CollectSendTask directly against an ApiStandInServer and checks three things: stored logs
 * reach the server in insertion order, the callback reports completion with the task key, and the
 * store is empty afterwards. setUp undoes static state that earlier tests in the same JVM leave
 * behind (ApplicationHolder's init flag, BangApiCaller's preload flag and the DAO singleton), then
 * initializes each piece again with the current Application.
 */
package com.peldatia.android.moot.base.statics.jackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.peldatia.android.api.ApiContext;
import com.peldatia.android.api.Session;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.storage.StorageFactory;
import com.peldatia.android.moot.base.statics.jackpot.db.JackpotLogRealmDao;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The collect-send task hands the stored usage logs to the log server and then drops them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CollectSendTaskTest {

    /**
     * Its own server, not the AccountScreens one. It is stopped in tearDown.
     */
    private ApiStandInServer server;
    /**
     * A synchronized list, because the callback may add to it on another thread while the test
     * thread polls it.
     */
    private final List<String> finished = Collections.synchronizedList(new ArrayList<String>());

    @Before
    public void setUp() throws Exception {
        server = ApiStandInServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        // ApplicationHolder keeps the first test's Application, whose files are gone by now.
        Field held = ApplicationHolder.class.getDeclaredField("initialized");
        held.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicBoolean) held.get(null)).set(false);
        ApplicationHolder.init(app);
        StorageFactory.init(app);
        // The Realm stand-in keeps the files folder of the first test that opened it.
        io.realm.Realm.init(app);
        // A screen test that applied the init answer left BangApiCaller preloading, which reuses
        // the first proxy built, bound to that test's stopped server: build them afresh.
        Field preload = BangApiCaller.class.getDeclaredField("preloadStarted");
        preload.setAccessible(true);
        ((java.util.concurrent.atomic.AtomicBoolean) preload.get(null)).set(false);
        // Must follow the flag reset above. Otherwise init would keep the proxies built for an
        // earlier test's stopped server.
        BangApiCaller.init(new ApiContext(new Session(0, null, "US"), null, Locale.US, "device-1", 0));
        Field instance = JackpotLogRealmDao.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // A new DAO instance, followed by select and delete, starts the test from an empty store.
        instance.set(null, null);
        JackpotLogRealmDao.getInstance().selectSendingLogs();
        JackpotLogRealmDao.getInstance().deleteSendingLogs();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void storedLogsGoToTheServerAndAreThenDropped() throws Exception {
        JackpotLogRealmDao.getInstance().insertLog(Collections.<String, Object>singletonMap("action", "open_home"));
        JackpotLogRealmDao.getInstance().insertLog(Collections.<String, Object>singletonMap("action", "pin_lounge"));

        // Task key 7 should come back unchanged in whichever callback fires. run() is called on
        // the test thread.
        new CollectSendTask(RuntimeEnvironment.getApplication(), 7L, new JackpotLogCollectSendService.SendCallback() {
            @Override
            public void onSendCompleted(long taskKey) {
                finished.add("completed " + taskKey);
            }

            @Override
            public void onSendFailed(long taskKey) {
                finished.add("failed " + taskKey);
            }
        }).run();
        // Polls for up to 500 rounds, idling the main looper and sleeping 20 ms each time, until a
        // callback has been recorded.
        for (int i = 0; i < 500 && finished.isEmpty(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }

        // Exactly one callback, and it is the completion for key 7.
        assertEquals(Collections.singletonList("completed 7"), finished);
        List<String> actions = new ArrayList<>();
        for (JsonObject event : server.getJackpotEvents()) {
            actions.add(event.get("action").getAsString());
        }
        assertEquals(Arrays.asList("open_home", "pin_lounge"), actions);
        // After a successful send, nothing remains to hand out.
        assertTrue(JackpotLogRealmDao.getInstance().selectSendingLogs().isEmpty());
    }
}
