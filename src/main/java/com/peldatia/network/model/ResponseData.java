/*
 * Bundles the outcome of one request: its type, the parsed task and the transfer stats, as built
 * by the createResponse methods of the request classes. The success flag and the URL entry are
 * read straight from the task.
 */
package com.peldatia.network.model;

import com.peldatia.upload.constant.RequestType;
import com.peldatia.upload.response.UploadTask;

public class ResponseData<T extends UploadTask> {

    private RequestType requestType;
    private T responseBody;
    private TransferStats transferStats;

    public ResponseData(RequestType requestType, T responseBody,
            TransferStats transferStats) {
        super();
        this.requestType = requestType;
        this.responseBody = responseBody;
        this.transferStats = transferStats;
    }

    public T getResponseBody() {
        return responseBody;
    }

    public TransferStats getFileDataTransferInfo() {
        return transferStats;
    }

    public boolean isSuccess() {
        // Delegates to the parsed task, so this method and getUrlEntry need the constructor to
        // have received a non-null task.
        return responseBody.isSuccess();
    }

    public UrlEntry getUrlEntry() {
        return responseBody.getResult();
    }
    
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(ResponseData.class.getSimpleName()).append("[");
        sb.append("requestType=").append(requestType);
        sb.append(", responseBody=").append(responseBody);
        sb.append(", fileDataTransferInfo=").append(transferStats);
        sb.append("]");
        return sb.toString();
    }
}
