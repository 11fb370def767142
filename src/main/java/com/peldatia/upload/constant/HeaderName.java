/*
 * Each constant holds a standard HTTP header name spelled as it is sent, and getFieldName returns
 * that string.
 */
package com.peldatia.upload.constant;

/** HTTP header names the upload requests set. */
public enum HeaderName {
    CONNECTION("Connection"),
    CONTENT_DISPOSITION("Content-Disposition"),
    CONTENT_LENGTH("Content-Length"),
    CONTENT_TRANSFER_ENCODING("Content-Transfer-Encoding"),
    CONTENT_TYPE("Content-Type");

    private final String fieldName;

    HeaderName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getFieldName() {
        return fieldName;
    }
}
