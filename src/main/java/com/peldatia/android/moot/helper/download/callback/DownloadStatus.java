/*
 * Holds one integer status code for a download; the no-argument constructor leaves it at 0.
 */
package com.peldatia.android.moot.helper.download.callback;

/**
 * 다운로드 진행 정보
 */
public class DownloadStatus {

    private int code;

    public DownloadStatus() {
    }

    public DownloadStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
