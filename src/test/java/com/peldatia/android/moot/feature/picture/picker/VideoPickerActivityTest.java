/*
 * Runs the video picker under Robolectric over MediaStoreProvider with two four-byte files
 * registered as videos taken at 1000 and 2000. open starts the picker as the post editor does and
 * waits for three cells: the capture cell at 0, then newer at 1 and older at 2. Tests tap select
 * areas or images, or feed back results of the activities the picker started. They then read the
 * result code and picker_selected_list from the picker's shadow. tearDown closes the screens
 * before it stops the server.
 */
package com.peldatia.android.moot.feature.picture.picker;

import static com.peldatia.android.moot.feature.account.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.android.moot.feature.picture.MediaStoreProvider;
import com.peldatia.android.moot.feature.picture.VideoSelectViewActivity;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Pictures: the video picker, opened as the post editor opens it, lists the videos of the
 * device's media store (newest first) and hands back the one picked; a video gone from the disk
 * can't be picked; a video recorded from the picker is handed back at once; a video tapped opens
 * full screen, where selecting it hands it back through the picker.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoPickerActivityTest {
    /**
     * A fresh directory per test for the video files, removed by JUnit afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiStandInServer server;
    /**
     * The files of the two videos setUp adds, compared by absolute path with what comes back.
     */
    private File older;
    private File newer;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        MediaStoreProvider.install();
        // The taken times put newer before older in the grid, at cells 1 and 2.
        older = addVideo("older.mp4", 1000L);
        newer = addVideo("newer.mp4", 2000L);
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    private File addVideo(String name, long takenAt) throws Exception {
        File video = folder.newFile(name);
        // Four bytes give a non-empty file but no playable video; the tests rely only on the store
        // row and on the file existing.
        Files.write(video.toPath(), new byte[] {0, 0, 0, 24});
        // Registered under the external video uri, so only the video grid lists it.
        MediaStoreProvider.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video, takenAt);
        return video;
    }

    /** The picker as the post editor starts it (at most 3 videos, none attached yet), its grid loaded. */
    private VideoPickerActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPickerActivity.class);
        intent.putExtra("picker_max_count", 3);
        intent.putExtra("picker_selected_count", 0);
        VideoPickerActivity picker = AccountScreens.toClose(Robolectric.buildActivity(VideoPickerActivity.class, intent).setup()).get();
        // Retries until the grid exists and holds the capture cell plus two videos.
        waitFor(() -> grid(picker) != null && grid(picker).getChildCount() == 3);
        // Asserted again after the wait, so a wait that ends without three cells fails here.
        assertEquals(3, grid(picker).getChildCount());
        return picker;
    }

    private static RecyclerView grid(VideoPickerActivity picker) {
        return picker.findViewById(R.id.recycler_view);
    }

    /** Taps the select area of the grid's cell (cell 0 is the capture button). */
    private static void tapSelect(VideoPickerActivity picker, int cell) {
        // findViewByPosition returns null for a cell that is not laid out; the cells tapped here
        // were laid out by the wait in open.
        View cellView = grid(picker).getLayoutManager().findViewByPosition(cell);
        cellView.findViewById(R.id.selectarea).performClick();
    }

    @Test
    public void theVideoPickedIsHandedBack() throws Exception {
        VideoPickerActivity picker = open();
        // The adapter has as many items as the grid has children, so every cell is laid out.
        assertEquals(3, grid(picker).getAdapter().getItemCount());

        // Cell 2 is older, the only video picked.
        tapSelect(picker, 2);
        // The menu is rebuilt and the looper drained, so the text_menu action view exists before
        // it is clicked.
        picker.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        ((Toolbar) picker.findViewById(R.id.toolbar)).getMenu().findItem(R.id.text_menu).getActionView().performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(older.getAbsolutePath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("picker_selected_list"));
    }

    @Test
    public void aVideoGoneFromTheDiskIsNotPicked() throws Exception {
        VideoPickerActivity picker = open();
        // delete must succeed, so the file of cell 1 is really gone when it is tapped.
        assertEquals(true, newer.delete());

        tapSelect(picker, 1);

        assertEquals(0, picker.getSelectedCount());
        // A refused pick leaves the count at 0 and shows a dialog.
        assertFalse(ShadowDialog.getLatestDialog() == null);
    }

    @Test
    public void aVideoRecordedFromThePickerIsHandedBackAtOnce() throws Exception {
        VideoPickerActivity picker = open();
        // Tapping the capture cell's image starts recording with ACTION_VIDEO_CAPTURE.
        grid(picker).getLayoutManager().findViewByPosition(0).findViewById(R.id.imgView).performClick();
        Intent capture = shadowOf(picker).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, capture.getAction());

        File recorded = folder.newFile("recorded.mp4");
        Files.write(recorded.toPath(), new byte[] {0, 0, 0, 24});
        // The uri returned by MediaStoreProvider.add is the result's data. The picker resolves it
        // to the recorded file's path and finishes with no confirm tap.
        shadowOf(picker).receiveResult(capture, Activity.RESULT_OK,
                new Intent().setData(MediaStoreProvider.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, recorded, 3000L)));

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(recorded.getAbsolutePath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("picker_selected_list"));
    }

    @Test
    public void aVideoSelectedFullScreenIsHandedBack() throws Exception {
        VideoPickerActivity picker = open();
        // Tapping the image of cell 2, not its select area, starts the full-screen view for
        // result.
        grid(picker).getLayoutManager().findViewByPosition(2).findViewById(R.id.imgView).performClick();
        ShadowActivity.IntentForResult started = shadowOf(picker).getNextStartedActivityForResult();
        VideoSelectViewActivity view = AccountScreens.toClose(Robolectric.buildActivity(VideoSelectViewActivity.class, started.intent).setup()).get();
        // 2 / 2 shows that older is the second of the two videos.
        assertTrue(LoungeScreens.shows(view.getWindow().getDecorView(), "2 / 2"));
        // The rotation icon is hidden for a video.
        assertEquals(View.GONE, view.findViewById(R.id.ico_rotation).getVisibility());

        // Checks the video, rebuilds the menu, confirms, and waits until the view is finishing, so
        // its result is final.
        view.findViewById(R.id.btn_check).performClick();
        view.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        view.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();
        waitFor(view::isFinishing);
        // The view's result is fed back as the system would deliver it, and the picker then
        // finishes with it.
        shadowOf(picker).receiveResult(started.intent, shadowOf(view).getResultCode(), shadowOf(view).getResultIntent());

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(older.getAbsolutePath()),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("picker_selected_list"));
    }

    @Test
    public void aFourthVideoIsRefusedWithTheMessage() throws Exception {
        // With these two there are four videos, taken at 1000 to 4000.
        addVideo("third.mp4", 3000L);
        addVideo("fourth.mp4", 4000L);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPickerActivity.class);
        intent.putExtra("picker_max_count", 3);
        // This picker is built by hand, because open waits for three cells and this grid holds
        // five. There is no picker_selected_count, only the limit of 3.
        VideoPickerActivity picker = AccountScreens.toClose(Robolectric.buildActivity(VideoPickerActivity.class, intent).setup()).get();
        waitFor(() -> grid(picker) != null && grid(picker).getChildCount() == 5);

        // Cells 1 to 4 are tapped in turn. The first three are taken and the fourth is refused, so
        // the count stays at 3.
        for (int cell = 1; cell <= 4; cell++) {
            tapSelect(picker, cell);
        }

        assertEquals(3, picker.getSelectedCount());
        // The latest dialog must show the limit message with the count of 3.
        assertTrue(LoungeScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "You can select up to 3 videos."));
    }

    @Test
    public void theAlbumListHasEachFolderOfVideos() throws Exception {
        ContentValues clip = new ContentValues();
        clip.put(MediaStore.MediaColumns.DATA, folder.newFile("clip.mp4").getAbsolutePath());
        clip.put(MediaStore.Video.Media.BUCKET_ID, "clips");
        clip.put(MediaStore.Video.Media.BUCKET_DISPLAY_NAME, "Clips");
        clip.put(MediaStore.Video.Media.DATE_TAKEN, 3000L);
        // The row goes straight in through the content resolver, with its own bucket id and
        // display name and a file in the temp folder.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, clip);

        VideoPickerActivity picker = AccountScreens.toClose(Robolectric.buildActivity(VideoPickerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VideoPickerActivity.class)).setup()).get();

        assertEquals(3, ((AdapterView<?>) picker.findViewById(R.id.spinner_wrapper)).getAdapter().getCount()); // all videos and one folder
    }
}
