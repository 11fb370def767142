/*
 * Sends board and Q&A posts through StepwiseTaskService the way the editors start it, and checks
 * the notification each run ends with. Each test builds a PostingStepData and passes it to send.
 * send starts the service through PostingServiceLauncher, runs it with Robolectric, and polls the
 * notification manager until the newest notification opens the expected dialog activity. Every
 * test gets a fresh ApiStandInServer and UploadStandIn from setUp. The photo and video steps talk
 * to the upload server, and the final API step talks to the API server. Assertions then read the
 * stored post back through the app's own Retrofit services or inspect the requests each server
 * logged.
 */
package com.peldatia.android.moot.feature.board.create.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.QnaService;
import com.peldatia.android.api.service.bang.VideoService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.qna.QnaCategory;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.feature.board.create.notification.PostingDialogErrorActivity;
import com.peldatia.android.moot.feature.board.create.notification.PostingDialogOnGoingActivity;
import com.peldatia.android.moot.feature.board.create.notification.PostingDialogSuccessActivity;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.posting.PostingServiceLauncher;
import com.peldatia.android.posting.entity.PostingState;
import com.peldatia.android.posting.entity.PostingStepData;
import com.peldatia.network.model.UploadInfo;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.upload.UploadStandIn;
import com.peldatia.upload.constant.RequestType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * A photo post sent the way the editor sends it (PostingServiceLauncher.startUpload with
 * StepwiseTaskService): PhotoWorker to the upload stand-in, ApiCallPostWorker to the API stand-in,
 * and the outcome shown by the service's PostingCallback (PostingNotifier) as a notification.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StepwiseTaskServiceTest {
    /**
     * Started per test by AccountScreens.startServer; it answers the app's API calls and records
     * each request line for the assertions.
     */
    private ApiStandInServer server;
    /**
     * Receives the photo and video uploads; its request log and failNext drive the upload-side
     * checks.
     */
    private UploadStandIn uploads;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        // Listens at the host of UploadInfo.DEVELOP and the port of RequestType.NORMAL_UPLOAD, the
        // address the upload step sends to; the photo test checks the stored image URL begins with
        // this host.
        uploads = new UploadStandIn(UploadInfo.DEVELOP.getUdServer(), RequestType.NORMAL_UPLOAD.getPort());
        app = RuntimeEnvironment.getApplication();
        // the manifest names no versionName yet; an installed app has one (the upload SDK sends it)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
    }

    @After
    public void tearDown() {
        // Screens are closed first while both servers still run, then the upload server, then the
        // API server.
        AccountScreens.closeScreens();
        uploads.stop();
        server.stop();
    }

    /** Step data as BaseRichCreateActivity.buildStepData makes it: a title, a text and one new photo. */
    private PostingStepData photoPost(long boardNo) throws Exception {
        // A real 40x30 JPEG on disk, so the photo step has a readable image to scale and upload.
        File photo = File.createTempFile("photo", ".jpg");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Lounge 1 and the given board; the failure test passes board 999 so the server refuses
        // the post with "No board 999".
        Post post = new Post(1L, boardNo);
        post.setTitle("Screenshots of the raid");
        Post.Content.Text text = new Post.Content.Text("We cleared it.");
        // Text at index 0 and the media at index 1; the tests read and replace contents.get(1) by
        // that position.
        post.setContents(new ArrayList<>(Arrays.asList(new Post.TextContent(text),
                new Post.PhotoContent(new Post.Content.Photo(photo.getAbsolutePath(), true)))));
        PostingStepData data = new PostingStepData(post,
                BangApiCaller.getInstance().create(LoungeService.class).getLounge(1L).execute().body());
        data.setDescription("0");
        // Both uploads come before the API call, so the post is created only after its media have
        // server URLs; a video placed at index 1 goes through the same list.
        data.setSteps(new ArrayList<>(Arrays.asList(PostingState.PHOTO_UPLOAD, PostingState.VIDEO_UPLOAD, PostingState.API_CALL)));
        // The width test expects these two values to act as the photo options: 75 as JPEG quality
        // and 1080 as the width the photo is scaled to.
        data.setProgressPercent(75);
        data.setPendingCount(1080);
        return data;
    }

    /** Step data as the Q&A editors make it: their own last step, the category as what the notifications show. */
    private static PostingStepData qnaPost(Post.Content content, String title, String text, PostingState call) {
        Post post = new Post();
        post.setTitle(title);
        post.setContents(new ArrayList<>(Arrays.asList(new Post.TextContent(new Post.Content.Text(text)), content)));
        // A QnaCategory takes the place the lounge has in photoPost, so the notifications name the
        // category "Builds".
        PostingStepData data = new PostingStepData(post, new QnaCategory(3L, "Builds"));
        data.setSteps(new ArrayList<>(Arrays.asList(PostingState.PHOTO_UPLOAD, PostingState.VIDEO_UPLOAD, call)));
        return data;
    }

    /** Starts the upload as the editor does, runs the service it starts, and waits for its last notification. */
    private Notification send(PostingStepData data, Class<?> shownBy) throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clears notifications left by an earlier send in the same test, such as the question
        // before its answer, so only this run's notifications are read.
        manager.cancelAll();
        PostingServiceLauncher.startUpload(app, data, StepwiseTaskService.class);
        // Under Robolectric startUpload only records the service intent; the test builds the
        // service from that intent and runs onCreate and onStartCommand itself.
        Intent started = shadowOf(app).getNextStartedService();
        Robolectric.buildService(StepwiseTaskService.class, started).create().startCommand(0, 1);
        // A one-slot array, because the polling lambda cannot assign a local variable.
        Notification[] last = new Notification[1];
        waitFor(() -> {
            List<Notification> shown = shadowOf(manager).getAllNotifications();
            last[0] = shown.isEmpty() ? null : shown.get(shown.size() - 1);
            return last[0] != null && shownBy.getName().equals(
                    shadowOf(last[0].contentIntent).getSavedIntent().getComponent().getClassName());
        });
        // waitFor's result is not checked here, so these two asserts are what report a timeout:
        // either no notification at all, or a last one opening another activity.
        assertNotNull("no notification", last[0]);
        assertEquals(shownBy.getName(), shadowOf(last[0].contentIntent).getSavedIntent().getComponent().getClassName());
        return last[0];
    }

    @Test
    public void sendsAPhotoPostThroughTheUploadAndApiServersAndNotifiesSuccess() throws Exception {
        Notification done = send(photoPost(100L), PostingDialogSuccessActivity.class);

        // The success notification's content intent carries the step data under "step_data", with
        // the lounge, board and post numbers the server assigned.
        Post sent = ((PostingStepData) shadowOf(done.contentIntent).getSavedIntent().getParcelableExtra("step_data")).getPost();
        Post stored = BangApiCaller.getInstance().create(BoardService.class)
                .getPost(sent.getLoungeNo(), sent.getBoardNo(), sent.getPostNo(), null).execute().body();
        assertEquals("Screenshots of the raid", stored.getTitle());
        // Index 1 is the photo content, after the text at index 0.
        Post.Content.Photo photo = (Post.Content.Photo) stored.getContents().get(1).getContent();
        // the photo now points at the file the upload server stored
        assertTrue(photo.getImageUrl(), photo.getImageUrl().startsWith("http://" + UploadInfo.DEVELOP.getUdServer()));
        // Counts requests whose path holds "/upload/": exactly one for the single photo.
        assertEquals(1, uploads.requests().stream().filter(r -> r.contains("/upload/")).count());
    }

    @Test
    public void sendsAVideoPostWithTheUploadTokenAndTheVideoItStored() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        video.deleteOnExit();
        // 3000 zero bytes; the size check below compares the stored upload with this length.
        Files.write(video.toPath(), new byte[3000]);
        // the clip's size, as the device's media reader finds it in a recorded video
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(video.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "180");
        PostingStepData data = photoPost(100L);
        // Swaps the photo at index 1 for a video, keeping the title and text from photoPost.
        data.getPost().getContents().set(1, new Post.VideoContent(new Post.Content.Video(video.getAbsolutePath(), true)));

        Notification done = send(data, PostingDialogSuccessActivity.class);

        Post sent = ((PostingStepData) shadowOf(done.contentIntent).getSavedIntent().getParcelableExtra("step_data")).getPost();
        Post stored = BangApiCaller.getInstance().create(BoardService.class)
                .getPost(sent.getLoungeNo(), sent.getBoardNo(), sent.getPostNo(), null).execute().body();
        Post.Content.Video clip = (Post.Content.Video) stored.getContents().get(1).getContent();
        // the post names the video the upload server stored, which the post page plays by its key
        assertEquals(3000, uploads.stored(clip.getVideoId()).length);
        assertNotNull(BangApiCaller.getInstance().create(VideoService.class)
                .getPlayKey(clip.getVideoId()).execute().body().getKey());
    }

    @Test
    public void aVideoWhoseSizeTheMediaReaderCannotFindIsStillPosted() throws Exception {
        File video = File.createTempFile("clip", ".mp4");
        video.deleteOnExit();
        Files.write(video.toPath(), new byte[3000]); // no size metadata the media reader could read
        PostingStepData data = photoPost(100L);
        data.getPost().getContents().set(1, new Post.VideoContent(new Post.Content.Video(video.getAbsolutePath(), true)));

        // The only check is that the run ends on the success dialog instead of an error.
        send(data, PostingDialogSuccessActivity.class);
    }

    @Test
    public void aPhotoIsSentScaledToTheWidthOptionOnly() throws Exception {
        PostingStepData data = photoPost(100L);
        Post.Content.Photo photo = (Post.Content.Photo) data.getPost().getContents().get(1).getContent();
        // Overwrites photoPost's 40x30 file with a 2160x1440 image at the same path, so the width
        // option has something to shrink.
        ImageIO.write(new BufferedImage(2160, 1440, BufferedImage.TYPE_INT_RGB), "jpg", new File(photo.getImageUrl()));
        Notification done = send(data, PostingDialogSuccessActivity.class);

        Post sent = ((PostingStepData) shadowOf(done.contentIntent).getSavedIntent().getParcelableExtra("step_data")).getPost();
        String url = ((Post.Content.Photo) sent.getContents().get(1).getContent()).getImageUrl();
        // Reads the uploaded image back over HTTP from the URL the upload step put in the post.
        BufferedImage uploaded = ImageIO.read(new java.net.URL(url));
        assertEquals(1080, uploaded.getWidth()); // the width option; 75 is the JPEG quality
        // Height follows the width at the same aspect ratio: 1440 × 1080 / 2160 = 720.
        assertEquals(720, uploaded.getHeight());
    }

    @Test
    public void theSendingNotificationOpensADialogThatStopsThePost() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        PostingStepData data = photoPost(100L);
        // Every step up to the cancel runs while the upload server is held; once the block is
        // left, the held upload request arrives and is answered.
        synchronized (uploads) { // the upload server holds the photo, so the post stays being sent
            PostingServiceLauncher.startUpload(app, data, StepwiseTaskService.class);
            ServiceController<StepwiseTaskService> service = Robolectric.buildService(StepwiseTaskService.class,
                    shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            // the progress notification (ongoing) comes once the photo is on its way
            waitFor(() -> shadowOf(manager).getAllNotifications().stream().anyMatch(n -> (n.flags & Notification.FLAG_ONGOING_EVENT) != 0));
            // After cancelAll and with the upload held, the first notification is taken as the
            // ongoing progress one the wait found.
            Notification sending = shadowOf(manager).getAllNotifications().get(0);
            Intent tapped = shadowOf(sending.contentIntent).getSavedIntent();
            assertEquals(PostingDialogOnGoingActivity.class.getName(), tapped.getComponent().getClassName());

            // toClose registers the dialog activity so tearDown closes it.
            PostingDialogOnGoingActivity ask = AccountScreens.toClose(Robolectric.buildActivity(PostingDialogOnGoingActivity.class, tapped).setup()).get();
            CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
            assertTrue(shows(dialog.getWindow().getDecorView(), "Stop sending this post?"));
            dialog.getPositiveButton().performClick();
            // Confirming finishes the dialog activity and starts the service again with a new
            // intent.
            assertTrue(ask.isFinishing());
            // That intent is delivered to the same service controller as start id 2, the way the
            // system would hand a second start to the running service.
            service.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);
        }
        waitFor(() -> uploads.requests().stream().anyMatch(r -> r.contains("/upload/")));
        // The step data built by the test is the object whose state is read here.
        assertEquals(PostingState.CANCEL, data.state);
        // The cancel removes every notification, including the ongoing one.
        assertTrue(waitFor(() -> shadowOf(manager).getAllNotifications().isEmpty()));
        // No board POST reached the API server, so the post was never created.
        assertTrue(server.getRequests().stream().noneMatch(r -> r.startsWith("POST /lounges/1/boards")));
    }

    @Test
    public void cancelInTheSendingNotificationsDialogOnlyClosesIt() throws Exception {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
        synchronized (uploads) { // the upload server holds the photo, so the post stays being sent
            PostingServiceLauncher.startUpload(app, photoPost(100L), StepwiseTaskService.class);
            Robolectric.buildService(StepwiseTaskService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
            waitFor(() -> shadowOf(manager).getAllNotifications().stream().anyMatch(n -> (n.flags & Notification.FLAG_ONGOING_EVENT) != 0));
            Intent tapped = shadowOf(shadowOf(manager).getAllNotifications().get(0).contentIntent).getSavedIntent();

            // Same dialog as in the stop test, but here its cancel label is tapped instead of the
            // positive button.
            PostingDialogOnGoingActivity ask = AccountScreens.toClose(Robolectric.buildActivity(PostingDialogOnGoingActivity.class, tapped).setup()).get();
            CustomDialog dialog = (CustomDialog) ShadowDialog.getLatestDialog();
            LfgWriteActivityTest.tap(dialog.getWindow().getDecorView(), app.getString(com.peldatia.android.moot.R.string.common_dialog_cancel));
            assertTrue(ask.isFinishing());
            // nothing is asked of the service: the post being sent is neither sent again nor stopped
            assertNull(shadowOf(app).getNextStartedService());
        }
        // Once the upload is released, the run continues and the post is created on the server.
        assertTrue(waitFor(() -> server.getRequests().stream().anyMatch(r -> r.startsWith("POST /lounges/1/boards"))));
    }

    @Test
    public void asksAQuestionAndAnswersIt() throws Exception {
        Post.Content.Question question = new Post.Content.Question();
        question.setCategoryNo(3L);
        question.setHashtags("#build");
        // The question is sent with category 3 and a hashtag; send returns its success
        // notification.
        Notification asked = send(qnaPost(new Post.QuestionContent(question), "Which weapon first?", "New to the game.",
                PostingState.API_CALL_QUESTION), PostingDialogSuccessActivity.class);
        // The question number the server assigned, read from the notification's step data, is what
        // the answer must name.
        long questionNo = ((PostingStepData) shadowOf(asked.contentIntent).getSavedIntent().getParcelableExtra("step_data")).getPost().getQuestionNo();

        // QuestionAnswerCreateActivity answers with an ANSWER content naming the question.
        Post.Content.Answer answer = new Post.Content.Answer();
        answer.setQuestionNo(questionNo);
        answer.setCategoryNo(3L);
        // The answer has an empty title and names the question and its category.
        send(qnaPost(new Post.AnswerContent(answer), "", "The sword.", PostingState.API_CALL_QUESTION_ANSWER),
                PostingDialogSuccessActivity.class);

        Post stored = BangApiCaller.getInstance().create(QnaService.class).getQna(questionNo).execute().body();
        assertEquals("Which weapon first?", stored.getTitle());
        assertEquals(3L, stored.getCategoryNo());
        // The question read back counts exactly the one answer just sent.
        assertEquals(1, stored.getQuestionContent().getAnswerCount());
    }

    @Test
    public void aQuestionWithoutACategoryIsRefusedByTheServer() throws Exception {
        // A Question with no category number set is sent, and the run must end on the error
        // dialog.
        Notification failed = send(qnaPost(new Post.QuestionContent(new Post.Content.Question()), "Why?", "Just why.",
                PostingState.API_CALL_QUESTION), PostingDialogErrorActivity.class);

        // The title ends with " : " followed by the server's refusal message.
        assertTrue(failed.extras.getCharSequence(Notification.EXTRA_TITLE).toString().endsWith(" : Pick a category."));
    }

    @Test
    public void aFailedPhotoUploadIsNotifiedAsAnErrorAndNothingIsPosted() throws Exception {
        // Makes the upload server fail requests with "/upload/" in their path (10 of them), so the
        // photo step fails before the API step.
        uploads.failNext("/upload/", 10);

        Notification failed = send(photoPost(100L), PostingDialogErrorActivity.class);

        assertTrue(failed.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("photos could not be uploaded"));
        // No board POST was made, so a failed upload leaves nothing on the server.
        assertTrue(server.getRequests().stream().noneMatch(r -> r.startsWith("POST /lounges/1/boards")));
    }

    @Test
    public void aPostTheServerRefusesIsNotifiedWithTheServersMessage() throws Exception {
        // Board 999 makes the server refuse the post, so the error notification carries the
        // server's own message.
        Notification failed = send(photoPost(999L), PostingDialogErrorActivity.class);

        assertTrue(failed.extras.getCharSequence(Notification.EXTRA_TEXT).toString().contains("post could not be sent"));
        assertTrue(failed.extras.getCharSequence(Notification.EXTRA_TITLE).toString().endsWith(" : No board 999"));
    }
}
