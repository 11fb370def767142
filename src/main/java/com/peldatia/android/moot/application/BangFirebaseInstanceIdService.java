/*
 * Registers the device's push token with the server whenever Firebase reports a new token.
 * onNewToken checks BangApplication readiness, which can start the init request as a side effect,
 * and goes on only if the app is ready or its init lock is held. refreshToken reads the current
 * token from FirebaseInstanceId and posts it with the device id. It stores the token in account
 * preferences only after the server accepts it.
 */
package com.peldatia.android.moot.application;

import com.peldatia.android.api.call.ApiCallExecutor;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.ToastApiCallback;
import com.peldatia.android.api.service.bang.InitService;
import com.peldatia.android.api.service.bang.entity.PushRegister;
import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.util.DeviceInfo;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;

public class BangFirebaseInstanceIdService extends FirebaseMessagingService {
    Logger logger = Logger.forTag("Firebase");

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        if (BangApplication.isAppReady() || BangApplication.isLockHeld()) {
            refreshToken();
        }
    }

    public void refreshToken() {
        // The token argument of onNewToken is not passed in; the current token is read here
        // instead.
        final String token = FirebaseInstanceId.getInstance().getToken();
        logger.i("RefreshedToken : " + token);
        String deviceId = DeviceInfo.getInstance().getDeviceId();
        InitService initService = BangApiCaller.DirectService.INIT.get();
        PushRegister pushRegister = new PushRegister(deviceId, token);
        ApiCallExecutor.getInstance().enqueue(initService.postPushDevice(pushRegister), new ToastApiCallback() {
            @Override
            public void onComplete(Object res) {
                super.onComplete(res);
                logger.i("RefreshedToken : SUCCESS");
                AccountPreference.prefs().setDeviceToken(token);
            }
        });
    }
}
