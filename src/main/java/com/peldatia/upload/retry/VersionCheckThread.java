/*
 * Compares a stored version with the current one on a background thread and runs cache
 * housekeeping through UploadManager depending on the outcome. With no old version it calls
 * hasCachedFile with a case-insensitive pattern for names ending in ".gd", then calls
 * deleteCachedFile. When the old version sorts below the new one it calls getCacheSize. If the old
 * version is equal or newer nothing is done, and any exception is only logged.
 */
package com.peldatia.upload.retry;

import android.util.Log;

import com.peldatia.cache.config.UploadManager;
import com.peldatia.upload.constant.SosVersion;
import com.peldatia.cache.file.DeviceInfo;

/**
 * 버전비교 쓰레드.
 */
public class VersionCheckThread extends Thread {
    private static final String TAG = "a";

    private SosVersion oldVersion;
    private SosVersion newVersion;

    public VersionCheckThread(SosVersion oldVersion, SosVersion newVersion) {
        this.oldVersion = oldVersion;
        this.newVersion = newVersion;
    } // init

    @Override
    public void run() {
        try {
            Log.i(TAG, logPrefix() + "{Old Version : " + oldVersion + ", Version : " + newVersion + "}|STARTED|");

            // The null check comes first, so compareTo is never called on a null old version.
            if (this.oldVersion == null) {
                UploadManager.hasCachedFile("([^\\s]+(\\.(?i)(gd))$)");
                UploadManager.deleteCachedFile("fcud");

            } else if (this.oldVersion.compareTo(this.newVersion) < 0) {
                // 기존 버전에서 새 버전으로 업데이트 되었을경우.
                UploadManager.getCacheSize();
            }

        } catch (Exception exception) {
            // Failures are logged at warning level and not rethrown. The finally block then logs
            // completion in every case.
            Log.w(TAG, logPrefix() + "{Old Version : " + this.oldVersion + ", Version : " + this.newVersion + "}" +
                    "|ERROR| Exception = " + DeviceInfo.stackTraceToString(exception));

        } finally {
            Log.i(TAG, logPrefix() + "{Old Version : " + this.oldVersion + ", Version : " + this.newVersion + "}" +
                    "|COMPLETED|");
        }
    } // run

    private String logPrefix() {
        return "[- " + VersionCheckThread.class.getSimpleName() + " -]";
    } // logPrefix
} // class : VersionCheckThread
