package com.peldatia.android.api.call;

import com.peldatia.android.api.call.error.ApiClientErrorException;
import com.peldatia.android.api.call.rx.RxCallAdapter;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.commons.log.Logger;

import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Response;

/**
 * Runs API calls off the main thread and hands their stages to an {@link ApiCallback} on the main
 * thread: onPreExecute, then onComplete (onBatchSuccess for a batch) or onError /
 * onNetworkDisconnected, then onPostExecute.
 */
public class ApiCallExecutor {
    private static final Logger logger = Logger.forTag("ApiCallExecutor");
    private static final int SAME_AS_PRELOADED = 2001;
    private static final ApiCallExecutor instance = new ApiCallExecutor();

    public static ApiCallExecutor getInstance() {
        return instance;
    }

    public <T> void enqueue(ApiCallImpl<T> call, final ApiCallback<T> callback) {
        run(call, callback, false);
    }

    public <T> void execute(ApiCallImpl<T> call, ApiCallback<T> callback) {
        enqueue(call, callback);
    }

    public void execute(BatchRequest request, ApiCallback callback) {
        executeBatch(ApiOptions.DEFAULT_API_OPTIONS, request, callback);
    }

    public void execute(ApiOptions options, BatchRequest request, ApiCallback callback) {
        executeBatch(options, request, callback);
    }

    /**
     * Sends the batch's requests as one call; its results go to onBatchSuccess, and result i also
     * to the i-th callback added with the requests.
     */
    public void executeBatch(ApiOptions options, BatchRequest request, ApiCallback callback) {
        run(request.execute(options), callback, true);
    }

    /** As above; each request's callback gets its result whatever the flag (LoungeFragment passes false and needs them). */
    public void executeBatch(ApiOptions options, BatchRequest request, ApiCallback callback, boolean batch) {
        executeBatch(options, request, callback);
    }

    /**
     * Runs the call on this thread and returns its body, or null when it failed; the callback
     * gets the same stages on this thread.
     */
    public <T> T executeSync(ApiCallImpl<T> call, ApiCallback<T> callback) {
        callback.onPreExecute();
        boolean success = false;
        T result = null;
        try {
            Response<T> response = call.copy().execute();
            if (!response.isSuccessful()) {
                throw ApiException.fromResponse(response);
            }
            result = response.body();
            success = true;
            callback.onComplete(result);
        } catch (Throwable t) {
            deliverError(t, callback);
        }
        callback.onPostExecute(success);
        return result;
    }

    private <T> void run(ApiCallImpl<T> call, final ApiCallback<T> callback, final boolean batch) {
        final BatchRequest batchRequest = call.getBatch();
        Observable<Response<T>> responses = new RxCallAdapter<T>(call.getResponseType(), false, false, batchRequest).toObservable(call);
        callback.onPreExecute();
        responses.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<T>>() {
                    boolean success;
                    boolean failed;

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Response<T> response) {
                        if (!callback.isAvailable() || failed) {
                            return;
                        }
                        if (response.isSuccessful()) {
                            success = true;
                            if (batch) {
                                deliverBatch((List) response.body(), batchRequest, callback);
                            } else {
                                callback.onComplete(response.body());
                            }
                        } else if (response.code() != SAME_AS_PRELOADED) {
                            onError(ApiException.fromResponse(response));
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        if (failed) {
                            return;
                        }
                        failed = true;
                        if (callback.isAvailable()) {
                            deliverError(t, callback);
                            callback.onPostExecute(false);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!failed && callback.isAvailable()) {
                            callback.onPostExecute(success);
                        }
                    }
                });
    }

    private void deliverBatch(List results, BatchRequest batchRequest, ApiCallback callback) {
        batchRequest.deliver(results);
        callback.onBatchSuccess(results);
    }

    /**
     * A failed connection, or no network at all (ExecuteObservable's client error), is a lost
     * network; an API error carries its ApiError; anything else becomes an ApiError with the
     * throwable's message.
     */
    private void deliverError(Throwable t, ApiCallback<?> callback) {
        logger.logError(t);
        if (t instanceof IOException || t instanceof ApiClientErrorException) {
            callback.onNetworkDisconnected();
        } else if (t instanceof ApiException && ((ApiException) t).getError() != null) {
            callback.onError(((ApiException) t).getError());
        } else {
            callback.onError(new ApiError("Api error occurred!!!", t.getMessage()));
        }
    }
}
