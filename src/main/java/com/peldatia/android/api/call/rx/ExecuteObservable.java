package com.peldatia.android.api.call.rx;

import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.converter.preload.PreloadHelper;
import com.peldatia.android.api.call.error.ApiClientErrorException;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.commons.log.Logger2;
import com.peldatia.android.commons.util.NetworkUtils;

import io.a.m;
import io.a.q;

/**
 * RxJava Observable through executing the request
 */
public class ExecuteObservable<T> extends m<f.m<T>> {

    private static final Logger2 logger = Logger2.forTag("MootRxCallExecuteObservable");

    private final ApiCallImpl<T> apiCall;

    ExecuteObservable(ApiCallImpl<T> originalCall) {
        this.apiCall = originalCall;
    }

    @Override
    protected void a(q<? super f.m<T>> observer) {
        // Since Call is a one-shot type, work on a copy for each new observer.
        ApiCallImpl<T> call = apiCall.copy();

        // Let the observer know we'll be cancelling the request on dispose.
        observer.a(new ExecuteDisposable(call));

        boolean isTerminated = false;
        try {
            // The shared cache is reset before any preload lookup, so stale entries are not sent.
            if (BangApiCaller.isCacheExpired()) {
                BangApiCaller.resetCache();
            }
            boolean preloaded = false;

            String requestBodyString = readBodyString(call);
            // Preload is used only for requests whose cache key carries a batch parameter.
            boolean isCanCache = PreloadHelper.hasBatchParameter(requestBodyString);

            if (call.getOptions().isLoadForPreload() && isCanCache) {
                T preloadData = null;
                if (call.hasBatch()) {
                    // The key is read again here and can be null if building it failed.
                    preloadData = PreloadHelper.load(readBodyString(call), call.getResponseType(), call.getBatch());
                } else {
                    preloadData = PreloadHelper.load(readBodyString(call), call.getResponseType());
                }

                if (preloadData != null) {
                    observer.a_(f.m.a(preloadData));
                    preloaded = true;
                }
            }

            // When skipping after a preload, the copied call is cancelled without a network
            // request and the stream completes with the cached value alone.
            if (isCanCache && call.getOptions().isSkipAfterPreload() && preloaded) {
                call.j();
                isTerminated = true;
                observer.M_();
            } else {
                // The exception uses the original call, not the copy.
                if (!NetworkUtils.isConnected()){
                    throw new ApiClientErrorException(apiCall.h(), new ApiError("Network error", "Network not connected"));
                }
                f.m<T> response = call.g();
                // If the call was cancelled while it ran, nothing more is emitted and there is no
                // completion.
                if (!call.k()) {
                    observer.a_(response);
                    logger.d("MootRxCallExecuteObservable execute = " + response.toString());
                }

                if (call.k()) {
                    return;
                }
                isTerminated = true;
                observer.M_();
            }
        } catch (Throwable t) {
            io.a.c.b_2.b(t);
            // Once completion has been signalled, a later error cannot reach the observer, so it
            // is sent to the global error handler instead.
            if (isTerminated) {
                io.a.g.a_2.a(t);
            } else if (!call.k()) {
                try {
                    observer.a(t);
                } catch (Throwable inner) {
                    io.a.c.b_2.b(inner);
                    io.a.g.a_2.a(new io.a.c.a_2(t, inner));
                }
            }
        }
    }

    private String readBodyString(ApiCallImpl<T> apiCall) {
        String bodyString;
        try {
            // The cache key is used as the request body string.
            bodyString = PreloadHelper.cacheKey(apiCall.getCall().f());
        } catch (Exception e) {
            logger.logError(e);
            bodyString = null;
        }
        return bodyString;
    }

    private static final class ExecuteDisposable implements io.a.b.b_2 {
        private final f.b_2<?> call;

        ExecuteDisposable(f.b_2<?> call) {
            this.call = call;
        }

        @Override
        public void a() {
            // Disposing cancels the copied call that is actually running, not the template call.
            call.j();
        }

        @Override
        public boolean b() {
            return call.k();
        }
    }
}
