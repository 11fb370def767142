/*
 * Wraps an observable of Retrofit responses so that each response, and any error, arrives
 * downstream as a Result value. An upstream error becomes a Result.error item followed by
 * onComplete. Subscribers therefore see errors as data, and the stream ends normally.
 */
package com.peldatia.android.api.call.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Response;
import retrofit2.adapter.rxjava2.Result;

/**
 * converting execute observable to result observable
 */
public class ResponseObservable<T> extends Observable<Result<T>> {
    private final Observable<Response<T>> upstream;

    ResponseObservable(Observable<Response<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void subscribeActual(Observer<? super Result<T>> observer) {
        // A new ResponseObserver is made for each subscriber. Disposal reaches the upstream
        // unchanged, because its Disposable is passed straight through in onSubscribe.
        upstream.subscribe(new ResponseObserver(observer));
    }

    private static class ResponseObserver<R> implements Observer<Response<R>> {
        private final Observer<? super Result<R>> downstream;

        ResponseObserver(Observer<? super Result<R>> observer) {
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onNext(Response<R> response) {
            emitResult(response);
        }

        public void emitResult(Response<R> response) {
            downstream.onNext(Result.response(response));
        }

        @Override
        public void onError(Throwable throwable) {
            // Emit the error as the next result.
            try {
                Result<R> error = Result.error(throwable);
                downstream.onNext(error);
            } catch (Throwable t1) {
                try {
                    downstream.onError(t1);
                } catch (Throwable t2) {
                    Exceptions.throwIfFatal(t2);
                    RxJavaPlugins.onError(new CompositeException(t1, t2));
                }
                // Returning here keeps onComplete from following the onError just sent.
                return;
            }
            downstream.onComplete();
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }
    }
}
