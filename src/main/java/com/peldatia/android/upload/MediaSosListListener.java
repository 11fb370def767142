/*
 * Collects callbacks from a list upload and turns the final URL map into result messages keyed by
 * file index, which go to the abstract onResults; failures become SosError objects sent to the
 * abstract onError. The caller sets image mode, image entries or image sizes before the upload
 * starts (UploadHelper.uploadPhotos does this), and onMapsReady reads them to fill in width,
 * height, the original-size flag and the key. onResultsLoaded keeps the task groups that cancel
 * later hands to UploadManager.cancelAllRequests. The cancelled flag set by cancel stops
 * onResponse from storing keys and stops the empty-result error. Progress goes two ways: completed
 * units are counted against total, and uploaded bytes are summed against the bytes reported
 * through onBytesReceived.
 */
package com.peldatia.android.upload;

import android.graphics.Point;
import android.util.SparseArray;

import androidx.core.util.Pair;

import com.peldatia.upload.constant.UploadException;
import com.peldatia.upload.constant.UploadType;
import com.peldatia.upload.constant.UploadWay;
import com.peldatia.android.api.entity.sos.SosError;
import com.peldatia.android.api.entity.sos.SosImageResultMessage;
import com.peldatia.android.api.entity.sos.SosResultMessage;
import com.peldatia.android.api.entity.sos.SosFileResultMessage;
import com.peldatia.android.commons.log.Logger;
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

public abstract class MediaSosListListener extends TransferListener {
    private static final Logger logger = Logger.forTag("MediaHelperSosListListener");
    private final TotalProgressListener progressListener;
    private final FileProgressListener fileProgressListener;

    private List<UploadHelper.ImageEntry> imageEntries; // 순서가 보장된 업로드 이미지 사이즈 태그
    /**
     * In image mode this is checked before imageEntries for each index; in file mode only its
     * first pair is read, and it gives every message the same starting width and height.
     */
    private ArrayList<Pair<Point, Boolean>> imageSizes; // 업로드 이미지 사이즈 태그
    /**
     * Expected number of units; total progress is reported only when this is above 1.
     */
    private final int total;
    private int progressCount = 0;
    /**
     * Upload keys from onResponse, by index; nothing is stored once cancelled.
     */
    private SparseArray<String> resultUrls = new SparseArray<String>();
    private boolean imageMode = false;
    /**
     * Null until onResultsLoaded runs; cancel passes whatever this holds at that moment.
     */
    private Map<Integer, List<UploadTask>> fileGroups;
    /**
     * AtomicBoolean, so a value set by cancel on one thread is seen by callbacks running on
     * another.
     */
    private AtomicBoolean cancelled = new AtomicBoolean(false);
    /**
     * Sum of every size given to onBytesReceived; it is the denominator for per-file progress.
     */
    private long totalBytes = 0;
    /**
     * Running sum of unit sizes over all files, so the value reported for one index counts bytes
     * of every file: with files of 100 and 50 bytes, units of 40 and 30 report 70 of 150.
     */
    private long uploadedBytes = 0;

    private SparseArray<Long> fileSizes;

    /**
     * listener may be null, which turns off per-file progress in onProgress.
     */
    public MediaSosListListener(TotalProgressListener progressListener, FileProgressListener listener, final int total) {
        this.progressListener = progressListener;
        this.fileProgressListener = listener;

        this.total = total;

        fileSizes = new SparseArray<>(total);
    }

    /**
     * Builds a listener with no per-file progress.
     */
    public MediaSosListListener(TotalProgressListener progressListener, final int total) {
        this(progressListener, null, total);
    }

    public void setImageEntries(final List<UploadHelper.ImageEntry> images) {
        this.imageEntries = images;
    }

    public void setImageSizes(final ArrayList<Pair<Point, Boolean>> images) {
        this.imageSizes = images;
    }

    public void setImageMode(boolean imageMode) {
        this.imageMode = imageMode;
    }

    public Map<Integer, List<UploadTask>> getFileGroups() {
        return fileGroups;
    }

    @Override
    public void onBytesReceived(int index, long bytesReceived) {
        fileSizes.put(index, bytesReceived);
        totalBytes += bytesReceived;
    }

    @Override
    public void onResponse(int index, UploadType uploadType, UploadWay way, String key) {
        if (cancelled.get()) {
            return;
        }

        resultUrls.put(index, key);
    }

    @Override
    public void onError(Exception e) {
        SosError error = new SosError();
        error.setResultCode(9000);
        error.setMessage(e.getMessage());

        onError(error);
    }

    @Override
    public void onFatalError(int sequence, Exception e) {
        SosError error = new SosError();
        error.setResultCode(9000);
        error.setMessage(e.getMessage());

        onError(error);
    }

    public abstract void onError(SosError error);
    /**
     * Values are SosImageResultMessage in image mode and SosFileResultMessage otherwise, keyed by
     * the same index as the files map.
     */
    public abstract void onResults(Map<Integer, SosResultMessage> result);

    @Override
    public void onResultsLoaded(Map<Integer, List<UploadTask>> fileGroups) {
        this.fileGroups = fileGroups;
    }

    @Override
    public void onTaskFailed(int sequence, String file, Exception e) {
        SosError error;

        if (e.getCause() instanceof UploadException) {
            if (406 == ((UploadException) e.getCause()).getCode()) {
                error = new SosError();
                error.setResultCode(406);
                error.setMessage(null);
            }
        }

        error = new SosError();
        error.setResultCode(9001);
        error.setMessage(e.getMessage());

        // result가 실패일 경우, 한 파일만 실패해도 전체를 fail로 처리함
        onError(error);

        e.printStackTrace();

        String message = String.format("MediaHelperSosListListener::onFileUploadFailure(%s):at %d,%s(%s)", hashCode(), sequence, file, e.getMessage());
        logger.warn(message);
    }

    @Override
    public void onTaskStarted(int index) {

    }

    @Override
    public void onTaskError(int sequence, Exception e) {

    }


    @Override
    public void onMapsReady(Map<Integer, UrlEntry> files, Map<Integer, TransferStats> stats) {
        if (files != null && files.size() > 0) {
            // urls in files are mapped by count
            // index in imageEntries matches count
            Map<Integer, SosResultMessage> result = new HashMap<>();

            // Image mode skips entries with no URL; only the imageEntries branch sets the key.
            if (imageMode) {
                for (Map.Entry<Integer, UrlEntry> entry : files.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    int index = entry.getKey();
                    UrlEntry taskResult = entry.getValue();
                    if (taskResult == null || taskResult.getUrl() == null) {
                        continue;
                    }
                    SosImageResultMessage message = new SosImageResultMessage();
                    message.setUrl(taskResult.getUrl());

                    // Example: with three imageSizes and index 2, size comes from
                    // imageSizes.get(2) and the key stays unset; with imageSizes null,
                    // imageEntries.get(2) gives the size and its index becomes the key.
                    if (imageSizes != null && imageSizes.size() > index) {
                        Pair<Point, Boolean> currentSize = imageSizes.get(index);
                        if (currentSize != null) {
                            message.setWidth(currentSize.first.x);
                            message.setHeight(currentSize.first.y);
                            message.setOriginalSize(currentSize.second);
                        }
                    } else if (imageEntries != null && imageEntries.size() > index) {
                        Pair<Point, Boolean> currentEntry = imageEntries.get(index).sizeAndFlag;
                        if (currentEntry != null) {
                            message.setWidth(currentEntry.first.x);
                            message.setHeight(currentEntry.first.y);
                            message.setOriginalSize(currentEntry.second);
                            message.setKey(imageEntries.get(index).index);
                        }
                    }
                    // Stored even when no size data matched, so the message then carries only the
                    // URL.
                    result.put(index, message);
                }
            } else {
                // File mode keeps entries whose URL is null; only a null UrlEntry is skipped.
                for (Map.Entry<Integer, UrlEntry> entry : files.entrySet()) {
                    if (entry == null) {
                        continue;
                    }
                    int index = entry.getKey();
                    UrlEntry taskResult = entry.getValue();
                    if (taskResult == null) {
                        continue;
                    }
                    SosFileResultMessage message = new SosFileResultMessage(taskResult.getId(), taskResult.getUrl());

                    // Every file starts with the first size pair; imageEntries may then override
                    // it per index.
                    if (imageSizes != null && !imageSizes.isEmpty()) {
                        Pair<Point, Boolean> currentSize = imageSizes.get(0);
                        message.setWidth(currentSize.first.x);
                        message.setHeight(currentSize.first.y);
                    }

                    // When set, imageEntries gives the key for this index and, if its pair is
                    // present, replaces the width and height.
                    if (imageEntries != null) {
                        message.setKey(imageEntries.get(index).index);
                        Pair<Point, Boolean> currentEntry = imageEntries.get(index).sizeAndFlag;
                        if (currentEntry != null) {
                            message.setWidth(currentEntry.first.x);
                            message.setHeight(currentEntry.first.y);
                        }
                    }

                    result.put(index, message);
                }
            }
            onResults(result);
        } else {
            // An upload that was cancelled and returns no files reports nothing.
            if (!isCancelled()) {
                String message = String.format("MediaHelperSosListListener::onFileUploadComplete(%s) result=0", hashCode());
                SosError error = new SosError();
                error.setResultCode(9001);
                error.setMessage(message);

                // result가 빈 경우
                onError(error);

                logger.warn(message);
            }
        }
    }

    @Override
    public void onUnitComplete(int index, int unitIndex, int unitCount, TransferStats stat) {
        // Each completed unit adds one; for total 3 the calls report 1/3, 2/3 and 3/3, while a
        // total of 1 reports nothing.
        if (progressListener != null) {
            if (total > 1) {
                progressListener.onTotalProgress(++progressCount, total);
            }
        }
    }

    @Override
    protected void onProgress(int fileIndex, long unitSize, long totalSize, int unitIndex, int unitCount) {
        if (fileProgressListener == null) {
            return;
        }

        // Only counted while a file listener exists, so uploadedBytes stays 0 without one.
        uploadedBytes += unitSize;

        fileProgressListener.onFileProgress(fileIndex, uploadedBytes, totalBytes);
    }

    public void cancel() {
        // The flag is set before requests are cancelled, so an onResponse that arrives during
        // cancellation already skips storing.
        this.cancelled.set(true);
        UploadManager.cancelAllRequests(getFileGroups());
    }

    public boolean isCancelled() {
        return cancelled.get();
    }

    public TotalProgressListener getProgressListener() {
        return progressListener;
    }
}
