package com.peldatia.android.moot.feature.account.manager;

import android.app.Activity;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.ApiCallback;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.AccountService;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.helper.ApiClientFactory;
import com.peldatia.android.moot.util.DeviceInfo;

/**
 * Logs the user out from settings: ends the server session for this device, then, whatever the
 * answer, clears the stored user, resets the API client and opens the sign-up screen.
 */
public class AccountSessionManager {

    public static void logout(final Activity activity) {
        AccountService accountService = (AccountService) BangApiCaller.DirectService.ACCOUNT.get();
        ApiCallExecutor.getInstance().enqueue(accountService.signOut(DeviceInfo.getInstance().getDeviceId()), new ApiCallback<Void>() {
            @Override
            public void onPostExecute(boolean success) {
                AccountPreference.prefs().clearAll();
                BangApiCaller.setApiConfig(ApiClientFactory.createApiClient(activity.getApplicationContext()));
                AccountActivity.startSignUpFromContext(activity);
                activity.finish();
            }
        });
    }
}
