/*
 * Long value view model shared per owner and key. It starts at 0 rather than null.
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

public class LongViewModel extends BaseViewModel<Long> {


    public LongViewModel(@NonNull Application application) {
        super(application);
    }

    public static LongViewModel getInstance(ViewModelStoreOwner owner, String key) {
        LongViewModel instance;
        try {
            // Same owner and key return the same instance. If the provider fails, the error is
            // logged and an unstored instance is returned.
            instance = new ViewModelProvider(owner).get(key, LongViewModel.class);
        } catch (Exception e) {
            Logger.forTag("LfgLoungeViewModel").logError(e);
            instance = new LongViewModel(ApplicationHolder.getApplication());
        }

        return instance;
    }


    @Override
    public MutableLiveData<Long> getLiveData() {
        if (liveData == null) {
            // Seeding 0L gives readers a number before setModel. Because it is a number rather
            // than null, 0 cannot be told apart from a value that was never set.
            liveData = new MutableLiveData<>(0L);
        }

        return liveData;
    }
}
