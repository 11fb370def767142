/*
 * Holds a list of lounges and publishes the one currently selected. selectLounge finds a lounge in
 * the list by number and sets it through setModel, or clears the selection when nothing matches.
 * All fragments of one activity share the instance stored under the fixed key "LFG_LOUNGE".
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

import java.util.ArrayList;
import java.util.List;

public class LfgLoungeViewModel extends BaseViewModel<Lounge> {

    /**
     * A plain field outside the LiveData, so setLounges notifies no observer. The list passed in
     * is kept as is.
     */
    private List<Lounge> lounges = new ArrayList<>();

    public LfgLoungeViewModel(@NonNull Application application) {
        super(application);
    }

    public static LfgLoungeViewModel getInstance(Fragment whichFragment) {
        LfgLoungeViewModel instance;
        try {
            // A detached fragment has no activity. The provider then fails, and the catch logs the
            // error and returns an unshared instance.
            instance = new ViewModelProvider(whichFragment.getActivity()).get("LFG_LOUNGE", LfgLoungeViewModel.class);
        } catch (Exception e) {
            Logger.forTag("LfgLoungeViewModel").logError(e);
            instance = new LfgLoungeViewModel(ApplicationHolder.getApplication());
        }

        return instance;
    }

    public void setLounges(List<Lounge> lounges) {
        // Null becomes an empty list, so getLounges does not return null after this call.
        this.lounges = lounges == null ? new ArrayList<Lounge>() : lounges;
    }

    public List<Lounge> getLounges() {
        return this.lounges;
    }

    public void selectLounge(long loungeNo) {
        //선택된 라운지 설정
        List<Lounge> lounges = getLounges();
        boolean hasMatchLounge = false;
        if (lounges != null) {
            for (Lounge lounge : lounges) {
                // Null entries are skipped and the first match wins. With numbers [1, 4, 4],
                // selectLounge(4) publishes the first 4.
                if (lounge != null && lounge.getLoungeNo() == loungeNo) {
                    setModel(lounge);
                    hasMatchLounge = true;
                    break;
                }
            }
        }

        // No match, including an empty list, clears the selection by setting null. That happens at
        // once when called on the main thread.
        if (!hasMatchLounge) {
            setModel((Lounge) null);
        }
    }
}
