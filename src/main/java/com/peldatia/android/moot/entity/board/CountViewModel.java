/*
 * Keyed view model for an Integer count. It starts at 0 rather than null, so readers get a number
 * before any setModel call.
 */
package com.peldatia.android.moot.entity.board;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.entity.BaseViewModel;

public class CountViewModel extends BaseViewModel<Integer> {



    public CountViewModel(@NonNull Application application) {
        super(application);
    }

    public static CountViewModel getInstance(ViewModelStoreOwner owner, String key) {
        CountViewModel instance;
        try {
            // Same owner and key give the same instance. On failure a logged, unstored instance is
            // returned, and it is not shared.
            instance = new ViewModelProvider(owner).get(key, CountViewModel.class);
        } catch (Exception e) {
            Logger.forTag("LfgLoungeViewModel").logError(e);
            instance = new CountViewModel(ApplicationHolder.getApplication());
        }

        return instance;
    }

    @Override
    public MutableLiveData<Integer> getLiveData() {
        if (liveData == null) {
            // Seeding 0 here means getValue is non-null from the first read, even before any
            // setModel.
            liveData = new MutableLiveData<>(0);
        }

        return liveData;
    }
}
