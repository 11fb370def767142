/*
 * Drives NeloLog end to end under Robolectric. Messages logged through Logger or NeloLog go to the
 * tape file nelo2/moot-test.tape in the app's files directory, and a sender delivers them to a
 * LogCollectorStandIn whose port reaches the SDK through the nelo2.port system property. Each test
 * clears NeloLog's static tape by reflection, starts again through CrashReporter, and waits with
 * LoungeScreens.waitFor for the collector and the tape to settle. The collector's answer (OK, ERR
 * or DENY), or its absence, decides whether an event is delivered, kept for a retry or dropped.
 * The tests read the tape back through a second Nelo2Tape to check which happened.
 */
package com.nhncorp.nelo2.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nhncorp.nelo2.ack.ResultCode;
import com.nhncorp.nelo2.ack.ThriftNeloEvent;
import com.nhncorp.nelo2.android.queue.Nelo2Tape;
import com.nhncorp.nelo2.android.queue.QueueFile;
import com.peldatia.android.commons.log.CrashReporter;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.stubs.nelo.LogCollectorStandIn;

import org.apache.thrift.TBaseHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A logged error is queued as an event in the application's log tape, and the tape's events go to
 * the collector (its stand-in, which the setting's system property points at) in order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NeloLogTest {

    private LogCollectorStandIn collector;

    @After
    public void tearDown() throws Exception {
        // Cleared so a later test that sets no port cannot pick up this test's port.
        System.clearProperty("nelo2.port");
        if (collector != null) {
            collector.stop();
        }
    }

    /** NeloLog keeps its first queue for the process: open it afresh whatever ran before. */
    private static void forgetEarlierInit() throws Exception {
        Field tape = NeloLog.class.getDeclaredField("tape");
        tape.setAccessible(true);
        // The field is static, so the instance argument is null.
        tape.set(null, null);
    }

    /** The app's start (BangApplication), with the collector's port set to the stand-in's. */
    private void initAsTheAppDoes(int collectorPort) throws Exception {
        // Set before CrashReporter.init so the port is in place when logging starts.
        System.setProperty("nelo2.port", String.valueOf(collectorPort));
        forgetEarlierInit();
        CrashReporter.init(RuntimeEnvironment.getApplication(), new CrashReporter.LogTag("moot-test"), "1.0", "user-1");
    }

    private static int queued() throws Exception {
        // Opens a separate Nelo2Tape over the file the logger writes; its name matches the
        // "moot-test" tag passed at init.
        return new Nelo2Tape<ThriftNeloEvent>(new File(RuntimeEnvironment.getApplication().getFilesDir(), "nelo2/moot-test.tape"),
                new NeloLog.ThriftConverter(), false).size();
    }

    @Test
    public void eventsLoggedThroughLoggerReachTheCollectorInOrder() throws Exception {
        collector = LogCollectorStandIn.start(0);
        initAsTheAppDoes(collector.getPort());
        Logger log = Logger.forTag("BoardDetail");
        // warn formats its arguments and the body gets a "[WARN] " prefix, giving "[WARN] slow
        // answer board"; error keeps the bare message and its tag becomes the logType.
        log.warn("slow answer %s", "board");
        log.error("cannot show the post", new IllegalStateException("broken"));
        // Waiting for the tape to empty as well as for the collector lets the final queued() check
        // see the state after the sender has removed both events.
        LoungeScreens.waitFor(() -> collector.taken().size() == 2);
        LoungeScreens.waitFor(() -> queuedOrMinusOne() == 0);

        List<ThriftNeloEvent> events = collector.taken();
        assertEquals(2, events.size());
        assertEquals("WARN", events.get(0).logSource);
        assertEquals("[WARN] slow answer board", text(events.get(0).body));
        assertEquals("ERROR", events.get(1).logSource);
        assertEquals("cannot show the post", text(events.get(1).body));
        assertEquals("BoardDetail", events.get(1).logType);
        assertEquals(0, queued());
    }

    @Test
    public void anEventTheCollectorRefusesStaysAndGoesOnTheNextTry() throws Exception {
        collector = LogCollectorStandIn.start(0);
        // With ERR the collector records the event without taking it, so the event stays as the
        // only one on the tape.
        collector.answer(ResultCode.ERR);
        initAsTheAppDoes(collector.getPort());
        Logger log = Logger.forTag("Feed");
        log.warn("first");
        LoungeScreens.waitFor(() -> collector.received().size() >= 1);
        assertEquals(1, queued());

        // After the switch to OK, the next send delivers the kept event first and then the new
        // one, as the order of taken shows.
        collector.answer(ResultCode.OK);
        log.warn("second");
        LoungeScreens.waitFor(() -> collector.taken().size() == 2);
        LoungeScreens.waitFor(() -> queuedOrMinusOne() == 0);

        List<ThriftNeloEvent> events = collector.taken();
        assertEquals("[WARN] first", text(events.get(0).body));
        assertEquals("[WARN] second", text(events.get(1).body));
        assertEquals(0, queued());
    }

    @Test
    public void eventsLoggedWhileTheCollectorIsDownGoOnceItIsUp() throws Exception {
        // A collector started and stopped at once yields a port that is closed at init time and
        // can be bound again later.
        LogCollectorStandIn down = LogCollectorStandIn.start(0);
        int port = down.getPort();
        down.stop();
        initAsTheAppDoes(port);
        Logger log = Logger.forTag("Feed");
        log.warn("while down");
        // The sender's "Cannot send" entry under the [NELO2] tag shows a delivery was tried and
        // failed, so the event must still be queued.
        LoungeScreens.waitFor(() -> ShadowLog.getLogsForTag("[NELO2]").stream().anyMatch(l -> l.msg.startsWith("Cannot send")));
        assertEquals(1, queued());

        // Started on the same port; the next log call makes the sender deliver the event kept
        // while the collector was down, then the new one.
        collector = LogCollectorStandIn.start(port);
        log.warn("once up");
        LoungeScreens.waitFor(() -> collector.taken().size() == 2);

        List<ThriftNeloEvent> events = collector.taken();
        assertEquals(2, events.size());
        assertEquals("[WARN] while down", text(events.get(0).body));
        assertEquals("[WARN] once up", text(events.get(1).body));
    }

    @Test
    public void anEventTheCollectorDeniesLeavesTheTape() throws Exception {
        collector = LogCollectorStandIn.start(0);
        // Unlike ERR, DENY empties the tape although the collector takes nothing, so a denied
        // event is dropped rather than retried.
        collector.answer(ResultCode.DENY);
        initAsTheAppDoes(collector.getPort());
        Logger.forTag("Feed").warn("denied");
        LoungeScreens.waitFor(() -> queuedOrMinusOne() == 0);

        assertEquals("[WARN] denied", text(collector.received().get(0).body));
        assertEquals(0, collector.taken().size());
        assertEquals(0, queued());
    }

    /** The tape's size, read while the sender may be writing it. */
    private static int queuedOrMinusOne() {
        // Returns -1 instead of throwing when the tape is read mid-write, so a wait on this keeps
        // polling and stops only on a real 0.
        try {
            return queued();
        } catch (Exception e) {
            return -1;
        }
    }

    @Test
    public void errorIsQueuedWithItsCodeAndStackTrace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        forgetEarlierInit();
        // The host is in the .invalid domain, which never resolves, so the event cannot be
        // delivered and is still on the tape for peek.
        NeloLog.init(app, "collector.invalid", 10006, "moot-test", "1.0", "user-1");
        NeloLog.setLogType("BoardDetail");
        // The error code is stored in fields under errorCode, and the stack trace, which carries
        // the exception's message, under stackTrace, both as bytes.
        NeloLog.error(new IllegalStateException("broken"), "E42", "cannot show the post");

        Nelo2Tape<ThriftNeloEvent> queue = new Nelo2Tape<ThriftNeloEvent>(
                new File(app.getFilesDir(), "nelo2/moot-test.tape"), new NeloLog.ThriftConverter(), false);
        ThriftNeloEvent event = queue.peek();
        assertEquals("BoardDetail", event.logType);
        assertEquals("ERROR", event.logSource);
        assertEquals("cannot show the post", text(event.body));
        assertEquals("E42", text(event.fields.get("errorCode")));
        assertTrue(text(event.fields.get("stackTrace")).contains("broken"));
    }

    private static String text(ByteBuffer bytes) {
        // Thrift holds body and field values as ByteBuffer; copying them to a byte array and
        // decoding as UTF-8 gives the text back.
        return new String(TBaseHelper.byteBufferToByteArray(bytes), StandardCharsets.UTF_8);
    }

    @Test
    public void anUnreadableEventLeftOnTheTapeIsDroppedAndLaterEventsGo() throws Exception {
        collector = LogCollectorStandIn.start(0);
        File tape = new File(RuntimeEnvironment.getApplication().getFilesDir(), "nelo2/moot-test.tape");
        tape.getParentFile().mkdirs();
        tape.delete();
        // Written straight through QueueFile, without the converter, so the tape holds a record
        // the converter cannot read.
        new QueueFile(tape, false).add(new byte[]{11}, 0, 1); // an earlier run's record, cut short
        initAsTheAppDoes(collector.getPort());
        LoungeScreens.waitFor(() -> !tape.exists()); // the tape finds it unreadable and discards its file

        Logger.forTag("Feed").warn("after");
        // Only the later event arrives, so the discarded record was never delivered.
        assertTrue(LoungeScreens.waitFor(() -> collector.taken().size() == 1));
        assertEquals("[WARN] after", text(collector.taken().get(0).body));
    }
}
