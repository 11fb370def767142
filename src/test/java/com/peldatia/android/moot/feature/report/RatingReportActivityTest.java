package com.peldatia.android.moot.feature.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.RatingService;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingGameReview;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.rating.detail.RatingReportActivity;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.ShopRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** Reporting a game review, opened with the review as the game's rating page opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RatingReportActivityTest {

    private ApiStandInServer server;
    private long gameNo;
    /**
     * The review as the server returns it, passed to start as the rating page would pass it.
     */
    private RatingGameReview review;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        gameNo = ShopRoutes.addGame(server, "Star Quest");
        // One review by user 21 with a rating of 1.
        ShopRoutes.addReview(server, gameNo, 21, "alice", "Buy gold at cheap-gold.example", 1f);
        // No filter, false flag and an empty query map; the only seeded review is item 0.
        review = BangApiCaller.getInstance().create(RatingService.class)
                .getRatingReviews(gameNo, null, false, new HashMap<>()).execute().body().getItems().get(0);
    }

    @After
    public void tearDown() {
        // Closes every screen registered through toClose before the server stops, so no screen
        // keeps calling it.
        AccountScreens.closeScreens();
        server.stop();
    }

    /** Opens the report screen for the review and confirms the second reason. */
    private RatingReportActivity reportWithSecondReason() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RatingReportActivity.start(caller, gameNo, review.getReviewNo(), review, false);
        // toClose registers the controller so tearDown closes this screen.
        RatingReportActivity report = AccountScreens.toClose(Robolectric.buildActivity(RatingReportActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup()).get();
        waitFor(() -> report.items.size() == 5);
        // Unspecified measure plus explicit layout makes the reason rows exist as children.
        report.binding.recyclerView.measure(0, 0);
        report.binding.recyclerView.layout(0, 0, 1000, 2000);
        report.binding.recyclerView.getChildAt(2).performClick();
        // Choosing a reason enables the toolbar's confirm button.
        assertTrue(report.toolbarController.isEnabled());
        report.toolbarController.onClick(null);
        return report;
    }

    @Test
    public void reportingAReviewSendsTheChosenReason() throws Exception {
        RatingReportActivity report = reportWithSecondReason();
        // The screen finishes only after a successful report.
        waitFor(report::isFinishing);

        assertEquals(1, ShopRoutes.reviewReports(server).size());
        // ShopRoutes records each report as game number, slash, review number, colon, type. Row 2
        // yields type 2.
        assertEquals(gameNo + "/" + review.getReviewNo() + ":2", ShopRoutes.reviewReports(server).get(0));
        assertTrue(report.isFinishing());
    }

    @Test
    public void reportingAReviewDeletedMeanwhileShowsTheErrorAndStays() throws Exception {
        // The review is deleted before the screen opens, so the report targets a review the server
        // no longer has. isSuccessful is asserted so a setup failure shows up here.
        assertTrue(BangApiCaller.getInstance().create(RatingService.class)
                .deleteReviewForMine(gameNo, review.getReviewNo()).execute().isSuccessful());

        RatingReportActivity report = reportWithSecondReason();
        waitFor(() -> ShadowToast.getLatestToast() != null);

        // The toast shows the server's error text for the missing review number.
        assertEquals("No review " + review.getReviewNo(), ShadowToast.getTextOfLatestToast());
        assertTrue(ShopRoutes.reviewReports(server).isEmpty());
        assertFalse(report.isFinishing());
    }
}
