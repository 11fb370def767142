/*
 * Robolectric tests of DownloadService, started with the action and download_item extra the
 * service reads. The service fetches from a JDK HttpServer on a loopback port that serves one
 * fixed byte array at one path. download starts the service, then polls for the notification
 * posted under the URL's hash code until its title matches the expected success or error string.
 * Between polls it idles the main looper and sleeps, giving the download time to progress. roomOn
 * registers free space per folder with ShadowStatFs to steer the service's space check. Errors are
 * followed through the notification's content intent into DownloadAlertDialogActivity and its Yes
 * button.
 */
package com.peldatia.android.moot.helper.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.commons.util.storage.ObjectStorageDirectory;
import com.peldatia.android.commons.util.storage.StorageFactory;
import com.peldatia.android.moot.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * Downloads: DownloadService, started the way the photo viewers start it, fetches a file
 * from a local file host into the pictures folder and notifies; a failure notifies with a restart
 * prompt (DownloadAlertDialogActivity, status 1).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadServiceTest {
    /**
     * A fixed body that is compared byte for byte with the saved file.
     */
    private static final byte[] PHOTO = "jpeg bytes of a photo".getBytes(StandardCharsets.UTF_8);

    private HttpServer files;
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, which url reads back; only /photos/a.jpg has
        // a handler, so requests for any other path fail.
        files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/photos/a.jpg", exchange -> {
            // The content length is set to the array's length before the body is written.
            exchange.sendResponseHeaders(200, PHOTO.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(PHOTO);
            }
        });
        files.start();
        app = RuntimeEnvironment.getApplication();
        ApplicationHolder.init(app);
        StorageFactory.init(app);
        // ApplicationHolder and StorageFactory are initialised before any test builds a
        // DownloadItem or asks for a storage folder.
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        files.stop(0);
    }

    private String url(String path) {
        return "http://127.0.0.1:" + files.getAddress().getPort() + path;
    }

    private Notification download(DownloadItem item, int titleRes) throws InterruptedException {
        Intent start = new Intent(app, DownloadService.class);
        start.setAction("com.nhn.android.bang.downlod.DownloadService.ACTION_DOWNLOAD_START");
        start.putExtra("download_item", item);
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        String title = app.getString(titleRes);
        // Up to 100 rounds, each running 100 ms of looper time and sleeping 50 ms of real time,
        // before the expected notification counts as missing.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Notification shown = shadowOf(notifications).getNotification(item.getUrl().hashCode());
            // The same id can carry a progress or error notification first, so only a matching
            // title ends the wait.
            if (shown != null && title.equals(shown.extras.getString(Notification.EXTRA_TITLE))) {
                return shown;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no notification " + title);
    }

    private static void roomOn(File dir, long freeBlocks) {
        // 100000 total blocks, with the given count both free and available; the casts narrow the
        // long count to the int the method takes.
        ShadowStatFs.registerStats(dir, 100000, (int) freeBlocks, (int) freeBlocks);
    }

    @Test
    public void aPhotoIsSavedToThePicturesFolderAndNotified() throws Exception {
        DownloadItem item = new DownloadItem(MediaType.PHOTO, url("/photos/a.jpg"));
        roomOn(ObjectStorageDirectory.OBJECT.getDirectory(), 100000);
        // Space is registered for both the object storage folder and the item's own target folder.
        roomOn(new File(item.getFilePath()), 100000);

        download(item, R.string.downloading_notification_photo_success);

        File saved = new File(item.getFilePath(), item.getFileName());
        assertArrayEquals(PHOTO, Files.readAllBytes(saved.toPath()));
        // The saved file name keeps the jpg extension from the URL.
        assertEquals("jpg", item.getFileName().substring(item.getFileName().lastIndexOf('.') + 1));
    }

    @Test
    public void aMissingFileOrAFullDiskNotifiesAnErrorThatOffersARestart() throws Exception {
        DownloadItem missing = new DownloadItem(MediaType.PHOTO, url("/photos/gone.jpg"));
        roomOn(ObjectStorageDirectory.OBJECT.getDirectory(), 100000);
        roomOn(new File(missing.getFilePath()), 100000);

        Notification error = download(missing, R.string.downloading_notification_photo_error);
        // getSavedIntent reads the intent wrapped inside the notification's PendingIntent.
        Intent restart = shadowOf(error.contentIntent).getSavedIntent();
        assertEquals(DownloadAlertDialogActivity.class.getName(), restart.getComponent().getClassName());
        // A failure carries status 1; the default of -1 makes a missing extra fail the check.
        assertEquals(1, restart.getIntExtra("download_status", -1));
        // A failed fetch leaves no file behind.
        assertFalse(new File(missing.getFilePath(), missing.getFileName()).exists());
        ActivityController<DownloadAlertDialogActivity> promptScreen = Robolectric.buildActivity(DownloadAlertDialogActivity.class, restart).setup();
        DownloadAlertDialogActivity prompt = promptScreen.get();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // Yes starts the service again with the same start action and the same item.
        Intent again = shadowOf(prompt).getNextStartedService();
        assertEquals("com.nhn.android.bang.downlod.DownloadService.ACTION_DOWNLOAD_START", again.getAction());
        assertEquals(missing.getUrl(), again.<DownloadItem>getParcelableExtra("download_item").getUrl());
        // The prompt finishes once it has started the retry.
        assertTrue(prompt.isFinishing());

        // Less than 10 MiB free: nothing is fetched.
        DownloadItem tooBig = new DownloadItem(MediaType.VIDEO, url("/photos/a.jpg"));
        // Only 10 free blocks on the video item's folder trips the space check before anything is
        // fetched.
        roomOn(new File(tooBig.getFilePath()), 10);
        download(tooBig, R.string.downloading_notification_video_error);
        assertFalse(new File(tooBig.getFilePath(), tooBig.getFileName()).exists());
        // The prompt screen is closed by hand because its controller was set up directly in this
        // test.
        promptScreen.close();
    }

    /** The failed download's notification asks whether to download again, which its Yes does (it asked "Cancel the download?"). */
    @Test
    public void theFailedDownloadsPromptAsksToTryAgain() throws Exception {
        DownloadItem missing = new DownloadItem(MediaType.PHOTO, url("/photos/gone.jpg"));
        roomOn(new File(missing.getFilePath()), 100000);
        Intent restart = shadowOf(download(missing, R.string.downloading_notification_photo_error).contentIntent).getSavedIntent();
        ActivityController<DownloadAlertDialogActivity> promptScreen = Robolectric.buildActivity(DownloadAlertDialogActivity.class, restart).setup();

        assertTrue(com.peldatia.android.moot.feature.account.AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "The download failed. Try again?"));
        // The prompt screen is closed by hand, since this test set it up directly.
        promptScreen.close();
    }
}
