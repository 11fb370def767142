/*
 * STAND-IN for Google Play services' exception (Play services stand-in), thrown by the advertising
 * id client's signature.
 */
package com.google.android.gms.common;

public class GooglePlayServicesRepairableException extends Exception {
    public GooglePlayServicesRepairableException(String message) {
        super(message);
    }
}
