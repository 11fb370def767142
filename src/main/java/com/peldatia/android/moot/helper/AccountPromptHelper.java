/*
 * Shows the account popup to a user without a nickname after repeated use, once for the login path
 * and once for the posting path. Each path has its own in-memory counter in the singleton, so
 * counts restart with the process. The "already shown" state is kept in a guide preference flag.
 */
package com.peldatia.android.moot.helper;

import android.app.Activity;

import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.util.UserInfo;

import java.util.concurrent.atomic.AtomicInteger;

public class AccountPromptHelper {
    static AccountPromptHelper instance;

    private AtomicInteger loginCounter = new AtomicInteger(0);
    private AtomicInteger postCounter = new AtomicInteger(0);

    public static AccountPromptHelper getInstance() {
        if (instance == null) {
            instance = new AccountPromptHelper();
        }
        return instance;
    }

    /**
     * Counts every call made without a nickname. From the fifth call on, the popup opens only if
     * the guide flag is still set, and opening it clears the flag. Once the flag is false this
     * returns false.
     */
    public static boolean promptLogin(Activity parentActivity) {
        if (!UserInfo.hasNickname()) {
            final int connectCount = AccountPromptHelper.getInstance().loginCounter.incrementAndGet();
            if (connectCount >= 5 && GuidePreference.prefs().isShowEventDetailEnter()) {
                GuidePreference.prefs().setShowEventDetailEnter(false);
                AccountActivity.startPopup(parentActivity, false);
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same rule as promptLogin but uses its own counter and flag, and starts the popup
     * with true instead of false.
     */
    public static boolean promptPost(Activity parentActivity) {
        if (!UserInfo.hasNickname()) {
            final int postCount = AccountPromptHelper.getInstance().postCounter.incrementAndGet();
            if (postCount >= 5 && GuidePreference.prefs().isShowEventLoungeListEnter()) {
                GuidePreference.prefs().setShowEventLoungeListEnter(false);
                AccountActivity.startPopup(parentActivity, true);
                return true;
            }
        }
        return false;
    }
}
