/*
 * Supplies per-user view models for the blocked user list. Each BlockedUserViewModel holds one
 * BlockedUserItemViewModel in a LiveData, and addProfile replaces that value. The nested factory
 * is a process-wide singleton that passes creation to the standard AndroidViewModelFactory.
 */
package com.peldatia.android.moot.feature.dm.block;

import android.app.Application;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.moot.entity.BindableLiveData;

import java.util.HashMap;

public class BlockedUserViewModel extends AndroidViewModel {

    /**
     * Read-only binding wrapper around a profile; its getters dereference the profile, so it must
     * be built with a non-null one.
     */
    public static class BlockedUserItemViewModel extends BaseObservable {
        private UserProfile profile;

        public BlockedUserItemViewModel(UserProfile profile) {
            this.profile = profile;
        }

        public UserProfile getProfile() {
            return profile;
        }

        public long getUserNo() {
            return profile.getUserNo();
        }

        public String getUserName() {
            return profile.getUserName();
        }
    }
    public static class BlockedUserViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
        private static BlockedUserViewModelFactory instance;

        /**
         * Created lazily and never replaced, so every later call returns the factory bound to the
         * first application passed in, whatever its argument.
         */
        public static BlockedUserViewModelFactory getInstance(Application application) {
            if(instance == null) {
                instance = new BlockedUserViewModelFactory(application);
            }
            return instance;
        }

        public BlockedUserViewModelFactory(Application application) {
            super(application);
        }

        private HashMap<Class<? extends ViewModel>, ViewModel> viewModels;
        {
            viewModels = new HashMap<>();
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Delegates to AndroidViewModelFactory, which builds the requested class through its
            // Application constructor.
            return super.create(modelClass);
        }
    }

    private MutableLiveData<BlockedUserItemViewModel> items;
    {
        items = new BindableLiveData<>();
    }

    public BlockedUserViewModel(Application application) {
        super(application);
    }

    public BlockedUserViewModel addProfile(UserProfile profile) {
        // Replaces the current value rather than appending, so the LiveData holds at most one item
        // and its observers see the new profile. Returns this so that calls can be chained.
        items.setValue(new BlockedUserItemViewModel(profile));
        return this;
    }

    public MutableLiveData<BlockedUserItemViewModel> getItems() {
        return items;
    }
}
