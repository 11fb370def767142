/*
 * Tests asking a question through QuestionCreateActivity, with one user signed in for every test.
 * Two tests open the editor from a link that carries categoryNo=3. The other two open it without a
 * category, either from the Q&A list's write button or through launchWithCategories. In every
 * case, write fills the first two text fields as title and body, picks done and returns the
 * posting service intent or null. When a service starts, the test runs it by hand and reads the
 * result back through GET /qnas for category 3.
 */
package com.peldatia.android.moot.feature.qna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.QnaService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.qna.QnaCategory;
import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.popup.board.ItemSearchDialog;
import com.peldatia.android.moot.feature.board.create.QuestionCreateActivity;
import com.peldatia.android.moot.feature.board.create.service.StepwiseTaskService;
import com.peldatia.stubs.server.ApiStandInServer;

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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Asking a question: QuestionCreateActivity opened from a moot://qnas/writing link or the
 * list's write button (without a category: its popup lists the categories to pick), sent by StepwiseTaskService.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuestionCreateActivityTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = QnaScreens.startServer();
        // Every test runs as this signed-in user.
        AccountScreens.signIn(server, "asker@example.com");
    }

    @After
    public void tearDown() throws Exception {
        QnaScreens.stop(server);
    }

    /**
     * Walks the view tree depth first and collects EditTexts in child order, so index 0 and index
     * 1 follow the layout's order. The answer test uses it as well.
     */
    static List<EditText> edits(View view, List<EditText> found) {
        if (view instanceof EditText) {
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                edits(((ViewGroup) view).getChildAt(i), found);
            }
        }
        return found;
    }

    /** Types the title and the text, picks done, and returns the posting service it starts (or null). */
    private static Intent write(QuestionCreateActivity editor, String title, String text) {
        // Pending main-thread work runs before the fields are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        List<EditText> edits = edits(editor.getWindow().getDecorView(), new ArrayList<>());
        edits.get(0).setText(title);
        edits.get(1).setText(text);
        // Option 0 is the editor's done choice.
        editor.onOptionSelected(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when the editor refused to send, for example when no category is chosen.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /** The questions GET /qnas lists in category 3. */
    private static List<Post> builds() {
        try {
            return BangApiCaller.getInstance().create(QnaService.class).getQnas(3L, "TIME_DESC", Collections.emptyMap()).execute().body().getItems();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void asksAQuestionInTheLinksCategoryThatTheListThenShows() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeActivity.buildIntentForUrl(caller, "moot://qnas/writing?categoryNo=3");
        // A one-element array lets the lambda store the intent it finds, since a lambda cannot
        // assign to a local variable.
        Intent[] started = new Intent[1];
        // The test polls because the link may start its screen after buildIntentForUrl returns.
        AccountScreens.waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivity()) != null);
        ActivityController<QuestionCreateActivity> editorScreen = Robolectric.buildActivity(QuestionCreateActivity.class, started[0]).setup();
        QuestionCreateActivity editor = editorScreen.get();

        Intent upload = write(editor, "Best build for a mage?", "New to the game.");
        assertTrue(editor.isFinishing());
        assertNotNull("the posting service was not started", upload);
        Robolectric.buildService(StepwiseTaskService.class, upload).create().startCommand(0, 1);
        // The post is only listed once the service's request has reached the server.
        AccountScreens.waitFor(() -> !builds().isEmpty());

        List<Post> listed = builds();
        assertEquals(1, listed.size());
        assertEquals("Best build for a mage?", listed.get(0).getTitle());
        // "Builds" is the name the server gives category 3, the category the link chose.
        assertEquals("Builds", listed.get(0).getQuestionContent().getCategoryName());
        editorScreen.close();
    }

    @Test
    public void theListsWriteButtonAsksForACategoryFromThePopupThenSends() throws Exception {
        // A category 1 question already exists when the list opens.
        QnaScreens.ask("Where is the blacksmith?", 1);
        ActivityController<QnaActivity> qnaScreen = Robolectric.buildActivity(QnaActivity.class,
                BridgeActivity.buildIntentForUrl(RuntimeEnvironment.getApplication(), "moot://qnas")).setup();
        QnaActivity qna = qnaScreen.get();
        // The test waits for the list to load its categories, because the write button passes them
        // on to the editor.
        AccountScreens.waitFor(() -> qna.listFragment.categories != null);
        qna.listFragment.binding.floatingActionButton.performClick();
        ActivityController<QuestionCreateActivity> editorScreen = Robolectric.buildActivity(QuestionCreateActivity.class,
                shadowOf(qna).getNextStartedActivity()).setup();
        QuestionCreateActivity editor = editorScreen.get();

        // The first attempt has no category, so nothing is sent and a toast asks the user to
        // choose one.
        assertNull(write(editor, "Best build for a mage?", "New to the game."));
        assertEquals(editor.getString(R.string.question_write_select_board_dialog_desc), ShadowToast.getTextOfLatestToast());
        // After the toast, the category popup opens and lists "Builds".
        AccountScreens.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ItemSearchDialog
                && AccountScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Builds"));
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Picking "Builds" and confirming gives the editor its category.
        LfgWriteActivityTest.tap(popup, "Builds");
        LfgWriteActivityTest.tap(popup, editor.getString(R.string.confirm));

        // The same text now starts the posting service.
        assertNotNull("the posting service was not started", write(editor, "Best build for a mage?", "New to the game."));
        editorScreen.close();
        qnaScreen.close();
    }

    @Test
    public void withoutACategoryTheQuestionIsNotSent() throws Exception {
        // the list's write button opens the editor with the categories and none chosen
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        // A null category with only "Builds" on offer is the same state the list's write button
        // creates.
        QuestionCreateActivity.launchWithCategories(list, null, List.of(new QnaCategory(3L, "Builds")));
        ActivityController<QuestionCreateActivity> editorScreen = Robolectric.buildActivity(QuestionCreateActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        QuestionCreateActivity editor = editorScreen.get();

        Intent upload = write(editor, "Best build for a mage?", "New to the game.");

        assertNull(upload);
        // The editor stays open so the user can still choose a category.
        assertFalse(editor.isFinishing());
        assertEquals(editor.getString(R.string.question_write_select_board_dialog_desc), ShadowToast.getTextOfLatestToast());
        editorScreen.close();
    }

    @Test
    public void aQuestionMarkedSpoilerInTheEditorIsStoredAsASpoiler() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeActivity.buildIntentForUrl(caller, "moot://qnas/writing?categoryNo=3");
        Intent[] started = new Intent[1];
        AccountScreens.waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivity()) != null);
        // The controller is passed to AccountScreens.toClose; get() on the result yields the
        // editor.
        QuestionCreateActivity editor = AccountScreens.toClose(Robolectric.buildActivity(QuestionCreateActivity.class, started[0]).setup()).get();
        shadowOf(Looper.getMainLooper()).idle();
        // the Spoiler button of the bar under the editor (its tap did nothing)
        LfgWriteActivityTest.tap(editor.findViewById(R.id.posting_attach_item_view), editor.getString(R.string.spoiler));

        // The question is written and its upload run at once, after the spoiler mark has been set.
        Robolectric.buildService(StepwiseTaskService.class, write(editor, "Who is the traitor?", "Chapter 3 spoilers.")).create().startCommand(0, 1);
        AccountScreens.waitFor(() -> !builds().isEmpty());

        // The spoiler flag comes back from the server on the listed question, not from the
        // editor's own state.
        assertTrue(builds().get(0).getQuestionContent().isSpoiler());
    }
}
