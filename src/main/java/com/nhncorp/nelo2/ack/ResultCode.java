/*
 * Pairs three outcomes with fixed integer codes and converts either way through getCode and
 * fromCode.
 */
package com.nhncorp.nelo2.ack;

public enum ResultCode {
    /**
     * Result codes
     */
    OK(0), ERR(1), DENY(2);

    private final int code;

    private ResultCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ResultCode fromCode(int code) {
        switch (code) {
            case 0:
                return OK;
            case 1:
                return ERR;
            case 2:
                return DENY;
        }
        // Any code other than 0, 1 or 2 gives null rather than an exception.
        return null;
    }
}
