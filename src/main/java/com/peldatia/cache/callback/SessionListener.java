/*
 * Abstract event listener: subclasses must implement the inherited onError and the three abstract
 * failure hooks, while every other hook is an empty default to override only as needed. Segment
 * progress is the one event routed through a final synchronized entry point, dispatchSegment,
 * which forwards to the overridable onSegment.
 */
package com.peldatia.cache.callback;

import com.peldatia.upload.constant.RequestType;
import com.peldatia.upload.constant.UploadType;
import com.peldatia.upload.constant.UploadWay;
import com.peldatia.network.model.TransferStats;
import com.peldatia.network.model.UrlEntry;
import com.peldatia.upload.task.UploadTask;

import java.util.List;

public abstract class SessionListener extends ErrorCallback {

    public abstract void onFailure(Exception ex);
    public abstract void onAbort(Exception fatalError);
    public abstract void onNamedError(String id, Exception error);

    public void onPause() {}
    public void onResume() {}

    public void onStart() {}
    public void onFault(RequestType requestType, int retryCount, long delayMillis, Exception exception) {}
    public void onReply(UploadType uploadType, UploadWay uploadWay, String uploadResult) {}
    public void onPrepared(UrlEntry url, TransferStats stats) {}

    public void onCount(int uploadCount) {}
    public void onSize(long totalLength) {}
    public void onChunks(List<UploadTask> uploadList) {}
    public void onUnit(int index, int unitCount, TransferStats stats) {}

    /**
     * Final and synchronized on the listener instance, so segment calls made through here run one
     * at a time per listener, and subclasses cannot remove that guard.
     */
    public final synchronized void dispatchSegment(long previousUnitCount, long previousLength, int previousIndex, int unitCount) {
        onSegment(previousUnitCount, previousLength, previousIndex, unitCount);
    }

    protected void onSegment(long previousUnitCount, long previousLength, int previousIndex, int unitCount) {}
}
