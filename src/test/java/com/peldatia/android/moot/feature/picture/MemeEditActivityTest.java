package com.peldatia.android.moot.feature.picture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;

import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.crop.MemeEditActivity;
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

import java.io.File;
import java.io.FileOutputStream;

/**
 * Pictures (job 26): a photo picked for a meme in the post editor opens the meme editor, whose
 * done hands back the meme as a new picture next to the original.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemeEditActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void doneHandsBackTheMemeMadeFromThePicture() throws Exception {
        File picture = folder.newFile("picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // As the post editor opens it on the photo picked for a meme.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemeEditActivity.class).putExtra("url", picture.getAbsolutePath());
        MemeEditActivity meme = Robolectric.buildActivity(MemeEditActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup root = (ViewGroup) meme.findViewById(android.R.id.content);
        ViewGroup frame = (ViewGroup) root.getChildAt(0);
        frame.getChildAt(frame.getChildCount() - 1).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(meme).getResultCode());
        Intent result = shadowOf(meme).getResultIntent();
        assertEquals(picture.getAbsolutePath(), result.getStringExtra("original_url"));
        assertTrue(new File(result.getStringExtra("url")).length() > 0);
    }
}
