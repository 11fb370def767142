/*
 * Runs the lounge screens under Robolectric against a local ApiStandInServer and checks what they
 * show and start. Each test seeds the server, through the route helpers or through BangApiCaller
 * services while an account is signed in, before it builds and sets up an activity, so the
 * screen's first requests already find that data. It then polls with waitFor until text shows,
 * finds views with the recursive helpers tappable, find and clickable, taps them, and reads the
 * intents the shadows recorded, feeding results back with receiveResult where a screen answers.
 * The server field is replaced before each test and stopped after it, and each test closes every
 * controller it opened so no screen outlives its test.
 */
package com.peldatia.android.moot.feature.lounge.home;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.fingerOn;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.CommentService;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.PostService;
import com.peldatia.android.api.service.bang.entity.board.Comment;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.api.service.bang.entity.dm.openchat.OpenChatCreateParams;
import com.peldatia.android.commons.helper.ProgressDialogHelper;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.SplashActivityTest;
import com.peldatia.android.moot.application.BangApplication;
import com.peldatia.android.moot.base.preference.GuidePreference;
import com.peldatia.android.moot.binding.AbstractTradingFilterItemBinding;
import com.peldatia.android.moot.binding.ItemFilterBinding;
import com.peldatia.android.moot.binding.TradingFilterBindingBase;
import com.peldatia.android.moot.databinding.ActDmMessageListBinding;
import com.peldatia.android.moot.databinding.FragLoungeProfileBinding;
import com.peldatia.android.moot.databinding.ViewMessageCreateBinding;
import com.peldatia.android.moot.entity.board.create.TradingRequestModel;
import com.peldatia.android.moot.feature.board.ReportActivity;
import com.peldatia.android.moot.feature.board.TradeWriteActivity;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.lounge.AppHomeViewPagerAdapter;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.lounge.TradingFilterActivity;
import com.peldatia.android.moot.feature.lounge.members.MajorUsersActivity;
import com.peldatia.android.moot.feature.lounge.members.MajorUsersFragment.ActiveUserType;
import com.peldatia.android.moot.feature.lounge.notice.NoticeBoardActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.picture.viewer2.PhotoViewerV3Activity;
import com.peldatia.android.moot.feature.toolbar.TextToolbar;
import com.peldatia.android.moot.feature.toolbar.boarddetail.BoardDetailToolbar;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;
import com.peldatia.stubs.server.DmRoutes;
import com.peldatia.stubs.server.LoungeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

/**
 * A lounge's home and boards: the main screen opens a lounge on its home tab with the
 * lounge's notices; a member's profile in the lounge lists the member's posts; the notice board
 * lists the notices; the members screen ranks the writers and lists the staff, and stops its pull-to-refresh
 * spinner when the refresh fails; another user's
 * profile shows the follow guide once. Its open chat tab lists the lounge's open chats, finds one by
 * its search box and joins it, whose chat screen then sends a message into it. A board's
 * tab lists that board's posts, and a tapped post opens it; the lounge's staff moves another user's post to another
 * board or to the off-topic board /init names, or deletes it with a reason from its long-press menu there, and it leaves the list; the trading tab lists a trading post written
 * there under its filter row, whose filter button opens the trading filter. The home shows the newest notice, the
 * pictures of the lounge's posts (opening the photo viewer) and the writers' ranking (opening the members),
 * whose Recent and Legends tabs each show their ranking when tapped, and its recommended posts.
 */
@RunWith(RobolectricTestRunner.class)
public class LoungeHomeTest {
    /**
     * Replaced before each test and stopped after it; tests pass it to every route helper and
     * print its request log as the failure message of each wait.
     */
    private ApiStandInServer server;

    @Before
    public void startServer() throws Exception {
        // Each test works only with the server returned here, so data seeded in one test is not
        // reused by another.
        server = AccountScreens.startServer();
    }

    @After
    public void stopServer() {
        // Runs after every test, including one that already stopped the server itself to make a
        // request fail.
        server.stop();
    }

    @Test
    public void mainScreenOpensALoungeOnItsHomeWithItsNotices() throws Exception {
        // Seeded before the screen exists, so the home's first load already returns this notice.
        LoungeRoutes.addNotice(server, 1, "Season 3 rules", "Be kind.");

        // Every lounge test passes main_tab 6 with lounge_no; setup drives the activity through
        // create, start and resume, which sends the home's first requests.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        View screen = main.get().findViewById(android.R.id.content);

        // waitFor polls until the text shows or gives up; on failure the message lists every
        // request the server received.
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(screen, "Season 3 rules")));
        // The home must have been loaded through this endpoint of lounge 1, not just shown from
        // another source.
        assertTrue(server.getRequests().contains("GET /v1.2/lounges/1/home"));
        // the pager's page is the lounge's, the tab selected for it, and its scroll settles there, not on the
        // games list beside it (the host draws no frames: one frame of the settling scroll is run here)
        ViewPager pager = main.get().findViewById(R.id.act_lounge_viewpager);
        // getTabItem maps the pager's current index back to the tab it stands for, so the check
        // reads the lounge number of the page actually shown.
        AppHomeViewPagerAdapter pages = (AppHomeViewPagerAdapter) pager.getAdapter();
        assertEquals(1L, pages.getTabItem(pager.getCurrentItem()).getLoungeNo());
        // One step of the pager's scroller is run by hand, since no frame callback would run it
        // here.
        pager.computeScroll();
        // The pager rests on a page when its scroll offset equals that page's left edge: a page
        // laid out at left 2160 needs scrollX 2160, while a scroll stuck between two pages would
        // differ.
        assertEquals(pages.getItem(pager.getCurrentItem()).getView().getLeft(), pager.getScrollX());
        main.close(); // its home's layout listener would otherwise run in the next test's setup
    }

    @Test
    public void theHomeShowsTheNewestNoticeTheLoungesPicturesAndItsRankingLeadingToTheirScreens() throws Exception {
        // Two notices are added in order, so the second is the newer one the card must show.
        LoungeRoutes.addNotice(server, 1, "Season 3 rules", "Be kind.");
        LoungeRoutes.addNotice(server, 1, "Maintenance on Friday", "Down for two hours.");
        // Signing in first makes the post below authored by this account, and nameAccount gives it
        // the display name the ranking rows must show.
        AccountScreens.signIn(server, "mina@example.com");
        AccountRoutes.nameAccount(server, "mina@example.com", "Mina");
        Post shot = new Post();
        shot.setTitle("Raid screenshot");
        // A text block followed by a photo block; the photo URL points at this server's own port,
        // so the image request reaches it.
        shot.setContents(new ArrayList<>(Arrays.asList(new Post.TextContent(new Post.Content.Text("Look.")),
                new Post.PhotoContent(new Post.Content.Photo("http://127.0.0.1:" + server.getPort() + "/gifs/1/original.gif", false)))));
        // Written to lounge 1, board 100; execute runs the call synchronously, so the post exists
        // before the screen loads.
        BangApiCaller.getInstance().create(PostService.class).createPost(1, 100, shot).execute();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        View screen = main.get().findViewById(android.R.id.content);
        // Both the notice card and the media card must be shown before any view is searched for.
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(screen, "Maintenance on Friday")
                && shows(screen, "Recent media")));
        assertFalse(shows(screen, "Season 3 rules")); // the card shows one notice: the newest

        // a picture of the recent media opens the photo viewer over them
        View picture = clickable((View) find(screen, "Recent media").getParent(), ImageView.class);
        picture.performClick();
        // getNextStartedActivity removes the intent it returns, so the later checks read only the
        // activities started after this tap.
        assertEquals(PhotoViewerV3Activity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // the ranking card, last on the home, lists the writers (a row opens the writer's profile)
        // and its "more" opens the lounge's members ranking
        RecyclerView home = main.get().findViewById(R.id.board_view);
        // The ranking card is the last item; a RecyclerView binds only rows near the visible
        // range, so it is scrolled there before its text can be found.
        home.scrollToPosition(home.getAdapter().getItemCount() - 1);
        assertTrue(waitFor(() -> shows(screen, "Leader board")));
        // The first clicking TextView beside the ranking title is its "more" link.
        View more = clickable((View) find(screen, "Leader board").getParent(), TextView.class);
        // Two levels above the link is the card itself, which holds the list of writer rows.
        ViewGroup rows = ((View) more.getParent().getParent()).findViewById(R.id.list_view);
        assertTrue(shows(rows, "Mina"));
        // The first row is the only writer, so its tap must start the writer's profile.
        rows.getChildAt(0).performClick();
        assertEquals(LoungeProfileActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        // A positive width shows the link was laid out, not just given a listener.
        assertTrue(more.getWidth() > 0);
        more.performClick();
        assertEquals(MajorUsersActivity.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        main.close();
    }

    @Test
    public void theRankingsTabsShowEachTheirRankingWhenTapped() throws Exception {
        // User 7 has one recent post.
        BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        // bob wrote more, a month ago: he leads the legends, and is not in the recent ranking
        // (both tabs showed the same ranking)
        LoungeRoutes.dateBack(server, BoardRoutes.addPost(server, 1, 100, "Old raid", "Done.", 8, "bob"), 30);
        LoungeRoutes.dateBack(server, BoardRoutes.addPost(server, 1, 100, "Older raid", "Done.", 8, "bob"), 40);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        View screen = main.get().findViewById(android.R.id.content);
        // The ranking card sits on the home, and waiting for its Legends tab also waits for the
        // card's rows.
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(screen, "Legends")));
        TextView recent = find(screen, "Recent");
        TextView legends = find(screen, "Legends");
        // The rows list is found through the tabs' shared card, two levels above the Legends tab.
        ViewGroup rows = ((View) legends.getParent().getParent()).findViewById(R.id.list_view);
        // Recent is selected at first, lists user 7 first and leaves out user 8, whose posts are
        // all old.
        assertTrue(recent.isSelected() && shows(rows.getChildAt(0), "alice") && !shows(rows, "bob"));

        // each tab shows in its share of the row (Legends was 0 px wide) and a tap selects its ranking
        // (the tabs had no key, so the ranking of the tab tapped was not found and the tap threw)
        assertTrue(legends.getWidth() > 0 && recent.getWidth() > 0);
        legends.performClick();
        // After the tap, Legends ranks by all posts: user 8 with 2 leads user 7 with 1, and the
        // selection moves off Recent.
        assertTrue(waitFor(() -> legends.isSelected() && !recent.isSelected()
                && shows(rows.getChildAt(0), "bob") && shows(rows.getChildAt(1), "alice")));
        recent.performClick();
        // Tapping Recent again must restore the first ranking, so each tap swaps the rows both
        // ways.
        assertTrue(waitFor(() -> recent.isSelected() && !legends.isSelected() && shows(rows.getChildAt(0), "alice") && !shows(rows, "bob")));
        main.close();
    }

    @Test
    public void theRecommendedPostsCardShowsWhenItsFirstGroupHasNoPosts() throws Exception {
        // One post for the one recommended group that has any.
        long raid = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        // The first group is added with no posts at all, which is the case under test.
        LoungeRoutes.recommend(server, 1, "MOST_UPVOTED", "Most upvoted");
        // The second group lists the post just added, so the card still has something to show.
        LoungeRoutes.recommend(server, 1, "MOST_COMMENTED", "Most commented", raid);

        // the card took the empty group's list as its first, found none and threw
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        View screen = main.get().findViewById(android.R.id.content);
        // Only the card's title is checked: the home must reach the card without failing on the
        // empty first group.
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(screen, "Recommended posts")));
        main.close();
    }

    @Test
    public void theNoticeCardsArrowBesideItsTitleOpensTheNoticeBoard() throws Exception {
        LoungeRoutes.addNotice(server, 1, "Season 3 rules", "Be kind.");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        View screen = main.get().findViewById(android.R.id.content);
        // tappable returns null until the notice title has a clicking ancestor, so this also waits
        // for the card to be bound.
        assertTrue(server.getRequests().toString(), waitFor(() -> tappable(screen, "Season 3 rules") != null));

        // the card's title opens the notice; the arrow beside it, shown with a size, the notice board
        View arrow = ((ViewGroup) tappable(screen, "Season 3 rules").getParent()).getChildAt(1);
        // A listener alone is not enough: a view with zero width or height could never be tapped.
        assertTrue(arrow.hasOnClickListeners() && arrow.getWidth() > 0 && arrow.getHeight() > 0);
        arrow.performClick();
        // A one-cell array holds the found intent because the lambda below cannot assign a local
        // variable.
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> {
            // Each poll takes the next started intent; any other intent started before the notice
            // board's is taken and dropped.
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            if (next != null && NoticeBoardActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        }));
        // The notice board must be told which lounge it lists; 0 is the default if the extra is
        // missing.
        assertEquals(1L, started[0].getLongExtra("lounge_no", 0));
        main.close();
    }

    @Test
    public void aBoardTabListsTheBoardsPostsAndATappedPostOpensIt() throws Exception {
        // Board 100 is the free board's; the second post goes to board 101 so the tab must filter
        // by board.
        long raid = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        BoardRoutes.addPost(server, 1, 101, "Selling a sword", "Cheap.", 8, "bob");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        View screen = boardTab(main, "Free board", "Raid tonight");
        // The board tab lists only its own board's posts.
        assertFalse(shows(screen, "Selling a sword"));
        tappable(screen, "Raid tonight").performClick();

        // The same drain-and-match loop as for the notice board, with a null check for intents
        // carrying no component.
        Intent[] started = new Intent[1];
        assertTrue(waitFor(() -> {
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            if (next != null && next.getComponent() != null
                    && BoardDetailActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            return started[0] != null;
        }));
        // The started post page must carry the number the server gave the tapped post.
        assertEquals(raid, started[0].getLongExtra("post_no", 0));
        // the post page is told the list it came from, to offer the next post of it
        assertTrue(started[0].getSerializableExtra("navigation_paging") != null);
        main.close();
    }

    @Test
    public void aBoardTabShowsAPostsTextWithItsBarsAndItsLinkOpensThatLink() throws Exception {
        // The body holds a vertical bar and a link, both of which must show unchanged.
        BoardRoutes.addPost(server, 1, 100, "Roles", "Tanks | Healers, see https://example.org/guide", 7, "alice");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        View screen = boardTab(main, "Free board", "Roles");
        // The link text itself must show inside the body.
        assertTrue(waitFor(() -> shows(screen, "https://example.org/guide")));
        assertTrue(shows(screen, "Tanks | Healers"));
        // find matches the whole text exactly, so the body's one TextView must hold the full
        // string, bar and link together.
        TextView body = find(screen, "Tanks | Healers, see https://example.org/guide");
        // The body's text must be Spanned, or the cast fails; getSpans over the whole length
        // returns its clickable spans, and the first is the only link.
        android.text.style.ClickableSpan[] links = ((android.text.Spanned) body.getText()).getSpans(0, body.length(), android.text.style.ClickableSpan.class);
        // onClick is called on the span directly, as a tap on the link's characters would.
        links[0].onClick(body);

        // The link's tap must start a screen whose url extra is the link as written in the body.
        Intent started = shadowOf(main.get()).getNextStartedActivity(); // the in-app browser
        assertEquals("https://example.org/guide", started.getStringExtra("url"));
        main.close();
    }

    /** Mina, the lounge's staff (she wrote its notice), long-presses alice's post on the free board's tab; its menu, once it offers Move and Delete. */
    private View staffMenuOfAlicesPost(ActivityController<MainActivity> main, long loungeNo) throws Exception {
        // signIn returns the account's number, which the notice below records as its writer.
        long mina = AccountScreens.signIn(server, "mina@example.com");
        // The notice is written before the screen is set up, so the screen's first load already
        // sees this account as staff.
        LoungeRoutes.addNotice(server, loungeNo, "Season 3 rules", "Be kind.", mina, "mina");
        // Callers build the controller without setup so this sign-in and notice come before the
        // screen's first requests.
        main.setup();
        // The menu is returned only after it offers Move, so its staff entries have been added.
        View menu = longPressedMenu(main, "Raid tonight", main.get().getString(R.string.board_move_board));
        // Delete must appear in the same menu as Move.
        assertNotNull(find(menu, main.get().getString(R.string.board_menu_delete_post)));
        return menu;
    }

    /** Long-presses the free board's card of the post titled so; its menu, once it offers the word. */
    private View longPressedMenu(ActivityController<MainActivity> main, String title, String word) throws Exception {
        // The card is found by the exact title text, then the search climbs from that text view.
        View card = find(boardTab(main, "Free board", title), title);
        // Climbs until a view has a long-click listener; the card's root, not its title, handles
        // the long press.
        while (shadowOf(card).getOnLongClickListener() == null) {
            card = (View) card.getParent();
        }
        card.performLongClick();
        // Waits until the newest dialog exists and shows the given word, so callers get the
        // finished menu.
        assertTrue(server.getRequests().toString(), waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), word) != null));
        // The menu's decor view, searched by the callers for their entries.
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void theStaffMovesAnotherUsersPostToAnotherBoardAndItLeavesTheList() throws Exception {
        // The post is written by user 7, so the staff acts on another user's post.
        long raid = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        // Built without setup; staffMenuOfAlicesPost sets it up after the staff account exists.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L));
        // Move opens a second dialog listing the lounge's boards.
        tappable(staffMenuOfAlicesPost(main, 1), main.get().getString(R.string.board_move_board)).performClick();
        // The board list loads from the server, so the wait lasts until the LFG entry can be
        // tapped.
        assertTrue(server.getRequests().toString(), waitFor(() -> tappable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "LFG") != null));
        tappable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "LFG").performClick();

        View screen = main.get().findViewById(android.R.id.content);
        // The moved post must leave the free board's list on screen.
        assertTrue(server.getRequests().toString(), waitFor(() -> !shows(screen, "Raid tonight")));
        // Read back from board 102, the post must report board 102 as its board, which is where
        // the LFG entry put it.
        assertEquals(102L, BangApiCaller.getInstance().create(BoardService.class).getPost(1, 102, raid, "DETAIL").execute().body().getBoardNo());
        main.close();
    }

    @Test
    public void theStaffMovesAnotherUsersPostToOffTopicAndItLeavesTheList() throws Exception {
        // the app reads its off-topic board from /init as it starts (BangApplication.onCreate), here with the stand-in running
        new SplashActivityTest().freshInit();
        // The rest of the test needs the app's start-up data, so it waits until the application
        // reports it has been read.
        assertTrue(waitFor(BangApplication::isInitialized));
        // A new lounge, so its board is not the off-topic board and a move to that board changes
        // the post's lounge.
        long raiders = server.addLounge("Raiders");
        // The new lounge's board is numbered as its lounge number times 100, the value passed
        // here.
        long raid = BoardRoutes.addPost(server, raiders, raiders * 100, "Raid tonight", "Who is in?", 7, "alice");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", raiders));
        // Off-topic asks for confirmation in a CustomDialog before it moves the post.
        tappable(staffMenuOfAlicesPost(main, raiders), main.get().getString(R.string.board_move_off_topic)).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();

        View screen = main.get().findViewById(android.R.id.content);
        assertTrue(server.getRequests().toString(), waitFor(() -> !shows(screen, "Raid tonight")));
        // Read back from lounge 1, board 100, the post must report both, so it left the new lounge
        // for that board.
        Post moved = BangApiCaller.getInstance().create(BoardService.class).getPost(1, 100, raid, "DETAIL").execute().body();
        assertEquals(1L, moved.getLoungeNo());
        assertEquals(100L, moved.getBoardNo());
        main.close();
    }

    @Test
    public void theStaffCancellingTheMoveToOffTopicIsLeftNoSpinner() throws Exception {
        BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L));
        tappable(staffMenuOfAlicesPost(main, 1), main.get().getString(R.string.board_move_off_topic)).performClick();
        // The cancel tap answers the confirmation that the off-topic choice showed.
        tappable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.get().getString(R.string.common_dialog_cancel)).performClick();
        // the progress shown before the question stayed on screen, over the list
        assertFalse(ProgressDialogHelper.isShowing());
        main.close();
    }

    @Test
    public void theStaffDeletesAnotherUsersPostWithAReasonAndItLeavesTheList() throws Exception {
        long raid = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L));
        // Delete does not delete at once; it starts a screen for a result.
        tappable(staffMenuOfAlicesPost(main, 1), main.get().getString(R.string.board_menu_delete_post)).performClick();
        // the staff is asked the reason (the report screen, for result 129), picks one and confirms
        ShadowActivity.IntentForResult reasons = shadowOf(main.get()).getNextStartedActivityForResult();
        assertEquals(129, reasons.requestCode);
        // The report screen is built with the same intent, as the system would start it.
        ActivityController<ReportActivity> reportScreen = Robolectric.buildActivity(ReportActivity.class, reasons.intent).setup();
        ReportActivity report = reportScreen.get();
        // The reasons load from the server, so the wait lasts until Spam can be tapped.
        assertTrue(server.getRequests().toString(), waitFor(() -> tappable(report.getWindow().getDecorView(), "Spam") != null));
        tappable(report.getWindow().getDecorView(), "Spam").performClick();
        // The toolbar's menu is rebuilt after the pick and the looper drained, so its action view
        // exists before it is tapped.
        report.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        report.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // The report screen finishes only once the server answered.
        assertTrue(server.getRequests().toString(), waitFor(report::isFinishing));
        // The result goes back to the main screen with the original request intent and no data, as
        // on return from the report screen.
        shadowOf(main.get()).receiveResult(reasons.intent, shadowOf(report).getResultCode(), null);

        View screen = main.get().findViewById(android.R.id.content);
        assertTrue(waitFor(() -> !shows(screen, "Raid tonight")));
        // The server must record the post as deleted, not just the list hiding it.
        assertTrue(BangApiCaller.getInstance().create(BoardService.class).getPost(1, 100, raid, "DETAIL").execute().body().isDeleted());
        reportScreen.close();
        main.close();
    }

    @Test
    public void aPostItsAuthorEditsOrDeletesOnItsPageIsUpdatedOrLeavesTheBoardsList() throws Exception {
        // The viewer writes the post, so its page offers the author's edit and delete.
        AccountScreens.signIn(server, "mina@example.com");
        Post raid = new Post();
        raid.setTitle("Raid tonight");
        raid.setContents(new ArrayList<>(Arrays.asList(new Post.TextContent(new Post.Content.Text("Who is in?")))));
        // The number the server gave the post, used to update it below.
        long raidNo = BangApiCaller.getInstance().create(PostService.class).createPost(1, 100, raid).execute().body().getPostKey().getPostNo();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        View screen = boardTab(main, "Free board", "Raid tonight");
        // The shadow ActivityManager returns this list to any caller asking for running tasks.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 2; // the post's page over the main screen
        shadowOf((ActivityManager) main.get().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));

        // its page (request 1203), where it is edited, closes with 1004: the card reads the new title
        // (the stand-in's posts carried a group id of their own, and the board found no card of it)
        tappable(screen, "Raid tonight").performClick();
        // Taken as a for-result start so its request intent can be matched when the page's result
        // comes back.
        ShadowActivity.IntentForResult opened = shadowOf(main.get()).getNextStartedActivityForResult();
        ActivityController<BoardDetailActivity> pageScreen = Robolectric.buildActivity(BoardDetailActivity.class, opened.intent).setup();
        // Waits until the page holds the loaded post, so going back returns a result for it.
        assertTrue(server.getRequests().toString(), waitFor(() -> pageScreen.get().getPost() != null));
        raid.setTitle("Raid at nine");
        // The edit is made on the server directly while the page is open.
        BangApiCaller.getInstance().create(PostService.class).updatePost(1, 100, raidNo, raid).execute();
        pageScreen.get().onBackPressed();
        // The page's own result code and intent are delivered to the main screen as on return.
        shadowOf(main.get()).receiveResult(opened.intent, shadowOf(pageScreen.get()).getResultCode(), shadowOf(pageScreen.get()).getResultIntent());
        // The card must read the new title and no card may still show the old one.
        assertTrue(server.getRequests().toString(), waitFor(() -> tappable(screen, "Raid at nine") != null && !shows(screen, "Raid tonight")));
        pageScreen.close();

        // opened again, the menu's Delete, confirmed, closes it with 1000: the card is gone
        tappable(screen, "Raid at nine").performClick();
        ShadowActivity.IntentForResult reopened = shadowOf(main.get()).getNextStartedActivityForResult();
        ActivityController<BoardDetailActivity> againScreen = Robolectric.buildActivity(BoardDetailActivity.class, reopened.intent).setup();
        BoardDetailActivity page = againScreen.get();
        assertTrue(server.getRequests().toString(), waitFor(() -> page.getPost() != null));
        // Draining the looper lets the page finish binding its toolbar before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        ((BoardDetailToolbar) page.getToolbar()).getBinding().shareButton.performClick();
        String delete = page.getString(R.string.board_menu_delete_post);
        // The menu is a dialog, so the wait lasts until it offers Delete.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && tappable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), delete) != null));
        tappable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), delete).performClick();
        // Draining the looper lets the confirmation dialog show before its positive button is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // The page finishes only after the server answered the delete.
        assertTrue(server.getRequests().toString(), waitFor(page::isFinishing));
        // The toast confirms the delete to the author.
        assertTrue(ShadowToast.showedToast(page.getString(R.string.post_delete_complete)));
        // The result from the page tells the main screen the post is gone.
        shadowOf(main.get()).receiveResult(reopened.intent, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
        assertTrue(server.getRequests().toString(), waitFor(() -> !shows(screen, "Raid at nine")));
        againScreen.close();
        main.close();
    }

    @Test
    public void aBoardsCardCountsThePostsComments() throws Exception {
        // A post by user 7 that the signed-in viewer comments on.
        long raid = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        AccountScreens.signIn(server, "mina@example.com");
        Comment comment = new Comment(1, 100, raid);
        comment.setText("Count me in!");
        // The comment is posted with its HTML escaped, through the same service the app uses.
        BangApiCaller.getInstance().create(CommentService.class).postComment(1, 100, raid, comment.escapeHtml()).execute();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        View screen = main.get().findViewById(android.R.id.content);
        // The free board's tab, reached by a direct tap rather than boardTab so no post title has
        // to be named.
        assertTrue(server.getRequests().toString(), waitFor(() -> tappable(screen, "Free board") != null));
        tappable(screen, "Free board").performClick();
        // The footer's "views" label shows once a card is bound.
        assertTrue(server.getRequests().toString(), waitFor(() -> find(screen, "views") != null));
        // the footer's third count, beside the chat icon, is the comments' (the stand-in listed posts without their counts: 0)
        assertEquals("1", ((TextView) ((ViewGroup) find(screen, "views").getParent()).getChildAt(2)).getText().toString());
        main.close();
    }

    @Test
    public void theTradingTabListsANewTradingPostAndItsFilterRowOpensTheFilter() throws Exception {
        // The trader's account writes the post below.
        AccountScreens.signIn(server, "trader@example.com");
        // A trading post built from JSON in the shape the server stores, with one trading content
        // block and an empty property list.
        Post post = GsonSingleton.getGson().fromJson("{\"title\":\"Items #Sell #Sword\",\"contents\":[{\"contentType\":\"TRADING\","
                + "\"content\":{\"tradingFormCode\":1,\"tradingFormTitle\":\"Items\",\"tradingType\":1,\"goodsNo\":101,"
                + "\"goodsName\":\"Sword\",\"gameId\":\"Trader7\",\"propertyList\":[]}}]}", Post.class);
        // Posted to board 101, which the Trading tab lists.
        BangApiCaller.getInstance().create(PostService.class).createPost(1L, 101L, post).execute();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        View screen = main.get().findViewById(android.R.id.content);
        assertTrue(server.getRequests().toString(), waitFor(() -> tappable(screen, "Trading") != null));
        tappable(screen, "Trading").performClick();
        // the trading board's list had no stand-in route: the tab showed neither the post nor the filter row
        assertTrue(server.getRequests().toString(), waitFor(() -> tappable(screen, "Items #Sell #Sword") != null));
        View board = tappable(screen, "Items #Sell #Sword");
        // Climbs from the post's title to the RecyclerView that lists the board.
        while (!(board instanceof RecyclerView)) {
            board = (View) board.getParent();
        }
        // The list's first child is the filter row, read through its data binding.
        ItemFilterBinding filterRow = DataBindingUtil.getBinding(((RecyclerView) board).getChildAt(0));
        // The row's title opens a dialog of trading forms; the looper is drained so the dialog
        // shows.
        filterRow.titleView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the Items form starts the filter screen.
        tappable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Items").performClick();

        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(TradingFilterActivity.class.getName(), started.getComponent().getClassName());
        main.close();
    }

    @Test
    public void aMembersProfileInTheLoungeListsTheirPostsOnly() throws Exception {
        BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        BoardRoutes.addPost(server, 1, 100, "Not hers", "Someone else.", 8, "bob");

        // Opens user 7's profile in lounge 1.
        ActivityController<LoungeProfileActivity> profile = openProfile(7);
        View screen = profile.get().findViewById(android.R.id.content);

        assertTrue(server.getRequests().toString(), waitFor(() -> shows(screen, "Raid tonight")));
        // A post by user 8 in the same lounge must not appear in user 7's profile.
        assertFalse(shows(screen, "Not hers"));
        profile.close();
    }

    @Test
    public void aVerifiedMembersProfileShowsTheBadgeAfterTheirName() throws Exception {
        BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        // Marks user 7 as verified.
        LoungeRoutes.verify(server, 7, "CELEB");

        ActivityController<LoungeProfileActivity> profile = openProfile(7);
        // The profile's toolbar is read through the data binding of the fragment in
        // lounge_profile_container.
        TextToolbar bar = ((FragLoungeProfileBinding) DataBindingUtil.getBinding(profile.get().getSupportFragmentManager()
                .findFragmentById(R.id.lounge_profile_container).getView())).toolbar;
        TextView name = bar.getBinding().styledText;

        // contentEquals compares the toolbar's CharSequence text without turning it to a String
        // first.
        assertTrue(server.getRequests().toString(), waitFor(() -> "alice".contentEquals(name.getText())));
        // Draining the looper lets the badge be set after the name.
        shadowOf(Looper.getMainLooper()).idle();
        // the toolbar's name had no badge: the title icon never reached its view
        assertNotNull(name.getCompoundDrawables()[2]);
        profile.close();
    }

    @Test
    public void noticeBoardListsTheLoungesNotices() throws Exception {
        LoungeRoutes.addNotice(server, 1, "Season 3 rules", "Be kind.");
        LoungeRoutes.addNotice(server, 1, "Maintenance on Friday", "Down for two hours.");

        // with the extra the lounge home's notice card gives it
        ActivityController<NoticeBoardActivity> notices = Robolectric.buildActivity(NoticeBoardActivity.class,
                new Intent().putExtra("lounge_no", 1L)).setup();
        View screen = notices.get().findViewById(android.R.id.content);

        // Both notices, not just the newest, must be listed.
        assertTrue(server.getRequests().toString(),
                waitFor(() -> shows(screen, "Season 3 rules") && shows(screen, "Maintenance on Friday")));
        notices.close();
    }

    @Test
    public void membersScreenRanksTheLoungesWritersAndListsItsStaff() throws Exception {
        BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        BoardRoutes.addPost(server, 1, 100, "Hello", "Hi all.", 8, "bob");
        LoungeRoutes.addNotice(server, 1, "Season 3 rules", "Be kind.");

        // A plain activity stands for the lounge that starts the members screen.
        Activity lounge = Robolectric.buildActivity(Activity.class).setup().get();
        // start launches the members screen for a result from that activity.
        MajorUsersActivity.start(lounge, 1);
        // The intent start recorded is the one the members screen is built with.
        ActivityController<MajorUsersActivity> membersScreen = Robolectric.buildActivity(MajorUsersActivity.class,
                shadowOf(lounge).getNextStartedActivityForResult().intent).setup();
        MajorUsersActivity members = membersScreen.get();

        // Both writers must show on the Recent page.
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(page(members, ActiveUserType.RECENT), "alice")
                && shows(page(members, ActiveUserType.RECENT), "bob")));
        // The staff label appears only on the staff page, not the Recent page.
        assertFalse(shows(page(members, ActiveUserType.RECENT), "staff"));
        assertTrue(shows(page(members, ActiveUserType.MODERATOR), "staff"));
        membersScreen.close(); // an open screen's layout listener would otherwise run in the next test's setup
    }

    @Test
    public void aMembersRefreshThatFailsStopsItsSpinner() throws Exception {
        BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        Activity lounge = Robolectric.buildActivity(Activity.class).setup().get();
        MajorUsersActivity.start(lounge, 1);
        ActivityController<MajorUsersActivity> membersScreen = Robolectric.buildActivity(MajorUsersActivity.class,
                shadowOf(lounge).getNextStartedActivityForResult().intent).setup();
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(page(membersScreen.get(), ActiveUserType.RECENT), "alice")));

        // The port is kept before stopping so the same address can be set again.
        int port = server.getPort();
        server.stop(); // the refresh finds no server at the same address
        // Points moot.server.host at the now closed port, so the refresh gets no answer.
        System.setProperty("moot.server.host", "127.0.0.1:" + port);
        SwipeRefreshLayout refresh = page(membersScreen.get(), ActiveUserType.RECENT).findViewById(R.id.drawer_swipe_refresh);
        // The events share one down time; each move's event time grows with y, so the pull takes
        // 700 ms in all.
        long now = SystemClock.uptimeMillis(); // a finger pulls the list down from its top
        float x = refresh.getWidth() / 2f;
        // The finger goes down 10 px from the top, where a pull can start a refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
        // y runs 40, 70, ..., 640: 21 moves, 30 px apart, for a 600 px pull.
        for (int y = 40; y <= 640; y += 30) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // Lifting at 640 ends the pull past the point that starts a refresh.
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 700, MotionEvent.ACTION_UP, x, 640, 0));
        assertTrue(refresh.isRefreshing());
        // the host draws no frames: the one that ends the spinner's settling animation, and with it
        // calls the screen's refresh, is stood in for
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // The spinner is child 1 of the refresh layout.
        animationEnd.invoke(refresh.getChildAt(1)); // the spinner, after the list
        // The failed refresh must stop the spinner.
        assertTrue(waitFor(() -> !refresh.isRefreshing()));
        // The writers already listed stay after the failed refresh.
        assertTrue(shows(page(membersScreen.get(), ActiveUserType.RECENT), "alice")); // the list stays
        membersScreen.close();
    }

    @Test
    public void membersScreenShowsAWriterTheViewerFollowsAsFollowed() throws Exception {
        // The signed-in viewer's account number, passed to follow below.
        long me = AccountScreens.signIn(server, "mina@example.com");
        BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        // The viewer follows user 7 before the members screen loads.
        LoungeRoutes.follow(server, me, 7);

        Activity lounge = Robolectric.buildActivity(Activity.class).setup().get();
        MajorUsersActivity.start(lounge, 1);
        ActivityController<MajorUsersActivity> membersScreen = Robolectric.buildActivity(MajorUsersActivity.class,
                shadowOf(lounge).getNextStartedActivityForResult().intent).setup();
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(page(membersScreen.get(), ActiveUserType.RECENT), "alice")));
        // the ranking marked no writer followed: her button offered to follow her again
        assertTrue(find(page(membersScreen.get(), ActiveUserType.RECENT), "Follow").isSelected());
        membersScreen.close();
    }

    @Test
    public void anotherUsersProfileShowsTheFollowGuideUntilItIsDismissed() throws Exception {
        // The guide flag is set, so the profile must show the guide.
        GuidePreference.prefs().setLoungeProfileFollow(true);
        BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        ActivityController<LoungeProfileActivity> profile = openProfile(7);
        String text = profile.get().getString(R.string.guide_lounge_profile_follow);
        // The application's shadow records the popup windows shown.
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        // The latest popup must be showing and hold the guide's text.
        assertTrue(waitFor(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing()
                && shows(app.getLatestPopupWindow().getContentView(), text)));
        app.getLatestPopupWindow().dismiss();
        // Dismissing the guide must clear the flag, so it shows once.
        assertFalse(GuidePreference.prefs().isLoungeProfileFollow());
        profile.close();
    }

    @Test
    public void openChatTabListsTheLoungesChatsAndJoinsOne() throws Exception {
        // The host account creates the two open chats.
        AccountScreens.signIn(server, "host@example.com");
        BangApiCaller.getInstance().create(DMService.class)
                .createOpenChat(new OpenChatCreateParams(1, false, "Casual talk", "Anything goes", null)).execute();
        // The second chat's channel is kept to check the join and the messages.
        Channel chat = BangApiCaller.getInstance().create(DMService.class)
                .createOpenChat(new OpenChatCreateParams(1, false, "Raid night", "Fridays at nine", null)).execute().body();
        // The viewer signs in after the chats exist, so the viewer is not yet a member.
        long me = AccountScreens.signIn(server, "mina@example.com");

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        View screen = main.get().findViewById(android.R.id.content);
        // The open chat tab's label comes from the app's resources.
        String tab = main.get().getString(R.string.dm_channel_list_mode_group);
        assertTrue(server.getRequests().toString(), waitFor(() -> tappable(screen, tab) != null));
        tappable(screen, tab).performClick();
        // Both chats must be listed before the search.
        assertTrue(server.getRequests().toString(), waitFor(() -> tappable(screen, "Raid night") != null && shows(screen, "Casual talk")));
        // the user searches: the header's search icon opens its search box, the keyboard's search action sends the keyword
        EditText box = screen.findViewById(R.id.item_board_list_open_chat_search_edit_tv);
        // The search icon is found by its content description, as it has no text.
        ArrayList<View> searchIcons = new ArrayList<>();
        screen.findViewsWithText(searchIcons, main.get().getString(R.string.open_chat_search_button), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        searchIcons.get(0).performClick();
        // The keyword's case differs from the chat's title, and the search still finds the chat
        // below.
        box.setText("RAID");
        // The search action on the keyboard sends the keyword.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // the row shows the chat the search found (the first page's reload left the other one there), and its tap joins that chat
        assertTrue(server.getRequests().toString(), waitFor(() -> tappable(screen, "Raid night") != null && !shows(screen, "Casual talk")));
        // Tapping the found chat joins it.
        tappable(screen, "Raid night").performClick();

        // The reference holds the chat screen's intent from the polling lambda.
        AtomicReference<Intent> started = new AtomicReference<>();
        assertTrue(server.getRequests().toString(), waitFor(() -> {
            Intent next = shadowOf(main.get()).getNextStartedActivity();
            if (next != null && DMMessageListActivity.class.getName().equals(next.getComponent().getClassName())) {
                started.set(next);
            }
            return started.get() != null;
        }));
        // The join request must have been sent for this chat's channel.
        assertTrue(server.getRequests().contains("POST /channels/" + chat.getMessageChannelNo() + "/openChats/join"));
        // The channel's member list must now hold the viewer's number.
        assertTrue(DmRoutes.channel(server, chat.getMessageChannelNo()).get("messageUserResponseList").toString()
                .contains("\"userNo\":" + me));
        // The chat screen must be started with the joined chat's channel.
        assertEquals(chat.getMessageChannelNo(), started.get().getLongExtra("channel_no", 0));

        // the chat screen loads the joined chat (its messages are asked for once it is bound); a message sent is stored in it
        ActivityController<DMMessageListActivity> chatScreen = Robolectric.buildActivity(DMMessageListActivity.class, started.get()).setup();
        DMMessageListActivity opened = chatScreen.get();
        // The query string is dropped with split, so the check matches the path alone.
        assertTrue(server.getRequests().toString(), waitFor(() -> server.getRequests().stream()
                .anyMatch(r -> r.split("\\?")[0].equals("GET /v1.3/channels/" + chat.getMessageChannelNo()))));
        // The chat screen's input is read through the binding of its content's first child.
        ViewMessageCreateBinding input = DataBindingUtil.<ActDmMessageListBinding>getBinding(
                ((ViewGroup) opened.findViewById(android.R.id.content)).getChildAt(0)).messageCreateView.getBinding();
        // The text goes into searchEditText, and the tap on clearButton sends it, as the stored
        // message below shows.
        input.searchEditText.setText("See you at nine");
        input.clearButton.performClick();
        // Waits until the server stores a message in the channel.
        assertTrue(server.getRequests().toString(), waitFor(() -> !DmRoutes.messages(server, chat.getMessageChannelNo()).isEmpty()));
        // The stored message's text must equal the text typed.
        assertEquals("See you at nine", DmRoutes.messages(server, chat.getMessageChannelNo()).get(0)
                .getAsJsonObject("messageContent").get("text").getAsString());
        chatScreen.close();
        main.close();
    }

    @Test
    public void openChatTabWithNoChatsSaysSoWithoutItsSpinner() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        View screen = main.get().findViewById(android.R.id.content);
        String tab = main.get().getString(R.string.dm_channel_list_mode_group);
        assertTrue(server.getRequests().toString(), waitFor(() -> tappable(screen, tab) != null));
        tappable(screen, tab).performClick();
        // The empty tab shows its no_chats text once loaded.
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(screen, main.get().getString(R.string.no_chats))));
        // Idling for one second lets the looper's delayed tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // the loaded list left the tab's spinner turning over it
        View tabPage = find(screen, main.get().getString(R.string.no_chats));
        // Climbs from the empty text to the first ancestor that holds the tab's progress bar.
        while (tabPage.findViewById(R.id.moot_progress_bar) == null) {
            tabPage = (View) tabPage.getParent();
        }
        // The progress bar must be gone once the empty list shows.
        assertEquals(View.GONE, tabPage.findViewById(R.id.moot_progress_bar).getVisibility());
        main.close();
    }

    @Test
    public void aTappedTradingCardOpensItsPostWhichShowsTheTradeAndWhoseContactMessagesTheTrader() throws Exception {
        // The trader's account number, checked against the chat's user below.
        long trader = AccountScreens.signIn(server, "trader@example.com");
        Post post = GsonSingleton.getGson().fromJson("{\"title\":\"Items #Sell #Sword\",\"contents\":[{\"contentType\":\"TRADING\","
                + "\"content\":{\"tradingFormCode\":1,\"tradingFormTitle\":\"Items\",\"tradingType\":1,\"goodsNo\":101,"
                + "\"goodsName\":\"Sword\",\"gameId\":\"Trader7\",\"propertyList\":[]}}]}", Post.class);
        // The number the server gave the trading post.
        long postNo = BangApiCaller.getInstance().create(PostService.class).createPost(1L, 101L, post).execute().body().getPostKey().getPostNo();
        // The viewer signs in after the post exists, so the viewer is not its author.
        AccountScreens.signIn(server, "mina@example.com");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        // The Trading tab, once it lists the post.
        View screen = boardTab(main, "Trading", "Items #Sell #Sword");
        tappable(screen, "Items #Sell #Sword").performClick();
        // the card's tap opened the author's lounge profile, its picture a message and its message button the post
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(BoardDetailActivity.class.getName(), started.getComponent().getClassName());
        // The post page must carry the trading post's number.
        assertEquals(postNo, started.getLongExtra("post_no", 0));
        // The post page is built with the intent the tap started.
        ActivityController<BoardDetailActivity> detail = Robolectric.buildActivity(BoardDetailActivity.class, started).setup();
        View page = detail.get().findViewById(android.R.id.content);
        // the page showed the author, title and comments but not the trade itself
        assertTrue(server.getRequests().toString(), waitFor(() -> find(page, "Sword") != null && find(page, "Trader7") != null));
        // The page's contact button sends a message to the trader.
        tappable(page, detail.get().getString(R.string.trading_contact_button)).performClick();
        assertTrue(server.getRequests().toString(), waitFor(() -> {
            // peek leaves the intent in place, so the check below can take the same one.
            Intent next = shadowOf(detail.get()).peekNextStartedActivity();
            return next != null && DMMessageListActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        // a chat with the trader (a request to them: they do not follow the user)
        assertEquals(trader, DmRoutes.channel(server, shadowOf(detail.get()).getNextStartedActivity().getLongExtra("channel_no", 0)).get("userNo").getAsLong());
        detail.close();
        main.close();
    }

    /** The lounge's board tab, tapped on the main screen once its tabs show; the screen once the tab lists the row. */
    private View boardTab(ActivityController<MainActivity> main, String tab, String row) throws InterruptedException {
        // The screen the helper polls and returns.
        View screen = main.get().findViewById(android.R.id.content);
        assertTrue(server.getRequests().toString(), waitFor(() -> tappable(screen, tab) != null));
        tappable(screen, tab).performClick();
        // The tab has listed the row once its text can be tapped.
        assertTrue(server.getRequests().toString(), waitFor(() -> tappable(screen, row) != null));
        return screen;
    }

    /** The shown view the user taps to reach what the text names: the nearest with a click listener. */
    private static View tappable(View view, String text) {
        // Hidden subtrees are skipped whole, so text on a hidden view is never found.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Text must match exactly, not just contain the words.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            // Climbs parents while they are views; the root's parent is not a view, so the climb
            // ends there.
            for (View at = view; at != null; at = at.getParent() instanceof View ? (View) at.getParent() : null) {
                if (at.hasOnClickListeners()) {
                    return at;
                }
            }
        }
        // Depth-first in child order, so the first match under the earliest child wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tappable(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown TextView under the view that shows the text, or null. */
    private static TextView find(View view, String text) {
        // Hidden subtrees are skipped whole, as in tappable.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return (TextView) view;
        }
        // Depth-first in child order; a view that is not a ViewGroup has no children to search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The first shown view of the type under the view that takes taps. */
    private static View clickable(View view, Class<? extends View> type) {
        // The view must not be null; a hidden view hides all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The view must both be of the type and have a click listener.
        if (type.isInstance(view) && view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = clickable(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user's profile in lounge 1 on the posts tab, started the way other screens start it. */
    private static ActivityController<LoungeProfileActivity> openProfile(long userNo) {
        // A plain activity stands for the screen that starts the profile.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // start is called as other screens call it, with lounge 1, the user and tab 1.
        LoungeProfileActivity.start(caller, 1, userNo, 1);
        // The intent start recorded is the one the profile is built with.
        return Robolectric.buildActivity(LoungeProfileActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
    }

    /** The view of the members screen's page of that kind. */
    private static View page(FragmentActivity members, ActiveUserType type) {
        // Each page is told its kind in its arguments, so the page is found by that value.
        for (Fragment page : members.getSupportFragmentManager().getFragments()) {
            if (page.getArguments() != null && type == page.getArguments().getSerializable("lounge_major_users_active")) {
                return page.getView();
            }
        }
        // Null when no page of that kind exists yet.
        return null;
    }

    @Test
    public void aTradingCardShowsTheTradesOptionsAndItsMessageButtonMessagesTheTrader() throws Exception {
        long trader = AccountScreens.signIn(server, "trader@example.com");
        // A trading post for lounge 1, board 101.
        Post post = new Post(1L, 101L);
        post.setTitle("Items #Buy #Shield");
        // as TradeWriteActivity sends a Buy trade with the grade Epic (option code 3) picked
        post.setContents(Collections.singletonList(new Post.TradingContent(new TradingRequestModel(1, 101, "Trader7",
                TradeWriteActivity.TradeType.BUY.getCode(), Collections.singletonMap("grade", 3)))));
        BangApiCaller.getInstance().create(PostService.class).createPost(1L, 101L, post).execute();
        AccountScreens.signIn(server, "mina@example.com");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        // tappable returns the card's clicking root, so shows below searches that card alone.
        View card = tappable(boardTab(main, "Trading", "Items #Buy #Shield"), "Items #Buy #Shield");
        // the grade picked shows on the card (its tag area stayed empty)
        assertTrue(shows(card, "Epic"));
        // the card's message button has its word, so it is drawn and can be tapped (it was 0 wide)
        View message = tappable(card, main.get().getString(R.string.lfg_message));
        assertNotNull(message);
        // The button's width is checked once laid out, so the wait lasts until then.
        assertTrue(waitFor(() -> message.getWidth() > 0));
        message.performClick();
        assertTrue(server.getRequests().toString(), waitFor(() -> {
            // peek leaves the intent in place for the check below.
            Intent next = shadowOf(main.get()).peekNextStartedActivity();
            return next != null && DMMessageListActivity.class.getName().equals(next.getComponent().getClassName());
        }));
        // a chat with the trader (a request to them: they do not follow the user)
        assertEquals(trader, DmRoutes.channel(server, shadowOf(main.get()).getNextStartedActivity().getLongExtra("channel_no", 0)).get("userNo").getAsLong());
        main.close();
    }

    /** Lounge 1 on the home tab, a trader having put up a Sell (Shield) and a Buy (Bow) post on its Trading board. */
    private ActivityController<MainActivity> openLoungeWithSellAndBuy() throws Exception {
        AccountScreens.signIn(server, "trader@example.com");
        PostService posts = BangApiCaller.getInstance().create(PostService.class);
        // Each row holds the title word, the goods name and the trading type sent: Sell gives
        // "Items #Sell #Shield" with type 2, Buy gives "Items #Buy #Bow" with type 1.
        for (String[] trade : new String[][]{{"Sell", "Shield", "2"}, {"Buy", "Bow", "1"}}) {
            // Both posts go to board 101, which the Trading tab lists.
            posts.createPost(1L, 101L, GsonSingleton.getGson().fromJson("{\"title\":\"Items #" + trade[0] + " #" + trade[1] + "\",\"contents\":[{"
                    + "\"contentType\":\"TRADING\",\"content\":{\"tradingFormCode\":1,\"tradingFormTitle\":\"Items\",\"tradingType\":" + trade[2]
                    + ",\"goodsNo\":101,\"goodsName\":\"" + trade[1] + "\",\"gameId\":\"Trader7\",\"propertyList\":[]}}]}", Post.class)).execute();
        }
        // Set up after both posts exist, so the first load finds them.
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
    }

    @Test
    public void theTradingTabsSellFilterListsTheSellPostsAndShowsSellChosen() throws Exception {
        ActivityController<MainActivity> main = openLoungeWithSellAndBuy();
        // The tab has loaded once the Buy post can be tapped.
        View screen = boardTab(main, "Trading", "Items #Buy #Bow");
        // findBinding climbs from the Sell text to the filter row's binding.
        ItemFilterBinding filterRow = DataBindingUtil.findBinding(tappable(screen, main.get().getString(R.string.trading_create_trading_type_sell)));
        // The row's value view chooses Sell.
        filterRow.valueView.performClick();
        // The Buy post must leave the list.
        assertTrue(server.getRequests().toString(), waitFor(() -> tappable(screen, "Items #Buy #Bow") == null));
        assertTrue(shows(screen, "Items #Sell #Shield"));
        // the tab tapped is the one shown chosen (Buy was)
        assertTrue(filterRow.valueView.isSelected());
        assertFalse(filterRow.subtitleView.isSelected());
        main.close();
    }

    @Test
    public void aBoardTappedAmongThePostsTabsBoardsListsThatBoardsPostsOnly() throws Exception {
        BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        BoardRoutes.addPost(server, 1, 101, "Selling a sword", "Cheap.", 8, "bob");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        // The Posts tab, once it lists the free board's post.
        View screen = boardTab(main, "Posts", "Raid tonight");
        // Both boards' posts are listed before a board is picked.
        assertTrue(waitFor(() -> tappable(screen, "Selling a sword") != null));

        // the Trading tag of the row of boards above the list (not the tab of the same name)
        View list = find(screen, "Selling a sword");
        while (!(list instanceof RecyclerView)) {
            list = (View) list.getParent();
        }
        // The search is limited to the list, so the Trading tag in the row is tapped, not the tab
        // of that name above it.
        tappable(list, "Trading").performClick();
        // the list was asked for with the board chosen before the tap (none: it listed every board's posts)
        assertTrue(server.getRequests().toString(), waitFor(() -> tappable(screen, "Raid tonight") == null));
        // Only the Trading board's post stays.
        assertTrue(shows(screen, "Selling a sword"));
        main.close();
    }

    @Test
    public void aTradingFilterAppliedFromTheTradingTabShowsItsChoicesInTheFilterRow() throws Exception {
        AccountScreens.signIn(server, "trader@example.com");
        // A Buy trade with the Epic grade picked, as in the card test.
        Post post = new Post(1L, 101L);
        post.setTitle("Items #Buy #Shield");
        post.setContents(Collections.singletonList(new Post.TradingContent(new TradingRequestModel(1, 101, "Trader7",
                TradeWriteActivity.TradeType.BUY.getCode(), Collections.singletonMap("grade", 3)))));
        BangApiCaller.getInstance().create(PostService.class).createPost(1L, 101L, post).execute();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        View screen = boardTab(main, "Trading", "Items #Buy #Shield");
        // The Sell text is used to find the filter row.
        String sell = main.get().getString(R.string.trading_create_trading_type_sell);
        ((ItemFilterBinding) DataBindingUtil.findBinding(tappable(screen, sell))).titleView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking Items starts the filter screen.
        tappable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Items").performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        // The filter screen is built with the intent the row started.
        TradingFilterActivity filter = AccountScreens.toClose(Robolectric.buildActivity(TradingFilterActivity.class, started).setup()).get();
        // The filter screen's views are read through the binding of its content's first child.
        TradingFilterBindingBase filters = DataBindingUtil.getBinding(((ViewGroup) filter.findViewById(android.R.id.content)).getChildAt(0));
        // The filter's items load from the server, so the wait lasts until the first is added.
        assertTrue(server.getRequests().toString(), waitFor(() -> filters.contentArea.getChildCount() > 0));
        ((AbstractTradingFilterItemBinding) DataBindingUtil.getBinding(filters.contentArea.getChildAt(0))).label.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking Epic chooses that grade.
        tappable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Epic").performClick();
        // The result button sends the filter's choices back.
        filters.resultButton.performClick();
        // The filter's result is delivered to the main screen, as on its return.
        shadowOf(main.get()).receiveResult(started, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        // the row's tag strip showed, empty (nothing filled it)
        assertTrue(server.getRequests().toString(), waitFor(() -> {
            // The row is found again each poll, since the list may rebind it.
            ItemFilterBinding row = DataBindingUtil.findBinding(tappable(screen, sell));
            // The row's tag strip must show and hold both choices.
            return row != null && row.tagsView.getVisibility() == View.VISIBLE && shows(row.tagsView, "Items") && shows(row.tagsView, "Epic");
        }));
        main.close();
    }

    @Test
    public void theFreeBoardsTopOrderOfTheWeekListsTheWeeksMostLikedPostFirst() throws Exception {
        // The liked post is recent.
        long liked = BoardRoutes.addPost(server, 1, 100, "Best build", "Look.", 8, "bob");
        long old = BoardRoutes.addPost(server, 1, 100, "Old favourite", "Still good.", 8, "bob");
        // The old post is dated back 20, so it falls outside a week.
        LoungeRoutes.dateBack(server, old, 20);
        // A recent post that no one likes.
        BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        AccountScreens.signIn(server, "mina@example.com");
        // Both the recent and the old post get a like.
        BangApiCaller.getInstance().create(BoardService.class).postLike(1, 100, liked).execute();
        BangApiCaller.getInstance().create(BoardService.class).postLike(1, 100, old).execute();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        View screen = boardTab(main, "Free board", "Raid tonight");
        // The Top order opens a dialog of periods.
        tappable(screen, "Top").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking week sets the period.
        tappable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), main.get().getString(R.string.order_time_factor_week)).performClick();

        // the stand-in listed every post newest first, whatever the order and period asked
        assertTrue(server.getRequests().toString(), waitFor(() -> server.getRequests().contains(
                "GET /lounges/1/generalPosts?postType=DETAIL&boardNo=100&orderType=TOP&periodType=WEEK") && !shows(screen, "Old favourite")
                && find(screen, "Best build") != null && find(screen, "Raid tonight") != null
                && top(find(screen, "Best build")) < top(find(screen, "Raid tonight"))));
        main.close();
    }

    /**
     * The view's y in the window, so rows in one list can be compared by place.
     */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at[1];
    }

    @Test
    public void theStaffSetsAnotherUsersPostAsANoticeFromItsMenu() throws Exception {
        // A post by user 7, which the staff sets as a notice.
        long raid = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        // Built without setup, so the staff account exists first.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L));
        // the staff's menu offered no Set as notice (the lounge gave its staff no NOTICE_WRITE), and the stand-in had no route for it
        tappable(staffMenuOfAlicesPost(main, 1), main.get().getString(R.string.board_menu_set_notice)).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // A toast confirms the notice was added.
        assertTrue(server.getRequests().toString(), waitFor(() -> ShadowToast.showedToast(main.get().getString(R.string.notice_add_success))));
        // The first notice returned must be this post.
        assertEquals(raid, BangApiCaller.getInstance().create(com.peldatia.android.api.service.bang.LoungeService.class)
                .getNotices(1, new java.util.HashMap<>()).execute().body().getItems().get(0).getPostNo());
        main.close();
    }

    @Test
    public void aPostSetAsANoticeMakesNotItsAuthorStaff() throws Exception {
        // This account writes the first post.
        long alice = AccountScreens.signIn(server, "alice@example.com");
        // The post's author is this account's number.
        long raid = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", alice, "alice");
        // A post by user 7 that the author long-presses below.
        BoardRoutes.addPost(server, 1, 100, "Best build", "Try this.", 7, "bob");
        long mina = AccountScreens.signIn(server, "mina@example.com");
        // The notice makes this account staff.
        LoungeRoutes.addNotice(server, 1, "Season 3 rules", "Be kind.", mina, "mina");
        // the staff sets alice's post as a notice, as its menu's Set as notice does
        assertTrue(BangApiCaller.getInstance().create(com.peldatia.android.api.service.bang.LoungeService.class).postNotices(1, raid).execute().isSuccessful());

        // alice long-presses bob's post: her menu offered Set as notice and Delete, as the staff's
        com.peldatia.android.moot.feature.qna.QnaScreens.signInAgain(server, "alice@example.com");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        // The menu is returned once it offers Report.
        View menu = longPressedMenu(main, "Best build", main.get().getString(R.string.board_menu_report));
        // The author is not staff, so Set as notice is absent.
        assertNull(find(menu, main.get().getString(R.string.board_menu_set_notice)));
        // Delete is also absent.
        assertNull(find(menu, main.get().getString(R.string.board_menu_delete_post)));
        main.close();
    }

    @Test
    public void aPostCardsMenuOffersNoFollowForAnAuthorTheReaderFollows() throws Exception {
        BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        // The viewer follows user 7.
        LoungeRoutes.follow(server, AccountScreens.signIn(server, "mina@example.com"), 7);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L)).setup();
        // The menu is returned once it offers Send message.
        View menu = longPressedMenu(main, "Raid tonight", main.get().getString(R.string.board_menu_send_message));
        // the stand-in listed the post's author as not followed: the card's menu offered to follow her again
        assertNull(find(menu, main.get().getString(R.string.board_menu_follow)));
        main.close();
    }

    /** The lounge's members screen as the lounge opens it, once it lists alice, who wrote a post. */
    private ActivityController<MajorUsersActivity> membersWithAlice() throws Exception {
        // User 7 writes the post the ranking lists.
        BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        Activity lounge = Robolectric.buildActivity(Activity.class).setup().get();
        MajorUsersActivity.start(lounge, 1);
        ActivityController<MajorUsersActivity> membersScreen = Robolectric.buildActivity(MajorUsersActivity.class,
                shadowOf(lounge).getNextStartedActivityForResult().intent).setup();
        // The members screen is returned once user 7 shows.
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(page(membersScreen.get(), ActiveUserType.RECENT), "alice")));
        return membersScreen;
    }

    @Test
    public void aFingerOnAMembersNameOpensTheirProfile() throws Exception {
        ActivityController<MajorUsersActivity> membersScreen = membersWithAlice();

        // a finger down and up on the name's words (the name took the touch and nothing opened)
        fingerOn(find(page(membersScreen.get(), ActiveUserType.RECENT), "alice"));

        // The profile must start.
        Intent profile = shadowOf(membersScreen.get()).getNextStartedActivity();
        assertEquals(LoungeProfileActivity.class.getName(), profile.getComponent().getClassName());
        membersScreen.close();
    }

    @Test
    public void aPostTappedOrLongPressedInAMembersProfileOpensItOrItsMenu() throws Exception {
        long raid = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        AccountScreens.signIn(server, "mina@example.com");
        ActivityController<LoungeProfileActivity> profile = openProfile(7);
        View screen = profile.get().findViewById(android.R.id.content);
        // The post must be tappable before the tap.
        assertTrue(server.getRequests().toString(), waitFor(() -> tappable(screen, "Raid tonight") != null));

        // the card's tap went to its multi-delete check box's handler, which threw; its long press did nothing
        tappable(screen, "Raid tonight").performClick();
        // The tap must start the post's page.
        Intent post = shadowOf(profile.get()).getNextStartedActivity();
        assertEquals(BoardDetailActivity.class.getName(), post.getComponent().getClassName());
        // The page must carry the post's number.
        assertEquals(raid, post.getLongExtra("post_no", 0));
        // performLongClick returns true when a listener handled the long press.
        assertTrue(tappable(screen, "Raid tonight").performLongClick());
        // The menu's dialog must show.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        profile.close();
    }

    @Test
    public void theLoungeRowOfTheViewersSavedPostsOpensTheLoungeList() throws Exception {
        // A post by user 7 that the viewer saves.
        long raid = BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        long me = AccountScreens.signIn(server, "mina@example.com");
        // The viewer saves the post.
        BangApiCaller.getInstance().create(BoardService.class).postBookmark(1, 100, raid).execute();
        BoardRoutes.addPost(server, 1, 100, "Count me in", "Yes.", me, "mina"); // the lounges she acts in are listed
        // The viewer's own profile.
        ActivityController<LoungeProfileActivity> profile = openProfile(me);
        View screen = profile.get().findViewById(android.R.id.content);
        // The profile shows "Joined Moot" and the Saved tab.
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(screen, "Joined Moot") && find(screen, "Saved") != null));
        TabLayout tabs = profile.get().findViewById(R.id.act_profile_tab_l);
        // Finds the tab whose custom view shows "Saved" and selects it.
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (shows(tabs.getTabAt(i).getCustomView(), "Saved")) {
                tabs.getTabAt(i).select(); // what a tap on the tab does
            }
        }
        // The saved post must show in the list.
        assertTrue(server.getRequests().toString(), waitFor(() -> find(screen, "Raid tonight") != null));
        View saved = find(screen, "Raid tonight");
        // Climbs from the post's title to its list.
        while (!(saved instanceof RecyclerView)) {
            saved = (View) saved.getParent();
        }

        // the row's tap went to the saved card's author callback, which threw (ClassCastException)
        tappable(saved, "Moot").performClick();
        // A dialog listing the lounge must show.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Moot")));
        profile.close();
    }

    @Test
    public void aTurnedMembersScreenHoldsEachOfItsThreePagesOnce() throws Exception {
        ActivityController<MajorUsersActivity> membersScreen = membersWithAlice();

        // the pages brought back, never filled, stayed in the pager beside the three made anew
        membersScreen.recreate();
        // The Recent page must list user 7 again.
        assertTrue(waitFor(() -> shows(page(membersScreen.get(), ActiveUserType.RECENT), "alice")));
        // The screen must hold its three pages, not more.
        assertEquals(3, membersScreen.get().getSupportFragmentManager().getFragments().size());
        membersScreen.close();
    }

    @Test
    public void aTurnedProfileScreenKeepsItsCloseButtonAndOneSetOfTabs() throws Exception {
        // A post by user 7 shown on the profile.
        BoardRoutes.addPost(server, 1, 100, "Raid tonight", "Who is in?", 7, "alice");
        ActivityController<LoungeProfileActivity> profile = openProfile(7);
        // The profile must show the post before it is turned.
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(profile.get().findViewById(android.R.id.content), "Raid tonight")));

        // the turned profile read profile_activity, never saved, as false (its button opened the settings),
        // and its tabs brought back lay beside five new ones
        profile.recreate();
        // The toolbar is read through the profile fragment's binding.
        ViewGroup bar = ((FragLoungeProfileBinding) DataBindingUtil.getBinding(profile.get().getSupportFragmentManager()
                .findFragmentById(R.id.lounge_profile_container).getView())).toolbar;
        for (int i = 0; i < bar.getChildCount(); i++) {
            // The ImageButton in the toolbar is the close button.
            if (bar.getChildAt(i) instanceof android.widget.ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
        // The close button must finish the profile.
        assertTrue(profile.get().isFinishing());
        // The profile fragment must hold five child fragments, not more.
        assertEquals(5, profile.get().getSupportFragmentManager().findFragmentById(R.id.lounge_profile_container).getChildFragmentManager().getFragments().size());
        profile.close();
    }

    @Test
    public void aNoticeBoardOfThreePagesListsEachNoticeOnceInOrder() throws Exception {
        StringBuilder expected = new StringBuilder();
        // 45 notices, added oldest first.
        for (int i = 1; i <= 45; i++) {
            LoungeRoutes.addNotice(server, 1, "Notice " + i, "Read me.");
            // Each title goes at the front, so the string lists the newest first: "Notice 45," to
            // "Notice 1,".
            expected.insert(0, "Notice " + i + ",");
        }
        ActivityController<NoticeBoardActivity> notices = Robolectric.buildActivity(NoticeBoardActivity.class,
                new Intent().putExtra("lounge_no", 1L)).setup();
        // The notice board's list.
        RecyclerView list = notices.get().findViewById(R.id.recycler_view);
        // The first page must load.
        assertTrue(server.getRequests().toString(), waitFor(() -> list.getAdapter().getItemCount() > 0));
        for (int round = 0; round < 3; round++) { // to the end, back to the top and to the end again
            // Scrolls to the top before each round.
            list.scrollToPosition(0);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(server.getRequests().toString(), waitFor(() -> {
                // Scrolls to the end each poll, so each next page loads.
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
                // each notice and its divider, and no loader left (it loaded the last page again)
                return server.getRequests().contains("GET /lounges/1/notices?offset=40") && list.getAdapter().getItemCount() == 90;
            }));
        }
        StringBuilder listed = new StringBuilder();
        // Scrolls to each item, so it is bound, and reads its titles.
        for (int at = 0; at < list.getAdapter().getItemCount(); at++) {
            list.scrollToPosition(at);
            shadowOf(Looper.getMainLooper()).idle();
            // A divider row holds no title, so it adds nothing.
            listed.append(noticeTitles(list.findViewHolderForAdapterPosition(at).itemView));
        }
        // each next page went on top of the notices shown, and a loader left after the last page loaded it again
        assertEquals(expected.toString(), listed.toString());
        notices.close();
    }

    /**
     * Returns the "Notice " titles under a view, each followed by a comma, in depth-first order.
     */
    private static String noticeTitles(View view) {
        // A matching TextView gives its title and ends that branch.
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith("Notice ")) {
            return ((TextView) view).getText() + ",";
        }
        StringBuilder titles = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            titles.append(noticeTitles(((ViewGroup) view).getChildAt(i)));
        }
        return titles.toString();
    }
    @Test
    public void aTradingFilterAppliedAfterSellKeepsSellChosen() throws Exception {
        // Lounge 1 with the Sell and the Buy post.
        ActivityController<MainActivity> main = openLoungeWithSellAndBuy();
        // The Trading tab, once it lists the Buy post.
        View screen = boardTab(main, "Trading", "Items #Buy #Bow");
        String sell = main.get().getString(R.string.trading_create_trading_type_sell);
        ((ItemFilterBinding) DataBindingUtil.findBinding(tappable(screen, sell))).valueView.performClick();
        // The Buy post must leave the list.
        assertTrue(server.getRequests().toString(), waitFor(() -> tappable(screen, "Items #Buy #Bow") == null));
        ((ItemFilterBinding) DataBindingUtil.findBinding(tappable(screen, sell))).titleView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking Items starts the filter screen.
        tappable(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Items").performClick();
        Intent started = shadowOf(main.get()).getNextStartedActivity();
        // The filter screen is built with the intent the row started.
        TradingFilterActivity filter = AccountScreens.toClose(Robolectric.buildActivity(TradingFilterActivity.class, started).setup()).get();
        // The filter screen's views are read through the binding of its content's first child.
        TradingFilterBindingBase filters = DataBindingUtil.getBinding(((ViewGroup) filter.findViewById(android.R.id.content)).getChildAt(0));
        // The filter's items must load.
        assertTrue(server.getRequests().toString(), waitFor(() -> filters.contentArea.getChildCount() > 0));
        // The result button sends the filter back with no choice changed.
        filters.resultButton.performClick();
        // The filter's result is delivered to the main screen.
        shadowOf(main.get()).receiveResult(started, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());

        assertTrue(server.getRequests().toString(), waitFor(() -> {
            // The row is found again each poll.
            ItemFilterBinding row = DataBindingUtil.findBinding(tappable(screen, sell));
            // The row's tag strip must show the Items form.
            return row != null && shows(row.tagsView, "Items");
        }));
        // the filter's answer carried no type: the row showed neither Sell nor Buy chosen and listed both
        assertTrue(((ItemFilterBinding) DataBindingUtil.findBinding(tappable(screen, sell))).valueView.isSelected());
        main.close();
    }
}
