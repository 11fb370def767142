/*
 * Wraps the HTTP status code, body and TransferStats of an upload call. validateStatus accepts
 * only 200 (HTTP_OK); any other code, including other 2xx codes such as 201 or 204, throws
 * IllegalStateException.
 */
package com.peldatia.upload.response;

import com.peldatia.network.model.TransferStats;

import java.net.HttpURLConnection;

/**
 * 업로드 응답 Wrapping 클래스
 */
public class UploadResponse {
    private int statusCode;

    private String responseBody;

    private TransferStats transferInfo;


    /**
     * Constructor
     *
     * @param responseBody Upload Response Body
     */
    public UploadResponse(int statusCode, String responseBody, TransferStats transferInfo) {
        this.statusCode = statusCode;
        this.responseBody = responseBody;
        this.transferInfo = transferInfo;
    }


    /** Getter & Setter */
    public String getResponseBody() { return responseBody; }
    public TransferStats getTransferInfo() { return transferInfo; }

    /**
     * Upload Status Code 유효성 검증
     */
    public void validateStatus() throws Exception {
        if (statusCode != HttpURLConnection.HTTP_OK)
            throw new IllegalStateException("Incorrect Response Status Code : " + statusCode);
    }

    /** @see Object#toString() */
    @Override
    public String toString() {
        // The full response body is included, and the stats appear under the label
        // fileDataTransferInfo.
        return UploadResponse.class.getSimpleName() + "[statusCode=" + statusCode + ", responseBody=" + responseBody + ", fileDataTransferInfo=" + transferInfo + "]";
    }
}
