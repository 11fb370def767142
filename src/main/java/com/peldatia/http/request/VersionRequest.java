/*
 * Sends a request whose JSON reply is converted directly into a ResponseUploadTask, on top of the
 * retry loop in HttpRequestTask. The path is either the request type's fixed path for a geo-IP
 * location update or a pattern filled with the service code, and the URL always carries the type's
 * port.
 */
package com.peldatia.http.request;

import com.peldatia.cache.callback.RequestTransformer;
import com.peldatia.cache.callback.SessionListener;
import com.peldatia.upload.constant.RequestType;
import com.peldatia.network.model.ResponseData;
import com.peldatia.network.model.TransferStats;
import com.peldatia.upload.request.BaseRequest;
import com.peldatia.upload.request.ChunkRangeUploadRequest;
import com.peldatia.upload.response.ResponseUploadTask;
import com.peldatia.upload.response.UploadResponse;
import com.peldatia.cache.file.JsonConverter;

import java.io.File;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class VersionRequest extends HttpRequestTask<ResponseData<ResponseUploadTask>, ResponseUploadTask> {
    public VersionRequest(File cacheRootDir, RequestType requestType, BaseRequest parameter, String udServer,
                          int maxRetryCount, RequestTransformer requestInterceptor, SessionListener sessionListener) {
        super(cacheRootDir, requestType, parameter, udServer, maxRetryCount, requestInterceptor, sessionListener);
    }

    @Override
    public String buildUrl() throws Exception {
        // The port is passed even when it is not positive; a value of -1 makes URL fall back to
        // the protocol's default port.
        URL url = new URL(requestType.getProtocol(), udServer, requestType.getPort(), getRequestPath());
        return requestTransformer != null ? requestTransformer.transform(url.toString()) : url.toString();
    }

    @Override
    public String getRequestPath() {
        String path = null;
        // For a geo-IP location update the path format is used unformatted, so the parameter is
        // not read here.
        if (requestType == RequestType.GEOIPLOCATION_UPDATE){
            path = requestType.getPathFormat();
        } else{
            // Every other type fills the path pattern with the parameter's service code, which
            // requires a non-null parameter.
            path = String.format(requestType.getPathFormat(), parameter.getServiceCode());
        }
        return path;
    }

    @Override
    public Map<String, Object> getRequestParams() throws Exception {
        Map<String, Object> params = null;
        // With no parameter object the method gives null rather than an empty map.
        if (parameter == null) {
            return params;
        }

        return (requestTransformer != null ? requestTransformer.transformParams(parameter.getParams()) : parameter.getParams());
    }

    @Override
    public String getTaskName() {
        StringBuffer sb = new StringBuffer(HttpRequestTask.class.getSimpleName() + "[" + requestId + "]" + requestType);
        if (requestType == RequestType.NORMAL_UPLOAD || requestType == RequestType.CHUNK_UPLOAD) {
            // For upload types the cast requires the parameter to be a ChunkRangeUploadRequest.
            sb.append("(UnitIndex:" + ((ChunkRangeUploadRequest) this.parameter).getUnitIndex() + ")");
        }
        return sb.toString();
    }

    @Override
    ResponseUploadTask parseResponse(UploadResponse response) throws Exception {
        return parseVersion(response);
    }

    ResponseUploadTask parseVersion(UploadResponse response) throws Exception {
        // Unlike the sibling request classes, the converter's result is returned without extra
        // wrapping; a body that is not a JSON object throws here and execute() handles it as a
        // failure it may retry.
        return JsonConverter.responseFromJson(new JSONObject(response.getResponseBody()));
    }

    @Override
    ResponseData<ResponseUploadTask> createResponse(RequestType type, ResponseUploadTask task, TransferStats info) {
        return createVersionResponse(type, task, info);
    }

    ResponseData<ResponseUploadTask> createVersionResponse(RequestType type, ResponseUploadTask task, TransferStats info) {
        return new ResponseData<ResponseUploadTask>(type, task, info);
    }
}
