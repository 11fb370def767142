/*
 * Bound service that gives each binding client the IBinder of a new AuthenticatorBinder created
 * around this service.
 */
package com.peldatia.android.moot.feature.authenticator;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class BangAuthenticationService extends Service {

    @Override
    public IBinder onBind(Intent intent) {

        AuthenticatorBinder authenticatorBinder = new AuthenticatorBinder(this);
        return authenticatorBinder.getIBinder();
    }
}
