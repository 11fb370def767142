package com.peldatia.android.moot.feature.rating.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.service.bang.entity.rating.home.RatingGameReview;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.binding.RatingItemBaseBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.ShopRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** A game's rating page: the game and its reviews from the stand-in server, rating it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RatingGameDetailActivityTest {

    private ApiStandInServer server;
    /**
     * The game number returned by addGame, passed to every open call and to myRating.
     */
    private long gameNo;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        AccountPreference.prefs().clearAll(); // a visitor who is not signed in
        // the caller stays below the screen in its task (finishToMainIfRoot reads the task's size)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 2;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
        gameNo = ShopRoutes.addGame(server, "Star Quest");
        ShopRoutes.addReview(server, gameNo, 21, "alice", "Great story", 4f);
        // Reviews added in this order sit at adapter positions 0 (alice) and 1 (bob).
        ShopRoutes.addReview(server, gameNo, 22, "bob", "Too short", 2f);
    }

    @After
    public void tearDown() {
        // Only the server is stopped here; every test closes the controllers it opened.
        server.stop();
    }

    /**
     * homeLoaded covers the game header, and the item count covers the reviews; both have to be
     * ready.
     */
    private static ActivityController<RatingGameDetailActivity> open(long gameNo) throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        RatingGameDetailActivity.startGame(caller, gameNo);
        ActivityController<RatingGameDetailActivity> controller =
                Robolectric.buildActivity(RatingGameDetailActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        waitFor(() -> controller.get().homeLoaded && controller.get().reviewAdapter.getItemCount() >= 2);
        return controller;
    }

    /** The review list, laid out as on the screen. */
    private static RecyclerView reviews(RatingGameDetailActivity activity) {
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1000, 4000);
        return activity.binding.recyclerView;
    }

    /** The like count of the review card at the position (a tap likes or unlikes). */
    private static TextView likeOf(RatingGameDetailActivity activity, int position) {
        return ((RatingGameDetailActivity.RatingReviewAdapter.ReviewViewHolder)
                reviews(activity).findViewHolderForAdapterPosition(position)).binding.statusText;
    }

    private static RatingGameReview review(RatingGameDetailActivity activity, int position) {
        return (RatingGameReview) activity.reviewAdapter.getItem(position);
    }

    @Test
    public void showsTheGameAndItsReviewsNewestOnTopAndRatesIt() throws Exception {
        ActivityController<RatingGameDetailActivity> controller = open(gameNo);
        RatingGameDetailActivity activity = controller.get();

        assertEquals("Star Quest", activity.binding.getViewModel().getTitle());
        // (4 + 2) / 2 = 3.
        assertEquals(3f, activity.binding.getViewModel().getAvgRating(), 0.01f);
        // the list is laid out bottom to top: the newest review, last in the adapter, shows on top
        assertEquals("Great story", review(activity, 0).getText());
        assertEquals("Too short", review(activity, 1).getText());
        // the review box says what to write in it
        assertEquals("Write your review of this game", ((TextView) activity.findViewById(R.id.edit_text)).getHint().toString());

        activity.binding.ratingBar.setRating(5f);
        // hasChanged is set once the rating has been sent.
        waitFor(() -> activity.hasChanged);

        assertEquals(Float.valueOf(5f), ShopRoutes.myRating(server, gameNo));
        // (4 + 2 + 5) / 3 ≈ 3.67, which is within 0.01 of 3.7.
        assertEquals(3.7f, activity.binding.getViewModel().getAvgRating(), 0.01f);
        activity.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        controller.close();
    }

    @Test
    public void aReviewsLikeIsKeptForTheUserWhoLikedIt() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        AccountRoutes.nameAccount(server, "mina@example.com", "Mina");
        ActivityController<RatingGameDetailActivity> first = open(gameNo);
        likeOf(first.get(), 0).performClick(); // alice's review
        // reviewViewer is filled in once the like comes back for this viewer.
        waitFor(() -> review(first.get(), 0).getReviewViewer() != null);
        first.close();

        // A freshly opened page reads the like back from the server: a count of 1 and the emotion
        // LIKE.
        ActivityController<RatingGameDetailActivity> again = open(gameNo);
        assertEquals("1", likeOf(again.get(), 0).getText().toString());
        assertEquals("LIKE", review(again.get(), 0).getReviewViewer().getEmotion());
        again.close();
    }

    @Test
    public void aReviewIsWrittenUnderTheUsersNameAndTheirRatingCountsOnceAfterARerating() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        AccountRoutes.nameAccount(server, "mina@example.com", "Mina");
        ActivityController<RatingGameDetailActivity> controller = open(gameNo);
        RatingGameDetailActivity activity = controller.get();
        // The user rates the game before writing the review.
        activity.binding.ratingBar.setRating(4f);
        waitFor(() -> activity.hasChanged);
        ((TextView) activity.findViewById(R.id.edit_text)).setText("Loved it");
        ((RatingItemBaseBinding) DataBindingUtil.getBinding(activity.binding.reviewCreateView.getChildAt(0))).contentsImageView.performClick();
        // The new review makes three.
        waitFor(() -> activity.reviewAdapter.getItemCount() == 3);
        assertTrue(shows(reviews(activity), "Mina"));

        // The average is saved so that the test can wait for it to change.
        float before = activity.binding.getViewModel().getAvgRating();
        activity.binding.ratingBar.setRating(5f);
        // The second rating replaces the first one: 11 / 3 ≈ 3.67, not (4 + 2 + 4 + 5) / 4 = 3.75.
        waitFor(() -> activity.binding.getViewModel().getAvgRating() != before);
        assertEquals(3.7f, activity.binding.getViewModel().getAvgRating(), 0.01f); // alice's 4, bob's 2, the user's 5
        controller.close();
    }

    @Test
    public void aUsersRatingIsNotAnotherUsersOwn() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        ActivityController<RatingGameDetailActivity> first = open(gameNo);
        first.get().binding.ratingBar.setRating(4f);
        waitFor(() -> first.get().hasChanged);
        first.close();

        // The second account has never rated this game.
        AccountScreens.signIn(server, "joe@example.com");
        ActivityController<RatingGameDetailActivity> second = open(gameNo);
        // Mina's rating is not shown as Joe's: his own rating is null and the bar is empty.
        assertEquals(null, second.get().binding.getViewModel().getMyRating());
        assertEquals(0f, second.get().binding.ratingBar.getRating(), 0.01f);
        // 10 / 3 ≈ 3.33.
        assertEquals(3.3f, second.get().binding.getViewModel().getAvgRating(), 0.01f); // alice's 4, bob's 2, mina's 4
        second.close();
    }

    @Test
    public void aReplyToAReviewIsKeptAsAReplyToItNotAsAnotherReview() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        AccountRoutes.nameAccount(server, "mina@example.com", "Mina");
        ActivityController<RatingGameDetailActivity> controller = open(gameNo);
        RatingGameDetailActivity activity = controller.get();
        activity.binding.ratingBar.setRating(4f);
        waitFor(() -> activity.hasChanged);
        // alice's review number is saved to compare with the reply's parent.
        long alices = review(activity, 0).getReviewNo();
        // The "Reply" text inside alice's card starts a reply to that review.
        LfgWriteActivityTest.tap(((RatingGameDetailActivity.RatingReviewAdapter.ReviewViewHolder)
                reviews(activity).findViewHolderForAdapterPosition(0)).itemView, "Reply"); // under alice's review
        ((TextView) activity.findViewById(R.id.edit_text)).setText("Me too");
        ((RatingItemBaseBinding) DataBindingUtil.getBinding(activity.binding.reviewCreateView.getChildAt(0))).contentsImageView.performClick();
        // The reply joins the list as a third item.
        waitFor(() -> activity.reviewAdapter.getItemCount() == 3);

        RatingGameReview reply = review(activity, 0); // under alice's review, at the bottom
        assertEquals("Me too", reply.getText());
        assertEquals(false, reply.isParent());
        // The reply points back at alice's review.
        assertEquals(Long.valueOf(alices), reply.getParentReviewNo());
        controller.close();
        ActivityController<RatingGameDetailActivity> again = open(gameNo);
        assertEquals("(2)", again.get().binding.getViewModel().getReviewCountText()); // alice's and bob's reviews
        // reopened, the reply is drawn right under alice's review (not on top, as a new review) with the name it mentions
        waitFor(() -> again.get().reviewAdapter.getItemCount() == 3);
        // The reopened page is laid out so that the rows' positions can be compared.
        RecyclerView list = reviews(again.get());
        View alicesRow = list.findViewHolderForAdapterPosition(1).itemView;
        View replyRow = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Great story", review(again.get(), 1).getText());
        // Screen coordinates put the reply row at or below the bottom of alice's row.
        assertTrue(replyRow.getTop() >= alicesRow.getBottom());
        assertTrue(shows(replyRow, "@alice Me too"));
        again.close();
    }

    @Test
    public void theHeaderShowsTheAverageWithOneDecimal() throws Exception {
        ShopRoutes.addReview(server, gameNo, 23, "carol", "Fun", 5f); // 4, 2 and 5: 3.666...
        ActivityController<RatingGameDetailActivity> controller = open(gameNo);
        // 11 / 3 = 3.666…, shown with one decimal as "3.7".
        assertEquals("3.7", controller.get().binding.avgRatingText.getText().toString());
        controller.close();
    }

    @Test
    public void ratingAGameClearsTheRateAGameQuest() throws Exception {
        // Quest 19, "Rate a game", worth 30 coins.
        ShopRoutes.addQuest(server, 19, "Rate a game", 30, false);
        AccountScreens.signIn(server, "mina@example.com");
        AccountRoutes.nameAccount(server, "mina@example.com", "Mina");
        ActivityController<RatingGameDetailActivity> controller = open(gameNo);
        RatingGameDetailActivity activity = controller.get();
        // No wait on hasChanged here; the assertion below waits for it together with the popup.
        activity.binding.ratingBar.setRating(4f);

        // the rating cleared the quest of rating a game, which a popup over the page tells (nothing counted it)
        assertTrue(waitFor(() -> activity.hasChanged && shows(activity.getWindow().getDecorView(),
                "Quest cleared: Rate a game. Its 30 coins wait in your achievements.")));
        controller.close();
    }

    @Test
    public void aRatingMadeBeforeTheScreenTurnsStillTellsTheListToReload() throws Exception {
        ActivityController<RatingGameDetailActivity> controller = open(gameNo);
        controller.get().binding.ratingBar.setRating(5f);
        waitFor(() -> controller.get().hasChanged);

        // turned, the page forgot the rating it sent: Back handed the list no result, which kept the game unrated
        controller.recreate();
        // The rebuilt page has to finish loading before Back is simulated.
        waitFor(() -> controller.get().homeLoaded);
        controller.get().finish();
        // The rebuilt page must still hand RESULT_OK to its caller.
        assertEquals(Activity.RESULT_OK, shadowOf(controller.get()).getResultCode());
        controller.close();
    }

    @Test
    public void aLastPageOfReviewsWithoutPagingIsShown() throws Exception {
        ActivityController<RatingGameDetailActivity> controller = open(gameNo);
        RatingGameDetailActivity activity = controller.get();
        int before = activity.reviewAdapter.getItemCount();
        // A Gson round trip of the first review, with only its text changed, gives a separate
        // review object for the next page.
        com.google.gson.JsonObject late = com.peldatia.android.api.call.converter.GsonSingleton.getGson().toJsonTree(review(activity, 0)).getAsJsonObject();
        late.addProperty("text", "Late review");
        RatingGameReview lateReview = com.peldatia.android.api.call.converter.GsonSingleton.getGson().fromJson(late, RatingGameReview.class);

        // a next page that comes without paging (the last one): its review was dropped
        activity.reviewAdapter.addPage(new com.peldatia.android.api.service.bang.entity.rating.home.RatingGameReviews(
                Collections.singletonList(lateReview), null, 1), new com.peldatia.android.api.service.bang.entity.paging.Paging());
        // The review is appended, so the count grows by exactly one.
        assertEquals(before + 1, activity.reviewAdapter.getItemCount());
        assertTrue(activity.reviewAdapter.getBody().contains(lateReview));
        controller.close();
    }
}
