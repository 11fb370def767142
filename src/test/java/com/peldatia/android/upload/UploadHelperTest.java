/*
 * Drives UploadHelper end to end against UploadStandIn, a local server on the develop upload host
 * and the normal-upload port. Each test starts that server, prepares the application that the
 * helper and its storage are initialised with, and writes a temp file. It then starts an upload
 * and blocks on a latch that the listener's result or error callback counts down. The first test
 * checks the stored bytes, the request count and the url built from id and file name. The second
 * makes the server fail video processing and expects an SosError. tearDown stops the server the
 * test started.
 */
package com.peldatia.android.upload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.peldatia.android.api.entity.sos.SosError;
import com.peldatia.android.api.entity.sos.SosFileResultMessage;
import com.peldatia.android.api.entity.sos.SosResultMessage;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.storage.StorageFactory;
import com.peldatia.network.model.UploadInfo;
import com.peldatia.stubs.upload.UploadStandIn;
import com.peldatia.upload.constant.FileType;
import com.peldatia.upload.constant.RequestType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The app uploads files through UploadHelper and gets each file's id and url back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UploadHelperTest {
    /**
     * JUnit makes a fresh instance per test, so this is null until the test's first line builds
     * the server; tearDown checks for null in case that construction threw.
     */
    private UploadStandIn server;

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    @Test
    public void uploadedFileComesBackWithTheServersIdAndUrl() throws Exception {
        server = new UploadStandIn(UploadInfo.DEVELOP.getUdServer(), RequestType.NORMAL_UPLOAD.getPort());
        Application app = RuntimeEnvironment.getApplication();
        // the manifest names no versionName yet; an installed app has one
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        // The version name is patched before these inits, so anything they read from the package
        // info already sees "1.0".
        ApplicationHolder.init(app);
        StorageFactory.init(app);
        byte[] content = new byte[700];
        // Seeding Random with 7 gives the same 700 bytes on every run, so a failed byte comparison
        // can be reproduced.
        new Random(7).nextBytes(content);
        File file = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        // The upload reports asynchronously: the latch with count 1 lets the test wait for
        // whichever callback comes first, and outcome holds what that callback delivered.
        final CountDownLatch done = new CountDownLatch(1);
        final List<Object> outcome = new ArrayList<Object>();
        MediaSosListListener listener = new MediaSosListListener(null, 1) {
            @Override
            public void onError(SosError error) {
                outcome.add(error);
                done.countDown();
            }

            @Override
            public void onResults(Map<Integer, SosResultMessage> result) {
                // The single file's result is keyed by index 0.
                outcome.add(result.get(0));
                done.countDown();
            }
        };
        List<String> files = new ArrayList<String>();
        files.add(file.getAbsolutePath());

        // The returned flag is asserted before waiting; the file's result only arrives later
        // through the listener.
        assertTrue(UploadHelper.uploadFileList("user-7", files, FileType.IMAGE, listener));

        // Twenty seconds bounds the wait: if neither callback fires, await returns false and the
        // test fails instead of hanging.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        // If onError ran instead, this cast throws ClassCastException and fails the test.
        SosFileResultMessage message = (SosFileResultMessage) outcome.get(0);
        assertArrayEquals(content, server.stored(message.getId()));
        assertEquals(1, server.requests().size());
        // For an id of 42 and a file named photo123.jpg, the url must end in /42/photo123.jpg.
        assertTrue(message.getUrl().endsWith("/" + message.getId() + "/" + file.getName()));
    }

    @Test
    public void videoWhoseProcessingFailsEndsInAnError() throws Exception {
        server = new UploadStandIn(UploadInfo.DEVELOP.getUdServer(), RequestType.NORMAL_UPLOAD.getPort());
        // Set before the upload starts, so this video's processing step fails on the server.
        server.failVideoProcessing();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        ApplicationHolder.init(app);
        StorageFactory.init(app);
        File video = File.createTempFile("video", ".mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // 2600 zero bytes: the content is never compared here, only that the failure surfaces.
            out.write(new byte[2600]);
        }
        ArrayList<String> paths = new ArrayList<String>();
        paths.add(video.getAbsolutePath());
        final CountDownLatch done = new CountDownLatch(1);
        final List<Object> outcome = new ArrayList<Object>();
        // The progress callback does nothing; progress is not checked in this test.
        SosFileListListener listener = new SosFileListListener(paths, (index, progress, max) -> { }) {
            @Override
            public void onError(SosError error) {
                outcome.add(error);
                done.countDown();
            }

            @Override
            public void onResults(Map<Integer, SosFileResultMessage> result) {
                outcome.add(result);
                done.countDown();
            }
        };

        // paths is the same list the listener was built with, and the last lambda always answers
        // false.
        assertTrue(UploadHelper.uploadPaths("user-7", "upload-9", "token-9", paths, listener, () -> false));

        assertTrue(done.await(20, TimeUnit.SECONDS));
        // Only the type of the first outcome is checked: the failed processing must reach onError,
        // not onResults.
        assertTrue(outcome.get(0) instanceof SosError);
    }
}
