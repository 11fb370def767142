/*
 * Runs an HTTP request as a FutureTask and reports its lifecycle to an optional listener. The
 * constructor reports the task as added at once. run() skips both the start notice and the request
 * if the task was already cancelled, but it reports the task as finished in every case. cancel()
 * reports only a cancellation that succeeded, and cancelTask() cancels without telling the
 * listener.
 */
package com.peldatia.upload.task;

import com.peldatia.http.request.HttpRequestTask;
import com.peldatia.network.model.ResponseData;
import com.peldatia.upload.task.listener.UploadTaskListener;

import java.util.concurrent.FutureTask;

/**
 * 각각의 개별 Upload Task
 */
public class UploadTask extends FutureTask<ResponseData> {
    private HttpRequestTask callable;
    private final UploadTaskListener listener;

    public UploadTask(HttpRequestTask callable, UploadTaskListener listener) {
        super(callable);
        this.callable = callable;
        this.listener = listener;

        // This runs in the constructor, so the listener learns of the task before run() can ever
        // be called on it.
        if (this.listener != null) {
            this.listener.notifyAdded(this);
        }
    }

    @Override
    public void run() {
        try {
            if (!isCancelled()) {
                if (listener != null) {
                    listener.notifyStarted(this);
                }
                super.run();
            }
        } finally {
            // This also runs after a cancelled, skipped run. The listener then finds the task's
            // outcome through get(), because FutureTask.run stores a thrown exception instead of
            // throwing it.
            if (listener != null) {
                listener.notifyFinished(this);
            }
        }

    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean result = super.cancel(mayInterruptIfRunning);

        // super.cancel returns false if the task was already done or cancelled, so a repeated
        // cancel does not notify the listener again.
        if (result && listener != null) {
            listener.notifyCancelled(this);
        }

        return result;
    }

    // 리스너에 알리지 않고 취소
    public boolean cancelTask(boolean mayInterruptIfRunning) {
        return super.cancel(mayInterruptIfRunning);
    }

    public HttpRequestTask getCallable() {
        return this.callable;
    }
}
