/*
 * Callback contract that reports download status updates and then a typed result.
 */
package com.peldatia.android.moot.helper.download.callback;

/**
 * 다운로드 콜백
 */
public interface DownloadCallback<T> {

    void onStatus(DownloadStatus downloadStatus);

    void onResult(T downloadResult);

}
