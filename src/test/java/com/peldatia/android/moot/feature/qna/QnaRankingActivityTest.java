package com.peldatia.android.moot.feature.qna;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The Q&A ranking: QnaRankingActivity opened from a moot://qnas/rankingUsers link, from GET /qnas/rankingUsers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QnaRankingActivityTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // Besides starting the server, QnaScreens.startServer initialises VideoLoader with the
        // app's video adapter before any screen opens.
        server = QnaScreens.startServer();
    }

    @After
    public void tearDown() throws Exception {
        // Closes open screens and stops the server, then clears the AccountPreference singleton by
        // reflection so that the next test starts with no one signed in.
        QnaScreens.stop(server);
    }

    /**
     * The caller is a bare Activity, so the intent the ranking screen is built from is exactly the
     * one the link started; it is read back from the caller's shadow.
     */
    private static QnaRankingActivity open() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        BridgeActivity.buildIntentForUrl(caller, "moot://qnas/rankingUsers");
        Intent started = shadowOf(caller).getNextStartedActivity();
        return AccountScreens.toClose(Robolectric.buildActivity(QnaRankingActivity.class, started).setup()).get();
    }

    /**
     * Flattens each item to "TYPE rank name points", for example "OTHER_RANKING 1 Bob 20", so that
     * order and content can be compared as strings. Every item must be a RankingItemViewModel, or
     * the cast throws.
     */
    private static List<String> rows(QnaRankingActivity ranking) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < ranking.adapter.getItemCount(); i++) {
            QnaRankingActivity.RankingItemViewModel item = (QnaRankingActivity.RankingItemViewModel) ranking.adapter.getItemAt(i);
            rows.add(item.getType() + " " + item.getRankText() + " " + item.getUserName() + " " + item.getPointText());
        }
        return rows;
    }

    @Test
    public void showsTheViewersOwnRankFirstThenEveryAnswererByPoints() throws Exception {
        // The questions go into categories 3 and 1 and are asked before either answerer signs in.
        long first = QnaScreens.ask("Best build for a mage?", 3);
        long second = QnaScreens.ask("Where is the blacksmith?", 1);
        // Bob answers both questions and Alice answers one, so Bob has 20 points and rank 1, and
        // Alice has 10 points and rank 2.
        AccountScreens.signIn(server, "bob@example.com");
        AccountRoutes.nameAccount(server, "bob@example.com", "Bob");
        QnaScreens.answer(first, "Go fire.");
        QnaScreens.answer(second, "In the old town.");
        // Alice signs in last, which makes her the viewer whose row comes back as MY_RANKING.
        AccountScreens.signIn(server, "alice@example.com");
        AccountRoutes.nameAccount(server, "alice@example.com", "Alice");
        QnaScreens.answer(first, "Go ice.");

        QnaRankingActivity ranking = open();
        // Three rows: the viewer's own row, then one row for each of the two answerers.
        AccountScreens.waitFor(() -> ranking.adapter.getItemCount() == 3);

        List<String> rows = rows(ranking);
        // The prefixes are compared by length: "MY_RANKING 2" is 12 characters and "OTHER_RANKING
        // 1" is 15.
        assertEquals("MY_RANKING 2", rows.get(0).substring(0, 12));
        assertEquals("OTHER_RANKING 1", rows.get(1).substring(0, 15));
        // The viewer also appears in the full list, and that row is the same as the first row
        // except for its type.
        assertEquals(rows.get(0).replace("MY_RANKING", "OTHER_RANKING"), rows.get(2));
        // answers not accepted earn 10 points each, under the names the accounts were given
        assertEquals("OTHER_RANKING 1 Bob 20", rows.get(1));
        assertEquals("MY_RANKING 2 Alice 10", rows.get(0));
        assertEquals(View.VISIBLE, ranking.binding.recyclerView.getVisibility());
    }

    @Test
    public void anEmptyRankingHidesTheList() throws Exception {
        QnaRankingActivity ranking = open();
        // The test waits for rankings to be set rather than for an item count, because a count of
        // 0 alone cannot tell an empty answer from one that has not arrived yet.
        AccountScreens.waitFor(() -> ranking.rankings != null);

        assertEquals(0, ranking.adapter.getItemCount());
        assertEquals(View.GONE, ranking.binding.recyclerView.getVisibility());
    }
}
