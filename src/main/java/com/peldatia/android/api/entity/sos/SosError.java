package com.peldatia.android.api.entity.sos;

/**
 * Why an upload through the upload SDK failed: a result code (9000 not started, 9001 failed, or
 * the server's code) and a message.
 */
public class SosError {
    private int resultCode;
    private String message;

    public SosError() {
    }

    public SosError(String message) {
        this.message = message;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "SosError{resultCode=" + resultCode + ", message=" + message + "}";
    }
}
