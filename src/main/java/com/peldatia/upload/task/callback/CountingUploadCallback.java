/*
 * Passes the SessionListener callbacks for one index on to a TransferListener, tagging each with
 * that index. It also stores this index's task list, file result and transfer stats in maps shared
 * with the callbacks of other indexes. An error, an onResume or a prepared result each end the
 * index through completeIndex. That method decrements a shared counter once per instance, and
 * whichever index brings the counter to zero hands both maps to onMapsReady.
 */
package com.peldatia.upload.task.callback;

import com.peldatia.upload.constant.RequestType;
import com.peldatia.upload.constant.UploadType;
import com.peldatia.upload.constant.UploadWay;
import com.peldatia.cache.callback.SessionListener;
import com.peldatia.cache.callback.TransferListener;
import com.peldatia.network.model.TransferStats;
import com.peldatia.network.model.UrlEntry;
import com.peldatia.upload.task.UploadTask;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * UploadTasks를 관리하는 callback
 */
public class CountingUploadCallback extends SessionListener {
    private int chunkIndex;
    /**
     * Ensures that this instance decrements remaining at most once, even if several ending
     * callbacks arrive.
     */
    private final AtomicBoolean counted = new AtomicBoolean(false);
    /**
     * This counter is shared, supplied by the caller and decremented once by each index's
     * callback. Its starting value decides how many ended indexes trigger onMapsReady.
     */
    private AtomicInteger remaining;
    /**
     * These three maps are shared among callbacks and keyed by index. Each callback writes only
     * its own key.
     */
    private Map<Integer, List<UploadTask>> tasksByIndex;
    private Map<Integer, UrlEntry> fileResultsByIndex;
    private Map<Integer, TransferStats> responsesByIndex;
    private final TransferListener listener;

    public CountingUploadCallback(int index, AtomicInteger remaining, Map<Integer, List<UploadTask>> tasksByIndex, Map<Integer, UrlEntry> fileResultsByIndex, Map<Integer, TransferStats> responsesByIndex, TransferListener listener) {
        this.chunkIndex = index;
        this.remaining = remaining;
        this.tasksByIndex = tasksByIndex;
        this.fileResultsByIndex = fileResultsByIndex;
        this.responsesByIndex = responsesByIndex;
        this.listener = listener;
    }

    @Override
    public void onStart() {
        // do nothing
    }

    @Override
    public void onPause() {
        if (listener != null) {
            listener.onFinish(chunkIndex);
        }
    }

    @Override
    public void onError(Exception e) {
        // do nothing
    }

    @Override
    public void onFailure(Exception e) {
        if (listener != null) {
            listener.onTaskError(chunkIndex, e);
        }
    }

    @Override
    public void onAbort(Exception e) {
        // do nothing
    }

    @Override
    public void onReply(UploadType uploadType, UploadWay uploadWay, String rsp) {
        if (listener != null) {
            listener.onResponse(chunkIndex, uploadType, uploadWay, rsp);
        }
    }

    @Override
    public void onChunks(List<UploadTask> uploadTaskList) {
        // Stores the list under this index, replacing any list stored earlier for it.
        this.tasksByIndex.put(chunkIndex, uploadTaskList);

        if (this.listener != null) {
            this.listener.onListReady(chunkIndex, uploadTaskList);
        }
    }

    @Override
    public void onCount(int count) {
        if (listener != null) {
            listener.onRetry(chunkIndex, count);
        }
    }

    @Override
    public void onNamedError(String requestId, Exception e) {
        if (listener != null) {
            listener.onTaskFailed(chunkIndex, requestId, e);
        }

        // An error ends this index just as a success does, so the shared count can still reach
        // zero.
        completeIndex();
    }

    @Override
    public void onResume() {
        if (listener != null) {
            listener.onTaskStarted(chunkIndex);
        }

        // The owning listener calls onResume when its tasks are cancelled, so a cancellation also
        // ends the index here.
        completeIndex();
    }

    @Override
    public void onSize(long size) {
        if (listener != null) {
            listener.onBytesReceived(chunkIndex, size);
        }
    }

    @Override
    protected void onSegment(long progress, long bytesToSend, int numFile, int totalFile) {
        if (listener != null) {
            listener.dispatchProgress(chunkIndex, progress, bytesToSend, numFile, totalFile);
        }
    }

    @Override
    public void onUnit(int subProgress, int subMax, TransferStats progress) {
        if (listener != null) {
            listener.onUnitComplete(chunkIndex, subProgress, subMax, progress);
        }
    }

    @Override
    public void onPrepared(UrlEntry file, TransferStats progress) {
        // These maps are filled before completeIndex, so a success that ends the last index is
        // already present when onMapsReady receives the maps.
        this.fileResultsByIndex.put(chunkIndex, file);
        this.responsesByIndex.put(chunkIndex, progress);

        if (listener != null) {
            listener.onRequestPrepared(chunkIndex, file, progress);
        }

        completeIndex();
    }

    /** Counts this index as ended once, whichever of error, cancel or success comes first. */
    private void completeIndex() {
        if (!counted.compareAndSet(false, true)) {
            return;
        }
        // Example: with three indexes and remaining starting at 3, the third index to end takes
        // the count from 1 to 0 and fires onMapsReady.
        int currentRemaining = remaining.decrementAndGet();
        // Uses <= 0 defensively; each index decrements the shared count at most once.
        if (currentRemaining <= 0 && listener != null) {
            // Only onPrepared writes the maps, so indexes that ended by error or cancellation have
            // no entries here.
            listener.onMapsReady(fileResultsByIndex, responsesByIndex);
        }
    }

    @Override
    public void onFault(RequestType requestType, int chunk, long byteSize, Exception e) {
        if (listener != null) {
            listener.onFailure(chunkIndex, requestType, chunk, byteSize, e);
        }
    }
}
