/*
 * Tests the upload path for collected logs. JackpotLogSendManager.sendLog in COLLECT mode stores
 * each log, and the fifty-second one leaves job 2001 pending on JackpotLogCollectJobService.
 * Running that job sends every stored log to the ApiStandInServer, empties the store and finishes
 * the job. JackpotLogCollectSendService, the started-service fallback, is checked to send the
 * stored logs and stop itself. setUp reinitializes Realm, resets the DAO singleton and empties the
 * store.
 */
package com.peldatia.android.moot.base.statics.jackpot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;

import com.peldatia.android.moot.base.statics.jackpot.db.JackpotLogRealmDao;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Usage logs: logs collected through JackpotLogSendManager schedule the upload job once
 * more than 50 are stored; the job service (and the started-service fallback) sends them to the
 * stand-in log server, drops them and ends.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JackpotLogCollectJobServiceTest {
    private ApiStandInServer server;
    /**
     * Its shadow exposes pending jobs by id, which is how the tests see whether job 2001 was
     * scheduled.
     */
    private JobScheduler scheduler;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // The Realm stand-in keeps the files folder of the first test that opened it.
        io.realm.Realm.init(app);
        Field instance = JackpotLogRealmDao.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        JackpotLogRealmDao.getInstance().selectSendingLogs();
        JackpotLogRealmDao.getInstance().deleteSendingLogs();
        scheduler = (JobScheduler) app.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Events of this test only: screens of other tests may still send theirs to this server. */
    private long actions(String prefix) {
        // Counts only events whose action starts with the prefix. Events with no action key are
        // skipped.
        return server.getJackpotEvents().stream()
                .filter(e -> e.has("action") && e.get("action").getAsString().startsWith(prefix)).count();
    }

    /**
     * Sends actions view_0 to view_{count-1}. Each call restarts at view_0, so collect(51)
     * followed by collect(1) stores view_0 twice.
     */
    private static void collect(int count) {
        for (int i = 0; i < count; i++) {
            JackpotLogSendManager.sendLog(Collections.<String, Object>singletonMap("action", "view_" + i),
                    LogBuilder.SendMode.COLLECT);
        }
    }

    @Test
    public void theFiftySecondCollectedLogSchedulesTheJobThatSendsThemAll() throws Exception {
        JackpotLogSendManager.resetAndScheduleJob();
        // Cancels whatever the reset scheduled, so any job 2001 pending later must come from the
        // collected logs.
        scheduler.cancelAll();

        collect(51);
        // After 51 logs no job is pending. The next log is the one that schedules it.
        assertNull(shadowOf(scheduler).getPendingJob(2001));
        collect(1);
        JobInfo job = shadowOf(scheduler).getPendingJob(2001);
        assertNotNull(job);
        assertEquals(JackpotLogCollectJobService.class.getName(), job.getService().getClassName());
        // the logs are stored on another thread: wait for all of them
        assertTrue(waitFor(() -> {
            List<Map<String, Object>> logs = JackpotLogRealmDao.getInstance().selectSendingLogs();
            return logs != null && logs.size() == 52;
        }));
        // The waits above called selectSendingLogs, which marks logs as sending. This puts them
        // back to ready so the job hands them out again.
        JackpotLogRealmDao.getInstance().updateStatusReady();

        JackpotLogCollectJobService service = Robolectric.buildService(JackpotLogCollectJobService.class).create().get();
        // Null job parameters. The shadow records whether jobFinished was called.
        service.onStartJob(null);
        assertTrue(waitFor(() -> shadowOf(service).getIsJobFinished()));

        // 52 events, because view_0 was collected twice.
        assertEquals(52, actions("view_"));
        // The first event received is view_0, so the logs arrive in insertion order.
        assertEquals("view_0", server.getJackpotEvents().get(0).get("action").getAsString());
        assertTrue(JackpotLogRealmDao.getInstance().selectSendingLogs().isEmpty());
    }

    @Test
    public void theStartedServiceFallbackSendsTheStoredLogsAndStopsItself() throws Exception {
        JackpotLogRealmDao.getInstance().insertLog(Collections.<String, Object>singletonMap("action", "open_home"));

        ServiceController<JackpotLogCollectSendService> controller =
                Robolectric.buildService(JackpotLogCollectSendService.class).create().startCommand(0, 1);
        // The fallback must call stopSelf once its send completes, not just return from
        // onStartCommand.
        assertTrue(waitFor(() -> shadowOf(controller.get()).isStoppedBySelf()));

        // Counted by prefix, because other tests' screens may still send their logs to this
        // server.
        assertEquals(1, actions("open_home"));
    }
}
