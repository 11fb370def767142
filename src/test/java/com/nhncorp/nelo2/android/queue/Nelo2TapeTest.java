/*
 * Tests Nelo2Tape directly on a temporary file, with NeloLog's ThriftConverter turning events into
 * bytes and back. The tests open fresh Nelo2Tape instances over one file, showing that what one
 * instance adds or removes is seen by the next one opened. They also show how the tape reacts to
 * bytes it cannot read and to a file cut short.
 */
package com.nhncorp.nelo2.android.queue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;

import com.nhncorp.nelo2.ack.ThriftNeloEvent;
import com.nhncorp.nelo2.android.NeloLog;
import com.nhncorp.nelo2.android.exception.Nelo2Exception;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;

/** Log events queue in a Nelo2Tape file, written as Thrift binary. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class Nelo2TapeTest {

    private static final Nelo2Tape.Converter<ThriftNeloEvent> THRIFT = new NeloLog.ThriftConverter();

    @Test
    public void keepsEventsAcrossReopeningAndGivesThemBackInOrder() throws Exception {
        File file = new File(Files.createTempDirectory("nelo").toFile(), "nelo2.tape");
        Nelo2Tape<ThriftNeloEvent> tape = new Nelo2Tape<ThriftNeloEvent>(file, THRIFT, false);
        tape.add(event("first", 1L));
        tape.add(event("second", 2L));

        Nelo2Tape<ThriftNeloEvent> reopened = new Nelo2Tape<ThriftNeloEvent>(file, THRIFT, false);
        assertEquals(2, reopened.size());
        // Compared with a freshly built event, so this relies on Thrift's field-by-field equals,
        // not on identity.
        assertEquals(event("first", 1L), reopened.peek());
        reopened.remove();

        // A third instance sees the removal made through the second, so remove changes the file
        // itself and not just one instance's view.
        Nelo2Tape<ThriftNeloEvent> again = new Nelo2Tape<ThriftNeloEvent>(file, THRIFT, false);
        assertEquals(1, again.getElementCount());
        assertEquals(event("second", 2L), again.peek());
        again.remove();
        assertNull(new Nelo2Tape<ThriftNeloEvent>(file, THRIFT, false).peek());
    }

    @Test
    public void unreadableEntryDiscardsTheTapeFile() throws Exception {
        File file = new File(Files.createTempDirectory("nelo").toFile(), "nelo2.tape");
        Nelo2Tape<ThriftNeloEvent> tape = new Nelo2Tape<ThriftNeloEvent>(file, THRIFT, false);
        byte[] garbage = {12, 0, 1, 127, 127, 127, 127};
        // Added through the underlying QueueFile, so the bytes skip the converter and fail only
        // when peek decodes them.
        tape.getQueueFile().add(garbage, 0, garbage.length);

        try {
            tape.peek();
            fail("an unreadable entry must fail the peek");
        } catch (Nelo2Exception expected) {
            // The failed peek deletes the whole file, not just the bad record.
            assertFalse(file.exists());
        }
    }

    @Test
    public void truncatedTapeFileCannotBeOpened() throws Exception {
        File file = new File(Files.createTempDirectory("nelo").toFile(), "nelo2.tape");
        new Nelo2Tape<ThriftNeloEvent>(file, THRIFT, true).add(event("first", 1L));
        byte[] bytes = Files.readAllBytes(file.toPath());
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Rewrites the file without its last 3 bytes, so the file ends before its one record
            // does.
            out.write(bytes, 0, bytes.length - 3);
        }

        try {
            new Nelo2Tape<ThriftNeloEvent>(file, THRIFT, true);
            fail("a truncated tape must not open");
        } catch (IOException expected) {
            // the tape is not usable
        }
    }

    @Test
    public void removingFromAnEmptyTapeIsNoFailure() throws Exception {
        File file = new File(Files.createTempDirectory("nelo").toFile(), "nelo2.tape");
        Nelo2Tape<ThriftNeloEvent> tape = new Nelo2Tape<ThriftNeloEvent>(file, THRIFT, false);
        tape.remove();
        assertEquals(0, tape.size());
    }

    /**
     * Every field except body and sendTime is fixed, so two events built with the same arguments
     * are equal.
     */
    private static ThriftNeloEvent event(String body, long sendTime) {
        ThriftNeloEvent event = new ThriftNeloEvent();
        event.setProjectName("moot");
        event.setProjectVersion("1.0");
        event.setLogType("crash");
        event.setBody(body.getBytes());
        event.setSendTime(sendTime);
        event.setHost("device");
        event.putToFields("errorCode", ByteBuffer.wrap("E1".getBytes()));
        return event;
    }
}
