/*
 * Wraps android.util.Log per tag and forwards warnings and errors to CrashReporter. One static
 * enabled flag, off by default, gates only debug, info and stack-trace output. The warn, warnWith,
 * logException and error paths always write to Log and always call CrashReporter. Debug text
 * longer than MAX_SIZE_OF_LOG is printed in chunks between separator lines.
 */
package com.peldatia.android.commons.log;

import android.util.Log;

import com.peldatia.android.commons.util.StringUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public class Logger {
    /**
     * Chunk length, in characters, used only by d.
     */
    private static final int MAX_SIZE_OF_LOG = 3000;
    private static AtomicBoolean enabled = new AtomicBoolean(false);
    private String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Builds a new instance on each call; nothing is cached.
     */
    public static Logger forTag(String tag) {
        return new Logger(tag);
    }

    /**
     * 로그의 출력을 결정하는 메소드. static으로,전체 로깅시스템의 출력을 결정한다.
     *
     * @param enabled
     * 										활성화 여부.
     */
    public static void setEnabled(boolean enabled) {
        Logger.enabled.set(enabled);
    }

    public static Logger forClass(Class clazz) {
        return forTag(clazz.getSimpleName());
    }


    /**
     * A null message becomes empty text. Formatting runs only when replaces is non-empty, so a
     * message containing % with no arguments prints as is. For example, 7000 characters print as a
     * separator, two 3000-character chunks inside the loop, the last 1000 after it, then a
     * separator. Exactly 3000 characters print as one line with no separators.
     */
    public void d(String message, Object... replaces) {
        if (enabled.get()) {
            String log = (message == null) ? "" : message;
            if (null != replaces && replaces.length > 0) {
                log = StringUtils.format(log, replaces);
            }

            if (log.length() > MAX_SIZE_OF_LOG) {
                Log.d(tag, "--------------------------------------------------------------");
                while (log.length() > MAX_SIZE_OF_LOG) {
                    String logToPrint = log.substring(0, MAX_SIZE_OF_LOG);
                    Log.d(tag, logToPrint);

                    log = log.substring(MAX_SIZE_OF_LOG);
                }
                Log.d(tag, log);

                Log.d(tag, "--------------------------------------------------------------");
            } else {
                Log.d(tag, log);
            }
        }
    }

    /**
     * Same null and formatting handling as d, but without chunking.
     */
    public void i(String message, Object... replaces) {
        if (enabled.get()) {
            String log = (message == null) ? "" : message;
            if (null != replaces && replaces.length > 0) {
                log = StringUtils.format(log, replaces);
            }

            Log.i(tag, log);
        }
    }

    /**
     * The throwable must be non-null, since getMessage is called on it directly; its message,
     * possibly null, is used as the log text.
     */
    public void logException(Throwable e) {
        Log.w(tag, e.getMessage(), e);
        CrashReporter.reportException(e, tag, e.getMessage());
    }

    public void warn(String message, Object... replaces) {
        // The final text is "[WARN] " followed by the message, formatted with replaces only when
        // both are non-null and replaces is non-empty.
        String log = "[WARN] %s";
        if (null != message && null != replaces && replaces.length > 0) {
            message = StringUtils.format(message, replaces);
        }
        log = StringUtils.format(log, new Object[]{message});
        Log.w(tag, log);

        // The prefixed text, not the raw message, is what gets reported.
        CrashReporter.reportWithCode(tag, log);
    }

    public void warnWith(Throwable e, String message, Object... replaces) {
        String log = "[WARN] %s";
        if (null != message && null != replaces && replaces.length > 0) {
            message = StringUtils.format(message, replaces);
        }
        log = StringUtils.format(log, new Object[]{message});
        Log.w(tag, log, e);
        CrashReporter.reportException(e, tag, log);
    }

    /**
     * Uses the exception's own message as the text. Through error, this goes to
     * CrashReporter.report, so network-type exceptions are filtered out, unlike logException.
     */
    public void logError(Throwable e) {
        error(e.getMessage(), e);
    }

    public void error(String message, Throwable e) {
        Log.e(tag, message, e);
        CrashReporter.report(tag, message, e);
    }

    /**
     * Writes a stack trace frame by frame under the message, while logging is enabled.
     */
    public void logStackTrace(String message, StackTraceElement[] stackTrace) {
        if (enabled.get()) {
            Log.w(tag, message);
            for (StackTraceElement element : stackTrace) {
                Log.w(tag, "\tat " + element);
            }
        }
    }

}
