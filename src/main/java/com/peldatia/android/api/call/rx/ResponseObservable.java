package com.peldatia.android.api.call.rx;

import io.a.m;
import io.a.q;

/**
 * converting execute observable to result observable
 */
public class ResponseObservable<T> extends m<f.a.a.b_2<T>> {
    private final m<f.m<T>> upstream;

    ResponseObservable(m<f.m<T>> upstream) {
        this.upstream = upstream;
    }

    @Override
    protected void a(q<? super f.a.a.b_2<T>> observer) {
        upstream.b(new ResponseObserver(observer));
    }

    private static class ResponseObserver<R> implements q<f.m<R>> {
        private final q<? super f.a.a.b_2<R>> downstream;

        ResponseObserver(q<? super f.a.a.b_2<R>> observer) {
            this.downstream = observer;
        }

        @Override
        public void a(io.a.b.b_2 d) {
            downstream.a(d);
        }

        @Override
        public void a_(f.m<R> response) {
            emitResult(response);
        }

        public void emitResult(f.m<R> response) {
            downstream.a_(f.a.a.b_2.a(response));
        }

        @Override
        public void a(Throwable throwable) {
            // Emit the error as the next result.
            try {
                f.a.a.b_2<R> error = f.a.a.b_2.a(throwable);
                downstream.a_(error);
            } catch (Throwable t1) {
                try {
                    downstream.a(t1);
                } catch (Throwable t2) {
                    io.a.c.b_2.b(t2);
                    io.a.g.a_2.a(new io.a.c.a_2(t1, t2));
                }
                return;
            }
            downstream.M_();
        }

        @Override
        public void M_() {
            downstream.M_();
        }
    }
}
