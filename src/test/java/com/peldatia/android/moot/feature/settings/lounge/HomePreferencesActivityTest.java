package com.peldatia.android.moot.feature.settings.lounge;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.settings.SettingsActivity;
import com.peldatia.android.moot.feature.settings.SettingsScreens;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Home preferences: the lounges the signed-in user hid from home (as a post's menu hides
 * them, on the stand-in server), opened from the settings screen; a row shown again leaves the list.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePreferencesActivityTest {
    private ApiStandInServer server;
    private long raiders;

    @Before
    public void setUp() throws Exception {
        server = SettingsScreens.startSignedIn();
        raiders = server.addLounge("Raiders");
        server.addLounge("Builders");
        // execute() sends the exclusion synchronously, so the server already holds it when open()
        // loads the list; "Builders" is never excluded, which is why the list should hold exactly
        // one row.
        BangApiCaller.getInstance().create(LoungeService.class).postExclusion(raiders).execute();
    }

    @After
    public void tearDown() {
        SettingsScreens.stop(server);
    }

    private HomePreferencesActivity open() {
        SettingsActivity settings = SettingsScreens.openSettings();
        HomePreferencesActivity preferences = SettingsScreens.tapAndOpen(settings,
                settings.findViewById(R.id.act_settings_home_preferences_btn), HomePreferencesActivity.class, 3053);
        // Measuring and laying out at a fixed 1080×2000 pixels makes the RecyclerView create its
        // row views; without it, getChildAt(0) below would find no child to click.
        preferences.binding.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        preferences.binding.recyclerView.layout(0, 0, 1080, 2000);
        return preferences;
    }

    @Test
    public void listsTheHiddenLoungesAndShowsOneAgain() throws Exception {
        HomePreferencesActivity preferences = open();
        assertEquals(1, preferences.adapter.getItemCount());
        assertTrue(shows(preferences.binding.recyclerView, "Raiders"));
        assertFalse(shows(preferences.binding.recyclerView, "Builders"));

        ViewGroup row = (ViewGroup) preferences.binding.recyclerView.getChildAt(0);
        // The loop clicks each child of the first row that has a click listener, so the test does
        // not depend on the id of the button that shows the lounge again.
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i).hasOnClickListeners()) {
                row.getChildAt(i).performClick();
            }
        }

        // waitFor polls, because the row leaves the adapter only after the server call returns.
        assertTrue(waitFor(() -> preferences.adapter.getItemCount() == 0));
        assertTrue(BangApiCaller.getInstance().create(LoungeService.class).getExclusion().execute().body().isEmpty());
        preferences.finish();
        // The result code records whether anything changed: RESULT_OK here after a lounge was
        // shown again, RESULT_CANCELED in the test below when nothing changed.
        assertEquals(Activity.RESULT_OK, shadowOf(preferences).getResultCode());
    }

    @Test
    public void leavingWithoutAChangeAsksNoReload() {
        HomePreferencesActivity preferences = open();
        preferences.finish();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(preferences).getResultCode());
    }
}
