package com.peldatia.upload.constant;

import com.peldatia.network.model.UploadInfo;

/**
 * The upload server's calls: HTTP method, protocol, port and path. A path's %s takes the request's
 * service code or file key. The port comes from the upload server setting (UploadInfo).
 */
public enum RequestType {
    NORMAL_UPLOAD("POST", "/upload/%s/normal", ContentType.MULTIPART_FORM_DATA),
    CHUNK_UPLOAD("POST", "/upload/%s/chunk", ContentType.MULTIPART_FORM_DATA),
    CHUNK_UPLOAD_PREPARATION("POST", "/upload/%s/prepare", ContentType.APPLICATION_X_WWW_FORM_URLENCODED),
    GEOIPLOCATION_UPDATE("GET", "/geoip", null),
    ERROR_LOG_DISPATCH("POST", "/log/%s", ContentType.APPLICATION_JSON_TYPE),
    VIDEO_SESSION("POST", "/video/%s/session", ContentType.APPLICATION_JSON_TYPE),
    VIDEO_UPLOAD("POST", "/video/%s/chunk", ContentType.VIDEO_MULTIPART_FORM_DATA),
    VIDEO_VALIDATE("POST", "/video/graphql", ContentType.GRAPH_QL_QUERY);

    private final String method;
    private final String pathFormat;
    private final ContentType contentType;

    RequestType(String method, String pathFormat, ContentType contentType) {
        this.method = method;
        this.pathFormat = pathFormat;
        this.contentType = contentType;
    }

    /** Content type of the body HttpClient sends for this call (none for GET). */
    public ContentType getContentType() {
        return contentType;
    }

    public String getMethod() {
        return method;
    }

    public String getProtocol() {
        return UploadInfo.setting("protocol");
    }

    public int getPort() {
        return Integer.parseInt(UploadInfo.setting("port"));
    }

    public String getPathFormat() {
        return pathFormat;
    }
}
