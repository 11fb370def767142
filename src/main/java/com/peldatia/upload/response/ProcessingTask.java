/*
 * Upload task around an UploadResult. It reports success only when a result is present and its
 * state is DONE, and getResult maps the result's server address into a UrlEntry. execute returns
 * itself and onFinish does nothing.
 */
package com.peldatia.upload.response;

import com.peldatia.network.model.UrlEntry;
import com.peldatia.upload.constant.RequestType;

public class ProcessingTask implements UploadTask<UploadResult>{

    UploadResult uploadResult;

    public ProcessingTask() {
    }

    public UploadResult getUploadResult() {
        return uploadResult;
    }

    @Override
    public UrlEntry getResult() {
        // Returns null when no result has been set. When a result exists, its server info must be
        // non-null, because host and url are read from it.
        if (uploadResult != null) {
            UrlEntry urlEntry = new UrlEntry();
            urlEntry.setId(uploadResult.getServerInfo().getHost());
            urlEntry.setUrl(uploadResult.getServerInfo().getUrl());
            return urlEntry;
        } else {
            return null;
        }

    }

    public void setUploadResult(UploadResult uploadResult) {
        this.uploadResult = uploadResult;
    }

    @Override
    public boolean isSuccess() {
        // A PROCESSING or UNKNOWN state, or a missing result, all count as not successful.
        return uploadResult != null && uploadResult.getState() == UploadResult.ProcessingState.DONE;
    }

    @Override
    public UploadTask<UploadResult> execute(RequestType requestType) throws Exception {
        return this;
    }

    @Override
    public void onFinish() {

    }
}
