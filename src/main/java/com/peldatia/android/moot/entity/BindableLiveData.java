/*
 * A MutableLiveData for data-binding observable values that re-emits its current value whenever
 * that value reports a property change. setValue and postValue both go through the ...AndObserve
 * methods, which keep the property callback attached to the value being stored. setValueAndObserve
 * also detaches the callback from the value it replaces.
 */
package com.peldatia.android.moot.entity;

import android.os.Looper;

import androidx.annotation.Nullable;
import androidx.databinding.Observable;
import androidx.lifecycle.MutableLiveData;

public class BindableLiveData<T extends androidx.databinding.BaseObservable> extends MutableLiveData {

    /**
     * Stores the current value again so observers run. It uses setValue on the main thread and
     * postValue elsewhere, because setValue is allowed only on the main thread.
     */
    private Observable.OnPropertyChangedCallback propertyCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                setValueAndObserve((T) BindableLiveData.this.getValue());
            } else {
                postValueAndObserve((T) BindableLiveData.this.getValue());
            }
        }
    };

    @Override
    public void postValue(@Nullable Object value) {
        postValueAndObserve((T) value);
    }

    @Override
    public void setValue(@Nullable Object value) {
        setValueAndObserve((T) value);
    }

    public void setValueAndObserve(@Nullable T value) {
        // The old value is read before the store so its callback can be detached; otherwise it
        // would keep re-emitting after being replaced.
        T oldValue = (T) getValue();
        if (oldValue != null) {
            oldValue.removeOnPropertyChangedCallback(propertyCallback);
        }
        super.setValue(value);

        if (value != null) {
            // Removing first keeps one registration when the same value is stored again.
            value.removeOnPropertyChangedCallback(propertyCallback);
            value.addOnPropertyChangedCallback(propertyCallback);
        }
    }

    /**
     * A value that is replaced is unregistered when the posted value is set.
     */
    public void postValueAndObserve(T value) {
        // The callback is attached right away, before the posted value is stored on the main
        // thread.
        super.postValue(value);

        if (value != null) {
            value.removeOnPropertyChangedCallback(propertyCallback);
            value.addOnPropertyChangedCallback(propertyCallback);
        }
    }


}
