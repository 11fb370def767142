/*
 * Retrofit call adapter that turns each call into an ExecuteObservable. It can wrap that
 * observable in a ResponseObservable or a BodyObservable.
 */
package com.peldatia.android.api.call.rx;

import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BatchRequest;

import java.lang.reflect.Type;

/**
 * rx call
 */
public class RxCallAdapter<T> implements retrofit2.CallAdapter {
    private final Type responseType;
    private final boolean wrapResult;
    private final boolean wrapBody;
    private BatchRequest executor;

    /**
     * The call must be an ApiCallImpl, or the cast throws ClassCastException. wrapResult takes
     * precedence over wrapBody, and with neither set the raw Response observable is returned. The
     * BatchRequest goes only to the body wrapper.
     */
    public io.reactivex.Observable toObservable(retrofit2.Call<T> call) {
        ExecuteObservable<T> callExecuteObservable = new ExecuteObservable<T>((ApiCallImpl<T>) call);

        return wrapResult
                ? new ResponseObservable<T>(callExecuteObservable)
                : wrapBody
                ? new BodyObservable<T>(callExecuteObservable, executor)
                : callExecuteObservable;
    }

    public RxCallAdapter(Type responseType, boolean wrapResult, boolean wrapBody, BatchRequest executor) {
        this.responseType = responseType;
        this.wrapResult = wrapResult;
        this.wrapBody = wrapBody;
        this.executor = executor;
    }

    @Override
    public Type responseType() {
        // Retrofit uses this type to choose the converter for the response body.
        return responseType;
    }

    @Override
    public Object adapt(retrofit2.Call call) {
        return toObservable(call);
    }
}
