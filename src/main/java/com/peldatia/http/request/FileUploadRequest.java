/*
 * Builds and runs one upload request whose JSON reply becomes a ProcessingTask. getRequestPath
 * fills the request type's path format with the file keys, and buildUrl joins that path with the
 * server and protocol. The optional RequestTransformer may then rewrite both the URL and the
 * parameter map. parseResponse parses the reply body into a ProcessingTask, and createResponse
 * wraps that task with the request type and transfer stats in a ResponseData. getTaskName gives a
 * label for logs; for the two upload types it also carries the unit index.
 */
package com.peldatia.http.request;

import com.peldatia.cache.callback.RequestTransformer;
import com.peldatia.cache.callback.SessionListener;
import com.peldatia.upload.constant.RequestType;
import com.peldatia.network.model.ResponseData;
import com.peldatia.network.model.TransferStats;
import com.peldatia.upload.request.BaseRequest;
import com.peldatia.upload.request.ChunkRangeUploadRequest;
import com.peldatia.upload.response.ProcessingTask;
import com.peldatia.upload.response.UploadResponse;
import com.peldatia.upload.response.UploadResult;
import com.peldatia.upload.response.UploadTask;
import com.peldatia.cache.file.JsonConverter;

import java.io.File;
import java.net.URL;
import java.util.Map;

import org.json.JSONObject;

public class FileUploadRequest extends HttpRequestTask {

    public FileUploadRequest(File cacheFile, RequestType requestType, BaseRequest request,
                             String udServer, int timeout,
                             RequestTransformer requestTransformer,
                             SessionListener sessionListener) {
        super(cacheFile, requestType, request, udServer, timeout, requestTransformer, sessionListener);
    }

    @Override
    UploadTask parseResponse(UploadResponse response) throws Exception {
        // Returns null, not an empty task, when the converter yields no UploadResult.
        return parseResultBody(response);
    }

    @Override
    ResponseData createResponse(RequestType requestType, UploadTask uploadTask, TransferStats receivedStats) {
        // The cast holds for tasks made by parseResponse, which only returns a ProcessingTask or
        // null; a null passes the cast unchanged.
        return newResult(requestType, (ProcessingTask)uploadTask, receivedStats);
    }

    @Override
    public String getRequestPath() {
        // The file keys fill the request type's path format; the format decides where they go and
        // how many placeholders are used.
        return String.format(requestType.getPathFormat(), parameter.getFileKeys());
    }

    @Override
    public String buildUrl() throws Exception {
        URL baseUrl;
        // A port of zero or less is left out of the URL, so the protocol's default port applies.
        if (requestType.getPort() > 0) {
            baseUrl = new URL(requestType.getProtocol(), udServer, requestType.getPort(), getRequestPath());
        } else {
            baseUrl = new URL(requestType.getProtocol(), udServer, getRequestPath());
        }
        // With no transformer, the plain URL string is used as is.
        return (null != requestTransformer) ? requestTransformer.transform(baseUrl.toString()) : baseUrl.toString();
    }

    @Override
    public Map<String, Object> getRequestParams() throws Exception {
        // A missing parameter gives a null map, not an empty one, so callers must handle null.
        if (null == parameter) {
            return null;
        }
        return (null != requestTransformer) ? requestTransformer.transformParams(parameter.getParams()) : parameter.getParams();
    }

    @Override
    public String getTaskName() {
        // The label is the base class's simple name, then the request id in brackets, then the
        // request type, for example "HttpRequestTask[7]CHUNK_UPLOAD(UnitIndex:3)".
        StringBuffer stringBuffer =
                new StringBuffer(HttpRequestTask.class.getSimpleName() + "[" + requestId + "]" + requestType);
        if (requestType == RequestType.NORMAL_UPLOAD || requestType == RequestType.CHUNK_UPLOAD) {
            // For NORMAL_UPLOAD and CHUNK_UPLOAD the parameter must be a ChunkRangeUploadRequest,
            // or this cast throws ClassCastException.
            stringBuffer.append("(UnitIndex:" + ((ChunkRangeUploadRequest) parameter).getUnitIndex() + ")");
        }
        return stringBuffer.toString();
    }

    /*package*/
    ProcessingTask parseResultBody(UploadResponse response) throws Exception {

        // The body must be a JSON object; other text makes the JSONObject constructor throw, and
        // the error passes to the caller.
        UploadResult uploadResult = JsonConverter.videoInfoFromJson(new JSONObject(response.getResponseBody()));
        if (uploadResult != null) {
            ProcessingTask task = new ProcessingTask();
            task.setUploadResult(uploadResult);
            return task;
        }
        return null;
    }

    /*package*/
    ResponseData<ProcessingTask> newResult(RequestType requestType, ProcessingTask result, TransferStats receivedStats) {
        // Pairs the parsed task with the request type and the stats received from the transfer.
        return new ResponseData<ProcessingTask>(requestType, result, receivedStats);
    }
}
