/*
 * Tests the send cycle of the Realm-backed usage-log DAO. selectSendingLogs hands out the stored
 * logs, deleteSendingLogs removes only those, and updateStatusReady returns them to the pool so a
 * fresh DAO instance hands them out again. Each test first nulls the singleton by reflection and
 * empties the store.
 */
package com.peldatia.android.moot.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.moot.base.statics.jackpot.db.JackpotLogRealmDao;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The usage-log store keeps each log until the upload that carried it has gone through. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JackpotLogStoreTest {

    @Before
    public void setUp() throws Exception {
        // The DAO reaches the Android context through ApplicationHolder, so this must run before
        // getInstance.
        ApplicationHolder.init(RuntimeEnvironment.getApplication());
        newStoreInstance();
        // Starts from an empty store.
        JackpotLogRealmDao.getInstance().selectSendingLogs();
        // Delete removes only what the preceding select marked, which is why the select must come
        // first.
        JackpotLogRealmDao.getInstance().deleteSendingLogs();
    }

    /** Drops the store's singleton, as a new process starts without it. */
    private static void newStoreInstance() throws Exception {
        // Clears the private static instance field, so the next getInstance builds a new DAO over
        // the stored data.
        Field instance = JackpotLogRealmDao.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static Map<String, Object> log(String action) {
        return Collections.<String, Object>singletonMap("action", action);
    }

    /**
     * Keeps the list order, so the assertions also check that logs come back in insertion order.
     */
    private static List<Object> actions(List<Map<String, Object>> logs) {
        List<Object> actions = new ArrayList<>();
        for (Map<String, Object> log : logs) {
            actions.add(log.get("action"));
        }
        return actions;
    }

    @Test
    public void sentLogsAreDroppedAndLaterOnesKept() {
        JackpotLogRealmDao dao = JackpotLogRealmDao.getInstance();
        dao.insertLog(log("open_home"));
        dao.insertLog(log("pin_lounge"));

        List<Map<String, Object>> sending = dao.selectSendingLogs();
        assertEquals(java.util.Arrays.<Object>asList("open_home", "pin_lounge"), actions(sending));

        // Logged while the upload is on its way, so not part of it.
        dao.insertLog(log("write_post"));
        // Removes only open_home and pin_lounge, the logs the earlier select handed out.
        // write_post stays.
        dao.deleteSendingLogs();

        assertEquals(Collections.<Object>singletonList("write_post"), actions(dao.selectSendingLogs()));
    }

    @Test
    public void logsOfAFailedUploadAreSentAgain() throws Exception {
        JackpotLogRealmDao dao = JackpotLogRealmDao.getInstance();
        dao.insertLog(log("open_home"));
        dao.selectSendingLogs();
        // Select followed by updateStatusReady is what a failed upload does: the log is marked for
        // sending, then put back.
        dao.updateStatusReady();

        // The new instance has only stored data to go on, so open_home coming back shows the ready
        // state was persisted.
        newStoreInstance();
        assertEquals(Collections.<Object>singletonList("open_home"), actions(JackpotLogRealmDao.getInstance().selectSendingLogs()));
    }
}
