/*
 * Android view model that owns a LiveData of a user profile list, created empty by an instance
 * initializer and kept private to this class.
 */
package com.peldatia.android.moot.feature.dm.block;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;

import java.util.List;

public class BlockedUserListViewModel extends AndroidViewModel {
    private MutableLiveData<List<UserProfile>> users;
    {
        users = new MutableLiveData<>();
    }

    public BlockedUserListViewModel(Application application) {
        super(application);
    }


}
