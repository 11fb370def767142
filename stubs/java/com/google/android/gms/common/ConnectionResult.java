/*
 * STAND-IN for Google Play services' ConnectionResult (Play services stand-in): only the constant
 * the tracking SDK (com.cydaren.sdk) reads.
 */
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
