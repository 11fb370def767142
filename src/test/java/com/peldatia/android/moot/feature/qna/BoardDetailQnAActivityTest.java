package com.peldatia.android.moot.feature.qna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.ItemBoardDetailABottomBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailFragment;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailQnAActivity;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.stubs.server.ApiStandInServer;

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

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A question with its answers (job 14): BoardDetailQnAActivity opened from a link to the question
 * (https://community.example/qnas/{q}); its asker accepts an answer there, after which the question
 * opens without the accept control.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BoardDetailQnAActivityTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = QnaScreens.startServer();
    }

    @After
    public void tearDown() throws Exception {
        QnaScreens.stop(server);
    }

    static BoardDetailFragment open(long questionNo) {
        Intent intent = BridgeActivity.buildIntentForUrl(RuntimeEnvironment.getApplication(), "https://community.example/qnas/" + questionNo);
        assertEquals(BoardDetailQnAActivity.class.getName(), intent.getComponent().getClassName());
        BoardDetailQnAActivity activity = Robolectric.buildActivity(BoardDetailQnAActivity.class, intent).setup().get();
        return (BoardDetailFragment) activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** The answers' texts on the page (the page's rows after the question's own). */
    static List<String> answers(BoardDetailFragment detail) {
        List<String> answers = new ArrayList<>();
        try {
            Field field = BoardDetailFragment.class.getDeclaredField("adapter");
            field.setAccessible(true);
            BoardComponent<?> rows = (BoardComponent<?>) field.get(detail);
            for (int i = 0; i < rows.getItemCount(); i++) {
                if (rows.getItem(i) instanceof AnswerTextItem) {
                    answers.add(((AnswerTextItem) rows.getItem(i)).getText().toString());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        return answers;
    }

    /** The accept control of the answer rows the page shows (laid out as on screen), or null when none shows. */
    static View acceptControl(BoardDetailFragment detail) {
        RecyclerView list = detail.getView().findViewById(R.id.board_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            Object row = DataBindingUtil.getBinding(list.getChildAt(i));
            if (row instanceof ItemBoardDetailABottomBinding && ((ItemBoardDetailABottomBinding) row).bodyView.getVisibility() == View.VISIBLE) {
                return ((ItemBoardDetailABottomBinding) row).bodyView;
            }
        }
        return null;
    }

    @Test
    public void theAskerAcceptsAnAnswerAndTheQuestionReopensWithoutTheAcceptControl() throws Exception {
        AccountScreens.signIn(server, "asker@example.com");
        long questionNo = QnaScreens.ask("Best build for a mage?", 3);
        AccountScreens.signIn(server, "bob@example.com");
        QnaScreens.answer(questionNo, "Go fire, then ice.");
        QnaScreens.signInAgain(server, "asker@example.com");

        BoardDetailFragment detail = open(questionNo);
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> acceptControl(detail) != null));
        acceptControl(detail).performClick();
        assertTrue(server.getRequests().toString(), LoungeScreens.waitFor(() -> acceptControl(detail) == null));

        BoardDetailFragment reopened = open(questionNo);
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
        assertTrue(LoungeScreens.waitFor(() -> LoungeScreens.shows(detail.getView(), "Category: Builds")));
    }
}
