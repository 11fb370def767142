/*
 * Upload task that carries a ProgressState. execute returns itself, isSuccess is always true,
 * onFinish does nothing, and getResult builds a UrlEntry from userId and serviceCode.
 */
package com.peldatia.upload.response;

import com.peldatia.network.model.UrlEntry;
import com.peldatia.upload.constant.RequestType;

public class FileUploadTask  implements UploadTask<ProgressState> {
    ProgressState response;
    String serviceCode;
    String userId;

    public FileUploadTask() {

    }

    @Override
    public UrlEntry getResult() {
        // A fresh UrlEntry is created on every call.
        return new UrlEntry(this.userId, this.serviceCode);
    }

    public void setResponse(ProgressState response) {
        this.response = response;
    }

    @Override
    public UploadTask<ProgressState> execute(RequestType requestType) throws Exception {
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
