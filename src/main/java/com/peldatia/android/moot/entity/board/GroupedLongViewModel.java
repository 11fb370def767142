/*
 * Keeps a list of long values in LiveData and tracks the smallest and largest non-zero value
 * beside it. add appends a value and widens the range. remove deletes one matching entry and
 * recomputes the range over what is left. Both push the list back through setModel so observers
 * see the change. The two bounds are plain fields and are not published.
 */
package com.peldatia.android.moot.entity.board;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.entity.BaseViewModel;

import java.util.Arrays;
import java.util.concurrent.CopyOnWriteArrayList;

public class GroupedLongViewModel extends BaseViewModel<CopyOnWriteArrayList<Long>> {

    private long minValue = 0L;
    private long maxValue = 0L;


    public GroupedLongViewModel(@NonNull Application application) {
        super(application);
    }

    public static GroupedLongViewModel getInstance(ViewModelStoreOwner owner, String key) {
        GroupedLongViewModel instance;
        try {
            instance = new ViewModelProvider(owner).get(key, GroupedLongViewModel.class);
        } catch (Exception e) {
            Logger.forTag("GroupedLongLiveDataViewModel").logError(e);
            instance = new GroupedLongViewModel(ApplicationHolder.getApplication());
        }

        return instance;
    }

    public void add(long number) {
        // Zero is skipped, and a bound of 0 means unset. Starting empty, add(5) gives min 5 and
        // max 5; add(3) then gives min 3 and max 5; add(0) changes neither.
        minValue = number == 0 || (minValue != 0 && minValue < number) ? minValue : number;
        maxValue = number == 0 || (maxValue != 0 && maxValue > number) ? maxValue : number;

        // The list changed here is the same object the LiveData holds, so setModel stores the same
        // reference again.
        CopyOnWriteArrayList<Long> data = getLiveData().getValue();
        if (data == null) {
            // The first value starts a new one-element list, which setModel then publishes.
            data = new CopyOnWriteArrayList<Long>(Arrays.asList(number));
            setModel(data);
        } else {
            data.add(number);
            setModel(data);
        }
    }

    public void remove(long number) {
        // Both bounds are reset first. If there is no list they stay 0.
        minValue = 0L;
        maxValue = 0L;

        CopyOnWriteArrayList<Long> data = getLiveData().getValue();
        if (data != null) {
            // Removes only the first entry equal to the value; any duplicates stay.
            data.remove(Long.valueOf(number));
            // Rebuilds the range the same way add does. Example: [3, 7, 5] with 7 removed gives
            // min 3 and max 5. An empty list leaves both at 0.
            for (Long item : data) {
                minValue = item == 0 || (minValue != 0 && minValue < item) ? minValue : item;
                maxValue = item == 0 || (maxValue != 0 && maxValue > item) ? maxValue : item;
            }

            setModel(data);
        }
    }

    public long getMinValue() {
        return minValue;
    }

    public long getMaxValue() {
        return maxValue;
    }
}
