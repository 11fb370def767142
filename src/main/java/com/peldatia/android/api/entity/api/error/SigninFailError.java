/*
 * Maps numeric sign-in error codes from the API to named cases, with UNKNOWN as the fallback.
 */
package com.peldatia.android.api.entity.api.error;

public enum SigninFailError {
    UNKNOWN(999999),
    DIFFERENT_PASSWORD(1101),
    FAIL_SIGNIN(1102),
    INVALID_PASSWORD(1103),
    UNREGISTERED_ID(1104)
    ;

    private final int errorCode;

    SigninFailError(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Scans the cases in order: for example, 1103 gives INVALID_PASSWORD and any unlisted code
     * gives UNKNOWN.
     */
    public static SigninFailError valueOf(int errorCode) {
        for (SigninFailError value : values()) {
            if (value.errorCode == errorCode) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
