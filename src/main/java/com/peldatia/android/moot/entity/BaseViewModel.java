package com.peldatia.android.moot.entity;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.databinding.i;
import androidx.lifecycle.o;

import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.commons.log.Logger2;

import io.a.m;
import io.a.s;

/**
 * Base view model that publishes one model of type M through live data and releases its
 * subscriptions when it is cleared.
 */
public abstract class BaseViewModel<M> extends androidx.lifecycle.a_2 {

    private Logger2 logger = Logger2.forTag("BaseLiveDataViewModel");

    protected o<M> liveData;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * When a bound model reports a property change, the current value is published again so
     * observers refresh.
     */
    private i.a_2 propertyCallback = new i.a_2() {
        @Override
        public void a(i sender, int propertyId) {
            // The work is moved to the main-thread scheduler before republishing.
            disposables.a(m.a(getLiveData())
                    .a(io.a.a.b.a_2.a())
                    .a(
                            value -> republish(value),
                            error -> onError(error)
                    ));
        }

        private void republish(o data) throws Exception {
            if (data != null) {
                // This republishes the value the live data currently holds rather than the emitted
                // one.
                getLiveData().b(getLiveData().a());
            }
        }

        private void onError(Throwable error) throws Exception {

            new ApiCallExceptionHandler(error) {
                @Override
                public void logError(String message, Throwable error) {
                    logger.error("BaseLiveDataViewModel callback", error);
                }
            };
        }
    };

    /**
     * Holds every subscription made here; it is disposed when the view model is cleared.
     */
    protected io.a.b.a_2 disposables = new io.a.b.a_2();

    /**
     * A null model clears the value; any other model is attached off the calling thread and then
     * published.
     */
    @CallSuper
    public void setModel(M model) {
        if (model == null) {
            if (liveData == null) {
                // With no live data yet, a null model has nothing to clear.
                return;
            }

            // A direct set works only on the main thread; on other threads the value is posted
            // instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveData.b((M) null);
            } else {
                liveData.a((M) null);
            }
            return;
        }

        // A main-thread caller gets its result on the same scheduler used for attaching; any other
        // caller gets it on the main thread.
        disposables.a(s.a(model)
                .b(io.a.h.a_2.c())
                .b(model1 -> attachModel(model1))
                .a(Looper.myLooper() == Looper.getMainLooper() ? io.a.h.a_2.c() : io.a.a.b.a_2.a())
                .a(
                        m -> setLiveValue(m),
                        error -> handleError(error))
        );
    }

    private M attachModel(Object model) throws Exception {
        if (model instanceof androidx.databinding.a_2) {
            androidx.databinding.a_2 observableModel = (androidx.databinding.a_2) model;
            // The callback is removed before being added so that a model set again is not
            // registered twice.
            observableModel.removeOnPropertyChangedCallback(propertyCallback);
            observableModel.addOnPropertyChangedCallback(propertyCallback);
        }

        // The first attached model is used to create the live data, which is then set once more by
        // setLiveValue.
        if (liveData == null) {
            liveData = new o<M>((M) model);
        }

        return (M) model;
    }

    private void handleError(Throwable error) throws Exception {
        new ApiCallExceptionHandler(error) {
            @Override
            public void logError(String message, Throwable error) {
                logger.error("BaseLiveDataViewModel setModel", error);
            }
        };
    }

    private void setLiveValue(M m) throws Exception {
        liveData.b(m);
    }

    /**
     * The live data is created lazily and empty; subclasses override this to start from a default
     * value.
     */
    public o<M> getLiveData() {
        if (liveData == null) {
            liveData = new o<>();
        }

        return liveData;
    }


    @Override
    protected void a() {
        super.a();

        // Subscriptions are disposed only if they have not been disposed already.
        if (!disposables.b()) {
            disposables.a();
        }
    }
}
