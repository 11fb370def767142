package com.peldatia.android.api.call.rx;

import com.peldatia.android.api.call.ApiException;
import com.peldatia.android.api.call.BatchRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;
import retrofit2.Response;

/**
 * converting execute observable to body observable: a successful answer gives its body (none for
 * an empty body), the preload interceptor's 2001 (the answer equals the preloaded one already
 * given) gives nothing, any other answer ends the stream with an ApiException.
 */
public class BodyObservable<T> extends Observable<T> {
    static final int SAME_AS_PRELOADED = 2001;

    private final Observable<Response<T>> upstream;

    /**
     * The batch, if any, plays no part here: its results are split by the batch converter.
     */
    BodyObservable(Observable<Response<T>> upstream, BatchRequest batch) {
        this.upstream = upstream;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        upstream.subscribe(new BodyObserver<T>(observer));
    }

    private static class BodyObserver<R> implements Observer<Response<R>> {
        private final Observer<? super R> downstream;
        private boolean terminated;

        BodyObserver(Observer<? super R> downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }

        @Override
        public void onNext(Response<R> response) {
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    downstream.onNext(response.body());
                }
            } else if (response.code() != SAME_AS_PRELOADED) {
                terminated = true;
                Throwable t = ApiException.fromResponse(response);
                try {
                    downstream.onError(t);
                } catch (Throwable inner) {
                    Exceptions.throwIfFatal(inner);
                    RxJavaPlugins.onError(new CompositeException(t, inner));
                }
            }
        }

        @Override
        public void onComplete() {
            if (!terminated) {
                downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (!terminated) {
                downstream.onError(throwable);
            } else {
                RxJavaPlugins.onError(throwable);
            }
        }
    }
}
