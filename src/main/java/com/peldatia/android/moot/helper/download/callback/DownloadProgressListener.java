package com.peldatia.android.moot.helper.download.callback;

/**
 * 다운로드 진행 상태 리스너
 */
public interface DownloadProgressListener {

    /**
     * Sizes are in bytes as the caller reports them; status is passed through unchanged.
     */
    void onProgress(int status, long currentSize, long fileSize);
}
