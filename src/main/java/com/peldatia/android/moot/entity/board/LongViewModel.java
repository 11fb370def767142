package com.peldatia.android.moot.entity.board;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.o;
import androidx.lifecycle.s;
import androidx.lifecycle.u;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger2;
import com.peldatia.android.moot.entity.BaseViewModel;

/**
 * Holds a long that is shared under a key.
 */
public class LongViewModel extends BaseViewModel<Long> {


    public LongViewModel(@NonNull Application application) {
        super(application);
    }

    public static LongViewModel getInstance(u whichFragment, String key) {
        LongViewModel instance;
        try {
            instance = new s(whichFragment).a(key, LongViewModel.class);
        } catch (Exception e) {
            Logger2.forTag("LfgLoungeViewModel").logError(e);
            instance = new LongViewModel(ApplicationHolder.getApplication());
        }

        return instance;
    }


    @Override
    public o<Long> getLiveData() {
        if (liveData == null) {
            // Starts at 0 rather than null, so readers can unbox the value without a null check.
            liveData = new o<>(Long.valueOf(0));
        }

        return liveData;
    }
}
