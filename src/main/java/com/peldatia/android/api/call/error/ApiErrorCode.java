/*
 * Numeric server error codes that handleApiError compares with ApiError.getErrorCode; only errors
 * whose code is listed here produce a toast.
 */
package com.peldatia.android.api.call.error;

public enum ApiErrorCode {
    COMMON_ERROR(90000),

    DM_OEPN_CHAT_INVALIDE_INVITE_URL(21005),
    DM_OPEN_CHAT_KICK_OUT_USER(21006),
    DM_FULL_ROOM(21007),
    DM_NO_JOIN_ROOM(21008),

    TIPPING_NOT_EXIST(40000),
    TIPPING_OUT_OF_BOUND(40601),
    TIPPING_ALREADY_DONE(40602);

    private int code;

    private ApiErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
