package com.peldatia.android.api.call;

import android.app.Activity;

import com.peldatia.android.api.call.rx.RxCallAdapter;
import com.peldatia.android.api.entity.api.ApiOptions;
import com.peldatia.android.commons.helper.ProgressDialogHelper;

import java.io.IOException;
import java.lang.reflect.Type;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * What every service method returns: a retrofit call with the type its body is parsed to, the
 * options it was built with and, for a batch, the batch it answers. ApiCallExecutor runs it; the
 * to* methods turn it into Rx streams of its body.
 *
 * @param <T> the parsed body
 */
public class ApiCallImpl<T> implements Call<T> {

    private final Call<T> call;
    private final Type responseType;
    private final ApiOptions options;
    private BatchRequest batch;

    public ApiCallImpl(Call<T> call, Type responseType, ApiOptions options) {
        this.call = call;
        this.responseType = responseType;
        this.options = options;
    }

    public Call<T> getCall() {
        return call;
    }

    public Type getResponseType() {
        return responseType;
    }

    public ApiOptions getOptions() {
        return options;
    }

    public ApiCallImpl<T> setBatch(BatchRequest batch) {
        this.batch = batch;
        return this;
    }

    public BatchRequest getBatch() {
        return batch;
    }

    public boolean hasBatch() {
        return batch != null;
    }

    /**
     * A fresh call for the same request (a retrofit call runs only once).
     */
    public ApiCallImpl<T> copy() {
        return new ApiCallImpl<>(call.clone(), responseType, options).setBatch(batch);
    }

    /**
     * Bodies of the answers (a preloaded one first, when the options load preloads); an error
     * answer ends it with an ApiException. The call is made off the main thread and the answers
     * are handed to it: the screens subscribe on the main thread and touch their views in the
     * callbacks.
     */
    public Observable<T> toObservable() {
        return new RxCallAdapter<T>(responseType, false, true, batch).toObservable(this)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    public Single<T> toSingle() {
        return toObservable().lastOrError();
    }

    public Completable toCompletable() {
        return toObservable().ignoreElements();
    }

    public Single<T> toSingleOnMain() {
        return toSingle();
    }

    public Maybe<T> toMaybeOnMain() {
        return toObservable().lastElement();
    }

    public Completable toCompletableOnMain() {
        return toCompletable();
    }

    /** For a batch, each result also goes to its request's callback, on the main thread. */
    public Observable<T> toObservableOnMain() {
        return toObservable()
                .doOnNext(body -> {
                    if (batch != null) {
                        batch.deliver((java.util.List) body);
                    }
                });
    }

    /**
     * Shows the progress dialog over the activity while the call runs.
     */
    public Single<T> toSingleWithProgress(final Activity activity) {
        return toSingleOnMain()
                .doOnSubscribe(disposable -> ProgressDialogHelper.show(activity))
                .doFinally(ProgressDialogHelper::dismiss);
    }

    public Maybe<T> toMaybeWithProgress(final Activity activity) {
        return toMaybeOnMain()
                .doOnSubscribe(disposable -> ProgressDialogHelper.show(activity))
                .doFinally(ProgressDialogHelper::dismiss);
    }

    public Completable toCompletableWithProgress(final Activity activity) {
        return toCompletableOnMain()
                .doOnSubscribe(disposable -> ProgressDialogHelper.show(activity))
                .doFinally(ProgressDialogHelper::dismiss);
    }

    /**
     * The body on the main thread, dropped once the activity is finishing or destroyed.
     */
    public Maybe<T> bindToLifecycle(final Activity activity) {
        return toMaybeOnMain().filter(result -> !activity.isFinishing() && !activity.isDestroyed());
    }

    @Override
    public Response<T> execute() throws IOException {
        return call.execute();
    }

    @Override
    public void enqueue(Callback<T> callback) {
        call.enqueue(callback);
    }

    @Override
    public boolean isExecuted() {
        return call.isExecuted();
    }

    @Override
    public void cancel() {
        call.cancel();
    }

    @Override
    public boolean isCanceled() {
        return call.isCanceled();
    }

    @Override
    public ApiCallImpl<T> clone() {
        return copy();
    }

    @Override
    public Request request() {
        return call.request();
    }
}
