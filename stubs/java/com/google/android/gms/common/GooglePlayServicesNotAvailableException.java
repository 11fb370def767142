/*
 * STAND-IN for Google Play services' exception (Play services stand-in), thrown by the advertising
 * id client's signature.
 */
package com.google.android.gms.common;

public final class GooglePlayServicesNotAvailableException extends Exception {
    public final int errorCode;

    public GooglePlayServicesNotAvailableException(int errorCode) {
        this.errorCode = errorCode;
    }
}
