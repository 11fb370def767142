package com.peldatia.android.moot.feature.rating.detail;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.widget.TextView;

import com.peldatia.android.api.service.bang.entity.rating.home.RatingGameReview;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.UserPreference2;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.ShopRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** A game's rating page (job 23): the game and its reviews from the stand-in server, rating it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RatingGameDetailActivityTest {

    private ApiStandInServer server;
    private long gameNo;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        UserPreference2.prefs().clearAll(); // a visitor who is not signed in
        // the caller stays below the screen in its task (finishToMainIfRoot reads the task's size)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 2;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        gameNo = ShopRoutes.addGame(server, "Star Quest");
        ShopRoutes.addReview(server, gameNo, 21, "alice", "Great story", 4f);
        ShopRoutes.addReview(server, gameNo, 22, "bob", "Too short", 2f);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static RatingGameDetailActivity open(long gameNo) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RatingGameDetailActivity.startGame(caller, gameNo);
        return Robolectric.buildActivity(RatingGameDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
    }

    private static RatingGameReview review(RatingGameDetailActivity activity, int position) {
        return (RatingGameReview) activity.reviewAdapter.getItem(position);
    }

    @Test
    public void showsTheGameAndItsReviewsNewestOnTopAndRatesIt() throws Exception {
        RatingGameDetailActivity activity = open(gameNo);
        waitFor(() -> activity.homeLoaded && activity.reviewAdapter.getItemCount() == 2);

        assertEquals("Star Quest", activity.binding.getViewModel().getTitle());
        assertEquals(3f, activity.binding.getViewModel().getAvgRating(), 0.01f);
        // the list is laid out bottom to top: the newest review, last in the adapter, shows on top
        assertEquals("Great story", review(activity, 0).getText());
        assertEquals("Too short", review(activity, 1).getText());
        // the review box says what to write in it
        assertEquals("Write your review of this game", ((TextView) activity.findViewById(R.id.edit_text)).getHint().toString());

        activity.binding.ratingBar.setRating(5f);
        waitFor(() -> activity.hasChanged);

        assertEquals(Float.valueOf(5f), ShopRoutes.myRating(server, gameNo));
        assertEquals(11f / 3, activity.binding.getViewModel().getAvgRating(), 0.01f);
        activity.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
