package com.peldatia.android.moot.feature.lounge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peldatia.android.moot.customview.MultilineHorizontalView;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.LfgRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The LFG filter opened as the home's filter button opens it: its tags come from the server's LFG lounges. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LfgFilterActivityTest {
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
    public void picksPlatformAndModeOfTheServersLfgLounge() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        LfgFilterActivity filter = Robolectric.buildActivity(LfgFilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LfgFilterActivity.class)).setup().get();
        View root = filter.getWindow().getDecorView();
        AccountScreens.waitFor(() -> LfgWriteActivityTest.find(root, "PlayStation 4") != null);
        // each section's label stands over its own tags (the code puts the platforms in mic_filter)
        assertEquals("Platform", labelOver(LfgWriteActivityTest.find(root, "PlayStation 4")));
        assertEquals("Mic", labelOver(LfgWriteActivityTest.find(root, "Mic required")));

        LfgWriteActivityTest.tap(root, "PlayStation 4");
        LfgWriteActivityTest.tap(root, "Duo");
        filter.filterBinding.resultButton.performClick();

        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        LoungeFilterParam chosen = shadowOf(filter).getResultIntent().getParcelableExtra("lfg_filter_param");
        assertEquals(loungeNo, chosen.getLoungeNo());
        assertEquals("PS4", chosen.getTag());
        assertEquals(2L, chosen.getMemberCount());
    }

    /** The words of the label just before the row of tags that holds the view. */
    private static String labelOver(View tag) {
        while (!(tag instanceof MultilineHorizontalView)) {
            tag = (View) tag.getParent();
        }
        ViewGroup sections = (ViewGroup) tag.getParent();
        return ((TextView) sections.getChildAt(sections.indexOfChild(tag) - 1)).getText().toString();
    }
}
