package com.peldatia.android.moot.feature.board;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.PostService;
import com.peldatia.android.api.service.bang.QnaService;
import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailQnAActivity;
import com.peldatia.android.moot.video.BandVideoServiceAdapter;
import com.peldatia.android.urlmedialoader.VideoLoader;
import com.peldatia.android.urlmedialoader.player.CropPlayerFrame;
import com.peldatia.android.urlmedialoader.player.PlayerFrame;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.VideoRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The full-screen player (StandalonePlayer, as the app's SingleVideoPlayer) opened the way a
 * post's video opens it: tapping the video of a question (BoardDetailQnAPresenter, VideoPlaybackHelper)
 * or of a post; a video the host does not hold leaves it paused with its play button.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SingleVideoPlayerTest {
    /**
     * Created fresh for each test in setUp; test bodies use it to register videos and to read the
     * requests the app sent.
     */
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        // The video loader is set up here with the app's video service adapter, before any test
        // builds a page or player activity.
        VideoLoader.init(RuntimeEnvironment.getApplication(), new BandVideoServiceAdapter());
    }

    @After
    public void tearDown() {
        // Screens handed to AccountScreens.toClose are closed first, and only then is the server
        // stopped.
        AccountScreens.closeScreens();
        server.stop();
    }

    /** A small media file: half a second of silence as 8 kHz, 16-bit mono WAV. */
    private static byte[] wav() {
        // 4000 samples at 8000 Hz give half a second; at 2 bytes per 16-bit mono sample, the data
        // chunk is 8000 bytes.
        int samples = 4000;
        // The canonical 44-byte WAV header, little-endian as RIFF requires.
        ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        // RIFF size 36 + 8000 = 8036 is the file length less the 8 bytes of "RIFF" and this field.
        // Then come a 16-byte fmt chunk, format 1 (PCM), 1 channel, 8000 Hz, byte rate 8000 × 2 =
        // 16000, block align 2 and 16 bits per sample. Last comes the "data" tag with its
        // 8000-byte length.
        header.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVEfmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(samples * 2);
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        file.writeBytes(header.array());
        // All-zero samples are silence, so the file has sound data but no picture.
        file.writeBytes(new byte[samples * 2]);
        return file.toByteArray();
    }

    /** The first view of the type under the view. */
    public static <T extends View> T find(View view, Class<T> type) {
        // The root is tested before its children, so the search is depth-first in child order and
        // returns the first match. A leaf that does not match makes the loop condition false at
        // once, giving null.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theVideoOfAQuestionPlaysFullScreenWithItsControls() throws Exception {
        // The server stores the bytes and returns the id it assigned, which the video content and
        // the request checks both use.
        String videoId = VideoRoutes.addVideo(server, wav());
        Post.Content.Video video = new Post.Content.Video(null, false);
        video.setVideoId(videoId);
        video.setMetadata(new PhotoMetadata(1280, 720));
        Post.Content.Question question = new Post.Content.Question();
        question.setCategoryNo(3L);
        Post post = new Post();
        post.setTitle("How do I do this combo?");
        // The question holds text, then the video, then the question content with category 3; the
        // detail page renders the video as a CropPlayerFrame.
        post.setContents(new ArrayList<>(Arrays.asList(new Post.TextContent(new Post.Content.Text("Like this:")),
                new Post.VideoContent(video), new Post.QuestionContent(question))));
        long questionNo = BangApiCaller.getInstance().create(QnaService.class).createQustion(post).execute().body().getQuestionNo();
        Intent link = BridgeActivity.buildIntentForUrl(RuntimeEnvironment.getApplication(), "https://community.example/qnas/" + questionNo);
        BoardDetailQnAActivity page = AccountScreens.toClose(Robolectric.buildActivity(BoardDetailQnAActivity.class, link).setup()).get();
        View decor = page.getWindow().getDecorView();
        // The page loads its post asynchronously, so waitFor polls until the frame is in the tree;
        // asserting its result fails the test if it never appears.
        assertTrue(waitFor(() -> find(decor, CropPlayerFrame.class) != null));

        find(decor, CropPlayerFrame.class).performClick();
        // Under Robolectric the click only records the started intent, so the test builds the
        // player activity from that intent itself.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(SingleVideoPlayer.class.getName(), opened.getComponent().getClassName());
        ActivityController<SingleVideoPlayer> screen = Robolectric.buildActivity(SingleVideoPlayer.class, opened).setup();
        SingleVideoPlayer player = screen.get();
        PlayerFrame frame = player.getPlayerFrame();

        // the player plays the file the video host gives for this video, fetched with its play key
        assertTrue(waitFor(frame::getKeepScreenOn));
        // Keep-screen-on serves as the sign that playback began; by then the player has asked for
        // the play key and fetched the file by the same id.
        assertTrue(server.getRequests().contains("GET /video/playKey?videoId=" + videoId));
        assertTrue(server.getRequests().contains("GET /vod/files/" + videoId));
        assertEquals(View.GONE, frame.findViewById(R.id.loading).getVisibility());

        // a touch brings up the controls with the close button, which closes the player (a file
        // with no picture leaves the thumbnail up, so the touch is given to the frame itself)
        assertEquals(View.GONE, player.findViewById(R.id.navigation).getVisibility());
        // A single ACTION_DOWN at (5, 5) is enough to toggle the controls.
        frame.onTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, frame.findViewById(R.id.controller).getVisibility());
        assertEquals(View.VISIBLE, player.findViewById(R.id.navigation).getVisibility());
        player.findViewById(R.id.navigation).performClick();
        assertTrue(player.isFinishing());
        // Driving the rest of the lifecycle exercises the player's release on leaving.
        screen.pause().stop().destroy(); // leaving releases the player
    }

    @Test
    public void anotherAppTakingAudioFocusMutesTheVideo() throws Exception {
        // An explicit intent with the key and an empty post skips the detail page and opens the
        // player directly.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SingleVideoPlayer.class)
                .putExtra("param_video_key", new VideoLoader.VideoKey(VideoRoutes.addVideo(server, wav()))).putExtra("post_obj", new Post());
        PlayerFrame frame = AccountScreens.toClose(Robolectric.buildActivity(SingleVideoPlayer.class, open).setup()).get().getPlayerFrame();
        assertTrue(waitFor(frame::getKeepScreenOn));
        // the mute button turns the sound off and on again
        ImageView mute = frame.findViewById(R.id.mute);
        // Two clicks turn the sound off and back on, so the icon ends as sound-on and the later
        // change comes only from focus loss.
        mute.performClick();
        mute.performClick();
        assertEquals(R.drawable.ico_sound_on, shadowOf(mute.getDrawable()).getCreatedFromResId());

        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        // This calls the focus listener the player registered in its last request to AudioManager,
        // as the system does when another app takes permanent focus.
        shadowOf(audio).getLastAudioFocusRequest().listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(R.drawable.ico_sound_off, shadowOf(mute.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aPostsVideoTheHostDoesNotHoldStopsLoadingAndShowsItsPlayButton() throws Exception {
        Post.Content.Video video = new Post.Content.Video(null, false);
        // This id is never added through VideoRoutes, so the host holds no video for it.
        video.setVideoId("gone-video");
        video.setMetadata(new PhotoMetadata(1280, 720));
        // The post is created with 1 and 100, the same numbers passed to createPost and sent as
        // the lounge_no and board_no extras below.
        Post written = new Post(1, 100);
        written.setTitle("My best play");
        written.addContent(new Post.VideoContent(video));
        long postNo = BangApiCaller.getInstance().create(PostService.class).createPost(1, 100, written).execute().body().getPostKey().getPostNo();
        Intent link = new Intent(RuntimeEnvironment.getApplication(), BoardDetailActivity.class)
                .putExtra("lounge_no", 1L).putExtra("board_no", 100L).putExtra("post_no", postNo).putExtra("from_where", 4);
        BoardDetailActivity page = AccountScreens.toClose(Robolectric.buildActivity(BoardDetailActivity.class, link).setup()).get();
        View decor = page.getWindow().getDecorView();
        assertTrue(waitFor(() -> find(decor, CropPlayerFrame.class) != null));
        find(decor, CropPlayerFrame.class).performClick();
        // As in the question test, the player is built from the intent recorded by the frame's
        // click.
        SingleVideoPlayer player = Robolectric.buildActivity(SingleVideoPlayer.class, shadowOf(page).getNextStartedActivity()).setup().get();
        PlayerFrame frame = player.getPlayerFrame();

        // the failed fetch pauses the frame: the spinner goes and the play button shows (the
        // worker thread threw on its error toast and left the spinner turning)
        assertTrue(server.getRequests().toString(), waitFor(() -> server.getRequests().contains("GET /video/playKey?videoId=gone-video")
                && frame.findViewById(R.id.loading).getVisibility() == View.GONE
                && frame.findViewById(R.id.shutter_play_icon).getVisibility() == View.VISIBLE));
        // The toast names the id the host could not find.
        assertEquals("No video gone-video", ShadowToast.getTextOfLatestToast());

        // its controls, brought up by a touch, show the play picture, not the pause one
        frame.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ImageView pause = frame.findViewById(R.id.pause);
        // A paused frame shows the play picture on its pause button.
        assertEquals(R.drawable.ico_movie_play, shadowOf(pause.getDrawable()).getCreatedFromResId());
    }
}
