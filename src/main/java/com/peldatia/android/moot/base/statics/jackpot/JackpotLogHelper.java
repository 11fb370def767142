/*
 * Supplies the parameters shared by every jackpot upload and the server path prefix for the
 * current build phase.
 */
package com.peldatia.android.moot.base.statics.jackpot;

import android.os.Build;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.moot.util.AppEnvironment;
import com.peldatia.android.moot.util.DeviceInfo;
import com.peldatia.android.moot.util.UserInfo;

import java.util.HashMap;

public class JackpotLogHelper {
    private static final Logger logger = Logger.forTag("JackpotLogHelper");

    static HashMap<String, Object> buildCommonParams() {
        // A new map is made on each call, so callers may add to or change it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("service_id", "moot");
        Long userId = UserInfo.getUserNo();
        // Both a missing user number and 0 map to __UNKNOWN__; a user number of 12345 becomes the
        // string "12345".
        params.put("user_key", (userId == null || userId == 0) ? "__UNKNOWN__" : String.valueOf(userId));
        params.put("product", "app");
        params.put("os_name", "android");
        params.put("os_ver", Build.VERSION.RELEASE);
        params.put("app_ver", AppEnvironment.getInstance().getVersionName());
        params.put("country", UserInfo.getCountryCode());
        params.put("language", UserInfo.getDeviceCountryCode());

        params.put("device_id", DeviceInfo.getInstance().getDeviceId());
        params.put("device_model", DeviceInfo.getDeviceModelName());
        return params;
    }

    public static String getServerPathPrefix() {
        // Only the REAL phase uses no prefix; STAGE uses /stage, and TEST, DEV and any other phase
        // fall back to /test.
        switch (BuildEnvironment.getInstance().getPhase()) {
            case TEST:
                return "/test";
            case DEV:
                return "/test";
            case STAGE:
                return "/stage";
            case REAL:
                return "";
            default:
                return "/test";
        }
    }
}
