package com.nhncorp.nelo2.android;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.nhncorp.nelo2.ack.ThriftNeloEvent;
import com.nhncorp.nelo2.android.exception.Nelo2Exception;
import com.nhncorp.nelo2.android.queue.Nelo2Tape;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TMemoryInputTransport;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;

/**
 * Entry point of the log SDK: after init, each log becomes a ThriftNeloEvent queued in the
 * application's Nelo2Tape file (files/nelo2/PROJECT.tape), kept there for the collector given to
 * init.
 */
public final class NeloLog {
    private static final String TAG = "[NELO2]";

    private static Nelo2Tape<ThriftNeloEvent> tape;
    private static String reportServer;
    private static int reportPort;
    private static String projectName;
    private static String projectVersion;
    private static String userId;
    private static volatile String logType = "nelo2-android";

    private NeloLog() {
    }

    /** Opens the event queue; a second call is ignored. */
    public static synchronized void init(Application application, String reportServer, int reportPort,
                                         String projectName, String projectVersion, String userId) {
        if (tape != null) {
            return;
        }
        try {
            File dir = new File(application.getFilesDir(), "nelo2");
            dir.mkdirs();
            tape = new Nelo2Tape<ThriftNeloEvent>(new File(dir, projectName + ".tape"), new ThriftConverter(), false);
            NeloLog.reportServer = reportServer;
            NeloLog.reportPort = reportPort;
            NeloLog.projectName = projectName;
            NeloLog.projectVersion = projectVersion;
            NeloLog.userId = userId;
        } catch (Exception e) {
            Log.w(TAG, "Cannot open the log event queue.", e);
        }
    }

    public static synchronized boolean isInit() {
        return tape != null;
    }

    /** Log type of the events that follow. */
    public static void setLogType(String type) {
        logType = type;
    }

    public static void info(String message) {
        queue("INFO", null, null, message);
    }

    public static void warn(String errorCode, String message) {
        queue("WARN", null, errorCode, message);
    }

    public static void warn(Throwable e, String errorCode, String message) {
        queue("WARN", e, errorCode, message);
    }

    public static void error(Throwable e, String errorCode, String message) {
        queue("ERROR", e, errorCode, message);
    }

    private static synchronized void queue(String level, Throwable e, String errorCode, String message) {
        if (tape == null) {
            return;
        }
        ThriftNeloEvent event = new ThriftNeloEvent()
                .setProjectName(projectName)
                .setProjectVersion(projectVersion)
                .setLogType(logType)
                .setLogSource(level)
                .setBody(String.valueOf(message).getBytes())
                .setSendTime(System.currentTimeMillis())
                .setHost(Build.MODEL);
        putField(event, "collector", reportServer + ":" + reportPort);
        putField(event, "userId", userId);
        putField(event, "errorCode", errorCode);
        if (e != null) {
            StringWriter trace = new StringWriter();
            e.printStackTrace(new PrintWriter(trace));
            putField(event, "stackTrace", trace.toString());
        }
        try {
            tape.add(event);
        } catch (Nelo2Exception ex) {
            Log.w(TAG, "Cannot queue a log event.", ex);
        }
    }

    private static void putField(ThriftNeloEvent event, String key, String value) {
        if (value != null) {
            event.putToFields(key, ByteBuffer.wrap(value.getBytes()));
        }
    }

    /** Writes events to the tape as Thrift binary. */
    public static class ThriftConverter implements Nelo2Tape.Converter<ThriftNeloEvent> {
        @Override
        public void serialize(ThriftNeloEvent event, ByteArrayOutputStream stream) throws IOException {
            try {
                event.write(new TBinaryProtocol(new TIOStreamTransport(stream)));
            } catch (TException e) {
                throw new IOException(e);
            }
        }

        @Override
        public ThriftNeloEvent deserialize(byte[] bytes) throws IOException {
            ThriftNeloEvent event = new ThriftNeloEvent();
            try {
                event.read(new TBinaryProtocol(new TMemoryInputTransport(bytes)));
            } catch (TException e) {
                throw new IOException(e);
            }
            return event;
        }
    }
}
