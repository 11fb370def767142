package com.peldatia.android.moot.feature.board;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.fingerOn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.PostService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.lounge.Board;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.create.PostCreateActivity;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.picture.MediaStoreProvider;
import com.peldatia.android.moot.feature.picture.picker.PhotoPickerActivity;
import com.peldatia.android.moot.feature.qna.QnaScreens;
import com.peldatia.android.moot.feature.board.create.service.StepwiseTaskService;
import com.peldatia.android.moot.video.BandVideoServiceAdapter;
import com.peldatia.android.posting.entity.PostingStepData;
import com.peldatia.android.urlmedialoader.VideoLoader;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.DmRoutes;
import com.peldatia.stubs.server.LfgRoutes;
import com.peldatia.stubs.upload.UploadStandIn;
import com.peldatia.network.model.UploadInfo;
import com.peldatia.upload.constant.RequestType;

import java.io.File;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Writing an LFG post: the writer opened the way the lounge's write menu opens it (startWrite with
 * LFG), its form filled through its pickers, the post sent by StepwiseTaskService and read back
 * from the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LfgWriteActivityTest {
    private ApiStandInServer server;
    private ActivityController<LfgWriteActivity> screen; // closed after the test: an open screen's layout listener would run in the next test's setup

    @Before
    public void setUp() throws Exception {
        server = startSignedIn();
    }

    /** The stand-in server started, with a writer signed in (the LFG and trading writers need a nickname). */
    public static ApiStandInServer startSignedIn() throws Exception {
        ApiStandInServer server = AccountScreens.startServer();
        AccountScreens.signIn(server, "lfg@example.com");
        return server;
    }

    @After
    public void tearDown() {
        if (screen != null) {
            screen.close();
        }
        server.stop();
    }

    @Test
    public void writesAnLfgPostThatTheServerStores() throws Exception {
        LfgWriteActivity writer = open();
        View form = writer.binding.dragDropRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        pick(form.findViewById(R.id.lfg_slot_text), "4");
        pick(form.findViewById(R.id.lfg_close_date_text), ResourceUtil.getString(R.string.day_asap));
        pick(form.findViewById(R.id.lfg_region), "Asia");
        fillAndWrite(writer, form);
        // the mic box ticked last (it was lost: only the pickers collected the form)
        form.findViewById(R.id.lfg_mic_check).performClick();

        Post stored = post(writer);
        assertEquals("LFG #PlayStation 4 #Duo", stored.getTitle());
        Post.Content.Lfg lfg = (Post.Content.Lfg) stored.getContents().get(0).getContent();
        assertEquals("PS4", lfg.getPlatform());
        assertEquals(4, lfg.getNeeded());
        assertEquals(2L, lfg.getGameModeNo());
        // read before any list: its slots (the four asked for and the host) and its region
        assertEquals(5, lfg.getMaxMemberCount());
        assertEquals("Asia", lfg.getGameRegion());
        assertTrue(lfg.isMic());
        assertEquals("Two more for ranked tonight.", ((Post.Content.Text) stored.getContents().get(1).getContent()).getText());
    }

    @Test
    public void aDayPickedBeforeATimeStartsAtItsFirstHour() throws Exception {
        LfgWriteActivity writer = open();
        View form = writer.binding.dragDropRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        String day = writer.dayLabels.get(3);
        pick(form.findViewById(R.id.lfg_close_date_text), day); // crashed: no start time for the time field's text
        assertEquals("00:00", ((TextView) form.findViewById(R.id.lfg_close_time_text)).getText().toString());
        fillAndWrite(writer, form);

        Post.Content.Lfg lfg = (Post.Content.Lfg) post(writer).getContents().get(0).getContent();
        assertEquals((long) writer.dayTimestamps.get(day), lfg.getStartAt());
    }

    /** The writer opened as the lounge's write menu opens it, on an LFG lounge of the stand-in. */
    private LfgWriteActivity open() throws Exception {
        long loungeNo = LfgRoutes.addLfgLounge(server, "Squad lounge");
        Lounge lounge = BangApiCaller.getInstance().create(LoungeService.class).getLounge(loungeNo).execute().body();
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();

        PostCreateActivity.startWrite(home, lounge, PostCreateActivity.PostType.LFG);
        Intent[] started = new Intent[1];
        AccountScreens.waitFor(() -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertNotNull("the LFG writer was not started", started[0]);
        assertEquals(LfgWriteActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(Board.Type.LFG_POSTS, ((Board) started[0].getParcelableExtra("board_obj")).getBoardType());

        screen = Robolectric.buildActivity(LfgWriteActivity.class, started[0]).setup();
        LfgWriteActivity writer = screen.get();
        AccountScreens.waitFor(() -> writer.binding.dragDropRecyclerView.findViewHolderForAdapterPosition(1) != null);
        return writer;
    }

    /** Picks the platform, the mode and the game id, and types the post's text. */
    private static void fillAndWrite(LfgWriteActivity writer, View form) {
        pick(form.findViewById(R.id.lfg_platform_text), "PlayStation 4");
        pick(form.findViewById(R.id.lfg_game_mode_text), "Duo");
        form.findViewById(R.id.lfg_game_id_text).performClick();
        CustomDialog gameId = (CustomDialog) ShadowDialog.getLatestDialog();
        ((EditText) gameId.findViewById(R.id.edittext)).setText("Raider42");
        gameId.getPositiveButton().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) find(writer.binding.dragDropRecyclerView.findViewHolderForAdapterPosition(1).itemView, null))
                .setText("Two more for ranked tonight.");
    }

    /** Taps the writer's post option, runs the posting service it starts, and reads the post back from the server. */
    static Post post(BaseContentWriteActivity writer) throws Exception {
        writer.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        writer.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();
        assertTrue(writer.isFinishing());
        Intent upload = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(StepwiseTaskService.class, upload).create().startCommand(0, 1);
        AccountScreens.waitFor(() -> ShadowToast.getLatestToast() != null);

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Post sent = ((PostingStepData) open.getParcelableExtra("step_data")).getPost();
        return BangApiCaller.getInstance().create(BoardService.class)
                .getPost(sent.getLoungeNo(), sent.getBoardNo(), sent.getPostNo(), null).execute().body();
    }

    /** Taps a form field and picks the choice from the list it opens. */
    static void pick(View field, String choice) {
        field.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View row = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice);
        assertNotNull("no choice " + choice, row);
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps what shows the text under the view (the view holding it that takes taps). */
    public static void tap(View root, String text) {
        View view = find(root, text);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** An LFG post (PC, in region 2) wanting the players, written in the lounge through the app's PostService. */
    public static void writeLfgPost(long loungeNo, String title, int needed) throws Exception {
        Post.Content.Lfg lfg = new Post.Content.Lfg();
        lfg.setPlatform("PC");
        lfg.setNeeded(needed);
        lfg.setGameRegionNo(2);
        Post post = new Post(loungeNo, loungeNo * 100 + 2);
        post.setTitle(title);
        post.setContainsLfg(true);
        post.setContents(Collections.singletonList(new Post.LfgContent(lfg)));
        BangApiCaller.getInstance().create(PostService.class).createPost(loungeNo, loungeNo * 100 + 2, post).execute();
    }

    /** The TextView under the view that shows the text, or with no text the first EditText. */
    public static View find(View view, String text) {
        if (text == null ? view instanceof EditText : view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anotherPlayerSeesTheLfgPostsSlotsAndHostAndJoinsFromItsPage() throws Exception {
        Post stored = written("4");
        AccountScreens.signIn(server, "player@example.com");
        ActivityController<BoardDetailActivity> page = openThePostPage(stored);
        View root = page.get().getWindow().getDecorView();
        // the page showed only the author, title and text: no LFG part; and Join did nothing
        AccountScreens.waitFor(() -> AccountScreens.shows(root, "Join"));
        assertTrue(AccountScreens.shows(root, "1 of 5 players"));
        assertTrue(AccountScreens.shows(root, stored.getAuthor().getUserName() + " " + ResourceUtil.getString(R.string.lfg_host)));
        tap(root, "Join");
        CustomDialog gameId = (CustomDialog) ShadowDialog.getLatestDialog();
        ((EditText) gameId.findViewById(R.id.edittext)).setText("Sniper7");
        gameId.getPositiveButton().performClick();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, "2 of 5 players"));
        assertTrue(AccountScreens.shows(root, "Leave"));
        Post held = BangApiCaller.getInstance().create(BoardService.class)
                .getPost(stored.getLoungeNo(), stored.getBoardNo(), stored.getPostNo(), null).execute().body();
        assertEquals("Sniper7", ((Post.Content.Lfg) held.getContents().get(0).getContent()).getMemberList().get(1).getGameId());
        page.close();
    }

    @Test
    public void aGroupOfOneOfTwoPlayersOffersJoinOnItsPage() throws Exception {
        Post stored = written("1");
        AccountScreens.signIn(server, "player@example.com");
        ActivityController<BoardDetailActivity> page = openThePostPage(stored);
        View root = page.get().getWindow().getDecorView();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, "1 of 2 players"));
        // the page counted the host among the one player wanted: full, no Join (its list card had Join)
        assertTrue(AccountScreens.shows(root, "Join"));
        page.close();
    }

    @Test
    public void aJoinedPlayerReadsItsNameAndTheHostsGameIdOnThePostPage() throws Exception {
        ActivityController<BoardDetailActivity> page = joinFromThePostPage("joiner@example.com");
        View root = page.get().getWindow().getDecorView();
        long playerNo = com.peldatia.android.moot.util.UserInfo.getUserNo();
        // the joiner's row had no name (" (me)"), the host's "Game ID: null"
        assertTrue(AccountScreens.shows(root, "user" + playerNo + " " + ResourceUtil.getString(R.string.lfg_me)));
        assertTrue(AccountScreens.shows(root, "Game ID: Raider42"));
        page.close();
    }

    @Test
    public void aJoinedPlayerLeavesFromThePostPage() throws Exception {
        ActivityController<BoardDetailActivity> page = joinFromThePostPage("leaver@example.com");
        View root = page.get().getWindow().getDecorView();
        tap(root, "Leave");
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // it toasted "No API PUT /lfg/{n}/leave" and the player stayed
        AccountScreens.waitFor(() -> AccountScreens.shows(root, "1 of 5 players"));
        assertTrue(AccountScreens.shows(root, "1 of 5 players") && AccountScreens.shows(root, "Join"));
        page.close();
    }

    @Test
    public void theHostClosesItsLfgFromItsPostPage() throws Exception {
        // it toasted "No API PUT /lfg/{n}/close" and the post stayed open
        ActivityController<BoardDetailActivity> page = closedFromItsPage();
        View root = page.get().getWindow().getDecorView();
        assertTrue(AccountScreens.shows(root, ResourceUtil.getString(R.string.lfg_closed_msg)));
        page.close();
    }

    /** Writes an LFG post for four (host game id Raider42); the player of the email joins it from its page (game id Sniper7). */
    private ActivityController<BoardDetailActivity> joinFromThePostPage(String email) throws Exception {
        Post stored = written("4");
        AccountScreens.signIn(server, email);
        ActivityController<BoardDetailActivity> page = openThePostPage(stored);
        View root = page.get().getWindow().getDecorView();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, "Join"));
        tap(root, "Join");
        CustomDialog gameId = (CustomDialog) ShadowDialog.getLatestDialog();
        ((EditText) gameId.findViewById(R.id.edittext)).setText("Sniper7");
        gameId.getPositiveButton().performClick();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, "2 of 5 players"));
        return page;
    }

    /** The LFG post's page, opened as a board opens it. */
    private static ActivityController<BoardDetailActivity> openThePostPage(Post stored) {
        VideoLoader.init(RuntimeEnvironment.getApplication(), new BandVideoServiceAdapter());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoardDetailActivity.class);
        intent.putExtra("lounge_no", stored.getLoungeNo());
        intent.putExtra("board_no", stored.getBoardNo());
        intent.putExtra("post_no", stored.getPostNo());
        ActivityController<BoardDetailActivity> page = Robolectric.buildActivity(BoardDetailActivity.class, intent).setup();
        return page;
    }

    /** Writes an LFG post (for the slots picked in the form, or its first choice); the server keeps it. */
    private Post written(String slots) throws Exception {
        LfgWriteActivity writer = open();
        View form = writer.binding.dragDropRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        if (slots != null) {
            pick(form.findViewById(R.id.lfg_slot_text), slots);
        }
        fillAndWrite(writer, form);
        return post(writer);
    }

    /** The host writes an LFG post and closes it from its page (Close, confirmed); the page once it reads closed. */
    private ActivityController<BoardDetailActivity> closedFromItsPage() throws Exception {
        ActivityController<BoardDetailActivity> page = openThePostPage(written(null));
        View root = page.get().getWindow().getDecorView();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, ResourceUtil.getString(R.string.close)));
        tap(root, ResourceUtil.getString(R.string.close));
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, ResourceUtil.getString(R.string.lfg_closed_msg)));
        return page;
    }

    @Test
    public void theHostReopensItsClosedLfgFromItsPostPage() throws Exception {
        ActivityController<BoardDetailActivity> page = closedFromItsPage();
        View root = page.get().getWindow().getDecorView();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, ResourceUtil.getString(R.string.lfg_reopen_button)));
        // the Reopen button did nothing (the page had no action for it)
        tap(root, ResourceUtil.getString(R.string.lfg_reopen_button));
        AccountScreens.waitFor(() -> !AccountScreens.shows(root, ResourceUtil.getString(R.string.lfg_closed_msg)));
        assertTrue(AccountScreens.shows(root, ResourceUtil.getString(R.string.close)) && !AccountScreens.shows(root, ResourceUtil.getString(R.string.lfg_closed_msg)));
        page.close();
    }

    @Test
    public void aReaderOfAFullLfgAsksToBeNotifiedFromItsPostPage() throws Exception {
        ActivityController<BoardDetailActivity> page = fullGroupsPage();
        View root = page.get().getWindow().getDecorView();
        // the Notify me button did nothing (the page had no action for it)
        tap(root, ResourceUtil.getString(R.string.lfg_notify));
        AccountScreens.waitFor(() -> AccountScreens.shows(root, ResourceUtil.getString(R.string.lfg_notify_stop)));
        assertTrue(AccountScreens.shows(root, ResourceUtil.getString(R.string.lfg_notify_stop)));
        page.close();
    }

    /** An LFG post for one player, joined by another; its page as a third reads it. */
    private ActivityController<BoardDetailActivity> fullGroupsPage() throws Exception {
        Post stored = written("1");
        AccountScreens.signIn(server, "joiner@example.com");
        BangApiCaller.getInstance().create(com.peldatia.android.api.service.bang.BoardService.class).lfgJoin(stored.getPostNo(), "Sniper7").execute();
        AccountScreens.signIn(server, "late@example.com");
        ActivityController<BoardDetailActivity> page = openThePostPage(stored);
        AccountScreens.waitFor(() -> AccountScreens.shows(page.get().getWindow().getDecorView(), ResourceUtil.getString(R.string.lfg_notify)));
        return page;
    }

    @Test
    public void aFullLfgsPageCountsItsPlayers() throws Exception {
        ActivityController<BoardDetailActivity> page = fullGroupsPage();
        // it read "Full (%1$d/%2$d)"
        assertTrue(AccountScreens.shows(page.get().getWindow().getDecorView(), "Full (2/2)"));
        page.close();
    }

    @Test
    public void aReaderOpensAMembersProfileAndMessagesItFromItsRowOnThePostPage() throws Exception {
        Post stored = written("4");
        long host = stored.getAuthor().getUserNo();
        AccountScreens.signIn(server, "reader@example.com");
        ActivityController<BoardDetailActivity> page = openThePostPage(stored);
        View root = page.get().getWindow().getDecorView();
        String hostRow = stored.getAuthor().getUserName() + " " + ResourceUtil.getString(R.string.lfg_host);
        AccountScreens.waitFor(() -> AccountScreens.shows(root, hostRow));
        // the row's picture opened nothing and its Message did nothing
        tap(root, hostRow);
        Intent profile = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(LoungeProfileActivity.class.getName(), profile == null ? null : profile.getComponent().getClassName());
        assertEquals(host, profile.getLongExtra("user_no", 0));
        tapInRow(root, hostRow, ResourceUtil.getString(R.string.lfg_message));
        AccountScreens.waitFor(() -> shadowOf(page.get()).peekNextStartedActivity() != null);
        Intent chat = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(DMMessageListActivity.class.getName(), chat == null ? null : chat.getComponent().getClassName());
        // a chat with the host (a request to them: they do not follow the reader)
        assertEquals(host, DmRoutes.channel(server, chat.getLongExtra("channel_no", 0)).get("userNo").getAsLong());
        page.close();
    }

    @Test
    public void theHostRemovesAMemberFromItsPostPage() throws Exception {
        Post stored = written("4");
        long joiner = AccountScreens.signIn(server, "joiner@example.com");
        BangApiCaller.getInstance().create(BoardService.class).lfgJoin(stored.getPostNo(), "Sniper7").execute();
        QnaScreens.signInAgain(server, "lfg@example.com");
        ActivityController<BoardDetailActivity> page = openThePostPage(stored);
        View root = page.get().getWindow().getDecorView();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, "2 of 5 players"));
        // Remove did nothing, and the stand-in had no kick
        tapInRow(root, "user" + joiner, ResourceUtil.getString(R.string.lfg_kick));
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, "1 of 5 players"));
        assertTrue(AccountScreens.shows(root, "1 of 5 players") && !AccountScreens.shows(root, "user" + joiner));
        page.close();
    }

    @Test
    public void aPlayerJoinsFromThePostPageOnlyWithAGameIdAndKeepsItsHash() throws Exception {
        Post stored = written("4");
        AccountScreens.signIn(server, "tobin@example.com");
        ActivityController<BoardDetailActivity> page = openThePostPage(stored);
        View root = page.get().getWindow().getDecorView();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, "Join"));
        tap(root, "Join");
        CustomDialog gameId = (CustomDialog) ShadowDialog.getLatestDialog();
        // Done was on with no game id (the player joined as "Game ID: ")
        ((EditText) gameId.findViewById(R.id.edittext)).setText("");
        assertTrue(!gameId.getPositiveButton().isEnabled());
        ((EditText) gameId.findViewById(R.id.edittext)).setText("Tobin#4471");
        assertTrue(gameId.getPositiveButton().isEnabled());
        gameId.getPositiveButton().performClick();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, "2 of 5 players"));
        // it read "Game ID: Tobin%234471"
        assertTrue(AccountScreens.shows(root, "Game ID: Tobin#4471"));
        page.close();
    }

    @Test
    public void aReaderOfAClosedLfgIsNotOfferedToJoinOnItsPage() throws Exception {
        Post stored = written(null);
        BangApiCaller.getInstance().create(BoardService.class).lfgClose(stored.getPostNo()).execute();
        AccountScreens.signIn(server, "late@example.com");
        ActivityController<BoardDetailActivity> page = openThePostPage(stored);
        View root = page.get().getWindow().getDecorView();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, ResourceUtil.getString(R.string.lfg_closed_msg)));
        // its footer read Join, and Join asked for a game id and joined the closed group
        assertTrue(!AccountScreens.shows(root, "Join"));
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        tap(root, ResourceUtil.getString(R.string.closed));
        assertTrue(ShadowDialog.getLatestDialog() == before);
        page.close();
    }

    @Test
    public void aPlayerJoiningAGroupFilledWhileItsPageWasOpenIsToldItIsFull() throws Exception {
        Post stored = written("1");
        AccountScreens.signIn(server, "late@example.com");
        ActivityController<BoardDetailActivity> page = openThePostPage(stored);
        View root = page.get().getWindow().getDecorView();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, "Join"));
        // another player takes the last slot while the page is open
        AccountScreens.signIn(server, "joiner@example.com");
        BangApiCaller.getInstance().create(BoardService.class).lfgJoin(stored.getPostNo(), "Sniper7").execute();
        QnaScreens.signInAgain(server, "late@example.com");
        tap(root, "Join");
        CustomDialog gameId = (CustomDialog) ShadowDialog.getLatestDialog();
        ((EditText) gameId.findViewById(R.id.edittext)).setText("Tobin#4471");
        gameId.getPositiveButton().performClick();
        // the stand-in took a third player into the group of two: it read "Full (3/2)"
        AccountScreens.waitFor(() -> "This group is full.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("This group is full.", ShadowToast.getTextOfLatestToast());
        Post held = BangApiCaller.getInstance().create(BoardService.class)
                .getPost(stored.getLoungeNo(), stored.getBoardNo(), stored.getPostNo(), null).execute().body();
        assertEquals(2, ((Post.Content.Lfg) held.getContents().get(0).getContent()).getMemberList().size());
        // the page kept "1 of 2 players" and its Join
        AccountScreens.waitFor(() -> AccountScreens.shows(root, "Full (2/2)"));
        assertTrue(!AccountScreens.shows(root, "Join"));
        page.close();
    }

    @Test
    public void theMemberOfAFullLfgSeesLeaveAndItsHostClosesIt() throws Exception {
        Post stored = written("1");
        AccountScreens.signIn(server, "joiner@example.com");
        BangApiCaller.getInstance().create(BoardService.class).lfgJoin(stored.getPostNo(), "Sniper7").execute();
        ActivityController<BoardDetailActivity> page = openThePostPage(stored);
        AccountScreens.waitFor(() -> AccountScreens.shows(page.get().getWindow().getDecorView(), "Full (2/2)"));
        // a full group hid its first button: the member saw only Notify me, the host only a second, disabled Close
        assertTrue(AccountScreens.shows(page.get().getWindow().getDecorView(), ResourceUtil.getString(R.string.leave)));
        page.close();
        QnaScreens.signInAgain(server, "lfg@example.com");
        ActivityController<BoardDetailActivity> hosts = openThePostPage(stored);
        View root = hosts.get().getWindow().getDecorView();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, "Full (2/2)"));
        assertTrue(find(root, ResourceUtil.getString(R.string.close)).isShown());
        tap(root, ResourceUtil.getString(R.string.close));
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, ResourceUtil.getString(R.string.lfg_closed_msg)));
        assertTrue(AccountScreens.shows(root, ResourceUtil.getString(R.string.lfg_closed_msg)));
        hosts.close();
    }

    /** Taps the button of the LFG member row that shows the name. */
    private static void tapInRow(View root, String name, String button) {
        View row = find(root, name);
        while (find(row, button) == null) {
            row = (View) row.getParent();
        }
        tap(row, button);
    }

    @Test
    public void aPlayerJoiningAgainFromAPageOpenedBeforeIsAMemberOnce() throws Exception {
        Post stored = written("4");
        AccountScreens.signIn(server, "wren@example.com");
        ActivityController<BoardDetailActivity> earlier = openThePostPage(stored);
        View root = earlier.get().getWindow().getDecorView();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, "Join"));
        ActivityController<BoardDetailActivity> page = openThePostPage(stored);
        View other = page.get().getWindow().getDecorView();
        AccountScreens.waitFor(() -> AccountScreens.shows(other, "Join"));
        tap(other, "Join");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext)).setText("Wren#11");
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        AccountScreens.waitFor(() -> AccountScreens.shows(other, "2 of 5 players"));
        page.close();

        // the page opened before still offers Join: the player joins there again
        tap(root, "Join");
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edittext)).setText("Wren#11");
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, "Leave"));
        // the stand-in added the player a second time: "3 of 5 players"
        assertTrue(AccountScreens.shows(root, "2 of 5 players"));
        earlier.close();
    }

    @Test
    public void theHostOfAClosedLfgSeesClosedAndReopenOnItsPage() throws Exception {
        ActivityController<BoardDetailActivity> page = closedFromItsPage();
        View root = page.get().getWindow().getDecorView();
        AccountScreens.waitFor(() -> AccountScreens.shows(root, ResourceUtil.getString(R.string.lfg_reopen_button)));
        // it showed Close beside Reopen, and Close asked to close the closed group again
        assertTrue(AccountScreens.shows(root, ResourceUtil.getString(R.string.closed)));
        assertTrue(!AccountScreens.shows(root, ResourceUtil.getString(R.string.close)));
        page.close();
    }

    @Test
    public void aFingerOnAMembersGameIdOnThePostPageOpensTheirProfile() throws Exception {
        ActivityController<BoardDetailActivity> page = joinFromThePostPage("toucher@example.com");

        // a finger down and up on the game id's words (the words took the touch and nothing opened)
        fingerOn((TextView) find(page.get().getWindow().getDecorView(), "Game ID: Sniper7"));

        Intent profile = shadowOf(page.get()).getNextStartedActivity();
        assertEquals(LoungeProfileActivity.class.getName(), profile.getComponent().getClassName());
        page.close();
    }

    @Test
    public void anLfgPostWrittenWithAPhotoAndAGifFromTheBarCarriesBoth() throws Exception {
        UploadStandIn uploads = new UploadStandIn(UploadInfo.DEVELOP.getUdServer(), RequestType.NORMAL_UPLOAD.getPort());
        try {
            File photo = MediaStoreProvider.installWithPhoto("squad.png");
            LfgWriteActivity writer = open();
            fillAndWrite(writer, writer.binding.dragDropRecyclerView.findViewHolderForAdapterPosition(0).itemView);

            // the bar's photo and GIF buttons did nothing
            writer.findViewById(R.id.attach_photo).performClick();
            Intent pick = shadowOf(writer).getNextStartedActivity();
            assertEquals(PhotoPickerActivity.class.getName(), pick == null ? null : pick.getComponent().getClassName());
            ActivityController<PhotoPickerActivity> picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup();
            picker.get().selectItem(photo.getPath()); // as its grid and done button do (PhotoPickerActivityTest)
            picker.get().finishPicking(false);
            shadowOf(writer).receiveResult(pick, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
            picker.close();
            writer.findViewById(R.id.attach_gif).performClick();
            EditText keyword = writer.findViewById(R.id.gif_search_keyword);
            keyword.setText("dance");
            keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView gifs = writer.findViewById(R.id.view_post_attach_giphy_rv);
            AccountScreens.waitFor(() -> gifs.findViewHolderForAdapterPosition(0) != null);
            ((ViewGroup) gifs.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();

            Post stored = post(writer);
            Post.Content.Photo sent = (Post.Content.Photo) stored.getContents().get(2).getContent();
            assertTrue(sent.getImageUrl(), sent.getImageUrl().startsWith("http://" + UploadInfo.DEVELOP.getUdServer()));
            Post.Content.Giphy gif = (Post.Content.Giphy) stored.getContents().get(3).getContent();
            assertTrue(gif.getImageUrl(), gif.getImageUrl().endsWith("/gifs/1/original.gif"));
        } finally {
            uploads.stop();
        }
    }

    @Test
    public void theRegionPickedStaysWhenTheWriterIsRecreated() throws Exception {
        LfgWriteActivity writer = open();
        pick(writer.binding.dragDropRecyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lfg_region), "Asia");
        screen.recreate(); // as a turn of the phone does
        LfgWriteActivity again = screen.get();
        AccountScreens.waitFor(() -> again.binding.dragDropRecyclerView.findViewHolderForAdapterPosition(1) != null);
        // the form came back with All regions: the writer read the region of the server's answer, not the form's
        View form = again.binding.dragDropRecyclerView.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Asia", ((TextView) form.findViewById(R.id.lfg_region_text)).getText().toString());
    }

    @Test
    public void aPhotoAttachedToTheLfgWriterStaysThroughATurnAndCountsInTheNextPick() throws Exception {
        File photo = MediaStoreProvider.installWithPhoto("squad.png");
        attach(open(), photo);
        screen.recreate();
        LfgWriteActivity again = screen.get();
        // the turn dropped the photo, and the next picker offered room for 100 again
        AccountScreens.waitFor(() -> again.binding.dragDropRecyclerView.findViewHolderForAdapterPosition(2) != null);
        assertEquals(1, again.adapter.getBodyCount());
        assertEquals(photo.getPath(), ((Post.PhotoContent) again.adapter.getBody().get(0)).getContent().getImageUrl());
        again.findViewById(R.id.attach_photo).performClick();
        assertEquals(1, shadowOf(again).getNextStartedActivity().getIntExtra("picker_selected_count", 0));
    }

    @Test
    public void aTapOnAPhotoAttachedToTheLfgWriterOffersDeleteWhichTakesItOff() throws Exception {
        LfgWriteActivity writer = open();
        attach(writer, MediaStoreProvider.installWithPhoto("squad.png"));
        AccountScreens.waitFor(() -> writer.binding.dragDropRecyclerView.findViewHolderForAdapterPosition(2) != null);
        // a tap did nothing: the photo could not be taken off
        pick(writer.binding.dragDropRecyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.image_view),
                ResourceUtil.getString(R.string.delete));
        assertEquals(0, writer.adapter.getBodyCount());
    }

    /** Attaches the photo through the writer's bar and the picker it opens. */
    private static void attach(LfgWriteActivity writer, File photo) {
        writer.findViewById(R.id.attach_photo).performClick();
        Intent pick = shadowOf(writer).getNextStartedActivity();
        ActivityController<PhotoPickerActivity> picker = Robolectric.buildActivity(PhotoPickerActivity.class, pick).setup();
        picker.get().selectItem(photo.getPath());
        picker.get().finishPicking(false);
        shadowOf(writer).receiveResult(pick, shadowOf(picker.get()).getResultCode(), shadowOf(picker.get()).getResultIntent());
        picker.close();
    }
}
