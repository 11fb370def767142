/*
 * Sends a request whose JSON reply describes a session, and returns that session wrapped in a
 * ChunkUploadTask, relying on HttpRequestTask for connecting, retrying and checking the status.
 * Each attempt calls buildUrl and getRequestParams from here, then parseResponse to read the body
 * and createResponse to package the result with the transfer stats.
 */
package com.peldatia.http.request;

import com.peldatia.cache.callback.RequestTransformer;
import com.peldatia.cache.callback.SessionListener;
import com.peldatia.upload.constant.RequestType;
import com.peldatia.network.model.ResponseData;
import com.peldatia.network.model.TransferStats;
import com.peldatia.upload.request.BaseRequest;
import com.peldatia.upload.request.ChunkRangeUploadRequest;
import com.peldatia.upload.response.ChunkUploadTask;
import com.peldatia.upload.response.ResponseMeta;
import com.peldatia.upload.response.UploadResponse;
import com.peldatia.cache.file.JsonConverter;

import java.io.File;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class UnitRequest extends HttpRequestTask<ResponseData<ChunkUploadTask>, ChunkUploadTask> {
    public UnitRequest(File cacheRootDir, RequestType requestType, BaseRequest parameter, String udServer,
                       int maxRetryCount, RequestTransformer requestInterceptor, SessionListener sessionListener) {
        super(cacheRootDir, requestType, parameter, udServer, maxRetryCount, requestInterceptor, sessionListener);
    }

    @Override
    public String buildUrl() throws Exception {
        // The port is written into the URL only when the request type gives a positive one;
        // otherwise the protocol's default port is used.
        URL url = requestType.getPort() > 0 ? new URL(requestType.getProtocol(), udServer,
                requestType.getPort(), getRequestPath()) : new URL(requestType.getProtocol(), udServer,
                getRequestPath());
        // A configured transformer may rewrite the finished URL before it is used.
        return requestTransformer != null ? requestTransformer.transform(url.toString()) : url.toString();
    }

    @Override
    public String getRequestPath() {
        // Fills the type's path pattern with the parameter's file keys, so a non-null parameter is
        // required here even though getRequestParams accepts null.
        return String.format(requestType.getPathFormat(), parameter.getFileKeys());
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
            // Upload request types must carry a ChunkRangeUploadRequest, because the cast reads
            // its unit index for the task name.
            sb.append("(UnitIndex:" + ((ChunkRangeUploadRequest) this.parameter).getUnitIndex() + ")");
        }
        return sb.toString();
    }

    @Override
    ChunkUploadTask parseResponse(UploadResponse response) throws Exception {
        return parseUnitResponse(response);
    }

    ChunkUploadTask parseUnitResponse(UploadResponse response) throws Exception {
        // The body has to parse as a JSON object; otherwise the constructor throws and the base
        // class handles it as a generic failure that may be retried.
        final ResponseMeta sessionInfo = JsonConverter.sessionInfoFromJson(new JSONObject(
                response.getResponseBody()));
        if (sessionInfo != null) {
            ChunkUploadTask statusResult = new ChunkUploadTask();
            statusResult.setResponse(sessionInfo);
            return statusResult;
        } else {
            // Returned when the converter finds no session info in the object.
            return null;
        }
    }

    @Override
    ResponseData<ChunkUploadTask> createResponse(RequestType type, ChunkUploadTask task, TransferStats info) {
        return createUnitResponse(type, task, info);
    }

    ResponseData<ChunkUploadTask> createUnitResponse(RequestType type, ChunkUploadTask task, TransferStats info) {
        return new ResponseData<ChunkUploadTask>(type, task, info);
    }
}
