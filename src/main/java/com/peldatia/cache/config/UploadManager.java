/*
 * Acts as a process-wide static front end for uploading files, downloading files and managing the
 * upload cache. initialize validates its arguments and stores them in static fields, then builds
 * one cached pool for one-off requests plus a SEQUENTIAL single-thread executor and a PARALLEL
 * fixed pool for each of the NORMAL and CHUNK upload types. It then loads or creates the cached
 * server configuration and records the library version on disk. Most public operations first check
 * the initialized flag and report an error, by throwing or through the listener, when it is false.
 * uploadFileList drops missing files, prepares each remaining file (a server round trip for CHUNK,
 * a local id for NORMAL), builds one request per unfinished unit, and submits everything only
 * after every file has been prepared. The server configuration is shared state: setGeoIpLocation
 * replaces it in memory and on disk, and updateGeoIpLocation refreshes it when the cached copy no
 * longer validates.
 */
package com.peldatia.cache.config;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.peldatia.cache.callback.RequestTransformer;
import com.peldatia.cache.callback.SessionListener;
import com.peldatia.cache.callback.TransferListener;
import com.peldatia.upload.constant.FileType;
import com.peldatia.upload.constant.LogLevel;
import com.peldatia.upload.constant.RequestType;
import com.peldatia.upload.constant.SosVersion;
import com.peldatia.upload.constant.UploadErrorType;
import com.peldatia.upload.constant.UploadType;
import com.peldatia.upload.constant.UploadWay;
import com.peldatia.upload.constant.UploadableFile;
import com.peldatia.network.model.AppVersion;
import com.peldatia.network.model.ServerConfig;
import com.peldatia.network.model.TransferStats;
import com.peldatia.network.model.UrlEntry;
import com.peldatia.network.model.UploadInfo;
import com.peldatia.http.request.HttpRequestTask;
import com.peldatia.http.request.UploadFileInfo;
import com.peldatia.http.request.VersionRequest;
import com.peldatia.upload.request.ChunkRangeUploadRequest;
import com.peldatia.upload.request.FileInfoRequest;
import com.peldatia.upload.request.MapRequest;
import com.peldatia.upload.response.ResponseUploadTask;
import com.peldatia.upload.task.UploadTask;
import com.peldatia.upload.task.callback.Cancellable;
import com.peldatia.upload.task.callback.CountingUploadCallback;
import com.peldatia.upload.task.UploadJob;
import com.peldatia.upload.task.VideoUploadTask;
import com.peldatia.upload.task.listener.UploadBatchListener;
import com.peldatia.upload.retry.VersionCheckThread;
import com.peldatia.cache.file.CacheStore;
import com.peldatia.cache.file.DeviceInfo;
import com.peldatia.cache.file.ErrorLogParams;
import com.peldatia.cache.file.FileCache;
import com.peldatia.cache.file.FileUtils;
import com.peldatia.cache.file.NetworkUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Cannot be instantiated, and every member is static, so all callers in the process share one
 * configuration and one set of executors.
 */
public class UploadManager {
    private static final String TAG = "a";

    /**
     * Compared against the version stored in the cache directory by upgradeVersionIfNeeded, then
     * written back; it is also passed to every UploadJob.
     */
    public static final SosVersion version = SosVersion.V_1_1_0;

    /**
     * The fields from here down to service are assigned once by initialize; the volatile ones are
     * also read by threads started later, such as UploadJob threads and executor tasks.
     */
    private static Context context = null;
    private static boolean initialized = false;
    private static volatile UploadInfo environment = null;
    private static File cacheRootDirectory = null;
    private static volatile AppVersion service = null;
    /**
     * Replaced as a whole by setGeoIpLocation; dispatchLog reads its UD server, and startUpload
     * hands the current instance to UploadJob.
     */
    private static volatile ServerConfig geoIpLocation = null;

    /**
     * Used when reading cached data through CacheStore and when building chunk requests;
     * initialize only replaces it with a positive value.
     */
    private static int bufferSize = 1024;  //byte

    // default upload policy. detailed description is in initialize function.
    private static volatile long chunkSize = 5 * 1024 * 1024;  //5MB
    /**
     * Zero is accepted by initialize, because only negative values keep this default.
     */
    private static int maxRetryCount = 3;
    /**
     * Files whose length is at or below this many bytes count as NORMAL when the type is AUTO.
     * With 5,242,880, a file of exactly 5,242,880 bytes is NORMAL and one of 5,242,881 bytes is
     * CHUNK.
     */
    private static int uploadTypeBaseSize = 5 * 1024 * 1024;   //5MB
    /**
     * Defaults to zero, and initialize accepts zero; uploadFiles copies it into the CacheConfig it
     * builds.
     */
    private static int chunkCountLimit = 0;

    /**
     * Passed to every log request built by dispatchLog and to each UploadJob.
     */
    private static volatile RequestTransformer requestListener = null;

    // thread pool.
    private static int normalThreadCount = 2;
    private static int chunkThreadCount = 2;
    /**
     * Runs one-off work: chunk preparation, server-config updates, log dispatch and downloads.
     * Callers that need the result block on the returned task.
     */
    private static ExecutorService cachedExecutor = null;
    /**
     * Holds entries only for SEQUENTIAL and PARALLEL, so a lookup with AUTO finds nothing. Callers
     * must resolve AUTO before submitting, as uploadFileList does.
     */
    private static Map<UploadWay, ExecutorService> normalExecutors = null;
    private static Map<UploadWay, ExecutorService> chunkExecutors = null;

    /**
     * Prevents instantiation; everything is accessed statically.
     */
    private UploadManager() { }

    /**
     * Delegates with chunkCountLimit 0. That value passes the non-negative check, so the limit is
     * stored as 0.
     */
    public static void initialize(final Context context, final UploadInfo environment, final File cacheRootDirectory,
                                  final String serviceCode, final String serviceVersion,
                                  final int uploadTypeBaseSize, final long chunkSize,
                                  final int normalThreadCount, final int chunkThreadCount,
                                  final int maxRetryCount, final int bufferSize)
            throws Exception {
        initialize(context, environment, cacheRootDirectory, serviceCode, serviceVersion,
                uploadTypeBaseSize, chunkSize, normalThreadCount, chunkThreadCount, maxRetryCount, bufferSize, 0);
    }

    /**
     * Initialize UploadManager.
     *
     * uploadTypeBaseSize is used to check whether NORMAL or CHUNK is. if its value is present as 5 * 1024 * 1024,
     * file under 5MB is uploaded as NORMAL type, while file over 5MB is uploaded as CHUNK type.
     * if both NORMAL and CHUNK is used, NORMAL uses normalThreadCount and CHUNK uses chunkThreadCount.
     *
     * @param context just application's Context
     * @param environment upload environment; the default one resolves its server by GeoIP
     * @param cacheRootDirectory cache root directory
     * @param serviceCode service code
     * @param serviceVersion version of service
     * @param uploadTypeBaseSize file size for judging whether NORMAL or CHUNK
     * @param chunkSize chunk size which will be used to split file to multiple chunks
     * @param normalThreadCount thread count for NORMAL upload type
     * @param chunkThreadCount thread count for CHUNK upload type
     * @param maxRetryCount max retry count when file upload is failed
     * @param bufferSize buffer size
     * @param chunkCountLimit chunk count limit
     * @throws Exception if an argument is invalid
     */
    public static void initialize(final Context context, final UploadInfo environment, final File cacheRootDirectory,
                                  final String serviceCode, final String serviceVersion,
                                  final int uploadTypeBaseSize, final long chunkSize,
                                  final int normalThreadCount, final int chunkThreadCount,
                                  final int maxRetryCount, final int bufferSize,
                                  final int chunkCountLimit) throws Exception {
        Log.d(TAG, "=> Initializing...");

        // A repeated call only logs. The new arguments are ignored, and the existing executors and
        // configuration stay in place.
        if (initialized) {
            Log.d(TAG, "- Already Initialized. ");
        } else {
            // Checks run in order and each field is stored as soon as it passes. A failure
            // part-way therefore leaves the earlier fields set while initialized stays false.
            if (context == null) {
                Log.e(TAG, UploadErrorType.INCORRECT_CONTEXT.getDescription());
                throw new IllegalArgumentException(UploadErrorType.INCORRECT_CONTEXT.getMessage());
            }
            UploadManager.context = context;

            if (environment == null) {
                Log.e(TAG, UploadErrorType.INCORRECT_ENVIRONMENT.getDescription());
                throw new IllegalArgumentException(UploadErrorType.INCORRECT_ENVIRONMENT.getMessage());
            }
            UploadManager.environment = environment;

            if (cacheRootDirectory == null) {
                Log.e(TAG, UploadErrorType.INCORRECT_CACHE_ROOT_DIRECTORY.getDescription());
                throw new IllegalArgumentException(UploadErrorType.INCORRECT_CACHE_ROOT_DIRECTORY.getMessage());
            }
            UploadManager.cacheRootDirectory = cacheRootDirectory;

            // TextUtils.isEmpty rejects both null and the empty string, so both service strings
            // must contain at least one character.
            if (TextUtils.isEmpty(serviceCode)) {
                Log.e(TAG, UploadErrorType.INCORRECT_SERVICE_CODE.getDescription());
                throw new IllegalArgumentException(UploadErrorType.INCORRECT_SERVICE_CODE.getMessage());
            }
            if (TextUtils.isEmpty(serviceVersion)) {
                Log.e(TAG, UploadErrorType.INCORRECT_SERVICE_VERSION.getDescription());
                throw new IllegalArgumentException(UploadErrorType.INCORRECT_SERVICE_VERSION.getMessage());
            }
            service = new AppVersion(serviceCode, serviceVersion);

            // Non-positive values keep the defaults. initializeDefault passes -1 everywhere, so
            // for example uploadTypeBaseSize stays at 5 MB.
            if (uploadTypeBaseSize > 0) {
                UploadManager.uploadTypeBaseSize = uploadTypeBaseSize;
            }

            if (chunkSize > 0) {
                UploadManager.chunkSize = chunkSize;
            }

            if (normalThreadCount > 0) {
                UploadManager.normalThreadCount = normalThreadCount;
            }
            if (chunkThreadCount > 0) {
                UploadManager.chunkThreadCount = chunkThreadCount;
            }

            // Unlike the size and thread settings, retry count and chunk count limit accept zero;
            // only a negative value keeps the default.
            if (maxRetryCount >= 0) {
                UploadManager.maxRetryCount = maxRetryCount;
            }

            if (bufferSize > 0) {
                UploadManager.bufferSize = bufferSize;
            }
            if (chunkCountLimit >= 0) {
                UploadManager.chunkCountLimit = chunkCountLimit;
            }

            // The executors are built only after the thread counts are settled, so each PARALLEL
            // pool gets the final count. Each SEQUENTIAL executor has one thread and runs its
            // tasks in submission order.
            cachedExecutor = Executors.newCachedThreadPool();
            normalExecutors = new ConcurrentHashMap<UploadWay, ExecutorService>();
            normalExecutors.put(UploadWay.SEQUENTIAL, Executors.newSingleThreadExecutor());
            normalExecutors.put(UploadWay.PARALLEL, Executors.newFixedThreadPool(UploadManager.normalThreadCount));
            chunkExecutors = new ConcurrentHashMap<UploadWay, ExecutorService>();
            chunkExecutors.put(UploadWay.SEQUENTIAL, Executors.newSingleThreadExecutor());
            chunkExecutors.put(UploadWay.PARALLEL, Executors.newFixedThreadPool(UploadManager.chunkThreadCount));

            // The cached configuration is keyed by service code. When nothing is cached, a new one
            // is created with an expiry of 60 * 60 * 1000 = 3,600,000 ms and saved; a save failure
            // propagates out before initialized is set.
            geoIpLocation = CacheStore.loadGeoIpLocation(UploadManager.cacheRootDirectory, UploadManager.service.getCode(), UploadManager.bufferSize);
            if (geoIpLocation == null) {
                setGeoIpLocation(UploadManager.cacheRootDirectory, UploadManager.service, createGeoIpLocation(UploadManager.environment, 60 * 60 * 1000L));

            }

            // Set only after the executors and the server configuration exist, so methods that
            // check the flag can rely on both.
            initialized = true;

            // Runs after the flag is set. Failures inside are logged rather than thrown, so they
            // never undo initialization.
            upgradeVersionIfNeeded();

            Log.d(TAG, "- Version : " + version.getVersionName() + "(" + version.getCode() + ")");
            Log.d(TAG, "- Context : " + UploadManager.context);
            Log.d(TAG, "- Environment : " + UploadManager.environment);
            Log.d(TAG, "- Cache Root Directory : " + UploadManager.cacheRootDirectory);
            Log.d(TAG, "- Service : " + UploadManager.service);
            Log.d(TAG, "- Upload Type Base Size : " + UploadManager.uploadTypeBaseSize);
            Log.d(TAG, "- Chunk Size : " + UploadManager.chunkSize);
            Log.d(TAG, "- Number Of Threads For Normal Parallel Executor : " + UploadManager.normalThreadCount);
            Log.d(TAG, "- Number Of Threads For Chunk Parallel Executor : " + UploadManager.chunkThreadCount);
            Log.d(TAG, "- Max Retry Count : " + UploadManager.maxRetryCount);
            Log.d(TAG, "- Buffer Size : " + UploadManager.bufferSize);
            // geoIpLocation is non-null here, because it was either loaded or just assigned by
            // setGeoIpLocation.
            Log.d(TAG, "- GeoIpLocation : " + geoIpLocation.toString());
        }
        Log.d(TAG, "=> Initialized.");
    }

    /**
     * Goes through the 11-argument overload, so chunkCountLimit ends up as 0 rather than keeping
     * its default.
     */
    public static void initializeDefault(final Context context, final UploadInfo environment, final File cacheRootDirectory,
                                         final String serviceCode, final String serviceVersion) throws Exception {

        // -1 keeps uploadTypeBaseSize, chunkSize, normalThreadCount, chunkThreadCount, maxRetryCount and bufferSize at their default values
        initialize(context, environment, cacheRootDirectory, serviceCode, serviceVersion,
                -1, -1L, -1, -1, -1, -1);
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * Starts a VersionCheckThread when no version is stored (from is null, as on a first run) or
     * when the stored one orders before the current version. The upgrade runs on its own thread,
     * so initialize does not wait for it.
     */
    private static void upgradeVersionIfNeeded() {
        try {
            SosVersion from = readVersionInfo();
            SosVersion to = version;

            if ((from == null) || (from.compareTo(to) < 0)) {
                VersionCheckThread upgrader = new VersionCheckThread(from, to);
                upgrader.start();
            }
        } catch (Exception e) {
            Log.w(TAG, "Running Upgrader Error. Exception = " + DeviceInfo.stackTraceToString(e));
        } finally {
            // Runs whether or not the check threw, so the current version is recorded and the next
            // start compares against it.
            saveVersionInfo(UploadManager.version);
        }
    }

    /**
     * Uses the static cache root and buffer size, so it is only meaningful after initialize has
     * assigned them.
     */
    private static SosVersion readVersionInfo() {
        return CacheStore.loadSosVersionInfo(cacheRootDirectory, bufferSize);
    }

    /**
     * Save failures are logged and swallowed, so they never interrupt initialization.
     */
    private static void saveVersionInfo(SosVersion version) {
        try {
            CacheStore.saveSosVersionInfo(cacheRootDirectory, version);
        } catch (Exception e) {
            Log.w(TAG, "Setting Version Info Error. Exception = " + DeviceInfo.stackTraceToString(e));
        }
    }

    /**
     * Throws IllegalStateException before initialize. Otherwise the result is whatever
     * FileCache.clearMatchingCacheFiles returns for this name under the cache root.
     */
    public static boolean hasCachedFile(final String name) throws Exception {
        if (!initialized) {
            Log.e(TAG, UploadErrorType.INIT_REQUIRED.getDescription());
            throw new IllegalStateException(UploadErrorType.INIT_REQUIRED.getMessage());
        }

        return FileCache.clearMatchingCacheFiles(UploadManager.cacheRootDirectory, name);
    }

    /**
     * Requires initialize; the boolean comes straight from FileCache.removeCacheFile for this name
     * under the cache root.
     */
    public static boolean deleteCachedFile(final String name) throws Exception {
        if (!initialized) {
            Log.e(TAG, UploadErrorType.INIT_REQUIRED.getDescription());
            throw new IllegalStateException(UploadErrorType.INIT_REQUIRED.getMessage());
        }

        return FileCache.removeCacheFile(UploadManager.cacheRootDirectory, name);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * These service accessors dereference service, which is null until initialize succeeds, so
     * calling them earlier throws NullPointerException.
     */
    public static String getServiceName() {
        return service.toVersionString();
    }

    public static String getServiceCode() {
        return service.getCode();
    }

    public static String getServiceVersion() {
        return service.getVersion();
    }

    public static String getServiceUserId() {
        return service.getUserId();
    }

    /**
     * Startup checks in startUpload and downloadFile refuse to run until this has been given a
     * non-empty id.
     */
    public static void setServiceUserId(String userId) {
        service.setUserId(userId);
    }

    /**
     * A null and an empty id both count as unset.
     */
    private static boolean isServiceUserIdSet() {
        return !TextUtils.isEmpty(service.getUserId());
    }

    public static UploadInfo getEnvironment() {
        return environment;
    }

    /**
     * Only NORMAL selects the normal executors; any other type, including AUTO, selects the chunk
     * executors.
     */
    private static ExecutorService getExecutorService(final UploadType uploadType,
                                                      final UploadWay uploadWay) {
        if (uploadType == UploadType.NORMAL) {
            return normalExecutors.get(uploadWay);
        }
        return chunkExecutors.get(uploadWay);
    }

    /**
     * All the tasks share one UploadBatchListener, created with the request count, which wraps the
     * caller's listener. An empty request list still creates the batch listener, with a count of
     * 0.
     */
    private static List<UploadTask> createUploadRequests(final List<HttpRequestTask> requests,
                                                         final SessionListener listener) {
        List<UploadTask> uploadRequests = new ArrayList<UploadTask>();

        UploadBatchListener batchListener = new UploadBatchListener(requests.size(), listener);
        for (HttpRequestTask request : requests) {
            uploadRequests.add(new UploadTask(request, batchListener));
        }
        return uploadRequests;
    }

    /**
     * A null or empty list is a no-op. With SEQUENTIAL, the single-thread executor runs the tasks
     * one at a time in list order; with PARALLEL, up to the pool's thread count run at once.
     */
    public static void submitRequests(final UploadType uploadType, final UploadWay uploadWay,
                                      final List<UploadTask> requests) {
        if ((requests == null) || requests.isEmpty()) {
            return;
        }

        ExecutorService executor = getExecutorService(uploadType, uploadWay);
        for (UploadTask request : requests) {
            executor.submit(request);
        }
    }

    /**
     * A null or empty list is ignored; otherwise each task receives cancel(true).
     */
    public static void cancelRequests(final List<UploadTask> requests) {
        if (requests == null || requests.isEmpty()) {
            return;
        }

        for (UploadTask request : requests) {
            request.cancel(true);
        }
    }

    /**
     * Cancels every list in the map regardless of key, for example the per-file-index map that
     * uploadFileList builds.
     */
    public static void cancelAllRequests(final Map<Integer, List<UploadTask>> allRequests) {
        if ((allRequests == null) || allRequests.isEmpty()) {
            return;
        }

        Iterator<List<UploadTask>> iterator = allRequests.values().iterator();
        while (iterator.hasNext()) {
            List<UploadTask> requests = iterator.next();
            cancelRequests(requests);
        }
    }

    /**
     * Only a non-default environment copies its country code and UD server into the result. For
     * DEFAULT, these stay unset until updateGeoIpLocation fetches them. The expiry differs by
     * caller: one hour at initialization, 3000 ms in the refresh and fallback paths.
     */
    private static ServerConfig createGeoIpLocation(final UploadInfo environment, final long expiryTimeInMillis) {
        ServerConfig geoIpLocation = new ServerConfig();
        geoIpLocation.setExpiryTimeInMillis(expiryTimeInMillis);
        if (environment != UploadInfo.DEFAULT) {
            geoIpLocation.setCountryCode(environment.getCountryCode());
            geoIpLocation.setUdServer(environment.getUdServer());
        }
        return geoIpLocation;
    }

    /**
     * The in-memory value is replaced before the disk save, so if the save throws, memory already
     * holds the new configuration.
     */
    private static void setGeoIpLocation(final File cacheRootDirectory, final AppVersion service, final ServerConfig geoIpLocation) throws Exception {
        UploadManager.geoIpLocation = geoIpLocation;
        Log.d(TAG, "Set GeoIpLocation = " + geoIpLocation);
        CacheStore.saveGeoIpLocation(cacheRootDirectory, service.getCode(), geoIpLocation);
    }

    /**
     * Rebuilds the configuration from the environment with a 3 * 1000 = 3000 ms expiry. It reads
     * static fields, so it depends on initialize, and any exception is logged instead of thrown.
     */
    public static void refreshGeoIpLocation() {
        try {
            setGeoIpLocation(cacheRootDirectory, UploadManager.service, createGeoIpLocation(UploadManager.environment, 3 * 1000L));
        } catch (Exception e) {
            Log.w(TAG, "Setting GeoIpLocation By SOS Error. Exception = " + DeviceInfo.stackTraceToString(e));
        }
    }

    /**
     * Returns false at the first failing check: null value, expiry reached according to
     * CacheStore, no readable cached copy, or a cached copy not equal to this one. Only when all
     * four pass does it return true.
     */
    private static boolean isValidGeoIpLocation(final File cacheRootDirectory, final AppVersion service, final ServerConfig geoIpLocation, final int bufferSize) {
        if (geoIpLocation == null) {
            Log.w(TAG, "Invalid GeoIpLocation. GeoIpLocation is null.");
            return false;
        }

        if (CacheStore.isGeoIpLocationExpired(cacheRootDirectory, service.getCode(), geoIpLocation.getExpiryTimeInMillis())) {
            Log.w(TAG, "Invalid GeoIpLocation. GeoIpLocation Cache Data Expired.");
            return false;
        }

        ServerConfig loadedGeoIpLocation = CacheStore.loadGeoIpLocation(cacheRootDirectory, service.getCode(), bufferSize);
        if (loadedGeoIpLocation == null) {
            Log.w(TAG, "Invalid GeoIpLocation. Getting Cached Data Error.");
            return false;
        }

        if (!geoIpLocation.equals(loadedGeoIpLocation)) {
            Log.w(TAG, "Invalid GeoIpLocation. Not Equal To Cached Data. GeoIpLocation = " + geoIpLocation
                    + ", Cached GeoIpLocation = " + loadedGeoIpLocation);
            return false;
        }
        return true;
    }

    /**
     * Synchronized on the class, so concurrent callers fetch one at a time. The second caller then
     * usually finds a valid cache and returns early. Only the DEFAULT environment ever fetches;
     * other environments keep their fixed server.
     */
    public static synchronized void updateGeoIpLocation(final UploadInfo environment, final File cacheRootDirectory, final AppVersion service,
                                                        final ServerConfig geoIpLocation, final int maxRetryCount, final int bufferSize,
                                                        final RequestTransformer requestTransformer) {
        if (environment != UploadInfo.DEFAULT) {
            return;
        }

        if (isValidGeoIpLocation(cacheRootDirectory, service, geoIpLocation, bufferSize)) {
            return;
        }

        try {
            // A null geoIpLocation fails validation above, and its getUdServer call here then
            // throws inside the try, which sends control to the fallback branch below.
            VersionRequest listRequest = new VersionRequest(cacheRootDirectory, RequestType.GEOIPLOCATION_UPDATE, null,
                    geoIpLocation.getUdServer(), maxRetryCount, requestTransformer, null);
            UploadTask uploadTask = new UploadTask(listRequest, null);
            // The request runs on the cached pool, and get() blocks the calling thread until the
            // response arrives. Its message is converted to a ServerConfig and stored in memory
            // and on disk.
            cachedExecutor.submit(uploadTask);

            ServerConfig tempGeoIpLocation = ((ResponseUploadTask) uploadTask.get().getResponseBody()).getMessage().toTransferInfo();
            Log.d(TAG, "GeoIpLocation For Update = " + tempGeoIpLocation);
            setGeoIpLocation(cacheRootDirectory, service, tempGeoIpLocation);
        } catch (RejectedExecutionException e) {
            Log.w(TAG, DeviceInfo.stackTraceToString(e));
        } catch (Exception e) {
            Log.w(TAG, "Cannot Update GeoIpLocation. Exception = " + DeviceInfo.stackTraceToString(e));

            // The fallback writes a default configuration with a 3000 ms expiry only when nothing
            // is cached. An existing cached copy is left untouched even if it failed validation.
            try {
                ServerConfig loadedGeoIpLocation = CacheStore.loadGeoIpLocation(cacheRootDirectory,
                        service.getCode(),
                        bufferSize);
                if (loadedGeoIpLocation == null) {
                    Log.w(TAG, "Setting Default GeoIpLocation... ");
                    setGeoIpLocation(cacheRootDirectory, service, createGeoIpLocation(environment, 3 * 1000L));
                }
            } catch (Exception sube) {
                Log.w(TAG, "Setting Default GeoIpLocation Error. Exception = " + DeviceInfo.stackTraceToString(sube));
            }
        }
    }

    /**
     * Uses an inclusive threshold. With a base of 5,242,880 bytes, a 5,242,880-byte file is
     * NORMAL, a 5,242,881-byte file is CHUNK, and an empty file is NORMAL.
     */
    private static UploadType getUploadType(final File file, final int uploadTypeBaseSize) {
        if (file.length() <= uploadTypeBaseSize) {
            return UploadType.NORMAL;
        }
        return UploadType.CHUNK;
    }

    /**
     * Shared by all threads; it holds the last id handed out for NORMAL uploads.
     */
    private static final AtomicLong lastNormalId = new AtomicLong();

    /**
     * Takes the larger of the current time and last + 1, and publishes it with compareAndSet. If
     * another thread changed the value first, the loop rereads and retries with the same now.
     * Example: last 1000, now 1000 gives 1001; last 1000, now 1005 gives 1005.
     */
    private static long nextNormalId() {
        long now = Calendar.getInstance().getTimeInMillis();
        while (true) {
            long last = lastNormalId.get();
            long next = Math.max(now, last + 1);
            if (lastNormalId.compareAndSet(last, next)) {
                return next;
            }
        }
    }

    /**
     * Only CHUNK maps to PARALLEL; NORMAL, and any other value, map to SEQUENTIAL.
     */
    private static UploadWay toExecutionMode(final UploadType uploadType) {
        if (uploadType == UploadType.CHUNK) {
            return UploadWay.PARALLEL;
        }
        return UploadWay.SEQUENTIAL;
    }

    /**
     * onPause is always sent first and onReply last, with the final id. A task that already has an
     * unexpired id skips straight to onReply, with no server call and no metadata save.
     */
    private static void prepareUpload(final File cacheRootDirectory, final UploadFileInfo task,
                                      final int maxRetryCount,
                                      final RequestTransformer requestTransformer,
                                      final SessionListener listener) throws Exception {
        if (listener != null) {
            listener.onPause();
        }

        // A new id is needed when none exists or the task has expired. After either branch, the
        // metadata is saved so that a later run can resume with the same id.
        if (TextUtils.isEmpty(task.getId()) || task.isExpired()) {
            if (task.getUploadType() == UploadType.CHUNK) {
                VersionRequest prepareRequest = null;

                try {
                    prepareRequest = new VersionRequest(cacheRootDirectory, RequestType.CHUNK_UPLOAD_PREPARATION,
                            new FileInfoRequest(task), task.getUdServer(),
                            maxRetryCount, requestTransformer, listener);
                    UploadTask uploadTask = new UploadTask(prepareRequest, null);
                    // get() blocks until the preparation response arrives, so this file's
                    // preparation finishes before uploadFileList moves on to the next file.
                    cachedExecutor.submit(uploadTask);

                    task.setId(((ResponseUploadTask) uploadTask.get().getResponseBody()).getMessage().getId());

                    // set creation time
                    task.setCreatedTimeMillis(System.currentTimeMillis());
                } catch (Exception e) {
                    // On failure, the error is logged locally and sent through dispatchLog,
                    // onFailure is notified, and the exception is rethrown so uploadFileList
                    // stops.
                    Log.e(TAG, UploadErrorType.PREPARATION_FAILURE.getDescription() + " Exception = " + DeviceInfo.stackTraceToString(e));
                    dispatchLog(LogLevel.ERROR, ErrorLogParams.errorLogParams(prepareRequest, e));
                    if (listener != null) {
                        listener.onFailure(e);
                    }
                    throw e;
                }
            } else {
                // Normal uploads need no server round trip, so the current wall-clock time in
                // milliseconds serves as the id. Two normal files prepared within the same
                // millisecond get increasing, distinct ids.
                task.setId(String.valueOf(nextNormalId()));
            }

            // save meta data
            CacheStore.saveMetaData(cacheRootDirectory, task);
        }

        // Reports the resolved type, way and id, which is the same id that uploadFileList later
        // records for this file.
        if (listener != null) {
            listener.onReply(task.getUploadType(), task.getUploadWay(), task.getId());
        }
    }

    /**
     * A NORMAL task yields NORMAL_UPLOAD requests and any other type yields CHUNK_UPLOAD. Only
     * units whose flag is not 1 get a request. Example: flags [1,0,1,0] produce requests for units
     * 1 and 3. When every unit is already uploaded, the list is empty and onSize is not called.
     */
    private static List<HttpRequestTask> createChunkRequests(final File cacheRootDirectory, final UploadFileInfo task, final int maxRetryCount, final int bufferSize, final int maxEncodeTime, final RequestTransformer requestTransformer, final SessionListener listener) throws Exception {
        List<HttpRequestTask> requests = new ArrayList<HttpRequestTask>();
        RequestType requestType = (task.getUploadType() == UploadType.NORMAL) ? RequestType.NORMAL_UPLOAD : RequestType.CHUNK_UPLOAD;

        if (!task.isAllUnitsUploaded()) {
            long remainingSize = task.getRemainingByteSize();
            if (listener != null) {
                listener.onSize(remainingSize);
            }

            for (int unitIndex = 0; unitIndex < task.getUnitUploadInfo().length(); unitIndex++) {
                if (task.getUnitUploadInfo().get(unitIndex) != 1) {
                    HttpRequestTask request = new VersionRequest(cacheRootDirectory, requestType,
                            new ChunkRangeUploadRequest(task, unitIndex, bufferSize, maxEncodeTime),
                            task.getUdServer(),
                            maxRetryCount, requestTransformer, listener);
                    requests.add(request);
                }
            }
        }

        return requests;
    }

    /**
     * Missing files are dropped before indexes are assigned, so every index refers to a position
     * in checkedFiles rather than in files. Example: [a, missing, c] gives c index 1. Preparation
     * is sequential, and submission starts only after every file has been prepared.
     */
    public static void uploadFileList(final File cacheRootDirectory, final SosVersion sosVersion, final AppVersion service,
                                      final String userId,
                                      final List<? extends UploadableFile> files,
                                      final UploadType uploadType, final UploadWay uploadWay, final int uploadTypeMaxSize, final long chunkSize,
                                      final int maxRetryCount, final int bufferSize,
                                      final int maxEncodeTime,
                                      final RequestTransformer requestTransformer,
                                      final TransferListener listener) throws Exception {
        List<UploadableFile> checkedFiles = new ArrayList<UploadableFile>();
        for (UploadableFile f : files) {
            File file = new File(f.getFilePath());
            if (!FileUtils.fileExists(file)) {
                Log.w(TAG, "File Not Exist. Ignoring The File. filePath = " + f.getFilePath());
                continue;
            }
            f.setFile(file);
            checkedFiles.add(f);
        }

        int fileCount = checkedFiles.size();
        // Starts at the number of existing files and is shared by every per-file callback.
        AtomicInteger atomicCount = new AtomicInteger(fileCount);
        // These concurrent maps are shared by all the per-file callbacks, which are handed to
        // requests that run on executor threads. They are keyed by file index.
        Map<Integer, List<UploadTask>> requestSets = new ConcurrentHashMap<Integer, List<UploadTask>>();
        Map<Integer, UrlEntry> responseSets = new ConcurrentHashMap<Integer, UrlEntry>();
        Map<Integer, TransferStats> statSets = new ConcurrentHashMap<Integer, TransferStats>();
        List<UploadFileInfo> tasks = new ArrayList<UploadFileInfo>();
        // Filled only on this thread, so a plain HashMap is enough here.
        Map<Integer, String> nameSets = new HashMap<Integer, String>();

        for (int index = 0; index < fileCount; index++) {
            if (listener != null) {
                listener.onCancel(index);
            }

            try {
                CountingUploadCallback taskListener = new CountingUploadCallback(index, atomicCount, requestSets, responseSets, statSets, listener);

                UploadType type = uploadType;
                // AUTO is resolved separately for each file by comparing its length with
                // uploadTypeMaxSize.
                if (uploadType == UploadType.AUTO) {
                    type = getUploadType(checkedFiles.get(index).getFile(), uploadTypeMaxSize);
                }

                UploadWay way = uploadWay;
                // AUTO is resolved from the type just chosen, so the executor lookup in
                // submitRequests never sees AUTO.
                if (way == UploadWay.AUTO) {
                    way = toExecutionMode(type);
                }

                // A NORMAL file is given its own length as the limit, and a CHUNK file is given
                // chunkSize.
                long limit = checkedFiles.get(index).getFile().length();
                if (type == UploadType.CHUNK) {
                    limit = chunkSize;
                }

                UploadableFile file = checkedFiles.get(index);
                UploadFileInfo task = new UploadFileInfo(sosVersion, service, userId,
                        type,
                        way, file.getFile(),
                        file.getFileType(),
                        file.getSubType(), limit);

                // Blocks for a CHUNK file until the server returns an id. Once it returns, the
                // task holds the id that createChunkRequests and nameSets use.
                prepareUpload(cacheRootDirectory, task.prepare(), maxRetryCount,
                        requestTransformer,
                        taskListener);

                List<HttpRequestTask> requests = createChunkRequests(cacheRootDirectory, task, maxRetryCount,
                        bufferSize, maxEncodeTime,
                        requestTransformer,
                        taskListener);
                createUploadRequests(requests, taskListener);

                tasks.add(task);
                nameSets.put(index, task.getId());

                if (listener != null) {
                    listener.onTaskUpdated(index + 1, fileCount);
                }
            } catch (Exception e) {
                Log.e(TAG, UploadErrorType.REQUEST_CREATION_FAILURE.getDescription() + " File = " + checkedFiles.get(index).getFile().getAbsolutePath() + ", Exception = " + DeviceInfo.stackTraceToString(e));
                if (listener != null) {
                    listener.onFatalError(index, e);
                }
                throw e;
            }
        }

        // Names and request sets reach the listener before any task is submitted.
        if (listener != null) {
            listener.onNamesLoaded(nameSets);
            listener.onResultsLoaded(requestSets);
        }

        // tasks lines up with file indexes, because any failure aborts the loop before a gap can
        // appear. Each file is submitted to the executor for its resolved type and way.
        for (int index = 0; index < fileCount; index++) {
            submitRequests(tasks.get(index).getUploadType(), tasks.get(index).getUploadWay(), requestSets.get(index));
        }
    }

    /**
     * Builds a CacheConfig from the current static settings and delegates. It does not check
     * initialization itself; startUpload performs that check.
     */
    public static void uploadFiles(List<String> filePathList, final FileType fileType, final UploadType uploadType, final UploadWay uploadWay, final TransferListener listener) {
        CacheConfig cacheConfig = new CacheConfig.Builder().setSizeLimit(UploadManager.uploadTypeBaseSize).
                setExpiryTime(UploadManager.chunkSize).
                setThreadCount(UploadManager.maxRetryCount).
                setBufferSize(UploadManager.bufferSize).
                setMaxRetries(UploadManager.chunkCountLimit).
                build();
        uploadFilesWithOptions(filePathList, fileType, uploadType, uploadWay, cacheConfig, listener);
    }

    /**
     * filePathList must be non-null, because it is iterated before startUpload runs its checks.
     * Every path gets the same fileType.
     */
    public static void uploadFilesWithOptions(List<String> filePathList, final FileType fileType, final UploadType uploadType, final UploadWay uploadWay, CacheConfig cacheConfig, final TransferListener listener) {
        List<UploadableFile> fileList = new ArrayList<UploadableFile>();
        for (String filePath : filePathList) {
            fileList.add(new UploadableFile(fileType, filePath));
        }

        startUpload(fileList, uploadType, uploadWay, cacheConfig, listener);
    }

    /**
     * Checks initialization, network, user id, chunk size and the file list, in that order. The
     * first failure is sent to onError and the method returns. On success it starts the job and
     * returns immediately.
     */
    public static void startUpload(final List<? extends UploadableFile> files,
                                   final UploadType uploadType, final UploadWay uploadWay,
                                   final CacheConfig cacheConfig,
                                   final TransferListener listener) {
        if (!initialized) {
            Log.e(TAG, UploadErrorType.INIT_REQUIRED.getDescription());
            if (listener != null) {
                listener.onError(new IllegalStateException(UploadErrorType.INIT_REQUIRED.getMessage()));
            }
            return;
        }

        if (!NetworkUtils.isConnected(context)) {
            Log.e(TAG, UploadErrorType.NETWORK_CONNECTION_REQUIRED.getDescription());
            if (listener != null) {
                listener.onError(new IllegalStateException(UploadErrorType.NETWORK_CONNECTION_REQUIRED.getMessage()));
            }
            return;
        }

        if (!isServiceUserIdSet()) {
            Log.e(TAG, UploadErrorType.SERVICE_USER_ID_REQUIRED.getDescription());
            if (listener != null) {
                listener.onError(new IllegalStateException(UploadErrorType.SERVICE_USER_ID_REQUIRED.getMessage()));
            }
            return;
        }

        if (chunkSize <= 0) {
            Log.e(TAG, UploadErrorType.INCORRECT_CHUNK_SIZE.getDescription() + "(" + chunkSize + ")");
            if (listener != null) {
                listener.onError(new IllegalStateException(UploadErrorType.INCORRECT_CHUNK_SIZE.getMessage()));
            }
            return;
        }

        if ((files == null) || files.isEmpty()) {
            Log.e(TAG, UploadErrorType.INCORRECT_LIST.getDescription());
            if (listener != null) {
                listener.onError(new IllegalArgumentException(UploadErrorType.INCORRECT_LIST.getMessage()));
            }
            return;
        }

        // Captures the geoIpLocation in effect at call time; a later setGeoIpLocation does not
        // change what this job received.
        UploadJob job = new UploadJob(cacheRootDirectory, environment, version, service, geoIpLocation,
                files,
                uploadType, uploadWay,
                cacheConfig.getSizeLimit(), cacheConfig.getExpiryTime(),
                cacheConfig.getThreadCount(), cacheConfig.getBufferSize(), cacheConfig.getMaxRetries(),
                requestListener,
                listener);

        // Each call starts a new thread for its job rather than using the shared pools.
        Thread thread = new Thread(job);
        thread.start();
    }

    /**
     * Requires initialize; reports the number of metadata entries that CacheStore counts under the
     * cache root.
     */
    public static int getCacheSize() throws Exception {
        if (!initialized) {
            Log.e(TAG, UploadErrorType.INIT_REQUIRED.getDescription());
            throw new IllegalStateException(UploadErrorType.INIT_REQUIRED.getMessage());
        }

        return CacheStore.countMetaData(cacheRootDirectory);
    }

    /**
     * Download File
     */
    public static void downloadFile(final String baseUrl, final String outFilepath, final String inFilePath, final UploadWay uploadWay, final SessionListener sessionListener, final Cancellable cancellable) {
        // Runs the same checks as startUpload, then also requires the input file to exist. Only
        // the first failing check is reported. On success, the task runs on the cached pool with
        // the configured chunkSize.
        if (!initialized) {
            Log.e(TAG, UploadErrorType.INIT_REQUIRED.getDescription());
            if (sessionListener != null) {
                sessionListener.onError(new IllegalStateException(UploadErrorType.INIT_REQUIRED.getMessage()));
            }
        } else if (!NetworkUtils.isConnected(context)) {
            Log.e(TAG, UploadErrorType.NETWORK_CONNECTION_REQUIRED.getDescription());
            if (sessionListener != null) {
                sessionListener.onError(new IllegalStateException(UploadErrorType.NETWORK_CONNECTION_REQUIRED.getMessage()));
            }
        } else if (!isServiceUserIdSet()) {
            Log.e(TAG, UploadErrorType.SERVICE_USER_ID_REQUIRED.getDescription());
            if (sessionListener != null) {
                sessionListener.onError(new IllegalStateException(UploadErrorType.SERVICE_USER_ID_REQUIRED.getMessage()));
            }
        } else if (chunkSize <= 0) {
            Log.e(TAG, UploadErrorType.INCORRECT_CHUNK_SIZE.getDescription() + "(" + chunkSize + ")");
            if (sessionListener != null) {
                sessionListener.onError(new IllegalStateException(UploadErrorType.INCORRECT_CHUNK_SIZE.getMessage()));
            }
        } else if (!FileUtils.fileExists(new File(inFilePath))) {
            Log.e(TAG, UploadErrorType.FILE_NOT_EXIST.getDescription() + "(" + inFilePath + ")");
            if (sessionListener != null) {
                sessionListener.onError(new IllegalArgumentException(UploadErrorType.FILE_NOT_EXIST.getMessage()));
            }
        } else {
            cachedExecutor.execute(new VideoUploadTask(cacheRootDirectory, getEnvironment(), baseUrl, outFilepath, inFilePath, chunkSize, 3, null, sessionListener, cancellable));
        }
    }

    /**
     * Sends the log without waiting: it submits the request to the cached pool with zero retries
     * and no cache directory. A failure while building it, such as geoIpLocation still being null
     * before initialize, is logged and never thrown.
     */
    public static void dispatchLog(final LogLevel logLevel, final Map<String, Object> params) {
        try {
            VersionRequest request = new VersionRequest(null, logLevel.getRequestType(),
                    new MapRequest(logLevel, params),
                    geoIpLocation.getUdServer(),
                    0,
                    requestListener,
                    null);
            cachedExecutor.submit(new UploadTask(request, null));
        } catch (Exception e) {
            Log.w(TAG, "Cannot Dispatch Log. Exception = " + DeviceInfo.stackTraceToString(e));
        }
    }
}
