package com.peldatia.android.moot.feature.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.f.StorageFactory;
import com.peldatia.android.moot.util.ImageUrlResizer;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.peldatia.android.moot.feature.report.user.UserReportActivity;
import com.peldatia.android.moot.helper.ApiClientFactory;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Reporting a user (job 17), opened the way a lounge profile opens it (user_no, user_name). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserReportActivityTest {

    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = ApiStandInServer.start(0);
        ApplicationHolder.init(RuntimeEnvironment.getApplication());
        StorageFactory.init(RuntimeEnvironment.getApplication());
        ImageUrlResizer.init(RuntimeEnvironment.getApplication());
        ImageLoader.init(RuntimeEnvironment.getApplication(), new ImageUrlResizer());
        BangApiCaller.init(ApiClientFactory.createApiClient(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static UserReportActivity open(long userNo, String userName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserReportActivity.class);
        intent.putExtra("user_no", userNo);
        intent.putExtra("user_name", userName);
        return Robolectric.buildActivity(UserReportActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void choosingAReasonAndConfirmingSendsTheReportOfThatUser() throws Exception {
        UserReportActivity activity = open(7, "alice");
        waitFor(() -> activity.items.size() == 5);
        assertEquals(5, activity.items.size());
        assertFalse(activity.toolbarController.isEnabled());

        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1000, 2000);
        activity.binding.recyclerView.getChildAt(2).performClick();
        assertTrue(activity.toolbarController.isEnabled());
        activity.toolbarController.onClick(null);
        waitFor(() -> !BoardRoutes.reports(server).isEmpty() && activity.isFinishing());

        List<JsonObject> reports = BoardRoutes.reports(server);
        assertEquals(1, reports.size());
        assertEquals(7L, reports.get(0).get("userNo").getAsLong());
        assertEquals(2L, reports.get(0).get("reportType").getAsLong());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void nothingIsSentBeforeAReasonIsChosen() throws Exception {
        UserReportActivity activity = open(7, "alice");
        waitFor(() -> activity.items.size() == 5);
        activity.toolbarController.onClick(null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(BoardRoutes.reports(server).isEmpty());
        assertFalse(activity.isFinishing());
    }
}
