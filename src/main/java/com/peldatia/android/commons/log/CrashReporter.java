/*
 * Forwards messages and throwables to the NeloLog collector. Each send method first checks
 * NeloLog.isInit, so anything sent before init is dropped without error. Errors pass through
 * shouldReport, which filters common network and I/O failures, while warnings are sent unfiltered.
 * Every report sets the log type to the caller's tag before sending.
 */
package com.peldatia.android.commons.log;

import android.app.Application;

import com.nhncorp.nelo2.android.NeloLog;

import java.io.EOFException;
import java.io.InterruptedIOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public class CrashReporter {

    public static void init(Application application, LogTag logTag, String appName, String appVersion) {
        // Reads LogTag's private tag directly, which is allowed because LogTag is nested in this
        // class.
        NeloLog.init(application, "log-collector.example", 10006, logTag.tag, appName, appVersion);
    }

    public static void sendMessage(String message) {
        if (NeloLog.isInit()) {
            NeloLog.info(message);
        }

    }

    /**
     * Reports only after the collector is ready, as checked by NeloLog.isInit(), and only for throwables that
     * pass shouldReport.
     */
    static void report(String tag, String message, Throwable e) {
        if (NeloLog.isInit() && shouldReport(e)) {
            NeloLog.setLogType(tag);
            NeloLog.error(e, "errorCode", message);
        }

    }

    /**
     * Because instanceof also matches subclasses, a ConnectException (a SocketException) is
     * suppressed as well. A null throwable passes every check and returns true.
     */
    private static boolean shouldReport(Throwable e) {
        if (e instanceof EOFException) {
            return false;
        }
        if (e instanceof SSLException) {
            return false;
        }
        if (e instanceof SocketException) {
            return false;
        }
        if (e instanceof SocketTimeoutException) {
            return false;
        }
        if (e instanceof UnknownHostException) {
            return false;
        }
        if (e instanceof InterruptedIOException) {
            return false;
        }

        return true;
    }

    /**
     * Used by Logger.warn; sends text only, with no throwable.
     */
    static void reportWithCode(String tag, String message) {
        if (NeloLog.isInit()) {
            NeloLog.setLogType(tag);
            NeloLog.warn("errorCode", message);
        }
    }

    /**
     * Used by Logger.logException and warnWith; unlike report, it applies no shouldReport filter.
     */
    static void reportException(Throwable e, String tag, String message) {
        if (NeloLog.isInit()) {
            NeloLog.setLogType(tag);
            NeloLog.warn(e, "errorCode", message);
        }
    }

    /**
     * Wraps the tag string that init hands to the collector.
     */
    public static class LogTag {
        private final String tag;

        public LogTag(String tag) {
            this.tag = tag;
        }
    }

}
