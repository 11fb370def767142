/*
 * Robolectric tests of the question detail screen, each run against a server that setUp starts and
 * tearDown stops. Questions and answers are created through QnaScreens or the API, with different
 * accounts signed in between steps. open then resolves a community link to BoardDetailQnAActivity
 * and returns its BoardDetailFragment. Static helpers read the page: answers pulls text items out
 * of the fragment's private adapter, rows lays the RecyclerView out at a fixed size and collects
 * each child's data binding, and finders such as acceptControl, answerReactions and wonderButton
 * pick views out of those rows. Assertions poll with waitFor, and tests reopen the question to
 * check what a fresh load returns.
 */
package com.peldatia.android.moot.feature.qna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.QnaService;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.user.MyProfileParams;
import com.peldatia.android.api.service.bang.entity.PhotoMetadata;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.RoundImageBindingBase;
import com.peldatia.android.moot.binding.CoinTippingPopupBinding;
import com.peldatia.android.moot.databinding.ItemBoardDetailABottomBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.board.create.QuestionAnswerCreateActivity;
import com.peldatia.android.moot.feature.board.create.service.StepwiseTaskService;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailFragment;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailQnAActivity;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.android.moot.feature.picture.viewer.PhotoViewerActivity;
import com.peldatia.android.moot.feature.popup.board.CoinTippingPopupDialog;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.ShopRoutes;

import com.peldatia.android.feature.board.BoardComponent;
import com.peldatia.android.moot.feature.boarddetail.qnabinder.AnswerTextItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A question with its answers: BoardDetailQnAActivity opened from a link to the question
 * (https://community.example/qnas/{q}); its asker accepts an answer there, after which the question
 * opens without the accept control.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoardDetailQnAActivityTest {
    /**
     * A new server is started for every test. Its request log is passed as the failure message of
     * many assertions, so a failed wait shows which calls the screen made.
     */
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // Starting and stopping the server around each test keeps questions, sign-ins and wallet
        // values from one test out of the next.
        server = QnaScreens.startServer();
    }

    @After
    public void tearDown() throws Exception {
        QnaScreens.stop(server);
    }

    /**
     * Static and package-visible, so QnaActivityTest reuses it. It returns null if the container
     * holds no fragment. If the container holds a fragment of another type, the cast throws
     * ClassCastException.
     */
    static BoardDetailFragment open(long questionNo) {
        Intent intent = BridgeActivity.buildIntentForUrl(RuntimeEnvironment.getApplication(), "https://community.example/qnas/" + questionNo);
        // Checking the routed component first makes a routing change fail here, rather than later
        // as a cast error or a null fragment.
        assertEquals(BoardDetailQnAActivity.class.getName(), intent.getComponent().getClassName());
        BoardDetailQnAActivity activity = AccountScreens.toClose(Robolectric.buildActivity(BoardDetailQnAActivity.class, intent).setup()).get();
        // Each call builds a new activity and fragment, so a second open of the same question
        // reflects a fresh load, not the first page's local state.
        return (BoardDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The answers' texts on the page (the page's rows after the question's own). */
    static List<String> answers(BoardDetailFragment detail) {
        // The result is in adapter order and is empty while no answer has loaded. Tests poll on it
        // becoming non-empty.
        List<String> answers = new ArrayList<>();
        try {
            // getDeclaredField reaches the private field, but only under the exact name "adapter".
            // Renaming the field throws NoSuchFieldException, which the catch turns into a test
            // failure.
            Field field = BoardDetailFragment.class.getDeclaredField("adapter");
            field.setAccessible(true);
            BoardComponent<?> rows = (BoardComponent<?>) field.get(detail);
            for (int i = 0; i < rows.getItemCount(); i++) {
                // Only AnswerTextItem rows are collected, so the question's own rows and any other
                // row types are skipped.
                if (rows.getItem(i) instanceof AnswerTextItem) {
                    answers.add(((AnswerTextItem) rows.getItem(i)).getText().toString());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return answers;
    }

    /** The bindings of the page's rows, laid out as on screen. */
    static List<Object> rows(BoardDetailFragment detail) {
        // Measuring and laying the list out by hand at exactly 1080 by 6000 pixels makes
        // RecyclerView create and bind its children now. Rows that fall below that height are not
        // created and do not appear in the result.
        RecyclerView list = detail.getView().findViewById(R.id.board_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        List<Object> rows = new ArrayList<>();
        // This walks the attached child views, not adapter positions. DataBindingUtil.getBinding
        // yields null for a child without a data binding, so the list can contain nulls.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(DataBindingUtil.getBinding(list.getChildAt(i)));
        }
        return rows;
    }

    /** The accept control of the answer rows the page shows, or null when none shows. */
    static View acceptControl(BoardDetailFragment detail) {
        // This returns the first answer-bottom row whose bodyView is visible, so a row that hides
        // it does not count. Tests treat null as the control being gone once an answer is
        // accepted.
        for (Object row : rows(detail)) {
            if (row instanceof ItemBoardDetailABottomBinding && ((ItemBoardDetailABottomBinding) row).bodyView.getVisibility() == View.VISIBLE) {
                return ((ItemBoardDetailABottomBinding) row).bodyView;
            }
        }
        return null;
    }

    /** The question's photo on the page, or null while none shows. */
    static View questionPhoto(BoardDetailFragment detail) {
        // This is the first row whose binding is a RoundImageBindingBase. It is null until the
        // list has bound that row, which is why tests poll on it.
        for (Object row : rows(detail)) {
            if (row instanceof RoundImageBindingBase) {
                return ((RoundImageBindingBase) row).image;
            }
        }
        return null;
    }

    @Test
    public void aTapOnAQuestionsPhotoOpensItInThePhotoViewer() throws Exception {
        Post.Content.Question question = new Post.Content.Question();
        question.setCategoryNo(3);
        Post.Content.Photo photo = new Post.Content.Photo("http://127.0.0.1:" + server.getPort() + "/gifs/1/original.gif", false);
        photo.setMetadata(new PhotoMetadata(480, 270));
        Post written = new Post();
        written.setTitle("Which mount is this?");
        written.setContents(new ArrayList<>(Arrays.asList(new Post.PhotoContent(photo), new Post.QuestionContent(question))));
        // The question is created straight through QnaService so it can carry a photo block ahead
        // of the question block. Its returned number becomes the {q} of the link that open builds.
        long questionNo = BangApiCaller.getInstance().create(QnaService.class).createQustion(written).execute().body().getQuestionNo();

        BoardDetailFragment detail = open(questionNo);
        // waitFor polls until the photo row is bound. If it never appears, assertTrue fails before
        // the click.
        assertTrue(LoungeScreens.waitFor(() -> questionPhoto(detail) != null));
        // the photo itself, not only the mark at its corner (its tap went to the long-press menu)
        questionPhoto(detail).performClick();

        // The viewer's start request is recorded on the hosting activity. It is taken from there
        // rather than launched.
        Intent opened = shadowOf(detail.requireActivity()).getNextStartedActivity();
        assertEquals(PhotoViewerActivity.class.getName(), opened.getComponent().getClassName());
        // The one photo in the post arrives as a one-element parcelable list under
        // "photo_photo_obj".
        assertEquals(1, opened.getParcelableArrayListExtra("photo_photo_obj").size());
    }

    @Test
    public void theAskerAcceptsAnAnswerAndTheQuestionReopensWithoutTheAcceptControl() throws Exception {
        // The answer comes from a second account. The asker then signs in again so that the page
        // is opened and checked as the asker sees it.
        AccountScreens.signIn(server, "asker@example.com");
        long questionNo = QnaScreens.ask("Best build for a mage?", 3);
        AccountScreens.signIn(server, "bob@example.com");
        QnaScreens.answer(questionNo, "Go fire, then ice.");
        QnaScreens.signInAgain(server, "asker@example.com");

        BoardDetailFragment detail = open(questionNo);
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> acceptControl(detail) != null));
        acceptControl(detail).performClick();
        // After the tap, no visible accept control remains on the laid-out rows. acceptControl
        // returning null is what ends the wait.
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> acceptControl(detail) == null));

        BoardDetailFragment reopened = open(questionNo);
        // The boolean from this wait is not asserted. The equality check below fails instead,
        // showing the actual answers.
        AccountScreens.waitFor(() -> reopened.getPost() != null && !answers(reopened).isEmpty());
        assertEquals(List.of("Go fire, then ice."), answers(reopened));
        assertNull(acceptControl(reopened));
    }

    @Test
    public void showsTheQuestionAndTheAnswersUnderIt() throws Exception {
        long questionNo = QnaScreens.ask("Best build for a mage?", 3);
        AccountScreens.signIn(server, "bob@example.com");
        QnaScreens.answer(questionNo, "Go fire, then ice.");

        BoardDetailFragment detail = open(questionNo);
        AccountScreens.waitFor(() -> detail.getPost() != null && !answers(detail).isEmpty());

        assertEquals("Best build for a mage?", detail.getPost().getTitle());
        assertEquals(List.of("Go fire, then ice."), answers(detail));
        // Category 3 is expected to appear under the name Builds, which is the name
        // QnaActivityTest expects for the same number.
        assertTrue(LoungeScreens.waitFor(() -> LoungeScreens.shows(detail.getView(), "Category: Builds")));
    }

    /** The first answer's like and dislike counts as the page shows them, or null while no answer shows. */
    static ItemBoardDetailABottomBinding answerReactions(BoardDetailFragment detail) {
        for (Object row : rows(detail)) {
            if (row instanceof ItemBoardDetailABottomBinding) {
                return (ItemBoardDetailABottomBinding) row;
            }
        }
        return null;
    }

    /**
     * The like count is read from dateView and the dislike count from titleView. contentEquals
     * compares the shown CharSequence directly, and the method is false while no answer row is
     * laid out.
     */
    static boolean showsCounts(BoardDetailFragment detail, String likes, String dislikes) {
        ItemBoardDetailABottomBinding row = answerReactions(detail);
        return row != null && likes.contentEquals(row.dateView.getText()) && dislikes.contentEquals(row.titleView.getText());
    }

    @Test
    public void anAnswerOpensWithItsReactionsAndASecondDislikeTakesTheDislikeBack() throws Exception {
        AccountScreens.signIn(server, "asker@example.com");
        long questionNo = QnaScreens.ask("Best build for a mage?", 3);
        AccountScreens.signIn(server, "bob@example.com");
        QnaScreens.answer(questionNo, "Go fire, then ice.");
        AccountScreens.signIn(server, "carol@example.com");
        BoardDetailFragment liked = open(questionNo);
        assertTrue(LoungeScreens.waitFor(() -> showsCounts(liked, "0", "0")));
        // A tap on dateView is the like action. The counts move from 0 likes, 0 dislikes to 1 and
        // 0.
        answerReactions(liked).dateView.performClick();
        assertTrue(LoungeScreens.waitFor(() -> showsCounts(liked, "1", "0")));

        // A different account opens the page. It must first see the earlier like loaded from the
        // server (1, 0) before its own dislike makes it 1, 1.
        AccountScreens.signIn(server, "dave@example.com");
        BoardDetailFragment disliked = open(questionNo);
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> showsCounts(disliked, "1", "0")));
        answerReactions(disliked).titleView.performClick();
        assertTrue(LoungeScreens.waitFor(() -> showsCounts(disliked, "1", "1")));
        // Reopening as the same account must show 1, 1 again, so the dislike came from the server
        // and not from local state.
        BoardDetailFragment reopened = open(questionNo);
        assertTrue(LoungeScreens.waitFor(() -> showsCounts(reopened, "1", "1")));
        // A second dislike tap by the same account takes the dislike back. The dislike count
        // returns to 0 while the like stays at 1.
        answerReactions(reopened).titleView.performClick();
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> showsCounts(reopened, "1", "0")));
    }

    /** The question's "I wonder too!" button, or null while none shows. */
    static android.widget.TextView wonderButton(View view) {
        if (view instanceof android.widget.TextView && ((android.widget.TextView) view).getText().toString().startsWith("I wonder too!")) {
            return (android.widget.TextView) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.TextView found = wonderButton(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aQuestionReopensWonderedAndASecondTapTakesTheWonderBack() throws Exception {
        AccountScreens.signIn(server, "asker@example.com");
        long questionNo = QnaScreens.ask("Best build for a mage?", 3);
        AccountScreens.signIn(server, "carol@example.com");
        BoardDetailFragment detail = open(questionNo);
        // rows is called for its layout pass, which binds the list's children before the view tree
        // is searched for the button.
        assertTrue(LoungeScreens.waitFor(() -> rows(detail) != null && wonderButton(detail.getView()) != null));
        wonderButton(detail.getView()).performClick();
        // After one tap, the label gains the count in brackets: "(1)" for this single reader.
        assertTrue(LoungeScreens.waitFor(() -> "I wonder too! (1)".contentEquals(wonderButton(detail.getView()).getText())));

        BoardDetailFragment reopened = open(questionNo);
        assertTrue(LoungeScreens.waitFor(() -> rows(reopened) != null && wonderButton(reopened.getView()) != null));
        // The reopened button starts selected, so the wonder was loaded from the server for this
        // account.
        assertTrue(wonderButton(reopened.getView()).isSelected());
        wonderButton(reopened.getView()).performClick();
        // A second tap takes the wonder back, and the label loses its bracketed count.
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> "I wonder too!".contentEquals(wonderButton(reopened.getView()).getText())));
    }

    @Test
    public void aQuestionWithoutAnswersNamesTheReaderInItsPlaceholder() throws Exception {
        long questionNo = QnaScreens.ask("Best build for a mage?", 3);
        AccountScreens.signIn(server, "carol@example.com");
        AccountRoutes.nameAccount(server, "carol@example.com", "Carol");
        // The account is named first and then signed in again. The placeholder is expected to read
        // the new name.
        QnaScreens.signInAgain(server, "carol@example.com");

        BoardDetailFragment detail = open(questionNo);
        assertTrue(LoungeScreens.waitFor(() -> LoungeScreens.shows(detail.getView(), "No answers yet.")));
        assertTrue(LoungeScreens.shows(detail.getView(), "Carol is waiting for an answer."));
    }

    @Test
    public void anAnswerEditedFromItsMenuShowsTheNewText() throws Exception {
        long questionNo = QnaScreens.ask("Best build for a mage?", 3);
        AccountScreens.signIn(server, "bob@example.com");
        QnaScreens.answer(questionNo, "Go fire.");
        BoardDetailFragment detail = open(questionNo);
        assertTrue(LoungeScreens.waitFor(() -> answerReactions(detail) != null));
        // iconView opens the answer's menu dialog. The wait then holds until that dialog contains
        // an "Edit" entry.
        answerReactions(detail).iconView.performClick();
        assertTrue(LoungeScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && LfgWriteActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Edit") != null));
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Edit");
        // The one-element array lets the polling lambda store the intent it captured, because a
        // lambda can only read effectively final locals.
        Intent[] started = new Intent[1];
        assertTrue(LoungeScreens.waitFor(() -> (started[0] = shadowOf(detail.requireActivity()).getNextStartedActivity()) != null));
        QuestionAnswerCreateActivity editor = AccountScreens.toClose(Robolectric.buildActivity(QuestionAnswerCreateActivity.class, started[0]).setup()).get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first EditText in the editor receives the new answer text. onOptionSelected(0) then
        // submits it.
        QuestionCreateActivityTest.edits(editor.getWindow().getDecorView(), new ArrayList<>()).get(0).setText("Go fire, then ice.");
        editor.onOptionSelected(0);
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric only records started services. The upload intent is therefore taken from the
        // application's record and run by hand with flags 0 and start id 1.
        Intent upload = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(StepwiseTaskService.class, upload).create().startCommand(0, 1);

        BoardDetailFragment reopened = open(questionNo);
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> answers(reopened).equals(List.of("Go fire, then ice."))));
    }

    @Test
    public void aQuestionWithoutAnswersShowsTheReadersPictureInItsPlaceholder() throws Exception {
        long questionNo = QnaScreens.ask("Best build for a mage?", 3);
        AccountScreens.signIn(server, "carol@example.com");
        // The profile is set through UserService with a picture URL on this test's server. The
        // final check can then find the picture request in that server's log.
        BangApiCaller.getInstance().create(UserService.class)
                .setMyProfile(new MyProfileParams("Carol", "http://127.0.0.1:" + server.getPort() + "/carol.png")).execute();
        QnaScreens.signInAgain(server, "carol@example.com");

        BoardDetailFragment detail = open(questionNo);
        assertTrue(LoungeScreens.waitFor(() -> LoungeScreens.shows(detail.getView(), "Carol is waiting for an answer.")));
        // The wait ends once the server has logged a GET for the picture path set above, so the
        // placeholder is shown to load the reader's picture.
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> server.getRequests().contains("GET /carol.png")));
    }

    @Test
    public void aQuestionItsAskerDeletesFromItsMenuClosesNamingItSoTheListDropsIt() throws Exception {
        AccountScreens.signIn(server, "alice@example.com");
        long questionNo = QnaScreens.ask("Best build for a mage?", 3);
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.numActivities = 2; // opened from a list
        shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        BoardDetailFragment detail = open(questionNo);
        BoardDetailQnAActivity activity = (BoardDetailQnAActivity) detail.requireActivity();
        assertTrue(LoungeScreens.waitFor(() -> detail.getPost() != null));
        // The post number, not the question number, is kept, because the result intent is expected
        // to name it.
        long postNo = detail.getPost().getPostNo();
        ((com.peldatia.android.moot.feature.toolbar.boarddetail.BoardDetailToolbar) activity.getToolbar()).getBinding().shareButton.performClick();
        String delete = activity.getString(R.string.board_menu_delete_post);
        assertTrue(LoungeScreens.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && LfgWriteActivityTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), delete) != null));
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), delete);
        ((com.peldatia.android.commons.util.dialog.CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();

        // the Q&A list (request 1203) drops the row of the post the result names
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(activity::isFinishing));
        // The activity must finish with result code 1000.
        assertEquals(1000, shadowOf(activity).getResultCode());
        // getLongExtra falls back to 0, so a missing "post_no" extra fails the assertion unless
        // the post number itself were 0.
        assertEquals(postNo, shadowOf(activity).getResultIntent().getLongExtra("post_no", 0));
    }

    @Test
    public void theAskerTipsTheAnswerJustAcceptedFromTheTippingPopup() throws Exception {
        AccountScreens.signIn(server, "asker@example.com");
        long questionNo = QnaScreens.ask("Best build for a mage?", 3);
        AccountScreens.signIn(server, "bob@example.com");
        QnaScreens.answer(questionNo, "Go fire, then ice.");
        QnaScreens.signInAgain(server, "asker@example.com");
        // The signed-in asker's wallet is set to 120 on the server before the page opens.
        ShopRoutes.setWallet(server, 120, 0);
        BoardDetailFragment detail = open(questionNo);
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> acceptControl(detail) != null));
        acceptControl(detail).performClick();
        // the accepted answer's tipping popup (3077) opens
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> shadowOf(detail.requireActivity()).peekNextStartedActivityForResult() != null));
        // The peek above confirmed that a request was recorded. This call then takes it off the
        // queue.
        ShadowActivity.IntentForResult started = shadowOf(detail.requireActivity()).getNextStartedActivityForResult();
        assertEquals(3077, started.requestCode);
        CoinTippingPopupDialog popup = AccountScreens.toClose(Robolectric.buildActivity(CoinTippingPopupDialog.class, started.intent).setup()).get();
        // The content root's first child is the inflated popup layout. getBinding returns the
        // CoinTippingPopupBinding attached to it.
        CoinTippingPopupBinding binding = DataBindingUtil.getBinding(((ViewGroup) popup.findViewById(android.R.id.content)).getChildAt(0));
        // The popup shows the balance of 120 set by setWallet. The wait polls until it has loaded.
        assertTrue(LoungeScreens.waitFor(() -> "120".contentEquals(binding.tipMessageText.getText())));
        binding.messageInput.setText("100");
        binding.buttonContainer.performClick();

        // the stand-in served no answer tipping: 'No API POST /qnas/.../tipping' was toasted and the popup stayed
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(popup::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(popup).getResultCode());
        // Tipping 100 of the 120 coins leaves 120 - 100 = 20 on the server.
        assertEquals(20L, ShopRoutes.coins(server));
    }
}
