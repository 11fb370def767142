package com.peldatia.android.moot.feature.qna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailFragment;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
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

import java.util.ArrayList;
import java.util.List;

/**
 * Listing questions: QnaActivity opened from a moot://qnas link, its list from GET /qnas; a
 * question sent while the list is open is added on top (the list asks for the page before its first).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QnaActivityTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = QnaScreens.startServer();
    }

    @After
    public void tearDown() throws Exception {
        QnaScreens.stop(server);
    }

    private static QnaListFragment open(String url) {
        Intent intent = BridgeActivity.buildIntentForUrl(RuntimeEnvironment.getApplication(), url);
        // The fragment comes from the activity's listFragment field after setup.
        QnaActivity activity = AccountScreens.toClose(Robolectric.buildActivity(QnaActivity.class, intent).setup()).get();
        return activity.listFragment;
    }

    private static List<String> titles(QnaListFragment list) {
        List<String> titles = new ArrayList<>();
        for (Object post : list.adapter.getAllItems()) {
            // Every adapter item is cast to Post. An item of another type throws
            // ClassCastException.
            titles.add(((Post) post).getTitle());
        }
        return titles;
    }

    @Test
    public void aCategoryLinkListsTheQuestionsOfThatCategoryNewestFirst() throws Exception {
        QnaScreens.ask("Best build for a mage?", 3);
        QnaScreens.ask("Where is the blacksmith?", 1);
        QnaScreens.ask("Tank or healer build?", 3);

        QnaListFragment list = open("moot://qnas?categoryNo=3");
        // The wait's result is unchecked. The assertions that follow report the actual titles if
        // the list never reaches two.
        AccountScreens.waitFor(() -> titles(list).size() == 2);

        // Two of the three questions are in category 3. The one asked last comes first, and the
        // category 1 question is absent.
        assertEquals(List.of("Tank or healer build?", "Best build for a mage?"), titles(list));
        assertEquals("Builds", list.filterViewModel.getSelectedCategory().getCategoryName());
        assertEquals(View.VISIBLE, list.binding.recyclerView.getVisibility());
    }

    @Test
    public void tappingTheChosenCategoryClearsTheFilter() throws Exception {
        QnaScreens.ask("Best build for a mage?", 3);
        QnaScreens.ask("Where is the blacksmith?", 1);
        QnaListFragment list = open("moot://qnas?categoryNo=3");
        AccountScreens.waitFor(() -> list.filterViewModel.getSelectedCategory() != null && titles(list).size() == 1);

        // The header listener is called directly with a null category and the view model, as a tap
        // on the chosen category would. No view is clicked.
        list.headerListener.onCategoryClick(null, list.filterViewModel);
        AccountScreens.waitFor(() -> titles(list).size() == 2);

        assertEquals(null, list.filterViewModel.getSelectedCategory());
        // With no filter, both questions are listed, newest first.
        assertEquals(List.of("Where is the blacksmith?", "Best build for a mage?"), titles(list));
    }

    @Test
    public void aQuestionAskedWhileTheListIsOpenIsAddedOnTopOnce() throws Exception {
        AccountScreens.signIn(server, "asker@example.com");
        QnaScreens.ask("Best build for a mage?", 3);
        QnaScreens.ask("Where is the blacksmith?", 1);
        QnaListFragment list = open("moot://qnas");
        AccountScreens.waitFor(() -> titles(list).size() == 2);

        // asked from the editor a question link opens; the posting service tells the open list when it is sent
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // The returned intent is unused. The test instead waits for an activity start recorded on
        // caller, where the editor's launch shows up.
        BridgeActivity.buildIntentForUrl(caller, "moot://qnas/writing?categoryNo=3");
        Intent[] started = new Intent[1];
        AccountScreens.waitFor(() -> (started[0] = shadowOf(caller).getNextStartedActivity()) != null);
        ActivityController<QuestionCreateActivity> editorScreen = Robolectric.buildActivity(QuestionCreateActivity.class, started[0]).setup();
        QuestionCreateActivity editor = editorScreen.get();
        shadowOf(Looper.getMainLooper()).idle();
        // The editor's first field receives the title and its second the body. onOptionSelected(0)
        // then sends them.
        List<EditText> edits = QuestionCreateActivityTest.edits(editor.getWindow().getDecorView(), new ArrayList<>());
        edits.get(0).setText("Tank or healer build?");
        edits.get(1).setText("Raids on Fridays.");
        editor.onOptionSelected(0);
        shadowOf(Looper.getMainLooper()).idle();
        // The posting service is only recorded by Robolectric. It is run by hand here so the
        // question is actually sent.
        Intent upload = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(StepwiseTaskService.class, upload).create().startCommand(0, 1);
        // Waiting for at least three titles means a duplicate insert would give four. The exact
        // comparison below would then fail.
        AccountScreens.waitFor(() -> titles(list).size() >= 3);

        assertEquals(List.of("Tank or healer build?", "Where is the blacksmith?", "Best build for a mage?"), titles(list));
        editorScreen.close();
    }

    @Test
    public void withNoQuestionsTheEmptyMessageIsShown() throws Exception {
        QnaListFragment list = open("moot://qnas");
        // The progress bar going to GONE marks the end of the first load.
        AccountScreens.waitFor(() -> list.binding.progressBar.getVisibility() == View.GONE);

        assertEquals(View.VISIBLE, list.binding.messageText.getVisibility());
        assertEquals(View.GONE, list.binding.recyclerView.getVisibility());
        // Some request to the server must start with the time-descending list query.
        assertTrue(server.getRequests().stream().anyMatch(r -> r.startsWith("GET /qnas?orderType=TIME_DESC")));
    }

    /** The answer count of each listed question, as its row shows it. */
    private static List<Integer> answerCounts(QnaListFragment list) {
        // There is one count per QuestionContent block in each post, in list order.
        List<Integer> counts = new ArrayList<>();
        for (Object post : list.adapter.getAllItems()) {
            for (Post.Content content : ((Post) post).getContents()) {
                if (content instanceof Post.QuestionContent) {
                    counts.add(((Post.QuestionContent) content).getContent().getAnswerCount());
                }
            }
        }
        return counts;
    }

    @Test
    public void anAnswerDeletedFromTheQuestionPageIsNoLongerCountedInTheList() throws Exception {
        AccountScreens.signIn(server, "asker@example.com");
        long questionNo = QnaScreens.ask("Best build for a mage?", 3);
        AccountScreens.signIn(server, "bob@example.com");
        QnaScreens.answer(questionNo, "Go fire, then ice.");
        // The helpers from BoardDetailQnAActivityTest open the question page and read its answer
        // rows here.
        BoardDetailFragment detail = BoardDetailQnAActivityTest.open(questionNo);
        assertTrue(LoungeScreens.waitFor(() -> BoardDetailQnAActivityTest.answerReactions(detail) != null));
        BoardDetailQnAActivityTest.answerReactions(detail).iconView.performClick();
        assertTrue(LoungeScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && LfgWriteActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete") != null));
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete");
        // Idling runs tasks posted by the menu tap, such as showing the confirmation, before the
        // latest dialog is read and confirmed.
        shadowOf(Looper.getMainLooper()).idle();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> BoardDetailQnAActivityTest.answers(detail).isEmpty()));

        QnaListFragment list = open("moot://qnas");
        AccountScreens.waitFor(() -> titles(list).size() == 1);
        // The single listed question must report 0 answers after its only answer was deleted.
        assertEquals(List.of(0), answerCounts(list));
    }

    @Test
    public void aTurnedScreenListsTheQuestionsInOneList() throws Exception {
        QnaScreens.ask("Best build for a mage?", 3);
        ActivityController<QnaActivity> screen = AccountScreens.toClose(Robolectric.buildActivity(QnaActivity.class,
                BridgeActivity.buildIntentForUrl(RuntimeEnvironment.getApplication(), "moot://qnas")).setup());

        // the list brought back lay under a second one added anew, each loading the questions
        screen.recreate();
        QnaListFragment list = screen.get().listFragment;
        AccountScreens.waitFor(() -> titles(list).size() == 1);
        assertEquals(List.of("Best build for a mage?"), titles(list));
        // Exactly one QnaListFragment may remain among the recreated activity's fragments.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof QnaListFragment).count());
    }
}
