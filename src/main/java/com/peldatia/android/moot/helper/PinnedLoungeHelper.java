/*
 * All state is static and shared by every screen: one PinnedLounges set, the time of the last
 * change and a one-shot change flag. Loading, replacing, refreshing and pin toggling each end in
 * markChanged. Screens either poll isChangedSince with their last load time or take the flag once
 * through consumePinnedChange. Users with a nickname change pins through the API, and the local
 * set follows only on success. Other users change the set at once, and it is saved to the OBJECT
 * storage directory in the background.
 */
package com.peldatia.android.moot.helper;

import android.app.Activity;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallImpl;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.entity.api.ApiError;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.lounge.PinnedLounges;
import com.peldatia.android.commons.util.ObjectFileStorage;
import com.peldatia.android.commons.util.storage.ObjectStorageDirectory;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.util.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The lounges the user pinned. A user with a nickname keeps them on the server; anyone else keeps
 * them in a file on the device. Screens ask whether the pins changed since they last loaded.
 */
public class PinnedLoungeHelper {

    private static final String FILE_NAME = "pinned_lounges";

    /**
     * The set starts empty, so any read before a load finishes sees no pinned lounges.
     */
    private static PinnedLounges pinnedLounges = new PinnedLounges();
    /**
     * Wall-clock milliseconds of the last change. It stays 0 until something changes, so
     * isChangedSince with any non-negative time is false until then.
     */
    private static long changedAt = 0L;
    /**
     * Raised by every change and lowered only by consumePinnedChange.
     */
    private static boolean changePending = false;

    public interface PinnedLoungeCallback {
        /**
         * @param pinned whether the lounge is pinned once the request has finished
         */
        void onResult(boolean pinned);
    }

    public static void loadPinnedLounges() {
        if (UserInfo.hasNickname()) {
            LoungeService loungeService = BangApiCaller.DirectService.LOUNGE.get();
            ApiCallExecutor.getInstance().enqueue(loungeService.getPinnedLounges(), new ToastApiCallback<List<Lounge>>() {
                @Override
                public void onComplete(List<Lounge> result) {
                    super.onComplete(result);
                    // The server's list replaces the local set as a whole.
                    updatePinnedLounge(result);
                }
            });
        } else {
            ObjectFileStorage.loadParcelableAsync(ObjectStorageDirectory.OBJECT.getDirectory(), FILE_NAME, PinnedLounges.class,
                    new ObjectFileStorage.LoadCallback<PinnedLounges>() {
                        @Override
                        public void onLoaded(PinnedLounges stored) {
                            // The stored set replaces the in-memory one and counts as a change
                            // even when its content is the same.
                            pinnedLounges = stored;
                            markChanged();
                        }
                    });
        }
    }

    public static List<Lounge> getPinnedLounges() {
        return pinnedLounges.getLounges();
    }

    /**
     * Replaces the pinned lounges with the server's list.
     */
    public static void updatePinnedLounge(List<Lounge> lounges) {
        // Clearing first drops lounges that are no longer pinned on the server. A null list leaves
        // the set empty but still marks a change.
        pinnedLounges.clearLounge();
        if (lounges != null) {
            for (Lounge lounge : lounges) {
                lounge.setPinned(true);
                pinnedLounges.updateLounge(lounge);
            }
        }
        markChanged();
    }

    /**
     * Stores the newer copy of one lounge (a lounge screen loaded it) when that lounge is pinned.
     */
    public static void updatePinnedLounge(Lounge lounge) {
        // A lounge that isn't pinned is ignored, so refreshing a lounge's data never pins it.
        if (isPinned(lounge)) {
            lounge.setPinned(true);
            pinnedLounges.updateLounge(lounge);
            markChanged();
        }
    }

    public static boolean isPinned(Lounge lounge) {
        if (lounge == null) {
            return false;
        }
        for (Lounge pinned : pinnedLounges.getLounges()) {
            // Lounges match by number only, so a different object for the same lounge counts as
            // pinned.
            if (pinned.getLoungeNo() == lounge.getLoungeNo()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the pinned flag of each lounge of the list from the pinned lounges and returns the list.
     */
    public static List<Lounge> markPinnedLounges(List<Lounge> lounges, boolean showPinAnimation) {
        return markPinnedLounges(lounges, showPinAnimation, false);
    }

    public static List<Lounge> markPinnedLounges(List<Lounge> lounges, boolean showPinAnimation, boolean unused) {
        if (lounges != null) {
            for (Lounge lounge : lounges) {
                if (lounge != null) {
                    // Every non-null lounge has its flag overwritten, so a stale true is cleared
                    // as well. Null entries are skipped and stay in the list.
                    lounge.setPinned(isPinned(lounge));
                }
            }
        }
        return lounges;
    }

    /**
     * The pinned lounge numbers joined by commas, for the APIs that take them as one parameter.
     */
    public static String getPinnedIdsParam() {
        // The numbers come in the order getLounges returns them: pinned lounges 12 and 7 give
        // "12,7", and an empty set gives an empty string.
        StringBuilder ids = new StringBuilder();
        for (Lounge lounge : pinnedLounges.getLounges()) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(lounge.getLoungeNo());
        }
        return ids.toString();
    }

    /**
     * True once after each change of the pinned lounges.
     */
    public static boolean consumePinnedChange() {
        // Reading and clearing together means only the first caller after a change sees true.
        // Later callers get false until the next change.
        boolean changed = changePending;
        changePending = false;
        return changed;
    }

    public static boolean isChangedSince(long time) {
        // The comparison is strict, so a change stamped in the same millisecond as the given time
        // is not reported.
        return changedAt > time;
    }

    public static void pinLounge(boolean pin, long loungeNo, PinnedLoungeCallback callback) {
        Lounge lounge = null;
        // The stored copy is reused when the number is pinned, so unpinning removes that same
        // object. Otherwise a bare Lounge holding only the number is built.
        for (Lounge pinned : pinnedLounges.getLounges()) {
            if (pinned.getLoungeNo() == loungeNo) {
                lounge = pinned;
            }
        }
        if (lounge == null) {
            lounge = new Lounge();
            lounge.setLoungeNo(loungeNo);
        }
        setPinnedLounge(null, pin, lounge, callback);
    }

    /**
     * Pins or unpins the lounge and then tells the callback the lounge's pinned state.
     */
    public static void setPinnedLounge(Activity activity, final boolean pin, final Lounge lounge, final PinnedLoungeCallback callback) {
        // Without a nickname the change is applied at once and saved asynchronously. The
        // preference records whether any pins remain, and the callback gets the requested state
        // because this path has no failure case.
        if (!UserInfo.hasNickname()) {
            apply(pin, lounge);
            ObjectFileStorage.saveParcelableAsync(ObjectStorageDirectory.OBJECT.getDirectory(), FILE_NAME, pinnedLounges);
            AccountPreference.prefs().setExistLogoutPinnedLounges(!pinnedLounges.getLounges().isEmpty());
            if (callback != null) {
                callback.onResult(pin);
            }
            return;
        }
        LoungeService loungeService = BangApiCaller.DirectService.LOUNGE.get();
        ApiCallImpl<Void> call = pin ? loungeService.addPinnedLounge(lounge.getLoungeNo()) : loungeService.deletePinnedLounge(lounge.getLoungeNo());
        // The local set changes only after the server accepts. The super calls keep the base
        // callback's own handling.
        ApiCallExecutor.getInstance().enqueue(call, new ToastApiCallback<Void>() {
            @Override
            public void onComplete(Void result) {
                super.onComplete(result);
                apply(pin, lounge);
                if (callback != null) {
                    callback.onResult(pin);
                }
            }

            @Override
            public void onError(ApiError error) {
                super.onError(error);
                if (callback != null) {
                    // On failure the callback gets the opposite of what was asked, so the caller
                    // can put its toggle back.
                    callback.onResult(!pin);
                }
            }
        });
    }

    private static void apply(boolean pin, Lounge lounge) {
        // The flag is set on the lounge object itself, so a caller holding that object sees the
        // new state too.
        lounge.setPinned(pin);
        if (pin) {
            pinnedLounges.updateLounge(lounge);
        } else {
            pinnedLounges.removeLounge(lounge);
        }
        markChanged();
    }

    private static void markChanged() {
        // Both the time and the flag are set together, so pollers and one-shot consumers learn of
        // the same change.
        changedAt = System.currentTimeMillis();
        changePending = true;
    }
}
