/*
 * Builds the ordered key-value map that describes a failed request for error logging.
 * errorLogParams works in layers. It starts with the service identity fields, then adds request
 * fields preset to null or -1, then copies in values from the request when one is given, and ends
 * with the exception's message and stack trace. Each layer starts from the map the previous one
 * returns. Because LinkedHashMap keeps insertion order and re-putting a key does not move it, the
 * later values replace the placeholders in place and the key order stays fixed.
 */
package com.peldatia.cache.file;

import com.peldatia.upload.constant.RequestType;
import com.peldatia.cache.config.UploadManager;
import com.peldatia.http.request.HttpRequestTask;
import com.peldatia.upload.request.ChunkRangeUploadRequest;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ErrorLogParams {

    private static Map<String, Object> commonParams() {
        Map<String, Object> params = new LinkedHashMap<String, Object>();

        params.put("serviceCode", UploadManager.getServiceCode());
        params.put("serviceVersion", UploadManager.getServiceVersion());
        params.put("serviceUserId", UploadManager.getServiceUserId());

        return params;
    }

    /**
     * Presets every request key so the map has the same keys whether or not a request is given. A
     * -1 marks a numeric field with no value, and null marks an absent object.
     */
    private static Map<String, Object> baseLogParams() {
        Map<String, Object> params = commonParams();

        params.put("requestId", null);
        params.put("requestType", null);
        params.put("udServer", null);
        params.put("uri", null);
        params.put("maxRetryCount", -1);
        params.put("retryCount", -1);
        params.put("connectTimeoutMillis", -1);
        params.put("readTimeoutMillis", -1);
        params.put("contentType", null);
        params.put("objectId", null);
        params.put("fileName", null);
        params.put("fileSize", -1);

        return params;
    }

    /**
     * With a null request, the placeholders from baseLogParams stay. Content type and object id
     * are filled only when the request carries a parameter, and file name and size only when that
     * parameter also has a file.
     */
    private static Map<String, Object> requestLogParams(final HttpRequestTask request) {
        Map<String, Object> params = baseLogParams();

        if (request != null) {
            params.put("requestId", request.getRequestId());
            params.put("requestType", request.getRequestType());
            params.put("udServer", request.getUdServer());
            params.put("uri", request.getRequestPath());
            params.put("maxRetryCount", request.getMaxRetryCount());
            params.put("retryCount", request.getRetryCount());
            params.put("connectTimeoutMillis", request.getConnectTimeout());
            params.put("readTimeoutMillis", request.getReadTimeout());
            if (request.getParameter() != null) {
                params.put("contentType", request.getRequestType().getContentType());
                if (request.getRequestType() == RequestType.CHUNK_UPLOAD) {
                    // Requires that a CHUNK_UPLOAD request's parameter is a
                    // ChunkRangeUploadRequest; any other parameter type makes this cast throw
                    // ClassCastException.
                    params.put("objectId", ((ChunkRangeUploadRequest) request.getParameter()).getId());
                }
                if (request.getParameter().getFile() != null) {
                    params.put("fileName", request.getParameter().getFile().getName());
                    params.put("fileSize", request.getParameter().getFile().length());
                }
            }
        }
        return params;
    }

    public static Map<String, Object> errorLogParams(final HttpRequestTask request,
                                                     final Exception exception) {
        Map<String, Object> params = requestLogParams(request);

        // Both keys are always present and stay null when no exception is passed.
        params.put("message", null);
        params.put("stackTrace", null);
        if (exception != null) {
            params.put("message", exception.getMessage());
            params.put("stackTrace", DeviceInfo.stackTraceToString(exception));
        }
        return params;
    }
}
