/*
 * Keyed view model holding an AppBadges model. getInstance returns the instance stored under the
 * given key in the owner's ViewModelStore, so callers that use the same owner and key share one
 * instance.
 */
package com.peldatia.android.moot.entity.board;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.peldatia.android.api.service.bang.entity.etc.AppBadges;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.moot.entity.BaseViewModel;

public class AppBadgesViewModel extends BaseViewModel<AppBadges> {

    public AppBadgesViewModel(@NonNull Application application) {
        super(application);
    }

    public static AppBadgesViewModel getInstance(ViewModelStoreOwner owner, String key) {
        AppBadgesViewModel instance;
        try {
            instance = new ViewModelProvider(owner).get(key, AppBadgesViewModel.class);
        } catch (Exception e) {
            // If the provider throws, the exception is not logged and the caller gets a new
            // instance that no store holds. That instance is shared with no one and is never
            // cleared by a store.
            instance = new AppBadgesViewModel(ApplicationHolder.getApplication());
        }

        return instance;
    }
}
