package com.peldatia.android.moot.feature.board.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.board.PollWriteActivity;
import com.peldatia.android.moot.feature.board.create.giphy.GiphySearchActivity;
import com.peldatia.android.moot.feature.board.create.notification.PostingDialogSuccessActivity;
import com.peldatia.android.moot.feature.board.create.service.StepwiseTaskService;
import com.peldatia.android.posting.dragdrop.DragDropRecyclerView;
import com.peldatia.android.posting.entity.PostingStepData;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Writing a text post: the editor opened the way the lounge screens open it (startCreate), the post
 * sent by StepwiseTaskService to the stand-in API server, and read back from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PostCreateActivityTest {
    /**
     * The account signed in before every test; the server keeps its user number as the author of
     * each post written here.
     */
    private static final String EMAIL = "writer@example.com";
    /**
     * The lounge that openEditor opens; aPostLinkPastedInTheTextShowsThePostsPreview adds its
     * linked post to the same lounge so the pasted URL matches.
     */
    private static final long LOUNGE_NO = 1L;

    /**
     * Started anew in each setUp, so no stored post or ban carries over from one test to the next.
     */
    private ApiStandInServer server;
    private ActivityController<PostCreateActivity> screen; // closed after the test: an open screen's layout listener would run in the next test's setup
    /**
     * The signed-in user's number, compared with the stored author and put into the ban URL in
     * banInLounge.
     */
    private long userNo;

    @Before
    public void setUp() throws Exception {
        // The server has to be running first, because signIn takes it as its target.
        server = AccountScreens.startServer();
        // The user number returned here is kept because the assertions and banInLounge need it
        // later.
        userNo = AccountScreens.signIn(server, EMAIL);
    }

    @After
    public void tearDown() {
        // screen stays null when a test never calls openEditor, for example
        // aBannedUserCannotOpenTheEditor.
        if (screen != null) {
            screen.close();
        }
        // The server is stopped only after the screen is closed, so the closing screen still has a
        // server to reach.
        server.stop();
    }

    /**
     * Walks the view tree depth-first and collects every EditText in child order, so index 0 is
     * the first box on screen. It appends to the list it is given, which is why each caller passes
     * a new ArrayList.
     */
    private static List<EditText> edits(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                edits(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Opens the editor as the lounge screens do, and waits for the screen it starts. */
    private PostCreateActivity openEditor() throws InterruptedException {
        // A plain Activity plays the lounge screen, so the Intent that startCreate fires can be
        // read back from its shadow.
        Activity lounge = Robolectric.buildActivity(Activity.class).setup().get();
        PostCreateActivity.startCreate(lounge, LOUNGE_NO);
        Intent[] started = new Intent[1];
        // startCreate may start the editor later, so the test polls. getNextStartedActivity
        // removes the Intent it returns, and the one-element array lets the lambda hand that
        // Intent out, because a lambda cannot assign a local variable.
        waitFor(() -> (started[0] = shadowOf(lounge).getNextStartedActivity()) != null);
        assertNotNull("the editor was not started", started[0]);
        // Stored in the field so tearDown closes it even when an assertion fails first.
        screen = Robolectric.buildActivity(PostCreateActivity.class, started[0]).setup();
        PostCreateActivity editor = screen.get();
        // Runs the tasks the setup posted to the main looper, so the editor's boxes exist before
        // edits looks for them.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** Writes title and text, picks done, and runs the posting service it starts until it ends. */
    private Intent write(PostCreateActivity editor, String title, String text) throws InterruptedException {
        // As collected by edits, index 0 is the title box and index 1 is the first text box.
        List<EditText> edits = edits(editor.getWindow().getDecorView(), new ArrayList<>());
        edits.get(0).setText(title);
        edits.get(1).setText(text);
        // Option 0 is the done option, which checks the post and, if it is accepted, starts the
        // posting service.
        editor.onOptionSelected(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The result is null when the editor refused the post, which the refusal tests assert.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void writesATextPostThatTheServerStoresAndNotifiesSuccess() throws Exception {
        PostCreateActivity editor = openEditor();

        Intent upload = write(editor, "Best build for the new season", "Stack armour first, then speed.");
        // The editor finishes once it hands the post to the service; the upload continues without
        // the screen.
        assertTrue(editor.isFinishing());
        assertNotNull("the posting service was not started", upload);

        // Robolectric only records a started service, so the test builds the service from the
        // recorded Intent and calls create and startCommand itself, here with flags 0 and start id
        // 1.
        ServiceController<StepwiseTaskService> service = Robolectric.buildService(StepwiseTaskService.class, upload).create();
        service.startCommand(0, 1);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The toast serves as the sign that the service has finished posting.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        // The success notification opens the post; the post it carries is read back from the server.
        List<Notification> shown = shadowOf(notifications).getAllNotifications();
        // Exactly one notification is expected: the success notification, with no failure or
        // progress notification left behind.
        assertEquals(1, shown.size());
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(PostingDialogSuccessActivity.class.getName(), open.getComponent().getClassName());
        // The step_data extra carries the PostingStepData, whose post holds the lounge, board and
        // post numbers that the server assigned.
        Post sent = ((PostingStepData) open.getParcelableExtra("step_data")).getPost();
        // Reading the post back from the server makes the assertions below check what was stored,
        // not the local copy.
        Post stored = BangApiCaller.getInstance().create(BoardService.class)
                .getPost(sent.getLoungeNo(), sent.getBoardNo(), sent.getPostNo(), null).execute().body();
        assertEquals("Best build for the new season", stored.getTitle());
        assertEquals("Stack armour first, then speed.", ((Post.Content.Text) stored.getContents().get(0).getContent()).getText());
        assertEquals(userNo, stored.getAuthor().getUserNo());
    }

    /** Two text boxes in a row are sent as one text, also when leaving the screen built the post once before. */
    @Test
    public void twoTextBoxesInARowAreSentOnceAfterTheScreenWasLeft() throws Exception {
        PostCreateActivity editor = openEditor();
        // The second text box is inserted before the values are typed, so edits finds three boxes:
        // title, "Armour first.", "Then speed.".
        editor.insertText("Then speed.", false, -1); // a second text box below the first
        shadowOf(Looper.getMainLooper()).idle();
        List<EditText> edits = edits(editor.getWindow().getDecorView(), new ArrayList<>());
        edits.get(0).setText("Build order");
        edits.get(1).setText("Armour first.");
        // Saving the state builds the post once before done is picked. The expected text "Armour
        // first.\nThen speed." shows the two boxes joined once by a newline, with neither box
        // repeated.
        screen.saveInstanceState(new Bundle());

        editor.onOptionSelected(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The service Intent is taken directly here, because the texts were set above rather than
        // through write.
        Post stored = sendAndReadBack(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals("Armour first.\nThen speed.", ((Post.Content.Text) stored.getContents().get(0).getContent()).getText());
    }

    @Test
    public void attachesAGifPickedInTheGifSearchThatIsStoredWithThePost() throws Exception {
        PostCreateActivity editor = openEditor();

        // The GIF button opens a search row; its last tile opens the GIF search with the keyword.
        editor.findViewById(R.id.attach_gif).performClick();
        // The search row should show 3 tiles for "dance", and tapping index 2, the last tile,
        // opens the GIF search.
        searchAndTap(editor.findViewById(R.id.gif_search_keyword), "dance", editor.findViewById(R.id.view_post_attach_giphy_rv), 3, 2);
        Intent started = shadowOf(editor).getNextStartedActivity();
        assertEquals("dance", started.getStringExtra("giphy_keyword"));
        ActivityController<GiphySearchActivity> gifsScreen = Robolectric.buildActivity(GiphySearchActivity.class, started).setup();
        GiphySearchActivity gifs = gifsScreen.get();
        RecyclerView grid = gifs.findViewById(R.id.act_giphy_search_rv);
        // The search screen first loads 2 results for the keyword it was given; a new search for
        // "level" then expects 1 tile and taps index 0.
        assertTrue(waitFor(() -> grid.getAdapter().getItemCount() == 2));
        searchAndTap(gifs.findViewById(R.id.act_giphy_search_et), "level", grid, 1, 0);
        // The action view of the text_menu item confirms the pick, which sets the result and
        // finishes the screen.
        shadowOf(gifs).getOptionsMenu().findItem(R.id.text_menu).getActionView().performClick();
        assertTrue(gifs.isFinishing());
        // Hands the search screen's result Intent to the editor as if the GIF search had returned
        // it.
        shadowOf(editor).receiveResult(started, Activity.RESULT_OK, shadowOf(gifs).getResultIntent());

        Post stored = sendAndReadBack(write(editor, "Me right now", "Finally."));
        // If several GIF contents were stored, the loop keeps the last one.
        Post.Content.Giphy gif = null;
        for (Post.Content content : stored.getContents()) {
            if (content.getContent() instanceof Post.Content.Giphy) {
                gif = (Post.Content.Giphy) content.getContent();
            }
        }
        assertNotNull("the GIF was not stored", gif);
        // The URL is the failure message. Only its path is compared, because the host comes from
        // the server.
        assertTrue(gif.getImageUrl(), gif.getImageUrl().endsWith("/gifs/6/original.gif"));
        gifsScreen.close();
    }

    /** Types the keyword, presses search, waits for the number of tiles, scrolls to one and taps it. */
    private static void searchAndTap(EditText keyword, String text, RecyclerView list, int tiles, int tap) throws InterruptedException {
        keyword.setText(text);
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // waitFor returns whether the condition came true, so a timeout fails here with the tile
        // count not reached.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == tiles));
        // A RecyclerView has no view holder for a position it has not laid out, so the list
        // scrolls there first.
        list.scrollToPosition(tap);
        assertTrue(waitFor(() -> list.findViewHolderForAdapterPosition(tap) != null));
        ((ViewGroup) list.findViewHolderForAdapterPosition(tap).itemView).getChildAt(0).performClick();
    }

    /** Runs the posting service until it ends, and reads the post it wrote back from the server. */
    private static Post sendAndReadBack(Intent upload) throws Exception {
        // Runs the same steps as the first test. Taking notification 0 assumes the success
        // notification is the only one, as that test asserts.
        Robolectric.buildService(StepwiseTaskService.class, upload).create().startCommand(0, 1);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The saved Intent of the notification's PendingIntent is the one that would open the
        // success screen.
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        Post sent = ((PostingStepData) open.getParcelableExtra("step_data")).getPost();
        return BangApiCaller.getInstance().create(BoardService.class)
                .getPost(sent.getLoungeNo(), sent.getBoardNo(), sent.getPostNo(), null).execute().body();
    }

    @Test
    public void refusesAPostWithoutATitleAndStartsNoUpload() throws Exception {
        PostCreateActivity editor = openEditor();

        // A title of only spaces counts as no title, so no service starts and the editor stays
        // open.
        Intent upload = write(editor, "   ", "No title here.");

        assertNull(upload);
        assertTrue(!editor.isFinishing());
    }

    @Test
    public void aTooLongTextIsRefusedWithItsLengthAndTheLimit() throws Exception {
        PostCreateActivity editor = openEditor();

        // 10464 characters is over the 10,000 limit, and the dialog quotes both the limit and the
        // text's actual length.
        assertNull(write(editor, "Long one", "x".repeat(10464)));
        assertTrue(AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Write between 1 and 10,000 characters; this text has 10464."));
    }

    @Test
    public void aBannedUserCannotOpenTheEditor() throws Exception {
        // A new lounge keeps the ban away from LOUNGE_NO.
        long loungeNo = server.addLounge("Strict lounge");
        banInLounge(loungeNo);
        Activity lounge = Robolectric.buildActivity(Activity.class).setup().get();

        PostCreateActivity.startCreate(lounge, loungeNo);
        // The refusal shows up only as a toast, so the test waits for it before checking that no
        // activity was started.
        waitFor(() -> ShadowToast.getLatestToast() != null);

        assertNull(shadowOf(lounge).getNextStartedActivity());
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    /** A lounge staff member bans the writer there (the ban endpoint of the stand-in server). */
    private void banInLounge(long loungeNo) throws Exception {
        // The ban is a raw HTTP call to the server's port, because no API client method in this
        // code makes it.
        HttpURLConnection ban = (HttpURLConnection) new URL("http://127.0.0.1:" + server.getPort()
                + "/lounges/" + loungeNo + "/users/" + userNo + "/ban?type=1").openConnection();
        ban.setRequestMethod("POST");
        ban.setDoOutput(true);
        // setDoOutput followed by closing the output stream sends the POST with an empty body.
        ban.getOutputStream().close();
        // Checking for 200 makes sure the ban is stored before startCreate asks about it.
        assertEquals(200, ban.getResponseCode());
    }

    @Test
    public void attachesAPollWithItsCorrectAnswerThatIsStoredWithThePost() throws Exception {
        PostCreateActivity editor = openEditor();

        // The vote button of the editor opens the poll editor; it returns the poll written there.
        editor.findViewById(R.id.attach_vote).performClick();
        Intent pollStart = shadowOf(editor).getNextStartedActivity();
        ActivityController<PollWriteActivity> pollEditorScreen = Robolectric.buildActivity(PollWriteActivity.class, pollStart).setup();
        PollWriteActivity pollEditor = pollEditorScreen.get();
        // The poll screen lists its title box first and then one box per option.
        List<EditText> fields = edits(pollEditor.getWindow().getDecorView(), new ArrayList<>()); // title, then the options
        fields.get(0).setText("Best class?");
        fields.get(1).setText("Mage");
        fields.get(2).setText("Rogue");
        // the correct answer's row lists one choice per option; Rogue, the second, is picked
        pollEditor.findViewById(R.id.vote_area_text_correct_answer).performClick();
        // "Answer 2" is the second option, Rogue, and the stored answerSubjectNo of 2 shows the
        // numbering starts at 1.
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Answer 2");
        shadowOf(pollEditor).getOptionsMenu().findItem(R.id.text_menu).getActionView().performClick();
        assertTrue(pollEditor.isFinishing());
        shadowOf(editor).receiveResult(pollStart, Activity.RESULT_OK, shadowOf(pollEditor).getResultIntent());

        Post stored = sendAndReadBack(write(editor, "Vote please", "Pick one."));
        Post.Content.Poll poll = null;
        for (Post.Content content : stored.getContents()) {
            if (content.getContent() instanceof Post.Content.Poll) {
                poll = (Post.Content.Poll) content.getContent();
            }
        }
        assertNotNull("the poll was not stored", poll);
        assertEquals("Best class?", poll.getTitle());
        assertEquals(2, poll.getAnswerSubjectNo());
        pollEditorScreen.close();
    }

    @Test
    public void theTextBoxWithItsHintStaysWhenThePhotoPickerIsLeftWithoutAPhoto() throws Exception {
        PostCreateActivity editor = openEditor();
        // Idling for a second lets delayed tasks, such as the focus request, run before the photo
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the text box takes the focus it asks for

        editor.findViewById(R.id.attach_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(editor).getNextStartedActivity(); // the permission request, then the picker
        // A cancelled result with no data is what leaving the picker without a photo returns.
        shadowOf(editor).receiveResult(asked, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        List<EditText> edits = edits(editor.findViewById(R.id.posting_dragdrop_rv), new ArrayList<>()); // title, then the text
        // Still two boxes, title and text, means cancelling the picker removed no text box.
        assertEquals(2, edits.size());
        assertEquals("Write something\u2026", String.valueOf(edits.get(1).getHint()));
    }

    @Test
    public void aPostLinkPastedInTheTextShowsThePostsPreview() throws Exception {
        // The post goes on board 100 of LOUNGE_NO, and the URL pasted below is built from the same
        // numbers.
        long postNo = BoardRoutes.addPost(server, LOUNGE_NO, 100, "Patch notes digest", "All the changes.", userNo, "Writer");
        PostCreateActivity editor = openEditor();

        EditText text = edits(editor.getWindow().getDecorView(), new ArrayList<>()).get(1);
        text.setText("See https://community.example/lounges/1/boards/100/posts/" + postNo);
        // Appending after setText makes a second edit, with the whole URL already in place and
        // followed by a space.
        text.append(" ");
        // the stand-in had no GET /snippet: an error toast and no preview of the linked post
        assertTrue(server.getRequests().toString(), waitFor(() -> AccountScreens.shows(editor.getWindow().getDecorView(), "Patch notes digest")));
    }

    @Test
    public void aPastedBoldLinkLeavesTheTextAfterItPlain() throws Exception {
        PostCreateActivity editor = openEditor();
        EditText text = edits(editor.getWindow().getDecorView(), new ArrayList<>()).get(1);
        ClipboardManager clipboard = (ClipboardManager) editor.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has a plain form and an HTML form; only in the HTML form is the bold closed
        // right after the link.
        clipboard.setPrimaryClip(ClipData.newHtmlText("guide", "Read https://guides.example/raid now",
                "<b>Read https://guides.example/raid</b> now"));

        text.requestFocus();
        // Pasting through the context menu item goes the same way as a user's paste, so the HTML
        // form is read.
        text.onTextContextMenuItem(android.R.id.paste);

        Editable pasted = text.getText();
        assertEquals("Read https://guides.example/raid now", pasted.toString());
        // the bold that ended with the link was stretched over " now"
        assertEquals(0, pasted.getSpans(pasted.length() - 3, pasted.length(), StyleSpan.class).length);
    }

    @Test
    public void aDragTheSystemCancelsLeavesTheListUsable() throws Exception {
        PostCreateActivity editor = openEditor();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the text box takes the focus it asks for
        DragDropRecyclerView list = editor.findViewById(R.id.posting_dragdrop_rv);
        EditText text = edits(list, new ArrayList<>()).get(1);
        text.setText("Armour first.");
        text.clearFocus(); // a text box is moved by a long press when it is not being typed in
        View row = list.findContainingItemView(text);
        // The touch lands 10 pixels inside the row's top-left corner, so it hits that row and not
        // the gap between rows.
        float x = row.getLeft() + 10, y = row.getTop() + 10;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Tasks run one at a time, and the loop stops as soon as the drag starts. The 1000 bound
        // stops the loop if no drag ever starts, and the assertion below then fails.
        for (int i = 0; i < 1000 && !list.isDragging(); i++) { // held until the long press starts a drag
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(list.isDragging());
        // a parent takes the gesture over, as a scrolling parent does
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_CANCEL, x, y, 0));
        // After the cancel the list must have left drag mode and set its scale back to exactly 1.
        assertFalse(list.isDragging());
        assertEquals(1.0f, list.getScaleX(), 0f);
    }

    /** Options one to three left empty and the fourth picked as the answer: the answer stays on it (it moved to the fifth). */
    @Test
    public void aPollAnswerAfterThreeEmptyOptionsStaysOnItsOption() throws Exception {
        PostCreateActivity editor = openEditor();
        editor.findViewById(R.id.attach_vote).performClick();
        Intent pollStart = shadowOf(editor).getNextStartedActivity();
        ActivityController<PollWriteActivity> pollEditorScreen = Robolectric.buildActivity(PollWriteActivity.class, pollStart).setup();
        PollWriteActivity pollEditor = pollEditorScreen.get();
        // This local screen hides the screen field; the field still holds the editor for tearDown.
        View screen = pollEditor.getWindow().getDecorView();
        edits(screen, new ArrayList<>()).get(0).setText("Best class?");
        // The boxes are title 0 and options 1 to 3. Typing in 3 adds box 4, typing Mage there adds
        // 5, and typing Rogue in 5 adds a box below it.
        edits(screen, new ArrayList<>()).get(3).setText("x"); // text in the last option adds one below
        edits(screen, new ArrayList<>()).get(4).setText("Mage");
        edits(screen, new ArrayList<>()).get(5).setText("Rogue");
        // Clearing box 3 leaves options one to three empty, Mage fourth and Rogue fifth, so
        // "Answer 4" below is Mage.
        edits(screen, new ArrayList<>()).get(3).setText("");
        pollEditor.findViewById(R.id.vote_area_text_correct_answer).performClick();
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Answer 4");
        shadowOf(pollEditor).getOptionsMenu().findItem(R.id.text_menu).getActionView().performClick();

        // The poll is read from the result's vote_param extra without posting. The two empty
        // options are dropped, leaving Mage and Rogue, and answerSubjectNo 1 gives index 0, Mage.
        Post.Content.Poll poll = shadowOf(pollEditor).getResultIntent().getParcelableExtra("vote_param");
        assertEquals(2, poll.getSubjects().size());
        assertEquals("Mage", poll.getSubjects().get(poll.getAnswerSubjectNo() - 1).getSubject());
        pollEditorScreen.close();
    }
}
