/*
 * Abstract listener whose events carry a task id, so one instance can receive events for several
 * tasks. Subclasses must implement onError plus three abstract failure hooks, and the remaining
 * hooks are empty defaults. The map-based hooks deliver data for many tasks in one call, keyed by
 * task id. Progress is forwarded through the final synchronized dispatchProgress to the
 * overridable onProgress.
 */
package com.peldatia.cache.callback;

import com.peldatia.upload.constant.RequestType;
import com.peldatia.upload.constant.UploadType;
import com.peldatia.upload.constant.UploadWay;
import com.peldatia.network.model.TransferStats;
import com.peldatia.network.model.UrlEntry;
import com.peldatia.upload.task.UploadTask;

import java.util.List;
import java.util.Map;

public abstract class TransferListener extends ErrorCallback {

    public abstract void onTaskFailed(int taskId, String uri, Exception ex);
    public abstract void onFatalError(int taskId, Exception fatalError);
    public abstract void onTaskError(int taskId, Exception error);

    public void onCancel(int taskId) {}
    public void onFinish(int taskId) {}

    public void onTaskStarted(int taskId) {}
    public void onTaskUpdated(int taskId, int completedUnitIndex) {}
    public void onRequestPrepared(int taskId, UrlEntry url, TransferStats stats) {}
    public void onFailure(int taskId, RequestType requestType, int retryCount, long delayMillis, Exception exception) {}
    public void onRetry(int taskId, int retryCount) {}
    public void onUnitComplete(int taskId, int unitIndex, int unitSize, TransferStats stats) {}
    public void onBytesReceived(int taskId, long receivedBytes) {}
    public void onResponse(int taskId, UploadType uploadType, UploadWay uploadWay, String uploadResult) {}
    public void onMapsReady(Map<Integer, UrlEntry> urls, Map<Integer, TransferStats> stats) {}
    public void onResultsLoaded(Map<Integer, List<UploadTask>> results) {}
    public void onNamesLoaded(Map<Integer, String> results) {}
    public void onListReady(int taskId, List<UploadTask> uploadList) {}

    /**
     * Holds the listener's monitor while onProgress runs, so progress reports from different
     * threads, for any task, are delivered one after another rather than overlapping.
     */
    public final synchronized void dispatchProgress(int taskId, long completedUnitCount, long uploadedBytes, int completedUnitIndex, int totalUnitSize) {
        onProgress(taskId, completedUnitCount, uploadedBytes, completedUnitIndex, totalUnitSize);
    }

    protected void onProgress(int taskId, long completedUnitCount, long uploadedBytes, int completedUnitIndex, int totalUnitSize) {};
}
