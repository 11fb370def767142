/*
 * Tracks a batch in which each path is uploaded in its own session, with results keyed by the
 * path's list index (UploadHelper.uploadPaths wraps this listener per index). Each
 * onRequestPrepared stores the entry and stats for its index, measures the video size from the
 * path, and counts down remaining, which starts at the number of paths. When that count reaches
 * zero, onMapsReady builds one SosFileResultMessage per entry with width and height where known,
 * and passes the map to the abstract onResults. Every error callback becomes a SosError carrying
 * only the exception's message. onListReady keeps the task groups that cancel hands to
 * UploadManager.
 */
package com.peldatia.android.upload;

import android.graphics.Point;

import com.peldatia.android.api.entity.sos.SosError;
import com.peldatia.android.api.entity.sos.SosFileResultMessage;
import com.peldatia.cache.callback.TransferListener;
import com.peldatia.cache.config.UploadManager;
import com.peldatia.network.model.TransferStats;
import com.peldatia.network.model.UrlEntry;
import com.peldatia.upload.task.UploadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class SosFileListListener extends TransferListener {
    /**
     * Video dimensions by index, filled in from the path during onRequestPrepared.
     */
    Map<Integer, Point> sizes = new HashMap<>();
    AtomicBoolean cancelled = new AtomicBoolean(false);
    final ArrayList<String> paths;
    FileProgressListener fileProgressListener;
    /**
     * Starts at the path count; the call that brings it to zero starts onMapsReady.
     */
    AtomicInteger remaining;
    HashMap<Integer, List<UploadTask>> fileGroups;
    Map<Integer, UrlEntry> resultFiles;
    Map<Integer, TransferStats> resultStats;

    /**
     * paths must be non-null; its size fixes how many prepared requests complete the batch.
     */
    public SosFileListListener(ArrayList<String> paths, FileProgressListener fileProgressListener) {
        this.paths = paths;
        this.fileProgressListener = fileProgressListener;
        this.remaining = new AtomicInteger(paths.size());
        this.fileGroups = new HashMap<>();
        this.resultFiles = new HashMap<>(paths.size());
        this.resultStats = new HashMap<>(paths.size());
    }

    @Override
    public void onTaskError(int sequence, Exception e) {
        onError(new SosError(e.getMessage()));
    }

    @Override
    public void onFatalError(int sequence, Exception e) {
        onError(new SosError(e.getMessage()));
    }

    @Override
    public void onTaskFailed(int sequence, String key, Exception e) {
        onError(new SosError(e.getMessage()));
    }

    @Override
    public void onError(Exception e) {
        onError(new SosError(e.getMessage()));
    }

    @Override
    public void onListReady(int index, List<UploadTask> tasks) {
        super.onListReady(index, tasks);
        fileGroups.put(index, tasks);
    }

    @Override
    public void onUnitComplete(int index, int unitIndex, int unitCount, TransferStats stat) {
        super.onUnitComplete(index, unitIndex, unitCount, stat);

        fileProgressListener.onFileProgress(index, unitIndex, unitCount);
    }

    @Override
    public void onRequestPrepared(int index, UrlEntry entry, TransferStats stat) {
        resultFiles.put(index, entry);
        resultStats.put(index, stat);
        // A size is measured only while none is stored for this index; getVideoSize may return
        // null.
        if (sizes.get(index) == null) {
            String path = paths.get(index);
            if (path != null) {
                sizes.put(index, UploadHelper.getVideoSize(path));
            }
        }

        // The call that takes the counter to zero or below runs onMapsReady before the superclass
        // hook; with 3 paths, the third call does it.
        if (remaining.decrementAndGet() <= 0) {
            onMapsReady(resultFiles, resultStats);
        }

        super.onRequestPrepared(index, entry, stat);
    }

    @Override
    public void onMapsReady(Map<Integer, UrlEntry> files, Map<Integer, TransferStats> stats) {
        // Every value in files must be non-null, since its id and URL are read directly.
        Map<Integer, SosFileResultMessage> result = new HashMap<Integer, SosFileResultMessage>();

        for (Integer key : files.keySet()) {
            UrlEntry entry = files.get(key);
            SosFileResultMessage message = new SosFileResultMessage(entry.getId(), entry.getUrl());
            // Size is left unset if the lookup returned null for this key, e.g. an unreadable video.
            Point size = sizes.get(key);
            if (size != null) {
                message.setWidth(size.x);
                message.setHeight(size.y);
            }
            result.put(key, message);
        }

        onResults(result);
    }

    public abstract void onError(SosError error);
    public abstract void onResults(Map<Integer, SosFileResultMessage> result);

    public void cancel() {
        cancelled.set(true);
        UploadManager.cancelAllRequests(fileGroups);
    }
}
