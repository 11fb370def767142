/*
 * Holds the lounge selected on a screen, stored in the activity under a key taken from
 * SelectedLoungeKey. Every fragment of that activity passing the same key shares the selection.
 */
package com.peldatia.android.moot.entity.board;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.entity.BaseViewModel;

public class SelectedLoungeViewModel extends BaseViewModel<Lounge> {

    public SelectedLoungeViewModel(@NonNull Application application) {
        super(application);
    }

    public static SelectedLoungeViewModel getInstance(Fragment whichFragment, SelectedLoungeKey type) {
        SelectedLoungeViewModel instance;
        try {
            // type.name() is the key, for example "LFG_HOME". A null type or a detached fragment
            // throws inside the try, and the catch falls back to an unshared instance.
            instance = new ViewModelProvider(whichFragment.getActivity()).get(type.name(), SelectedLoungeViewModel.class);
        } catch (Exception e) {
            Logger.forTag("LfgLoungeViewModel").logError(e);
            instance = new SelectedLoungeViewModel(ApplicationHolder.getApplication());
        }

        return instance;
    }

    public void setLounge(Lounge lounge) {
        // A non-null lounge is published later from another thread, so getLounge called right
        // after can still return the previous lounge.
        setModel(lounge);
    }

    public Lounge getLounge() {
        return getLiveData().getValue();
    }

    /**
     * Each constant's name is the store key, so renaming a constant changes which stored instance
     * it reaches.
     */
    public enum SelectedLoungeKey {
        LFG_HOME,
    }
}
