/*
 * Upload task that carries a ResponseMeta for a chunk upload. execute returns the same instance
 * unchanged, isSuccess is always true and onFinish does nothing, so the result comes only from
 * getResult.
 */
package com.peldatia.upload.response;

import com.peldatia.network.model.UrlEntry;
import com.peldatia.upload.constant.RequestType;

public class ChunkUploadTask implements UploadTask<ResponseMeta> {
    String serviceCode;
    String userId;
    ResponseMeta response;

    public ChunkUploadTask() {
    }

    public ResponseMeta getResponse() {
        return response;
    }

    @Override
    public UrlEntry getResult() {
        // A new UrlEntry is built on each call, with userId as the first argument and serviceCode
        // as the second.
        return new UrlEntry(this.userId, this.serviceCode);
    }

    public void setResponse(ResponseMeta response) {
        this.response = response;
    }

    @Override
    public UploadTask<ResponseMeta> execute(RequestType requestType) throws Exception {
        return this;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public boolean isSuccess() {
        return true;
    }
}
