package com.peldatia.android.moot.feature.lounge.news;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.CommentService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemBoardEmptyPinnedLoungeBinding;
import com.peldatia.android.moot.databinding.ItemBoardNormalProfileBinding;
import com.peldatia.android.moot.databinding.ItemBoardFeedRecommendUserBinding;
import com.peldatia.android.moot.databinding.ItemBoardFeedRecommendUserCardBinding;
import com.peldatia.android.moot.entity.board.PostViewModel;
import com.peldatia.android.moot.feature.board.binders.normal.QnaTitleBinder;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.toolbar.dropdown.LoungeListPinPopupActivity;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;
import com.peldatia.stubs.server.DmRoutes;
import com.peldatia.stubs.server.LoungeRoutes;
import com.peldatia.stubs.server.PopupRoutes;

import java.util.Arrays;
import java.util.concurrent.CyclicBarrier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * The main screen's feed tab opens on its popular sub-tab: it lists the server's popular
 * posts, and for a user with no pinned games its "pin games" card opens the pin popup, which lists
 * the server's games and closes with its done button. Its Feed sub-tab's header counts the users
 * the viewer follows, its row of recommended users has a card (with a follow button) for each post
 * author the viewer does not follow, and the inbox tab counts the unread chat messages.
 */
@RunWith(RobolectricTestRunner.class)
public class LoungeMainFragmentTest {
    private ApiStandInServer server;
    private long viewer;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        viewer = AccountScreens.signIn(server, "popular@example.com");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void popularShowsTheServersPostsAndItsPinGamesCardOpensThePinPopup() throws Exception {
        long tactics = server.addLounge("Star Tactics");
        BoardRoutes.addPost(server, tactics, tactics * 100, "Best builds this season", "Share yours.", 7, "alice");
        PopupRoutes.addGameCategory(server, tactics, 3, "Strategy");

        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 3)).setup();
        MainActivity main = mainScreen.get();
        LoungeMainFragment feedTab = (LoungeMainFragment) main.getCurrentTabFragment();
        RecyclerView list = ((PopularFragment) feedTab.pagerAdapter.getItem(0)).recyclerView;
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(list, "Best builds this season")));
        assertTrue(shows(list, "Star Tactics")); // the post's card names the lounge it was written in

        // the card's clickable frame is its first child
        ((ViewGroup) pinGamesCard(list).getRoot()).getChildAt(0).performClick();
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        assertTrue(waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivityForResult()) != null));
        assertEquals(LoungeListPinPopupActivity.class.getName(), started[0].intent.getComponent().getClassName());
        assertEquals(3054, started[0].requestCode);

        // the popup lists the server's games; its done button closes it
        ActivityController<LoungeListPinPopupActivity> popup =
                Robolectric.buildActivity(LoungeListPinPopupActivity.class, started[0].intent).setup();
        View games = popup.get().findViewById(android.R.id.content);
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(games, "Star Tactics") && shows(games, "Moot")));
        popup.get().findViewById(R.id.result_button).performClick();
        assertTrue(popup.get().isFinishing());
        popup.close();
        mainScreen.close();
    }

    @Test
    public void aPopularCardsLikeCountLikesThePost() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Best builds this season", "Share yours.", 7, "alice");

        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 3)).setup();
        LoungeMainFragment feedTab = (LoungeMainFragment) mainScreen.get().getCurrentTabFragment();
        RecyclerView list = ((PopularFragment) feedTab.pagerAdapter.getItem(0)).recyclerView;
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(list, "Best builds this season")));
        ItemBoardNormalProfileBinding footer = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(list.getChildAt(i)) instanceof ItemBoardNormalProfileBinding) {
                footer = DataBindingUtil.getBinding(list.getChildAt(i));
            }
        }
        // the like count (bodyText) likes the post; it opened the author's profile
        footer.bodyText.performClick();
        ItemBoardNormalProfileBinding card = footer;
        assertTrue(server.getRequests().toString(), waitFor(() -> server.getRequests().contains("POST /lounges/1/boards/100/posts/" + postNo + "/like")
                && "1".contentEquals(card.bodyText.getText())));
        assertEquals(null, shadowOf(mainScreen.get()).getNextStartedActivity());
        mainScreen.close();
    }

    @Test
    public void theFeedSubTabAndPopularListTheSamePostsAtOnce() throws Exception {
        LoungeRoutes.follow(server, viewer, 7);
        for (int i = 0; i < 200; i++) {
            BoardRoutes.addPost(server, 1, 100, "Raid " + i, "Who is in?", 7, "alice");
        }

        // bottom Feed tab, then its Feed sub-tab
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = mainScreen.get();
        main.findViewById(R.id.menu_feed).performClick();
        LoungeMainFragment feedTab = (LoungeMainFragment) main.getCurrentTabFragment();
        feedTab.binding.tabLayout.getTabAt(1).select();
        // both lists ask; the answers come in together and are taken in one go, as on an idle phone,
        // so both lists make each post's shared view model at once (a race: not caught every run)
        while (!server.getRequests().containsAll(Arrays.asList("GET /v1.6/popularPosts", "GET /v1.4/feeds?postType=DETAIL"))) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        Thread.sleep(500);
        FeedFragment feed = (FeedFragment) feedTab.pagerAdapter.getItem(1);
        PopularFragment popular = (PopularFragment) feedTab.pagerAdapter.getItem(0);
        assertTrue(waitFor(() -> shows(feed.recyclerView, "Raid 199") && shows(popular.recyclerView, "Raid 199")));
        // scrolling down each list binds all of its title rows
        for (RecyclerView list : new RecyclerView[] {feed.recyclerView, popular.recyclerView}) {
            assertTrue(waitFor(() -> {
                list.scrollBy(0, 3000);
                return shows(list, "Raid 0");
            }));
        }
        mainScreen.close();
    }

    @Test
    public void theFeedsHeaderCountsTheFollowedUsersAndTheInboxTheUnreadChatMessages() throws Exception {
        LoungeRoutes.follow(server, viewer, 7);
        LoungeRoutes.follow(server, viewer, 8);
        JsonObject text = new JsonObject();
        text.addProperty("type", "TEXT");
        text.addProperty("text", "Raid at nine?");
        DmRoutes.addMessage(server, DmRoutes.addChannel(server, 0, "alice", viewer, 11L), 11L, text);

        // bottom Feed tab, then its Feed sub-tab: the header reads the following count (it read "0 Following")
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = mainScreen.get();
        main.findViewById(R.id.menu_feed).performClick();
        LoungeMainFragment feedTab = (LoungeMainFragment) main.getCurrentTabFragment();
        feedTab.binding.tabLayout.getTabAt(1).select();
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(feedTab.pagerAdapter.getItem(1).getView(), "2 Following")));

        // bottom Inbox tab: its Chats tab counts the unread message (it read "(0)")
        main.findViewById(R.id.menu_inbox).performClick();
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(main.getCurrentTabFragment().getView(), "(1)")));
        mainScreen.close();
    }

    @Test
    public void theFeedRecommendsTheUsersNotFollowedAndACardsFollowButtonFollows() throws Exception {
        LoungeRoutes.follow(server, viewer, 7);
        BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        BoardRoutes.addPost(server, 1, 100, "Selling a sword", "Cheap.", 9, "bob");

        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = mainScreen.get();
        main.findViewById(R.id.menu_feed).performClick();
        LoungeMainFragment feedTab = (LoungeMainFragment) main.getCurrentTabFragment();
        feedTab.binding.tabLayout.getTabAt(1).select();
        // the recommend row has a card for bob, none for alice, whom the viewer follows (it had no cards)
        ItemBoardFeedRecommendUserBinding[] row = new ItemBoardFeedRecommendUserBinding[1];
        assertTrue(server.getRequests().toString(), waitFor(() -> {
            RecyclerView list = ((FeedFragment) feedTab.pagerAdapter.getItem(1)).recyclerView;
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                if (DataBindingUtil.getBinding(list.getChildAt(i)) instanceof ItemBoardFeedRecommendUserBinding) {
                    row[0] = DataBindingUtil.getBinding(list.getChildAt(i));
                }
            }
            return row[0] != null && shows(row[0].recyclerView, "bob");
        }));
        assertTrue(!shows(row[0].recyclerView, "alice") && row[0].recyclerView.getChildCount() == 1);

        ItemBoardFeedRecommendUserCardBinding card = DataBindingUtil.getBinding(row[0].recyclerView.getChildAt(0));
        card.followButton.performClick();
        // the button takes the following look, white on the point colour (it kept its grey look)
        assertTrue(server.getRequests().toString(), waitFor(() -> !LoungeRoutes.news(server, 9).isEmpty()
                && card.followButton.getCurrentTextColor() == main.getColor(R.color.WT)));
        mainScreen.close();
    }

    @Test
    public void twoListsMakingAPostsViewModelAtOnceGetOneThatKeepsItsModel() throws Exception {
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = mainScreen.get();
        int posts = 500;
        PostViewModel[][] made = new PostViewModel[2][posts];
        CyclicBarrier together = new CyclicBarrier(2);
        Thread[] lists = new Thread[2];
        for (int l = 0; l < 2; l++) {
            int list = l;
            lists[l] = new Thread(() -> {
                // each list's worker makes the view model of the same post at the same moment
                for (int i = 0; i < posts; i++) {
                    Post post = new Post(1, 100);
                    post.setPostNo(i + 1);
                    try {
                        together.await();
                    } catch (Exception e) {
                        throw new AssertionError(e);
                    }
                    made[list][i] = PostViewModel.create(main, new QnaTitleBinder.TitleData(post, false), QnaTitleBinder.class);
                }
            });
            lists[l].start();
        }
        for (Thread list : lists) {
            list.join();
        }
        for (int i = 0; i < posts; i++) {
            assertSame(made[0][i], made[1][i]);
            assertNotNull(made[1][i].getModel(QnaTitleBinder.TitleData.class, QnaTitleBinder.class));
        }
        mainScreen.close();
    }

    /** The list's "pin games" card (shown while no game is pinned). */
    private static ItemBoardEmptyPinnedLoungeBinding pinGamesCard(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            Object card = DataBindingUtil.getBinding(list.getChildAt(i));
            if (card instanceof ItemBoardEmptyPinnedLoungeBinding) {
                return (ItemBoardEmptyPinnedLoungeBinding) card;
            }
        }
        throw new AssertionError("no pin games card");
    }

    @Test
    public void theLfgSubTabStopsItsSpinnerForAUserWithNoLfgLounges() throws Exception {
        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 3)).setup();
        LoungeMainFragment feedTab = (LoungeMainFragment) mainScreen.get().getCurrentTabFragment();
        feedTab.binding.tabLayout.getTabAt(2).select();
        // with no home LFG lounges the sub-tab's spinner kept turning for good
        assertTrue(server.getRequests().toString(), waitFor(() -> server.getRequests().contains("GET /homeLFG/lounges")
                && feedTab.pagerAdapter.getItem(2).getView().findViewById(R.id.moot_progress_bar).getVisibility() == View.GONE));
        mainScreen.close();
    }

    /** The footer (like, dislike and comment counts) of the list's first post card, or null. */
    private static ItemBoardNormalProfileBinding footer(RecyclerView list) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (DataBindingUtil.getBinding(list.getChildAt(i)) instanceof ItemBoardNormalProfileBinding) {
                return DataBindingUtil.getBinding(list.getChildAt(i));
            }
        }
        return null;
    }

    @Test
    public void theFeedAndPopularCardsCountThePostsLikesAndComments() throws Exception {
        LoungeRoutes.follow(server, viewer, 7);
        long postNo = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        BangApiCaller.getInstance().create(BoardService.class).postLike(1, 100, postNo).execute();
        Comment comment = new Comment(1, 100, postNo);
        comment.setText("Count me in!");
        BangApiCaller.getInstance().create(CommentService.class).postComment(1, 100, postNo, comment.escapeHtml()).execute();

        ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        MainActivity main = mainScreen.get();
        main.findViewById(R.id.menu_feed).performClick();
        LoungeMainFragment feedTab = (LoungeMainFragment) main.getCurrentTabFragment();
        feedTab.binding.tabLayout.getTabAt(1).select();
        // both cards read 0 likes and 0 comments: the stand-in answered the stored posts without their counts
        for (int tab : new int[] {1, 0}) {
            ItemBoardNormalProfileBinding[] card = new ItemBoardNormalProfileBinding[1];
            assertTrue(server.getRequests().toString(), waitFor(() -> (card[0] = footer(tab == 1 ? ((FeedFragment) feedTab.pagerAdapter.getItem(1)).recyclerView
                    : ((PopularFragment) feedTab.pagerAdapter.getItem(0)).recyclerView)) != null));
            assertEquals("1", card[0].bodyText.getText().toString());
            assertEquals("1", card[0].subtitleText.getText().toString());
        }
        mainScreen.close();
    }
}
