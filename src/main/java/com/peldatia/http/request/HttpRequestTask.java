/*
 * Runs one HTTP request to the upload server with retries, and is the shared base for the concrete
 * request classes. Subclasses supply the URL, the parameters, the parsing of the reply and the
 * wrapping of the result; execute() calls them on every attempt, sends through HttpClient, checks
 * the status, and for the two upload request types records metadata under the cache directory.
 * Failures other than interruption or UploadException are retried with back-off and adjusted
 * timeouts until maxRetryCount is reached. As a Callable an instance can be handed to an executor,
 * where call() just runs execute().
 */
package com.peldatia.http.request;

import android.util.Log;

import com.peldatia.cache.callback.RequestTransformer;
import com.peldatia.cache.callback.SessionListener;
import com.peldatia.upload.constant.RequestType;
import com.peldatia.upload.constant.UploadException;
import com.peldatia.network.model.ResponseData;
import com.peldatia.network.model.TransferStats;
import com.peldatia.upload.request.BaseRequest;
import com.peldatia.upload.request.ChunkRangeUploadRequest;
import com.peldatia.upload.response.UploadResponse;
import com.peldatia.upload.response.UploadTask;
import com.peldatia.cache.file.CacheStore;
import com.peldatia.cache.file.DeviceInfo;
import com.peldatia.cache.file.HttpClient;

import java.io.File;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;

public abstract class HttpRequestTask<T extends ResponseData<K>, K extends UploadTask> implements Callable {
    /**
     * Created once per task instance, so every attempt and every log line of one task share the
     * same id.
     */
    protected String requestId = UUID.randomUUID().toString();
    protected File cacheRootDir;
    protected RequestType requestType;
    protected BaseRequest parameter;
    protected String udServer;
    protected int maxRetryCount;
    /**
     * Number of attempts that have already failed within the current execute() call.
     */
    protected int retryCount;
    protected SessionListener sessionListener;
    protected RequestTransformer requestTransformer;
    /**
     * Starting timeouts in milliseconds (10 s to connect, 20 s to read); execute() may replace
     * them with values from HttpClient after a connect or read-timeout failure.
     */
    protected int connectTimeout;
    protected int readTimeout;
    /**
     * Becomes true after the first failed attempt and is passed to sendRequest, so later attempts
     * can be told apart from the first.
     */
    protected boolean retried;

    @Override
    public Object call() throws Exception {
        return this.execute();
    }

    public HttpRequestTask(File cacheRootDir, RequestType requestType, BaseRequest parameter, String udServer,
                           int maxRetryCount, RequestTransformer requestInterceptor, SessionListener sessionListener) {
        super();
        this.cacheRootDir = cacheRootDir;
        this.requestType = requestType;
        this.parameter = parameter;
        this.udServer = udServer;
        this.maxRetryCount = maxRetryCount;
        this.retryCount = 0;
        this.requestTransformer = requestInterceptor;
        this.sessionListener = sessionListener;
        this.connectTimeout = 10000;
        this.readTimeout = 20000;
        this.retried = false;
    }

    public T execute() throws Exception {
        // Resetting the count here gives each execute() call its own retry budget.
        this.retryCount = 0;
        HttpURLConnection conn = null;
        while (true) {
            try {
                // Interruption is checked before connecting, after the reply arrives and after
                // parsing, so a cancelled task stops at the next of these points instead of
                // finishing the request.
                if (Thread.currentThread().isInterrupted()) {
                    throw new InterruptedException("|INTERRUPTED|");
                }

                conn = HttpClient.openConnection(buildUrl(), requestId, requestType,
                        getRequestParams(), connectTimeout, readTimeout, requestTransformer);
                // getRequestParams() is called a second time here, so a transformer runs once for
                // opening the connection and once for sending.
                UploadResponse response = HttpClient.sendRequest(conn, requestId, requestType, getRequestParams(), retried,
                        sessionListener);
                Log.d(TAG, getTaskName() + "{RetryCount:" + retryCount + "}" + " Response = " + response.toString());
                if (Thread.currentThread().isInterrupted()) {
                    throw new InterruptedException("|INTERRUPTED|");
                }

                response.validateStatus();
                K taskResponse = parseResponse(response);
                taskResponse.execute(requestType).onFinish();
                Log.d(TAG, getTaskName() + "{RetryCount:" + retryCount + "}" + " ResponseBody" + " = " + taskResponse.toString());
                if (Thread.currentThread().isInterrupted()) {
                    throw new InterruptedException("|INTERRUPTED|");
                }

                // Only the two upload types write metadata, and for both the parameter must be a
                // ChunkRangeUploadRequest because of the cast.
                if (requestType == RequestType.NORMAL_UPLOAD || requestType == RequestType.CHUNK_UPLOAD){
                    CacheStore.arrangeMetaData(cacheRootDir, (ChunkRangeUploadRequest) this.parameter, taskResponse.getResult());
                }

                return createResponse(requestType, taskResponse, response.getTransferInfo());
            } catch (InterruptedException e) {
                Log.w(TAG, getTaskName() + "{RetryCount:" + retryCount + "}" + "|WARNING| Exception = "
                        + DeviceInfo.stackTraceToString(e));
                throw e;
            } catch (UploadException e) {
                Log.w(TAG, getTaskName() + "{RetryCount:" + retryCount + "}" + "|WARNING| Exception = "
                        + DeviceInfo.stackTraceToString(e));
                throw e;
            } catch (Exception e) {
                // With maxRetryCount 3, failures at retryCount 0, 1 and 2 are retried and a
                // failure at 3 is rethrown, giving at most four attempts.
                if (retryCount >= maxRetryCount) {
                    Log.e(TAG, getTaskName() + "|ERROR| Exception = " + DeviceInfo.stackTraceToString(e));
                    throw e;
                } else {
                    // Only the timeout that matches the failure is replaced, with a value
                    // HttpClient picks from the current retry count; other failures leave both
                    // timeouts unchanged.
                    if (e instanceof ConnectException) {
                        this.connectTimeout = HttpClient.connectTimeout(retryCount);
                    }
                    if (e instanceof SocketTimeoutException) {
                        this.readTimeout = HttpClient.readTimeout(retryCount);
                    }
                    long sleepTime = DeviceInfo.getBackoffMillis(retryCount);
                    // The listener learns of the fault before the wait, along with the back-off
                    // that is about to be slept.
                    if (sessionListener != null) {
                        sessionListener.onFault(requestType, retryCount, sleepTime, e);
                    }
                    Log.w(TAG, getTaskName() + " Attempt Retry After " + sleepTime
                            + "(ms)" + " With ConnectTimeout|ReadTimeout[" + connectTimeout + "|" + readTimeout + "](ms)" + " : RetryCount/MaxRetryCount("
                            + retryCount + "/" + maxRetryCount + ")" + " Caused By Exception = " + DeviceInfo.stackTraceToString(e));
                    // If the thread is interrupted during this sleep, the InterruptedException
                    // leaves the loop once the finally block has run.
                    Thread.sleep(sleepTime);
                    this.retried = true;
                }
            } finally {
                // The connection is closed after every attempt, whether it succeeded, failed for
                // good or is about to be retried.
                if (conn != null) {
                    conn.disconnect();
                    Log.d(TAG, getTaskName() + "|DISCONNECTED|");
                    conn = null;
                }
                Log.d(TAG, getTaskName() + "|COMPLETED|");
            }
            // Reached only on the retry path, since a success returns and every other path throws.
            retryCount++;
        }
    }

    public String getRequestId() {
        return requestId;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public BaseRequest getParameter() {
        return parameter;
    }

    public String getUdServer() {
        return udServer;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public void setRetried(boolean retried) {
        this.retried = retried;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(HttpRequestTask.class.getSimpleName()).append("{");
        sb.append("requestId=").append(requestId);
        sb.append(", cacheRootDir=").append(cacheRootDir);
        sb.append(", requestType=").append(requestType);
        sb.append(", parameter=").append(parameter);
        sb.append(", udServer=").append(udServer);
        sb.append(", maxRetryCount=").append(maxRetryCount);
        sb.append(", retryCount=").append(retryCount);
        sb.append(", httpRequestInterceptor=").append(requestTransformer);
        sb.append("}");
        return sb.toString();
    }

    /**
     * Log tag shared by every message execute() writes.
     */
    private static final String TAG = "b";

    public abstract String buildUrl() throws Exception;

    public abstract Map<String, Object> getRequestParams() throws Exception;

    /**
     * The returned task has execute(requestType).onFinish() and toString() called on it, so a null
     * result makes that attempt fail like any other exception.
     */
    abstract K parseResponse(UploadResponse response) throws Exception;

    /**
     * Combines the request type, the parsed task and the response's transfer stats; its result is
     * what execute() returns.
     */
    abstract T createResponse(RequestType requestType, K taskResponse, TransferStats transferStats);

    public abstract String getTaskName();

    public abstract String getRequestPath();
}
