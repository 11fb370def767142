/*
 * Maps a ContentType constant to the RequestBody subclass that writes that kind of body. Each call
 * returns a new body, and callers then add params or parts to it. A null type, or any type without
 * a case here, throws IllegalArgumentException.
 */
package com.peldatia.http.request.body;

import com.peldatia.upload.constant.ContentType;

public class RequestBodyFactory {
    public static RequestBody create(ContentType contentType) {
        // Checked first, because a switch on a null enum would throw NullPointerException instead.
        if (null == contentType) {
            throw new IllegalArgumentException("Http Content Type is null.");
        }
        switch (contentType) {
            case APPLICATION_X_WWW_FORM_URLENCODED:
                return new FormRequestBody(contentType);
            case MULTIPART_FORM_DATA:
                return new MultipartRequestBody(contentType);
            case APPLICATION_JSON_TYPE:
                return new JsonRequestBody(contentType);
            case VIDEO_MULTIPART_FORM_DATA:
                // Video uploads reuse the multipart body but mark text parts as JSON with a UTF-8
                // charset label.
                return new MultipartRequestBody(contentType, ContentType.APPLICATION_JSON_TYPE, "UTF-8");
            case GRAPH_QL_QUERY:
                return new GraphQlRequestBody(contentType);
            default:
                // Any other ContentType constant has no body class here.
                throw new IllegalArgumentException(String.format("HttpContentType [%s] is not valid.", contentType.name()));
        }
    }
}
