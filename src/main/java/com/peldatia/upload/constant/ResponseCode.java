/*
 * Maps each kind of upload server answer to a numeric code that getCode returns, for example
 * SUCCESS to 200.
 */
package com.peldatia.upload.constant;

/** The "code" of an upload server answer. */
public enum ResponseCode {
    SUCCESS(200), CONTINUE(100), FILE_VALIDATION_ERROR(406), FILE_SIZE_LIMIT_ERROR(413),
    FILE_THUMBNAIL_CREATION_ERROR(422);

    private final int code;

    ResponseCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
