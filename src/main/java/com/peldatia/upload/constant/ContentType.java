/*
 * Each constant carries the MIME type string sent for it. Some share a string: GRAPH_QL_QUERY with
 * APPLICATION_JSON_TYPE, and VIDEO_MULTIPART_FORM_DATA with MULTIPART_FORM_DATA. Only the
 * constant, not getMimeType, tells those calls apart.
 */
package com.peldatia.upload.constant;

/** Content types of request bodies and parts. */
public enum ContentType {
    APPLICATION_JSON_TYPE("application/json"),
    APPLICATION_OCTET_STREAM_TYPE("application/octet-stream"),
    APPLICATION_X_WWW_FORM_URLENCODED("application/x-www-form-urlencoded"),
    GRAPH_QL_QUERY("application/json"),
    MULTIPART_FORM_DATA("multipart/form-data"),
    TEXT_PLAIN_TYPE("text/plain"),
    VIDEO_MULTIPART_FORM_DATA("multipart/form-data");

    private final String mimeType;

    ContentType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
