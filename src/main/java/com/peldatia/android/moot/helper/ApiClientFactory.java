/*
 * Builds an ApiContext from stored preferences. The Session holds the saved user number, the full
 * auth token and the client info. The context also gets the API host proxy value as its language
 * argument, the context's locale, the device id and the stored API server time.
 */
package com.peldatia.android.moot.helper;

import android.content.Context;

import com.peldatia.android.api.ApiContext;
import com.peldatia.android.api.Session;
import com.peldatia.android.commons.util.ClientInfoUtility;
import com.peldatia.android.commons.util.LocaleUtil;
import com.peldatia.android.moot.base.preference.UserPreference;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.util.DeviceInfo;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class ApiClientFactory {

    static AtomicBoolean flag = new AtomicBoolean(false);
    public static ApiContext createApiClient(Context context) {
        long userNo = AccountPreference.prefs().getUserNo();
        String accessToken = AccountPreference.prefs().getFullAuthToken();
        // Preferences are read anew on every call rather than cached in this class.
        Session session = new Session(userNo, accessToken, ClientInfoUtility.getClientInfo(context));

        return new ApiContext(session, getLanguage(), getLocale(context),
                DeviceInfo.getInstance().getDeviceId(), UserPreference.prefs().getApiServerTime());
    }

    private static String getLanguage() {
        return UserPreference.prefs().getApiHostProxy();
    }

    private static Locale getLocale(Context context) {
        return LocaleUtil.getLocale(context);
    }

}
