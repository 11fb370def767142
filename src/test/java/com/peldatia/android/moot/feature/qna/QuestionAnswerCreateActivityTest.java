/*
 * Tests answering a question end to end. setUp asks a question, signs Bob in, opens the question's
 * detail page and waits for its post. openEditor taps the page's write-answer bar and builds the
 * editor from the intent that tap started. write types into the editor's first text field, picks
 * the done option and returns the service intent that was started, if any. Robolectric only
 * records started services, so the test runs StepwiseTaskService itself and then waits for the
 * answer to appear on the detail page.
 */
package com.peldatia.android.moot.feature.qna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.create.QuestionAnswerCreateActivity;
import com.peldatia.android.moot.feature.board.create.service.StepwiseTaskService;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailFragment;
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

import java.util.ArrayList;
import java.util.List;

/** Answering a question: QuestionAnswerCreateActivity opened from the question's page, sent by StepwiseTaskService. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuestionAnswerCreateActivityTest {
    private ApiStandInServer server;
    private ActivityController<QuestionAnswerCreateActivity> screen; // closed after the test: an open screen's layout listener would run in the next test's setup
    /**
     * The detail page stays open for the whole test; its answers are read through
     * BoardDetailQnAActivityTest.answers.
     */
    private BoardDetailFragment detail;

    @Before
    public void setUp() throws Exception {
        server = QnaScreens.startServer();
        // The question goes into category 3 before Bob signs in; Bob then writes the answer as the
        // signed-in user.
        long questionNo = QnaScreens.ask("Best build for a mage?", 3);
        AccountScreens.signIn(server, "bob@example.com");
        detail = BoardDetailQnAActivityTest.open(questionNo);
        // The write-answer bar is only tapped after the page holds its post.
        AccountScreens.waitFor(() -> detail.getPost() != null);
    }

    @After
    public void tearDown() throws Exception {
        // screen stays null when a test never opened the editor.
        if (screen != null) {
            screen.close();
        }
        QnaScreens.stop(server);
    }

    /** Taps the page's "write an answer" bar and opens the editor it starts. */
    private QuestionAnswerCreateActivity openEditor() {
        detail.getActivity().findViewById(R.id.write_answer_area).performClick();
        Intent started = shadowOf(detail.getActivity()).getNextStartedActivity();
        // Checking the class makes the test fail at this point if the bar started some other
        // screen.
        assertEquals(QuestionAnswerCreateActivity.class.getName(), started.getComponent().getClassName());
        screen = Robolectric.buildActivity(QuestionAnswerCreateActivity.class, started).setup();
        QuestionAnswerCreateActivity editor = screen.get();
        // Runs the main-thread work queued during setup before the test looks for the editor's
        // fields.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /**
     * Uses the first EditText found in the view tree as the answer box; option 0 is the done
     * choice.
     */
    private static Intent write(QuestionAnswerCreateActivity editor, String text) {
        List<EditText> edits = QuestionCreateActivityTest.edits(editor.getWindow().getDecorView(), new ArrayList<>());
        edits.get(0).setText(text);
        editor.onOptionSelected(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records started services instead of running them. This returns the next
        // recorded one, or null if the editor started none.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void anAnswerWrittenShowsUnderTheQuestion() throws Exception {
        QuestionAnswerCreateActivity editor = openEditor();

        Intent upload = write(editor, "Go fire, then ice.");
        // The editor finishes once it has handed the answer to the posting service.
        assertTrue(editor.isFinishing());
        assertNotNull("the posting service was not started", upload);
        // startCommand(0, 1) runs the upload on the spot, with no flags and start id 1.
        Robolectric.buildService(StepwiseTaskService.class, upload).create().startCommand(0, 1);
        // the service's completion broadcast makes the page reload its answers
        AccountScreens.waitFor(() -> !BoardDetailQnAActivityTest.answers(detail).isEmpty());

        // Exactly one answer is listed, and it has the typed text.
        assertEquals(List.of("Go fire, then ice."), BoardDetailQnAActivityTest.answers(detail));
    }

    @Test
    public void anEmptyAnswerIsNotSent() throws Exception {
        QuestionAnswerCreateActivity editor = openEditor();

        Intent upload = write(editor, "");

        // An empty answer starts no service; the editor stays open and shows a dialog instead.
        assertNull(upload);
        assertFalse(editor.isFinishing());
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
