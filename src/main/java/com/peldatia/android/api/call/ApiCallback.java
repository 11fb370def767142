package com.peldatia.android.api.call;

import com.peldatia.android.api.entity.api.ApiError;

import java.util.List;

/**
 * Receives the stages of one API call (or batch) on the main thread: onPreExecute, then
 * onComplete / onBatchSuccess or onError / onNetworkDisconnected, then onPostExecute.
 *
 * @param <T> the call's result type
 */
public abstract class ApiCallback<T> {

    public void onPreExecute() {
        // no-op
    }

    public void onComplete(T result) {
        // no-op
    }

    /**
     * The results of a batch, one per request in the order they were added.
     */
    public void onBatchSuccess(List results) {
        // no-op
    }

    public void onError(ApiError error) {
        // no-op
    }

    public void onNetworkDisconnected() {
        // no-op
    }

    /** Hook for a call the user may not make; the lounge board callbacks override it. */
    public void onPermissionDenied() {
        // no-op
    }

    public void onPostExecute(boolean success) {
        // no-op
    }

    /**
     * False once whoever made the call can no longer take its result; the executor then drops it.
     */
    protected boolean isAvailable() {
        return true;
    }
}
