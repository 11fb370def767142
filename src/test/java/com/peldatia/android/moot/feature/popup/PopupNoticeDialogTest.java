package com.peldatia.android.moot.feature.popup;

import static com.peldatia.android.moot.feature.account.AccountScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.helper.ReferrerHelper;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.PopupRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The notice popup (job 29): the active notices fetched from the server (as BridgeActivity fetches
 * them) show in a dialog; "don't show" keeps that notice from showing again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PopupNoticeDialogTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        PopupRoutes.addPopupNotice(server, 5, "Summer event", "Join now", "moot://shop");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theServersNoticeShowsUntilTheUserAsksNotToSeeItAgain() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ReferrerHelper.fetchPopupNotices(screen);
        waitFor(() -> ReferrerHelper.showActivePopup(screen));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        PopupNoticeDialog dialog = (PopupNoticeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(5, dialog.getNotice().getNoticeNo());
        assertEquals("Join now", String.valueOf(dialog.binding.firstButton.getText()));

        dialog.binding.dontShowButton.performClick();
        assertFalse(dialog.isShowing());
        assertNull(PopupNoticeDialog.show(screen, dialog.getNotice(), null));
    }
}
