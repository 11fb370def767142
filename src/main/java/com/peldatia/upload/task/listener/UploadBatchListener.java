/*
 * Gathers the results of the UploadTasks that make up one upload and treats the first response
 * whose isSuccess() is true as the upload's result. That response brings progress up to totalCount
 * and is reported through onPrepared with the accumulated transfer stats. Unsuccessful responses
 * count down. When the last one ends with no success, a recheck request runs on its own thread and
 * leads to either onPrepared or onNamedError. An exception before any success cancels all tasks
 * and is reported once.
 */
package com.peldatia.upload.task.listener;

import android.util.Log;

import com.peldatia.upload.constant.LogLevel;
import com.peldatia.upload.constant.UploadErrorType;
import com.peldatia.upload.retry.RetryRequestThread;
import com.peldatia.cache.callback.SessionListener;
import com.peldatia.cache.config.UploadManager;
import com.peldatia.cache.file.DeviceInfo;
import com.peldatia.cache.file.ErrorLogParams;
import com.peldatia.http.request.HttpRequestTask;
import com.peldatia.network.model.ResponseData;
import com.peldatia.network.model.TransferStats;
import com.peldatia.upload.task.UploadTask;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 하나의 업로드를 구성하는 UploadTask들의 결과를 모아 SessionListener에 전달
 */
public class UploadBatchListener extends UploadTaskListener {
    private static final String TAG = "b";

    /**
     * Holds every added task so that cancelAll can cancel them all.
     */
    private List<UploadTask> tasks;
    private SessionListener listener;
    /**
     * Adds up the bytes and time of every finished response, successful or not, and is passed to
     * onPrepared.
     */
    private TransferStats response;

    private int totalCount;
    private AtomicBoolean succeeded;
    private AtomicBoolean startNotified;
    private AtomicBoolean completeNotified;
    private AtomicBoolean errorNotified;
    private AtomicBoolean cancelNotified;
    private AtomicInteger remaining;

    public UploadBatchListener(int totalCount, SessionListener listener) {
        this.totalCount = totalCount;
        this.succeeded = new AtomicBoolean(false);
        this.startNotified = new AtomicBoolean(false);
        this.completeNotified = new AtomicBoolean(false);
        this.errorNotified = new AtomicBoolean(false);
        this.cancelNotified = new AtomicBoolean(false);
        this.remaining = new AtomicInteger(totalCount);
        this.tasks = Collections.synchronizedList(new ArrayList<UploadTask>());
        this.response = new TransferStats();
        this.listener = listener;
    }

    private void cancelAll() {
        for (UploadTask task : tasks) {
            task.cancelTask(true);
        }
    }

    @Override
    public void onAdded(UploadTask task) {
        tasks.add(task);
        if (tasks.size() == totalCount && listener != null) {
            listener.onChunks(tasks);
        }
    }

    @Override
    public void onStarted(UploadTask task) {
        boolean alreadyNotified = startNotified.getAndSet(true);
        if (!alreadyNotified && listener != null) {
            listener.onCount(totalCount);
        }
    }

    @Override
    protected void onFinished(UploadTask task) {
        try {
            ResponseData responseData = task.get();
            TransferStats transferStats = responseData.getFileDataTransferInfo();
            response.addTransferByteSize(transferStats.getTransferByteSize());
            response.addTransferTimeMillis(transferStats.getTransferTimeMillis());

            if (!responseData.isSuccess()) {
                // After a success, later unsuccessful responses add only their stats and report
                // nothing.
                if (succeeded.get()) return;

                if (listener != null) {
                    // Example: with totalCount 3, the first unsuccessful response drops remaining
                    // to 2 and reports unit 1 of 3. The countdown happens only when a listener is
                    // set.
                    listener.onUnit(totalCount - remaining.decrementAndGet(), totalCount, transferStats);

                    // Only the task that brings the count to zero goes on to the recheck.
                    if (remaining.get() != 0) return;

                    // All tasks have ended, but no succeeded response
                    ResponseData recheckResponseData = recheckUpload(task.getCallable());

                    // A null result means the recheck thread produced no response.
                    if (recheckResponseData != null && recheckResponseData.isSuccess()) {
                        // file rechecked!
                        listener.onPrepared(recheckResponseData.getUrlEntry(), response);
                    } else {
                        // upload failed
                        Log.e(TAG, UploadErrorType.NO_SUCCESS_RESPONSE.getLogMessage());
                        listener.onNamedError(task.getCallable().getRequestId(), new IllegalStateException(UploadErrorType.NO_SUCCESS_RESPONSE.getMessage()));
                    }
                }
            } else {
                Log.i(TAG, "========== [ UPLOAD SUCCESS ] ==========");
                succeeded.set(true);

                // Only the first success reports, and none after an error was reported; later
                // successes just add transfer stats.
                boolean alreadyNotified = completeNotified.getAndSet(true);
                // A success is not reported once an error has already been reported.
                if (!alreadyNotified && !errorNotified.get()) {
                    int currentRemaining = remaining.decrementAndGet();
                    // Reports every remaining step so that progress reaches totalCount. Example:
                    // totalCount 3 with no earlier results gives remaining 2 after the decrement,
                    // so units 1, 2 and 3 are reported. After two earlier failures, remaining
                    // drops to 0 and only unit 3 is reported.
                    while (currentRemaining >= 0) {
                        if (listener != null) {
                            listener.onUnit(totalCount - currentRemaining, totalCount, transferStats);
                        }
                        currentRemaining--;
                    }

                    if (listener != null) {
                        listener.onPrepared(responseData.getUrlEntry(), response);
                    }
                }
            }
        } catch (CancellationException e) {
            // cancelled
        } catch (InterruptedException e) {
            // interrupted while waiting
        } catch (ExecutionException e) {
            if (!succeeded.get()) {
                Log.e(TAG, DeviceInfo.stackTraceToString(e));
                // This matches ChunkUploadListener: the first failure before any success cancels
                // every task silently, and later failures only log.
                cancelAll();

                boolean alreadyNotified = this.errorNotified.getAndSet(true);
                if (!alreadyNotified && this.listener != null) {
                    listener.onNamedError(task.getCallable().getRequestId(), e);
                }

                UploadManager.dispatchLog(LogLevel.ERROR, ErrorLogParams.errorLogParams(task.getCallable(), e));
            } else {
                Log.w(TAG, DeviceInfo.stackTraceToString(e));
            }
        }
    }

    @Override
    public void onCancelled(UploadTask task) {
        boolean alreadyNotified = this.cancelNotified.getAndSet(true);
        if (!alreadyNotified && this.listener != null) {
            this.listener.onResume();
        }
    }

    /**
     * Runs the retry request on a new thread and waits for it to finish. The caller holds this
     * listener's monitor, so the listener's other notifications wait until the recheck ends.
     */
    private ResponseData recheckUpload(HttpRequestTask task) {
        RetryRequestThread requestThread = new RetryRequestThread(task);

        try {
            requestThread.start();
            requestThread.join();
        } catch (Exception e) {
            // An exception from start or join is only logged, and the result is still read, so it
            // may be null.
            Log.w(TAG, "Rechecking Upload Error. Exception = " + DeviceInfo.stackTraceToString(e));
        }

        return requestThread.getResult();
    }
}
