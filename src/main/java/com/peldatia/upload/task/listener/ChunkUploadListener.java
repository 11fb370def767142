/*
 * Tracks the UploadTasks of one chunked upload and reports to a SessionListener. It sends onChunks
 * once all totalCount tasks are added, onCount on the first start, and onUnit with a running count
 * for each task that finishes successfully. The first failure that comes before any success
 * silently cancels every task and is reported once as onNamedError. Cancellation is reported once
 * through onResume. The synchronized notify methods of the base class serialize these hooks.
 */
package com.peldatia.upload.task.listener;

import android.util.Log;

import com.peldatia.upload.constant.LogLevel;
import com.peldatia.cache.callback.SessionListener;
import com.peldatia.cache.config.UploadManager;
import com.peldatia.cache.file.DeviceInfo;
import com.peldatia.cache.file.ErrorLogParams;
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

public class ChunkUploadListener extends UploadTaskListener {
    /**
     * This class logs under UploadBatchListener's simple name, so its messages share that tag.
     */
    private static final String TAG = UploadBatchListener.class.getSimpleName();

    private List<UploadTask> tasks;
    private SessionListener listener;
    /**
     * Adds up the byte size and time of every task that finished successfully.
     */
    private TransferStats response;

    private int totalCount;
    /**
     * Once any task has succeeded, later failures are only logged as warnings.
     */
    private AtomicBoolean succeeded;
    private AtomicBoolean startNotified;
    private AtomicBoolean completeNotified;
    private AtomicBoolean errorNotified;
    private AtomicBoolean cancelNotified;
    /**
     * Counts down from totalCount, once for each successfully finished task.
     */
    private AtomicInteger remaining;

    public ChunkUploadListener(int totalCount, SessionListener listener) {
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
            // cancelTask skips the listener, so tasks cancelled here do not also trigger the
            // onResume cancellation report.
            task.cancelTask(true);
        }
    }

    @Override
    public void onAdded(UploadTask task) {
        tasks.add(task);
        // The equality check means onChunks fires once, when the count reaches exactly totalCount.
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
            // run() has already returned, so get() does not block. It throws CancellationException
            // for a cancelled task and ExecutionException if the request threw.
            ResponseData responseData = task.get();
            TransferStats transferStats = responseData.getFileDataTransferInfo();
            response.addTransferByteSize(transferStats.getTransferByteSize());
            response.addTransferTimeMillis(transferStats.getTransferTimeMillis());

            succeeded.set(true);
            if (listener != null) {
                // Example: with totalCount 4, the first success drops remaining to 3 and reports
                // unit 1 of 4.
                listener.onUnit(totalCount - remaining.decrementAndGet(), totalCount, transferStats);
            }

            Log.i(TAG, String.format("========== [ CHUNK UPLOAD UPLOADING (%d/%d) ] ==========", totalCount - remaining.get(), totalCount));

            int currentRemain = remaining.get();
            if (currentRemain <= 0) {
                Log.i(TAG, "========== [ CHUNK UPLOAD SUCCESS ] ==========");
            }
        } catch (CancellationException e) {
            // cancelled
        } catch (InterruptedException e) {
            // interrupted while waiting
        } catch (ExecutionException e) {
            // A failure before any success aborts the whole chunk set. A failure after a success
            // is only logged.
            if (!succeeded.get()) {
                Log.e(TAG, DeviceInfo.stackTraceToString(e));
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
}
