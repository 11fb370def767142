/*
 * Boolean flag view model shared per activity and key. It starts at false rather than null.
 */
package com.peldatia.android.moot.entity.board;

import android.app.Activity;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.entity.BaseViewModel;

public class LfgFlagViewModel extends BaseViewModel<Boolean> {

    public LfgFlagViewModel(@NonNull Application application) {
        super(application);
    }

    public static LfgFlagViewModel getInstance(Activity activity, String key) {
        LfgFlagViewModel instance;
        try {
            // An activity that is not a FragmentActivity fails this cast. The catch then logs it
            // and returns a private instance that no screen shares.
            instance = new ViewModelProvider((FragmentActivity) activity).get(key, LfgFlagViewModel.class);
        } catch (Exception e) {
            Logger.forTag("LfgLoungeViewModel").logError(e);
            instance = new LfgFlagViewModel(ApplicationHolder.getApplication());
        }

        return instance;
    }

    @Override
    public MutableLiveData<Boolean> getLiveData() {
        if (liveData == null) {
            // Seeding false lets observers and readers treat the flag as unset before anything
            // calls setModel.
            liveData = new MutableLiveData<>(false);
        }

        return liveData;
    }

}
