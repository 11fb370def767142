package com.nhncorp.nelo2.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.nhncorp.nelo2.ack.ThriftNeloEvent;
import com.nhncorp.nelo2.android.queue.Nelo2Tape;

import org.apache.thrift.TBaseHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/** A logged error is queued as an event in the application's log tape. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NeloLogTest {

    @Test
    public void errorIsQueuedWithItsCodeAndStackTrace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // NeloLog keeps its first queue for the process: open it afresh whatever ran before
        Field tape = NeloLog.class.getDeclaredField("tape");
        tape.setAccessible(true);
        tape.set(null, null);
        NeloLog.init(app, "collector.invalid", 10006, "moot-test", "1.0", "user-1");
        NeloLog.setLogType("BoardDetail");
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
        return new String(TBaseHelper.byteBufferToByteArray(bytes), StandardCharsets.UTF_8);
    }
}
