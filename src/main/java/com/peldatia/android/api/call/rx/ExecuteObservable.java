/*
 * Turns an API call into an Observable that runs the request synchronously on the subscribing
 * thread. Each subscriber gets its own copy of the call. When the options allow and the request
 * carries a batch parameter, a preloaded answer from PreloadHelper is emitted first. The network
 * call is then either skipped or still made, with its response emitted as a further item.
 * Disposing cancels the copy, and errors thrown after the stream has ended go to RxJavaPlugins
 * instead of the observer.
 */
package com.peldatia.android.api.call.rx;

import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.converter.preload.PreloadHelper;
import com.peldatia.android.api.call.error.ApiClientErrorException;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.NetworkUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Call;
import retrofit2.Response;

/**
 * RxJava Observable through executing the request
 */
public class ExecuteObservable<T> extends Observable<Response<T>> {

    private static final Logger logger = Logger.forTag("MootRxCallExecuteObservable");

    private final ApiCallImpl<T> apiCall;

    ExecuteObservable(ApiCallImpl<T> originalCall) {
        this.apiCall = originalCall;
    }

    @Override
    protected void subscribeActual(Observer<? super Response<T>> observer) {
        // Since Call is a one-shot type, work on a copy for each new observer.
        ApiCallImpl<T> call = apiCall.copy();

        // Let the observer know we'll be cancelling the request on dispose.
        observer.onSubscribe(new ExecuteDisposable(call));

        // This is set just before onComplete, so a throw after that point goes to the global error
        // handler rather than producing a second terminal event.
        boolean isTerminated = false;
        try {
            if (BangApiCaller.isCacheExpired()) {
                BangApiCaller.resetCache();
            }
            boolean preloaded = false;

            // The cache key built from the request is the string checked for a batch parameter. It
            // is null when building the key fails.
            String requestBodyString = readBodyString(call);
            boolean isCanCache = PreloadHelper.hasBatchParameter(requestBodyString);

            if (call.getOptions().isLoadForPreload() && isCanCache) {
                T preloadData = null;
                if (call.hasBatch()) {
                    preloadData = PreloadHelper.load(readBodyString(call), call.getResponseType(), call.getBatch());
                } else {
                    preloadData = PreloadHelper.load(readBodyString(call), call.getResponseType());
                }

                // A null result means nothing was loaded, so no item is emitted yet and the
                // network path below runs even with skipping enabled.
                if (preloadData != null) {
                    observer.onNext(Response.success(preloadData));
                    preloaded = true;
                }
            }

            // All three conditions are needed to skip the network. For example, a preload hit with
            // isSkipAfterPreload false still emits the cached item, then the fresh response.
            if (isCanCache && call.getOptions().isSkipAfterPreload() && preloaded) {
                call.cancel();
                isTerminated = true;
                observer.onComplete();
            } else {
                // Connectivity is checked only on the network path, so a preloaded answer with
                // skipping enabled is still delivered offline. The thrown error reaches the
                // observer through the catch below.
                if (!NetworkUtils.isConnected()){
                    throw new ApiClientErrorException(String.valueOf(apiCall.request().url()), new ApiError("Network error", "Network not connected"));
                }
                Response<T> response = call.execute();
                // If the observer disposed during execute, neither the response nor a terminal
                // event is sent.
                if (!call.isCanceled()) {
                    observer.onNext(response);
                    logger.d("MootRxCallExecuteObservable execute = " + response.toString());
                }

                if (call.isCanceled()) {
                    return;
                }
                isTerminated = true;
                observer.onComplete();
            }
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            if (isTerminated) {
                RxJavaPlugins.onError(t);
            } else if (!call.isCanceled()) {
                try {
                    observer.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }
    }

    /**
     * Returns the PreloadHelper cache key for the underlying request. Any failure is logged and
     * null is returned instead of throwing.
     */
    private String readBodyString(ApiCallImpl<T> apiCall) {
        String bodyString;
        try {
            bodyString = PreloadHelper.cacheKey(apiCall.getCall().request());
        } catch (Exception e) {
            logger.logError(e);
            bodyString = null;
        }
        return bodyString;
    }

    /**
     * Ties Rx disposal to the call: dispose cancels it, and isDisposed reports whether it has been
     * canceled.
     */
    private static final class ExecuteDisposable implements Disposable {
        private final Call<?> call;

        ExecuteDisposable(Call<?> call) {
            this.call = call;
        }

        @Override
        public void dispose() {
            call.cancel();
        }

        @Override
        public boolean isDisposed() {
            return call.isCanceled();
        }
    }
}
