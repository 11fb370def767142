/*
 * Base for Android view models that hold one model object in a LiveData and re-emit it whenever a
 * data-binding observable model reports a property change. setModel hands a non-null model to an
 * io thread, which attaches the shared property callback and creates the LiveData on first use;
 * the model is then posted. A null model clears an existing LiveData on the calling thread. Every
 * Rx subscription goes into one CompositeDisposable, which is disposed in onCleared so pending
 * work and callbacks stop.
 */
package com.peldatia.android.moot.entity;

import android.app.Application;
import android.os.Looper;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.lifecycle.MutableLiveData;

import com.peldatia.android.api.call.error.ApiCallExceptionHandler;
import com.peldatia.android.commons.log.Logger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseViewModel<M> extends androidx.lifecycle.AndroidViewModel {

    private Logger logger = Logger.forTag("BaseLiveDataViewModel");

    /**
     * Created lazily by getLiveData or attachModel. A null value here means setModel(null) has
     * nothing to clear.
     */
    protected MutableLiveData<M> liveData;

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * A single callback instance is shared by every model this view model attaches, which is what
     * lets attachModel remove it before adding it.
     */
    private Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            // The value emitted is the LiveData itself. republish stores its current value again
            // so observers run, even though the model reference is unchanged.
            disposables.add(io.reactivex.Observable.just(getLiveData())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            value -> republish(value),
                            error -> onError(error)
                    ));
        }

        private void republish(MutableLiveData data) throws Exception {
            if (data != null) {
                // Setting the same object again still notifies active observers, because LiveData
                // counts each setValue as a new version.
                getLiveData().setValue(getLiveData().getValue());
            }
        }

        private void onError(Throwable error) throws Exception {

            // Only logError is overridden here; the message argument is dropped and the throwable
            // is logged under this view model's tag.
            new ApiCallExceptionHandler(error) {
                @Override
                public void logError(String message, Throwable error) {
                    logger.error("BaseLiveDataViewModel callback", error);
                }
            };
        }
    };

    protected CompositeDisposable disposables = new CompositeDisposable();

    @CallSuper
    public void setModel(M model) {
        if (model == null) {
            if (liveData == null) {
                return;
            }

            // setValue is allowed only on the main thread, so other threads post the null instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                liveData.setValue(null);
            } else {
                liveData.postValue(null);
            }
            return;
        }

        // Attaching runs on an io thread. The delivery scheduler depends on the calling thread,
        // but setLiveValue posts in either case, so the value reaches observers on the main
        // thread.
        disposables.add(Single.just(model)
                .subscribeOn(Schedulers.io())
                .map(value -> attachModel(value))
                .observeOn(Looper.myLooper() == Looper.getMainLooper() ? Schedulers.io() : AndroidSchedulers.mainThread())
                .subscribe(
                        m -> setLiveValue(m),
                        error -> handleError(error))
        );
    }

    /**
     * Removing before adding leaves exactly one registration when the same model is set twice. The
     * LiveData is created already holding the model only when none exists yet, and the same model
     * is returned cast to M.
     */
    private M attachModel(Object model) throws Exception {
        if (model instanceof androidx.databinding.BaseObservable) {
            androidx.databinding.BaseObservable observableModel = (androidx.databinding.BaseObservable) model;
            observableModel.removeOnPropertyChangedCallback(propertyCallback);
            observableModel.addOnPropertyChangedCallback(propertyCallback);
        }

        // Uses the same lock as getLiveData, so two first calls racing each other create only one
        // LiveData.
        synchronized (this) {
            if (liveData == null) {
                liveData = new MutableLiveData<M>((M) model);
            }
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
        // the result may come on an io thread: posted, it reaches observers on the main thread
        liveData.postValue(m);
    }

    /**
     * Lazily creates an empty LiveData with no value. Subclasses replace this to start from a
     * default value.
     */
    public synchronized MutableLiveData<M> getLiveData() {
        if (liveData == null) {
            liveData = new MutableLiveData<>();
        }

        return liveData;
    }


    @Override
    protected void onCleared() {
        super.onCleared();

        // Disposing cancels setModel work still in flight and stops the republish subscriptions.
        if (!disposables.isDisposed()) {
            disposables.dispose();
        }
    }
}
