package com.nhncorp.nelo2.android;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.nhncorp.nelo2.ack.ResultCode;
import com.nhncorp.nelo2.ack.ThriftNeloEvent;
import com.nhncorp.nelo2.android.exception.Nelo2Exception;
import com.nhncorp.nelo2.android.queue.Nelo2Tape;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.transport.TMemoryInputTransport;
import org.apache.thrift.transport.TSocket;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.Properties;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Entry point of the log SDK: after init, each log becomes a ThriftNeloEvent queued in the
 * application's Nelo2Tape file (files/nelo2/PROJECT.tape), and a sender thread sends the queued
 * events in order to the collector (the one given to init, or the setting log-collector.properties
 * on the class path; a system property "nelo2.host" or "nelo2.port" wins).
 */
public final class NeloLog {
    private static final String TAG = "[NELO2]";
    private static final int TIMEOUT_MILLIS = 10000;

    private static Nelo2Tape<ThriftNeloEvent> tape;
    private static String reportServer;
    private static int reportPort;
    private static String projectName;
    private static String projectVersion;
    private static String userId;
    private static volatile String logType = "nelo2-android";
    private static ExecutorService sender;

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
            NeloLog.reportServer = setting("host", reportServer);
            NeloLog.reportPort = Integer.parseInt(setting("port", String.valueOf(reportPort)));
            NeloLog.projectName = projectName;
            NeloLog.projectVersion = projectVersion;
            NeloLog.userId = userId;
            sender = Executors.newSingleThreadExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "nelo2-sender");
                    thread.setDaemon(true);
                    return thread;
                }
            });
            send(); // what an earlier run left on the tape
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
            send();
        } catch (Nelo2Exception ex) {
            Log.w(TAG, "Cannot queue a log event.", ex);
        }
    }

    /** Has the sender thread send what the tape holds. */
    private static void send() {
        sender.execute(new Runnable() {
            @Override
            public void run() {
                sendQueued();
            }
        });
    }

    /**
     * Sends the tape's events in order over one connection, reading the collector's ResultCode after
     * each: taken (OK) or denied (DENY), the event leaves the tape; on ERR, or when the collector
     * can't be reached, it and those after it stay for the next try (the next event queued, or init).
     */
    private static void sendQueued() {
        TSocket socket = new TSocket(reportServer, reportPort, TIMEOUT_MILLIS);
        try {
            ThriftNeloEvent event = head();
            if (event == null) {
                return;
            }
            socket.open();
            TBinaryProtocol protocol = new TBinaryProtocol(socket);
            while (event != null) {
                event.write(protocol);
                socket.flush();
                ResultCode result = ResultCode.fromCode(protocol.readI32());
                if (result != ResultCode.OK && result != ResultCode.DENY) {
                    Log.w(TAG, "The collector answered " + result + "; the log events are kept for a later try.");
                    return;
                }
                removeHead();
                event = head();
            }
        } catch (TException | Nelo2Exception e) {
            Log.w(TAG, "Cannot send the log events; they are kept for a later try.", e);
        } finally {
            socket.close();
        }
    }

    private static synchronized ThriftNeloEvent head() throws Nelo2Exception {
        return tape.peek();
    }

    private static synchronized void removeHead() throws Nelo2Exception {
        tape.remove();
    }

    /** The collector's host or port from the setting, else the one given to init. */
    private static String setting(String name, String given) {
        Properties settings = new Properties();
        try (InputStream in = NeloLog.class.getClassLoader().getResourceAsStream("log-collector.properties")) {
            if (in != null) {
                settings.load(in);
            }
        } catch (IOException e) {
            // no setting file: the system property or the given value applies
        }
        return System.getProperty("nelo2." + name, settings.getProperty(name, given));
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
