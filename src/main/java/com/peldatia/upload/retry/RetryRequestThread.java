/*
 * Runs one HTTP request on its own thread and runs it again while the response reports failure,
 * pausing between attempts for a wait taken from DeviceInfo. run() stores the last response in a
 * field that getResult() returns, so a caller should read it only after the thread has finished.
 * An exception in any attempt ends the loop and leaves the result null.
 */
package com.peldatia.upload.retry;

import android.util.Log;

import com.peldatia.network.model.ResponseData;
import com.peldatia.http.request.HttpRequestTask;
import com.peldatia.cache.file.DeviceInfo;

/**
 * Retry 쓰레드. 최대 3회 Retry 한다.
 */
public class RetryRequestThread extends Thread {
    private static final String TAG = "b";

    private HttpRequestTask request;
    /**
     * Null until run() completes an attempt. A thrown exception resets it to null, and after three
     * failures it keeps the last failing response.
     */
    private ResponseData result;

    public RetryRequestThread(HttpRequestTask request) {
        this.request = request;
        this.result = null;
    } // init

    @Override
    public void run() {
        try {
            int retryCount = 0;
            while (retryCount < 3) {
                try {
                    Log.w(TAG, logPrefix() + "{RetryCount:" + retryCount + "}|STARTED| Request = " + (this.request == null ? this.request : this.request.toString()));
                    // The request is marked as retried before every execute, including the first
                    // pass.
                    this.request.setRetried(true);

                    this.result = this.request.execute();

                    if (this.result.isSuccess() == false) {
                        // The wait is chosen from the current attempt index, which is 0, 1 or 2
                        // here.
                        long sleepMillis = DeviceInfo.getBackoffMillis(retryCount);
                        Log.w(TAG, logPrefix() + " Attempt Retry After " + sleepMillis + "(ms) : RetryCount/MaxRetryCount(" + retryCount + "/3)");
                        Thread.sleep(sleepMillis);

                        // Example: failures at counts 0, 1 and 2 each sleep and then increment. At
                        // 3 the loop exits, so at most three executes run, and the last failure is
                        // still followed by a sleep.
                        ++retryCount;

                        continue;
                    }

                    // A successful response ends the loop and is kept as the result.
                    break;
                } catch (Exception exception) {
                    Log.e(TAG, logPrefix() + "|ERROR| Exception = " + DeviceInfo.stackTraceToString(exception));
                    this.result = null;
                    break;
                }
            }

        } finally {
            // Logged in finally so the outcome is written whether the loop ended by success, by
            // exhausted attempts or by an exception.
            Log.w(TAG, logPrefix() + "|COMPLETED| RequestResult = " + (this.result == null ? this.result : this.result.toString()));
        }
    } // run

    public ResponseData getResult() {
        return this.result;
    } // getResult

    private String logPrefix() {
        return "[--- " + RetryRequestThread.class.getSimpleName() + " ---]";
    } // logPrefix
} // class : RetryRequestThread
