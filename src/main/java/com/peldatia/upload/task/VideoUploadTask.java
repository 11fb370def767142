/*
 * Uploads one video in three phases on the calling thread. createSession sends a session request,
 * uploadChunks splits the output file into units and submits one request per unit in parallel
 * through UploadManager, and waitForValidation polls until the server reports processing done. The
 * SessionListener hears of start, size, chunks and prepared, and of the outcome through onAbort or
 * onResume. The Cancellable is checked before the chunk phase, after it, and on each poll. A
 * cancelled or missing canceller leads to onResume instead of further work.
 */
package com.peldatia.upload.task;

import android.graphics.Point;
import android.util.Log;

import com.peldatia.cache.callback.RequestTransformer;
import com.peldatia.cache.callback.SessionListener;
import com.peldatia.cache.config.UploadManager;
import com.peldatia.network.model.ResponseData;
import com.peldatia.network.model.TransferStats;
import com.peldatia.network.model.UploadInfo;
import com.peldatia.http.request.FileUploadRequest;
import com.peldatia.http.request.GeoIpRequest;
import com.peldatia.http.request.HttpRequestTask;
import com.peldatia.http.request.UnitRequest;
import com.peldatia.upload.request.ChunkedFileRequest;
import com.peldatia.upload.request.ChunkedTokenRequest;
import com.peldatia.upload.request.VideoQueryRequest;
import com.peldatia.upload.response.ChunkUploadTask;
import com.peldatia.upload.response.ProcessingTask;
import com.peldatia.upload.response.ResponseMeta;
import com.peldatia.upload.response.UploadResult;
import com.peldatia.upload.constant.LogLevel;
import com.peldatia.upload.constant.RequestType;
import com.peldatia.upload.constant.UploadErrorType;
import com.peldatia.upload.constant.UploadType;
import com.peldatia.upload.constant.UploadWay;
import com.peldatia.upload.task.callback.Cancellable;
import com.peldatia.upload.task.listener.ChunkUploadListener;
import com.peldatia.cache.file.DeviceInfo;
import com.peldatia.cache.file.ErrorLogParams;
import com.peldatia.cache.file.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoUploadTask implements Runnable {
    /**
     * The original file is passed to the session, chunk and validation requests. The bytes
     * actually split and uploaded come from outputPath.
     */
    File file;
    Cancellable canceller;
    RequestTransformer retryPolicy;
    UploadInfo session;
    String uploadId;
    String videoKey;
    String outputPath;
    long totalLength;
    SessionListener listener;
    int maxChunkCount;

    /**
     * listener.onStart fires here in the constructor, before any field is set and before run().
     * The listener therefore hears of the start even if the task is never run.
     */
    public VideoUploadTask(File file, UploadInfo session, String uploadId, String videoKey,
                                 String outputPath, long totalLength, int maxChunkCount, RequestTransformer retryPolicy,
                                 SessionListener listener,
                                 Cancellable canceller) {
        if (listener != null) {
            listener.onStart();
        }
        this.file = file;
        this.session = session;
        this.uploadId = uploadId;
        this.videoKey = videoKey;
        this.outputPath = outputPath;
        this.totalLength = totalLength;
        this.listener = listener;
        this.canceller = canceller;
        this.retryPolicy = retryPolicy;
        this.maxChunkCount = maxChunkCount;
    }

    @Override
    public void run() {
        try {
            // Throws on failure after logging, and the catch below turns that into onAbort.
            ResponseData<ChunkUploadTask> responseData = createSession(this.session, this.file, this.uploadId, this.videoKey,
                    this.outputPath, this.totalLength);
            ChunkUploadTask chunkUploadTask = responseData.getResponseBody();

            File outputFile = new File(this.outputPath);
            ResponseMeta response = responseData.getResponseBody().getResponse();


            // A null canceller counts as cancelled here. This check also keeps the later
            // canceller.isCancelled() calls from seeing null.
            if (this.canceller == null || this.canceller.isCancelled()) {
                if (this.listener != null) {
                    this.listener.onResume();
                }
            } else {
                // The total length, narrowed to int, is passed as the unit size used for splitting
                // the output file.
                boolean uploadSuccess = this.uploadChunks(outputFile, response.getName(), this.uploadId,
                        (int) this.totalLength, this.listener);

                // A cancel during the chunk phase is treated as a failure and reported through
                // onAbort, not onResume.
                if (uploadSuccess == false || this.canceller.isCancelled()) {
                    if (this.listener != null) {
                        this.listener.onAbort(new Exception("Video Upload Fail"));
                    }
                } else {
                    // transferStats is passed as null, so onPrepared receives null stats from this
                    // path.
                    waitForValidation(response.getName(), null, this.listener, this.canceller);
                }
            }
        } catch (Exception e) {
            if (this.listener != null) {
                this.listener.onAbort(e);
            }
        }
    }

    /**
     * Builds a VIDEO_SESSION UnitRequest with the session's service code, executes it once and
     * returns its response. The file at the data path is wrapped into the token request body.
     */
    private ResponseData<ChunkUploadTask> createSession(UploadInfo session, File file, String uploadId, String name,
                                        String data, long size) throws Exception {
        UnitRequest httpRequestTask = null;
        File videoFile = new File(data);
        try {
            httpRequestTask = new UnitRequest(file, RequestType.VIDEO_SESSION, new ChunkedTokenRequest(uploadId, name, videoFile, size),
                    session.getServiceCode(), 1, null, null);
            return httpRequestTask.execute();

        } catch (Exception e) {
            // On failure it logs, sends through dispatchLog an error log built from the request
            // (still null if the constructor threw), and rethrows so run() aborts.
            Log.e("ContentValues", UploadErrorType.PREPARATION_FAILURE.getMessage() +
                    " Exception = " + DeviceInfo.stackTraceToString(e));

            UploadManager.dispatchLog(LogLevel.ERROR, ErrorLogParams.errorLogParams(httpRequestTask, e));
            throw e;
        }
    }

    /**
     * Returns true only when every unit request succeeds. Any exception, including one thrown
     * while building the requests, gives false.
     */
    private boolean uploadChunks(File file, String key, String uploadId, int videoBlockSize, SessionListener listener) {
        try {
            // The service code here comes from UploadManager.getEnvironment() and not from the
            // session. 3 is the retry count handed to each unit request.
            List<HttpRequestTask> chunkRequests = createChunkRequests(UploadManager.getEnvironment().getServiceCode(), uploadId, key,
                    this.file, file, 3, videoBlockSize, null, listener);

            List<UploadTask> chunkTasks = wrapChunkRequests(chunkRequests, listener);
            if (listener != null) {
                // The raw List cast lets the task list reach onChunks without its element type.
                listener.onChunks((List) chunkTasks);
            }

            // All tasks are submitted before any result is read.
            UploadManager.submitRequests(UploadType.CHUNK, UploadWay.PARALLEL, chunkTasks);

            int chunkSize = chunkTasks.size();
            // Example: with three tasks where the second fails, the loop returns false at index 1
            // and never reads index 2.
            for (int i = 0; i < chunkSize; i++) {
                if (chunkTasks.get(i).get().isSuccess() == false) {
                    return false;
                }
            }

            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Polls the server once per second while the state is PROCESSING, until the canceller reports
     * cancelled. DONE ends it with onPrepared; any other state, such as a failed processing, is
     * thrown so that run() reports onAbort.
     */
    private void waitForValidation(String key, TransferStats transferStats, SessionListener mediaProcessor, Cancellable canceller)
            throws Exception {
        while (canceller.isCancelled() == false) {
            FileUploadRequest request = null;
            // A new request around the original file is built on every poll. It uses
            // session.getServiceUserId(), while createSession uses getServiceCode().
            File dummyFile = file;
            request = new FileUploadRequest(dummyFile, RequestType.VIDEO_VALIDATE, new VideoQueryRequest(key), session.getServiceUserId(), 1, null, null);
            ResponseData<ProcessingTask> responseData = request.execute();
            ProcessingTask processingTask = responseData.getResponseBody();
            UploadResult uploadResult = processingTask.getUploadResult();

            if (uploadResult.getState() == UploadResult.ProcessingState.DONE) {
                if (mediaProcessor != null) {
                    mediaProcessor.onPrepared(processingTask.getResult(), transferStats);
                }
                return;
            }
            if (uploadResult.getState() != UploadResult.ProcessingState.PROCESSING) {
                throw new Exception("Video Processing Fail");
            }
            Thread.sleep(1000);
        }

        // Reached only when the loop stops because of cancellation. The listener then gets
        // onResume, the same call run() makes for a cancel before upload.
        if (mediaProcessor != null) {
            mediaProcessor.onResume();
        }
    }

    /**
     * Reports the file length to the listener first. It then has FileUtils.splitIntoUnits cut data
     * into units of chunkSize and makes one VIDEO_UPLOAD GeoIpRequest per unit, each carrying its
     * index, the unit count, chunkSize and the unit's y value. An empty split yields an empty
     * list, and uploadChunks then reports success.
     */
    private static List<HttpRequestTask> createChunkRequests(String serviceCode, String uploadId, String key, File file,
                                                             File data, int retryCount, int chunkSize, RequestTransformer networkPolicy, SessionListener listener) throws Exception {
        List<HttpRequestTask> resultChunkRequests = new ArrayList<HttpRequestTask>();

        long length = data.length();

        if (listener != null) {
            listener.onSize(length);
        }

        ArrayList<Point> chunks = FileUtils.splitIntoUnits(data, chunkSize);

        for (int i = 0; i < chunks.size(); i++) {
            resultChunkRequests.add(new GeoIpRequest(file, RequestType.VIDEO_UPLOAD, new
                    ChunkedFileRequest(key, data, uploadId, i, chunks.size(), chunkSize, chunks.get(i).y),
                    serviceCode,
                    retryCount, networkPolicy, listener));
        }

        return resultChunkRequests;
    }

    /**
     * Every wrapper task shares one ChunkUploadListener created with the total request count. The
     * result keeps the order of the requests.
     */
    private static List<UploadTask> wrapChunkRequests(List<HttpRequestTask> uploadRequests, SessionListener listener) {
        List<UploadTask> result = new ArrayList<UploadTask>();
        ChunkUploadListener uploadListener = new ChunkUploadListener(uploadRequests.size(), listener);
        for (HttpRequestTask request : uploadRequests) {
            result.add(new UploadTask(request, uploadListener));
        }

        return result;
    }
}
