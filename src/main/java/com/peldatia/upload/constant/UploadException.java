package com.peldatia.upload.constant;

/** An upload the server stopped, with the server's code; it is not retried. */
public class UploadException extends Exception {
    private final int code;

    public UploadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
