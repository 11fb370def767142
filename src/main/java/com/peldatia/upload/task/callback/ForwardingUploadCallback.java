/*
 * Passes selected SessionListener callbacks on to a TransferListener, tagging each with this
 * callback's index, except onError, which is passed on untagged. onAbort is reported as a fatal
 * error. The list, unit and prepared callbacks run the base class's handling first and then
 * forward. The listener is used without a null check, so it must be non-null.
 */
package com.peldatia.upload.task.callback;

import com.peldatia.cache.callback.SessionListener;
import com.peldatia.cache.callback.TransferListener;
import com.peldatia.network.model.TransferStats;
import com.peldatia.network.model.UrlEntry;
import com.peldatia.upload.task.UploadTask;

import java.util.List;

/**
 * 각 인덱스의 callback들을 TransferListener로 전달
 */
public class ForwardingUploadCallback extends SessionListener {
    int chunkIndex;
    TransferListener listener;

    public ForwardingUploadCallback(int index, TransferListener listener) {
        this.chunkIndex = index;
        this.listener = listener;
    }

    @Override
    public void onError(Exception e) {
        listener.onError(e);
    }

    @Override
    public void onFailure(Exception e) {
        listener.onTaskError(chunkIndex, e);
    }

    @Override
    public void onAbort(Exception e) {
        listener.onFatalError(chunkIndex, e);
    }

    @Override
    public void onChunks(List<UploadTask> uploadTaskList) {
        // The base handling finishes before the listener sees the list.
        super.onChunks(uploadTaskList);
        listener.onListReady(chunkIndex, uploadTaskList);
    }

    @Override
    public void onNamedError(String requestId, Exception e) {
        listener.onTaskFailed(chunkIndex, requestId, e);
    }

    @Override
    public void onUnit(int count, int total, TransferStats progress) {
        super.onUnit(count, total, progress);
        listener.onUnitComplete(chunkIndex, count, total, progress);
    }

    @Override
    public void onPrepared(UrlEntry fileInfo, TransferStats progress) {
        super.onPrepared(fileInfo, progress);
        listener.onRequestPrepared(chunkIndex, fileInfo, progress);
    }
}
