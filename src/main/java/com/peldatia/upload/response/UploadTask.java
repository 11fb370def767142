package com.peldatia.upload.response;

import com.peldatia.network.model.UrlEntry;
import com.peldatia.upload.constant.RequestType;

/**
 * Result of one upload step, checked by request type and turned into a UrlEntry.
 */
public interface UploadTask<T> {


    /**
     * UploadTask 수행 시작점
     *
     * @return 수행 결과
     * @throws Exception 수행 중 발생하는 Exception
     */
    public UploadTask<T> execute(RequestType requestType) throws Exception;

    public void onFinish();

    public boolean isSuccess();

    public UrlEntry getResult();
}
