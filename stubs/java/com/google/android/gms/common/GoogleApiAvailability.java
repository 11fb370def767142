/*
 * STAND-IN for Google Play services' GoogleApiAvailability (Play services stand-in): Play services
 * count as available, so the advertising id stand-in is asked. Only the members the tracking SDK
 * (com.cydaren.sdk) calls.
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SUCCESS;
    }
}
