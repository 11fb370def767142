/*
 * Maps numeric sign-up error codes to named cases. Its numbers overlap with the sign-in enum but
 * name different errors: 1101 is FAIL_SIGNIN here and DIFFERENT_PASSWORD there.
 */
package com.peldatia.android.api.entity.api.error;

public enum SignupFailError {
    UNKNOWN(999999),
    FAIL_SIGNIN(1101),
    FAIL_SIGNUP(1102),
    INVALID_PASSWORD(1103),
    DIFFERENT_AUTH_NUMBER(1104),
    DIFFERENT_AUTH_TOKEN(1105),
    UNREGISTERED_ID(1106),
    IS_BAND_MEMBER(1107),
    DIFFERENT_PASSWORD(1108),
    UNDER_FOURTEEN_PERPLE(1114)
    ;

    private final int errorCode;

    SignupFailError(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Returns the case whose code matches, else UNKNOWN; for example, 1114 gives
     * UNDER_FOURTEEN_PERPLE.
     */
    public static SignupFailError valueOf(int errorCode) {
        for (SignupFailError value : values()) {
            if (value.errorCode == errorCode) {
                return value;
            }
        }
        return UNKNOWN;
    }
}
