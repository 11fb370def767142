/*
 * Base listener for UploadTasks. Each public final synchronized notify method delegates to a hook
 * that does nothing unless a subclass overrides it. As a result, the hooks of one listener
 * instance run one at a time, even when its tasks run on different threads.
 */
package com.peldatia.upload.task.listener;

import com.peldatia.upload.task.UploadTask;

public abstract class UploadTaskListener {
    public final synchronized void notifyAdded(final UploadTask task) {
        onAdded(task);
    }

    public final synchronized void notifyStarted(final UploadTask task) {
        onStarted(task);
    }

    public final synchronized void notifyCancelled(final UploadTask task) {
        onCancelled(task);
    }

    public final synchronized void notifyFinished(final UploadTask task) {
        onFinished(task);
    }

    protected void onAdded(UploadTask task) {
    }

    protected void onStarted(UploadTask task) {
    }

    protected void onCancelled(UploadTask task) {
    }

    protected void onFinished(UploadTask task) {
    }
}
