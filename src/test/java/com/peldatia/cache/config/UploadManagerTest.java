/*
 * Runs UploadManager against one UploadStandIn shared by every test in the class, on the develop
 * upload host and the normal-upload port. UploadManager is initialised once per class run, through
 * static fields that outlive each test instance. Before that, its own initialized flag is reset by
 * reflection and a temp cache root is seeded with leftover files. Each upload writes random bytes
 * to a temp file, starts it with a Result listener and waits on its latch. Tests then compare the
 * bytes the server stored and count entries in its request log. That log is shared, so counts are
 * taken before and after.
 */
package com.peldatia.cache.config;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.peldatia.cache.callback.SessionListener;
import com.peldatia.cache.callback.TransferListener;
import com.peldatia.cache.file.CacheStore;
import com.peldatia.network.model.TransferStats;
import com.peldatia.network.model.UploadInfo;
import com.peldatia.network.model.UrlEntry;
import com.peldatia.stubs.upload.UploadStandIn;
import com.peldatia.upload.constant.FileType;
import com.peldatia.upload.constant.RequestType;
import com.peldatia.upload.constant.SosVersion;
import com.peldatia.upload.constant.UploadException;
import com.peldatia.upload.constant.UploadType;
import com.peldatia.upload.constant.UploadWay;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Uploads through UploadManager against the upload stand-in on the setting's host and port. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadManagerTest {
    /**
     * Static so they outlive each test instance: the server and the one-time setup are shared, and
     * tearDown runs only after the whole class.
     */
    private static UploadStandIn server;
    private static File cacheRoot;
    private static File oldCacheFile;
    private static File oldCacheDir;
    /**
     * Never reset, so every later test reuses the settings and user set by the first test's setUp.
     */
    private static boolean initialized;

    @Before
    public void setUp() throws Exception {
        // Built lazily by the first test, then kept until the class ends.
        if (server == null) {
            server = new UploadStandIn(UploadInfo.DEVELOP.getUdServer(), RequestType.NORMAL_UPLOAD.getPort());
        }
        if (!initialized) {
            // UploadManager keeps its first settings for the process: start it afresh with this
            // test's settings whatever ran before in this sandbox
            Field flag = UploadManager.class.getDeclaredField("initialized");
            // setAccessible allows the write whatever the field's access, and the null target
            // works because the field is static.
            flag.setAccessible(true);
            flag.setBoolean(null, false);
            cacheRoot = Files.createTempDirectory("upload-cache").toFile();
            // left by an earlier SDK version: the version check clears them
            oldCacheFile = new File(cacheRoot, "sos/old.gd");
            oldCacheDir = new File(cacheRoot, "sos/fcud");
            oldCacheDir.mkdirs();
            assertTrue(oldCacheFile.createNewFile());
            // The 256 given here is the same value the version check test passes to
            // loadSosVersionInfo.
            UploadManager.initialize(RuntimeEnvironment.getApplication(), UploadInfo.DEVELOP, cacheRoot,
                    "bang", "1.0", 1500, 1000L, 2, 2, 3, 256);
            UploadManager.setServiceUserId("user-1");
            initialized = true;
        }
    }

    @AfterClass
    public static void tearDown() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    @Test
    public void uploadsAWholeFile() throws Exception {
        byte[] content = bytes(1200);
        // 1200 random bytes in one NORMAL upload; the single file's entry sits under index 0.
        Result result = upload(content, UploadType.NORMAL);

        UrlEntry entry = result.files.get(0);
        assertNotNull(entry.getUrl());
        assertArrayEquals(content, server.stored(entry.getId()));
    }

    @Test
    public void chunkedUploadJoinsItsChunksInOrder() throws Exception {
        // Counts taken before the upload, so requests that earlier tests left in the shared log
        // are subtracted out.
        int chunks = count("POST /upload/image/chunk");
        int prepares = count("POST /upload/image/prepare");
        byte[] content = bytes(3500);
        Result result = upload(content, UploadType.CHUNK);

        UrlEntry entry = result.files.get(0);
        assertArrayEquals(content, server.stored(entry.getId()));
        // Exactly 4 chunk requests and 1 prepare mean no chunk was resent, and equal bytes prove
        // the server joined them in order.
        assertEquals(4, count("POST /upload/image/chunk") - chunks);
        assertEquals(1, count("POST /upload/image/prepare") - prepares);
    }

    @Test
    public void failedChunkIsRetried() throws Exception {
        int before = count("POST /upload/image/chunk");
        // Only the next request to the chunk path fails, so one chunk must be sent again.
        server.failNext("/upload/image/chunk", 1);
        byte[] content = bytes(2500);
        Result result = upload(content, UploadType.CHUNK);

        assertArrayEquals(content, server.stored(result.files.get(0).getId()));
        // a busy machine may add a retry of its own; each one is a chunk's
        assertFalse(result.retries.isEmpty());
        assertEquals(Collections.nCopies(result.retries.size(), RequestType.CHUNK_UPLOAD), result.retries);
        // At least 3 chunks for 2500 bytes plus the 1 failed attempt; more if the machine added
        // retries.
        assertTrue(count("POST /upload/image/chunk") - before >= 3 + 1);
    }

    @Test
    public void uploadRefusedByTheServerFailsWithoutRetry() throws Exception {
        int before = count("POST /upload/image/normal");
        // A 413 is a refusal: the test expects no retry, exactly one request, and an
        // UploadException cause carrying that code.
        server.rejectNext("/upload/image/normal", 413);
        Result result = upload(bytes(500), UploadType.NORMAL);

        assertTrue(result.files.isEmpty());
        assertEquals(1, result.failures.size());
        assertEquals(413, ((UploadException) result.failures.get(0).getCause()).getCode());
        assertEquals(1, count("POST /upload/image/normal") - before);
    }

    @Test
    public void emptyFileListIsReportedAsError() throws Exception {
        Result result = new Result();
        // An empty list must still release the latch, so the message has to come through onError
        // or onFatalError, the two failure callbacks that count it down.
        UploadManager.uploadFiles(Collections.<String>emptyList(), FileType.IMAGE, UploadType.NORMAL,
                UploadWay.PARALLEL, result);
        assertTrue(result.done.await(5, TimeUnit.SECONDS));
        assertEquals("File list is empty.", result.failures.get(0).getMessage());
    }

    @Test
    public void videoUploadReportsProgressAndEndsWithTheServersId() throws Exception {
        byte[] content = bytes(2600);
        File video = write(content);
        final CountDownLatch done = new CountDownLatch(1);
        final List<String> progress = Collections.synchronizedList(new ArrayList<String>());
        final UrlEntry[] result = new UrlEntry[1];
        // Every failure callback also releases the latch, so a failure ends the wait at once and
        // shows as a null result rather than a timeout.
        SessionListener listener = new SessionListener() {
            @Override public void onFailure(Exception ex) { done.countDown(); }
            @Override public void onAbort(Exception fatalError) { done.countDown(); }
            @Override public void onNamedError(String id, Exception error) { done.countDown(); }
            @Override public void onError(Exception exception) { done.countDown(); }
            @Override public void onUnit(int index, int unitCount, TransferStats stats) {
                progress.add(index + "/" + unitCount);
            }
            @Override public void onPrepared(UrlEntry url, TransferStats stats) {
                result[0] = url;
                done.countDown();
            }
        };

        // The last argument is a supplier that always answers false.
        UploadManager.downloadFile("upload-9", "token-9", video.getAbsolutePath(), UploadWay.PARALLEL, listener,
                () -> false);

        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertNotNull(result[0]);
        assertTrue(result[0].getId().startsWith("video-"));
        assertArrayEquals(content, server.stored(result[0].getId()));
        // The 2600-byte video must produce exactly three unit reports, one of them 3/3.
        assertEquals(3, progress.size());
        assertTrue(progress.contains("3/3"));
    }

    @Test
    public void versionCheckClearsTheCacheOfAnEarlierVersion() throws Exception {
        long end = System.currentTimeMillis() + 5000;
        // Polls for up to 5 s so the clearing can finish in the background; it passes at once if
        // the files are already gone.
        while ((oldCacheFile.exists() || oldCacheDir.exists()) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertFalse(oldCacheFile.exists());
        assertFalse(oldCacheDir.exists());
        assertEquals(SosVersion.V_1_1_0, CacheStore.loadSosVersionInfo(cacheRoot, 256));
    }

    private static int count(String request) {
        // Counts matching entries in the whole shared log, so callers subtract a count taken
        // before their own upload.
        return Collections.frequency(server.requests(), request);
    }

    private static byte[] bytes(int length) {
        byte[] data = new byte[length];
        // Seeding with the length makes the content for each size fixed from run to run.
        new Random(length).nextBytes(data);
        return data;
    }

    private static File write(byte[] content) throws Exception {
        File file = File.createTempFile("upload", ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        return file;
    }

    /**
     * Waits up to 20 s and fails the test if the latch is not released, then returns the Result
     * whatever it holds.
     */
    private static Result upload(byte[] content, UploadType type) throws Exception {
        Result result = new Result();
        List<String> paths = new ArrayList<String>();
        paths.add(write(content).getAbsolutePath());
        UploadManager.uploadFiles(paths, FileType.IMAGE, type, UploadWay.PARALLEL, result);
        assertTrue(result.done.await(20, TimeUnit.SECONDS));
        return result;
    }

    /** Collects what an upload reports; done once the results are in or the upload failed to start. */
    private static class Result extends TransferListener {
        /**
         * Only onMapsReady, onFatalError and onError release this; onTaskFailed, onTaskError and
         * onFailure just record, so a retried chunk does not end the wait.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * Thread-safe collections because the callbacks fill them outside the test thread while
         * the test later reads them.
         */
        final Map<Integer, UrlEntry> files = new java.util.concurrent.ConcurrentHashMap<Integer, UrlEntry>();
        final List<Exception> failures = Collections.synchronizedList(new ArrayList<Exception>());
        final List<RequestType> retries = Collections.synchronizedList(new ArrayList<RequestType>());

        @Override public void onTaskFailed(int taskId, String uri, Exception ex) { failures.add(ex); }
        @Override public void onFatalError(int taskId, Exception fatalError) { failures.add(fatalError); done.countDown(); }
        @Override public void onTaskError(int taskId, Exception error) { failures.add(error); }
        @Override public void onError(Exception exception) { failures.add(exception); done.countDown(); }

        @Override
        public void onFailure(int taskId, RequestType requestType, int retryCount, long delayMillis, Exception exception) {
            retries.add(requestType);
        }

        @Override
        public void onMapsReady(Map<Integer, UrlEntry> urls, Map<Integer, TransferStats> stats) {
            files.putAll(urls);
            done.countDown();
        }
    }
}
