package com.peldatia.android.moot.feature.lounge.news;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.lounge.profile.FollowingActivity;
import com.peldatia.android.moot.helper.ApiClientFactory;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;
import com.peldatia.stubs.server.LoungeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The feeds screen lists the posts of the users the viewer follows, from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FeedsActivityTest {
    private ApiStandInServer server;
    private long viewer;

    /** The feed is for signed-in users: the viewer signs in by email first. */
    @Before
    public void startServerAndSignIn() throws Exception {
        server = ApiStandInServer.start(0);
        viewer = AccountScreens.signIn(server, "reader@example.com");
    }

    /** Signs out again: the stored session and the signed-in API client would outlive this test. */
    @After
    public void signOutAndStopServer() {
        AccountPreference.prefs().clearAll();
        BangApiCaller.setApiConfig(ApiClientFactory.createApiClient(RuntimeEnvironment.getApplication()));
        server.stop();
    }

    @Test
    public void showsThePostsOfFollowedUsersOnly() throws Exception {
        LoungeRoutes.follow(server, viewer, 7);
        BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        BoardRoutes.addPost(server, 1, 100, "Not followed", "Hidden from the feed.", 8, "bob");

        ActivityController<FeedsActivity> feedsScreen = Robolectric.buildActivity(FeedsActivity.class).setup();
        FeedsActivity feeds = feedsScreen.get();
        View list = feeds.findViewById(android.R.id.content);

        assertTrue(server.getRequests().toString(), waitFor(() -> shows(list, "Raid tonight")));
        assertFalse(shows(list, "Not followed"));
        feedsScreen.close();
    }

    @Test
    public void aReaderWhoFollowsNobodyIsShownAuthorsWithTheirFollowerCounts() throws Exception {
        for (long fan = 20; fan < 23; fan++) {
            LoungeRoutes.follow(server, fan, 7);
        }
        BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        BoardRoutes.addPost(server, 1, 100, "Quest help", "Anyone?", 8, "bob");

        ActivityController<FeedsActivity> controller = Robolectric.buildActivity(FeedsActivity.class).setup();
        View list = controller.get().findViewById(android.R.id.content);

        // the recommended author's card counts her followers (it read "Followers" alone); the next
        // author shows below the divider between them (laid out 16,777,215 px high, it hid him)
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(list, "alice") && shows(list, "3 Followers")));
        assertTrue(waitFor(() -> shows(list, "bob")));
        controller.close();
    }

    @Test
    public void aRecommendedAuthorsCardListsHerPostsAndATappedPostOpens() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");

        ActivityController<FeedsActivity> controller = Robolectric.buildActivity(FeedsActivity.class).setup();
        View list = controller.get().findViewById(android.R.id.content);

        // the card of the author the reader does not follow lists her post (it showed her name alone)
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(list, "alice") && shows(list, "Raid tonight")));
        LfgWriteActivityTest.tap(list, "Raid tonight");
        Intent post = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(BoardDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(postNo, post.getLongExtra("post_no", -1));
        controller.close();
    }

    @Test
    public void theFeedsHeaderCountsTheFollowedUsersAndOpensThem() throws Exception {
        LoungeRoutes.follow(server, viewer, 7);
        LoungeRoutes.follow(server, viewer, 8);

        ActivityController<FeedsActivity> controller = Robolectric.buildActivity(FeedsActivity.class).setup();
        View list = controller.get().findViewById(android.R.id.content);

        // the header's following line stayed blank (0 wide) here: the count went to the home tab's item, absent off the main screen
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(list, "2 Following")));
        LfgWriteActivityTest.tap(list, "2 Following");
        assertEquals(FollowingActivity.class.getName(), shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
        controller.close();
    }

    @Test
    public void theFeedsHeaderStillCountsTheFollowedUsersOnceItsViewIsMadeAnew() throws Exception {
        LoungeRoutes.follow(server, viewer, 7);
        LoungeRoutes.follow(server, viewer, 8);
        ActivityController<FeedsActivity> controller = Robolectric.buildActivity(FeedsActivity.class).setup();
        FeedsActivity feeds = controller.get();
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(feeds.feedsFragment.getView(), "2 Following")));

        // the feed's view made anew for the same fragment, as a host's detach and attach do: the new header stayed blank
        feeds.getSupportFragmentManager().beginTransaction().detach(feeds.feedsFragment).commitNow();
        feeds.getSupportFragmentManager().beginTransaction().attach(feeds.feedsFragment).commitNow();
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(feeds.feedsFragment.getView(), "2 Following")));
        controller.close();
    }

    @Test
    public void aTurnedScreenShowsTheFeedInOneList() throws Exception {
        LoungeRoutes.follow(server, viewer, 7);
        BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        ActivityController<FeedsActivity> controller = Robolectric.buildActivity(FeedsActivity.class).setup();

        // the feed brought back lay under a second one added anew, each loading the posts
        controller.recreate();
        FeedsActivity feeds = controller.get();
        assertTrue(waitFor(() -> shows(feeds.feedsFragment.getView(), "Raid tonight")));
        assertEquals(1, feeds.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof FeedFragment).count());
        controller.close();
    }
}
