/*
 * Holds every setting of one upload run and, when run, makes two UploadManager calls in order on
 * the current thread. First comes updateGeoIpLocation with the session, the file, the source, the
 * server config, the chunk and parallel counts and the request transformer. Then uploadFileList
 * runs with the file list, the upload type and way, the sizes and counts, the retry limit and the
 * callback. The second call takes its server from sessionCache.getUdServer(). Exceptions from
 * either call are caught and logged, so a failure never reaches the thread running this job.
 */
package com.peldatia.upload.task;

import android.util.Log;

import com.peldatia.cache.callback.RequestTransformer;
import com.peldatia.cache.callback.TransferListener;
import com.peldatia.cache.config.UploadManager;
import com.peldatia.network.model.AppVersion;
import com.peldatia.network.model.ServerConfig;
import com.peldatia.network.model.UploadInfo;
import com.peldatia.upload.constant.SosVersion;
import com.peldatia.upload.constant.UploadType;
import com.peldatia.upload.constant.UploadWay;
import com.peldatia.upload.constant.UploadableFile;
import com.peldatia.cache.file.DeviceInfo;

import java.io.File;
import java.util.List;

/**
 * Uploadable 파일을 Upload 한다.
 */
public class UploadJob implements Runnable { 
    private static final String TAG = "a";

    /**
     * Typed with a wildcard, so the list can be read as UploadableFile but nothing can be added to
     * it here. It is handed unchanged to uploadFileList.
     */
    private List<? extends UploadableFile> chunkTasks;

    private File videoFile;
    private UploadInfo session;
    private SosVersion uploadConfig;
    private AppVersion chunkSource;
    private ServerConfig sessionCache;
    private UploadType progressListener;
    private UploadWay retryPolicy;
    private int chunkSize;
    /**
     * The file length is kept as a long, while the chunk size and the counts are ints. All of them
     * are passed on exactly as given.
     */
    private long fileLength;
    private int chunkCount;
    private int parallelCount;
    private int maxRetryCount;
    private RequestTransformer networkPolicy;
    private TransferListener uploadCallback;

    /**
     * Only stores the references. No argument is checked or copied, so a null value first shows up
     * when run() dereferences it.
     */
    public UploadJob(File videoFile,
                     UploadInfo session,
                     SosVersion uploadConfig,
                     AppVersion chunkSource,
                     ServerConfig sessionCache,
                     List<? extends UploadableFile> chunkTasks,
                     UploadType progressListener,
                     UploadWay retryPolicy,
                     int chunkSize,
                     long fileLength,
                     int chunkCount,
                     int parallelCount,
                     int maxRetryCount,
                     RequestTransformer networkPolicy,
                     TransferListener uploadCallback
    ) {
        this.videoFile = videoFile;
        this.session = session;
        this.uploadConfig = uploadConfig;
        this.chunkSource = chunkSource;
        this.sessionCache = sessionCache;
        this.chunkTasks = chunkTasks;
        this.progressListener = progressListener;
        this.retryPolicy = retryPolicy;
        this.chunkSize = chunkSize;
        this.fileLength = fileLength;
        this.chunkCount = chunkCount;
        this.parallelCount = parallelCount;
        this.maxRetryCount = maxRetryCount;
        this.networkPolicy = networkPolicy;
        this.uploadCallback = uploadCallback;
    } // init

    @Override
    public void run() {
        try {
            // Runs first. If it throws, uploadFileList is skipped and the exception goes straight
            // to the catch below.
            UploadManager.updateGeoIpLocation(this.session,
                                              this.videoFile,
                                              this.chunkSource,
                                              this.sessionCache,
                                              this.chunkCount,
                                              this.parallelCount,
                                              this.networkPolicy);

            // sessionCache is dereferenced here, so a null value makes this step throw a
            // NullPointerException, which the catch logs.
            UploadManager.uploadFileList(this.videoFile,
                                         this.uploadConfig,
                                         this.chunkSource,
                                         this.sessionCache.getUdServer(),
                                         this.chunkTasks,
                                         this.progressListener,
                                         this.retryPolicy,
                                         this.chunkSize,
                                         this.fileLength,
                                         this.chunkCount,
                                         this.parallelCount,
                                         this.maxRetryCount,
                                         this.networkPolicy,
                                         this.uploadCallback);
        } catch (Exception exception) { 
            // Only logging happens here. The upload callback gets no failure notice from this
            // class, and run() returns normally.
            Log.e(TAG, DeviceInfo.stackTraceToString(exception)); 
        } 
    } // run
} // class : UploadJob
