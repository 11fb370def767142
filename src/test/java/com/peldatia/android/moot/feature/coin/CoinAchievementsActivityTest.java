/*
 * Drives CoinAchievementsActivity with Robolectric against a local API server that setUp seeds
 * with a 100-coin wallet, two quests and two achievements. Each test opens the screen through
 * open(), which waits until both achievements have loaded. It then reads the adapter's rows
 * through shown() or the presenter's collapsedQuests, calls presenter methods or taps laid-out
 * rows, and checks the server-side wallet through ShopRoutes. Several tests first act elsewhere in
 * the app, such as bookmarking a release, wishing for a shop item, posting a review or entering a
 * raffle. They then open the screen to see which quests left the open list.
 */
package com.peldatia.android.moot.feature.coin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.entity.intro.UserAuth;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.CalendarService;
import com.peldatia.android.api.service.bang.RatingService;
import com.peldatia.android.api.service.bang.ShopService;
import com.peldatia.android.api.service.bang.entity.rating.home.RatingReviewCreateParams;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.calandar.GameCalendarPopupActivity;
import com.peldatia.android.moot.feature.board.binders.coin.AchievementItem;
import com.peldatia.android.moot.feature.board.binders.coin.CoinBinderType;
import com.peldatia.android.moot.feature.board.binders.coin.QuestItem;
import com.peldatia.android.moot.feature.popup.shop.ShopItemPopupDialog;
import com.peldatia.android.moot.feature.popup.shop.ticket.ShopTicketItemsPopupDialog;
import com.peldatia.android.moot.binding.AbstractShopTicketItemsPopupDialogBinding;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.ShopRoutes;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.stream.Collectors;

/** Coins earned: quests and achievements from the stand-in server, a cleared quest's reward. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoinAchievementsActivityTest {

    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        // Saves an auth in the account preferences before any signIn call, including in tests that
        // never sign in.
        AccountPreference.prefs().saveUserAuth(new UserAuth("mina-token", 0L, 7L, "refresh"));
        ShopRoutes.setWallet(server, 100, 0);
        // Quest 19 pays 30 coins and quest 20 pays 10, and their last arguments differ. The tests
        // find 19 among the collapsed quests and 20 as the open one.
        ShopRoutes.addQuest(server, 19, "Rate a game", 30, true);
        ShopRoutes.addQuest(server, 20, "Subscribe to a release", 10, false);
        // The two achievements differ in their last argument, 2 and 0; the first test expects the
        // first to be checked and the second to be sold out.
        ShopRoutes.addAchievement(server, "Posts", "Write a post", 5, 2);
        ShopRoutes.addAchievement(server, "Posts", "Write ten posts", 50, 0);
    }

    @After
    public void tearDown() {
        // Screens registered with toClose are closed before the server they talk to is stopped.
        AccountScreens.closeScreens();
        server.stop();
    }

    private static <T> List<T> shown(CoinAchievementsActivity activity, Class<T> type) {
        // Takes every content row from the adapter and keeps, in list order, only those of the
        // given type.
        return ((List<?>) activity.adapter.getItemRange(0, activity.adapter.getContentCount())).stream().filter(type::isInstance).map(type::cast)
                .collect(Collectors.toList());
    }

    private CoinAchievementsActivity open() throws InterruptedException {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        CoinAchievementsActivity.start(caller);
        // toClose registers the controller for tearDown and hands it back, so get() still returns
        // the activity.
        CoinAchievementsActivity activity = AccountScreens.toClose(Robolectric.buildActivity(CoinAchievementsActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup()).get();
        // Two achievements are seeded, so seeing both means the list's load has finished.
        waitFor(() -> shown(activity, AchievementItem.class).size() == 2);
        return activity;
    }

    @Test
    public void listsOpenQuestsAndAchievementsAndPaysAClearedQuestOnce() throws Exception {
        CoinAchievementsActivity activity = open();
        List<QuestItem> open = shown(activity, QuestItem.class);
        assertEquals(1, open.size());
        // Only quest 20 is shown open; quest 19 sits in collapsedQuests instead.
        assertEquals(20L, open.get(0).getQuestCode());
        List<AchievementItem> achievements = shown(activity, AchievementItem.class);
        assertTrue(achievements.get(0).isChecked());
        assertFalse(achievements.get(1).isChecked());
        assertFalse(achievements.get(0).isSoldOut());
        assertTrue(achievements.get(1).isSoldOut());

        QuestItem cleared = (QuestItem) activity.presenter.collapsedQuests.get(0);
        assertEquals(19L, cleared.getQuestCode());
        // The first claim pays quest 19's 30 coins: 100 + 30 = 130.
        activity.presenter.receiveQuestReward(null, cleared);
        waitFor(() -> ShopRoutes.coins(server) == 130);
        assertEquals(130L, ShopRoutes.coins(server));

        // A second claim of the same quest is refused: a toast appears and the wallet stays at
        // 130.
        activity.presenter.receiveQuestReward(null, cleared);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("This reward can't be received.", ShadowToast.getTextOfLatestToast());
        assertEquals(130L, ShopRoutes.coins(server));
    }

    @Test
    public void tappingAClearedQuestsRewardInItsRowPaysItWithoutACrash() throws Exception {
        CoinAchievementsActivity activity = open();
        // Binding the folder binder with no holder opens the collapsed quests, so the list then
        // shows both quest rows.
        activity.presenter.bindView(null, activity.presenter.questFolderBinder); // the cleared quests' folder opens
        waitFor(() -> shown(activity, QuestItem.class).size() == 2);
        CoinBinderType.QuestRateBinder row = questRow(activity, ((QuestItem) activity.presenter.collapsedQuests.get(0)).getTitle());

        // what the app's main thread would die of: an error thrown in an answer's callback
        List<Throwable> crashes = new java.util.ArrayList<>();
        // RxJavaPlugins' error handler is global. Errors that would otherwise reach the thread's
        // uncaught-exception handler are collected here instead, and reset in finally restores the
        // default for other tests.
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // Clicks the content area of the cleared quest's row, the path a user's tap takes,
            // rather than calling the presenter.
            row.getAchievementBinding().contentArea.performClick();
            waitFor(() -> ShopRoutes.coins(server) == 130);
            // Idling after the payment lets callbacks queued on the main looper run, which is
            // where such an error would surface.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        } finally {
            RxJavaPlugins.reset();
        }
        assertEquals(130L, ShopRoutes.coins(server));
        assertEquals(List.of(), crashes);
    }

    @Test
    public void tappingAnUnfinishedQuestsTitleOpensItsGuideWithoutAskingForItsReward() throws Exception {
        CoinAchievementsActivity activity = open();
        CoinBinderType.QuestRateBinder row = questRow(activity, "Subscribe to a release");

        row.getAchievementBinding().actionText.performClick(); // the title (a guide link, none here: nothing opens)
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // Network work runs off the main looper. The test idles, sleeps half a second so any
        // request can go out, and idles again to run its callbacks before checking that nothing
        // happened.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(server.getRequests().contains("POST /v2/quests/20/reward"));
        assertEquals(null, ShadowToast.getLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The wallet is still at setUp's 100.
        assertEquals(100L, ShopRoutes.coins(server));
    }

    /** The quest row that the list lays out for the title. */
    private static CoinBinderType.QuestRateBinder questRow(CoinAchievementsActivity activity, CharSequence title) {
        RecyclerView list = activity.binding.mList;
        // Laying the list out 20000 pixels tall makes its rows children of the RecyclerView, and
        // only laid-out children are scanned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        CoinBinderType.QuestRateBinder row = null;
        // If several rows share the title, the last one wins; if none matches, null is returned.
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (holder instanceof CoinBinderType.QuestRateBinder
                    && title.toString().contentEquals(((CoinBinderType.QuestRateBinder) holder).getAchievementBinding().actionText.getText())) {
                row = (CoinBinderType.QuestRateBinder) holder;
            }
        }
        return row;
    }

    @Test
    public void bookmarkingAReleaseInTheCalendarClearsTheSubscribeQuest() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        AccountRoutes.nameAccount(server, "mina@example.com", "Mina");
        com.peldatia.android.moot.feature.qna.QnaScreens.signInAgain(server, "mina@example.com");
        // A release far in the future keeps the Bookmark control on offer.
        long no = ShopRoutes.addCalendar(server, "Star Quest", "2099-01-01");
        Activity calendar = Robolectric.buildActivity(Activity.class).setup().get();
        // The popup is started with a calendar fetched from the server, in the same form the popup
        // receives it in when opened normally.
        GameCalendarPopupActivity.startWithCalendar(calendar, BangApiCaller.getInstance().create(CalendarService.class).getCalendar(no).execute().body());
        GameCalendarPopupActivity popup = AccountScreens.toClose(Robolectric.buildActivity(GameCalendarPopupActivity.class,
                shadowOf(calendar).getNextStartedActivity()).setup()).get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        LfgWriteActivityTest.tap(popup.findViewById(android.R.id.content), "Bookmark");
        waitFor(() -> shadowOf(popup).getResultIntent() != null);

        // "Subscribe to a release" (quest 20) stayed open at 0/1 after the user subscribed to one
        CoinAchievementsActivity activity = open();
        // Afterwards no quest is shown open.
        assertEquals(List.of(), shown(activity, QuestItem.class));
        // Quest 20 is among the collapsed quests.
        assertTrue(activity.presenter.collapsedQuests.stream().anyMatch(quest -> ((QuestItem) quest).getQuestCode() == 20L));
    }

    @Test
    public void wishingAnItemWritingAReviewAndEnteringARaffleClearTheirQuests() throws Exception {
        // Three more quests, each worth 10 coins, join setUp's two.
        ShopRoutes.addQuest(server, 8, "Wish an item", 10, false);
        ShopRoutes.addQuest(server, 31, "Review a game", 10, false);
        ShopRoutes.addQuest(server, 21, "Use a ticket", 10, false);
        AccountScreens.signIn(server, "mina@example.com");
        AccountRoutes.nameAccount(server, "mina@example.com", "Mina");
        com.peldatia.android.moot.feature.qna.QnaScreens.signInAgain(server, "mina@example.com");
        // Resets the wallet to 100 coins and 5 tickets for the raffle below.
        ShopRoutes.setWallet(server, 100, 5);

        // an item wished in its popup
        android.content.Intent item = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ShopItemPopupDialog.class);
        // The popup reads the item under event_popup_achievement, filled with the item's details
        // as fetched from the server.
        item.putExtra("event_popup_achievement", BangApiCaller.getInstance().create(ShopService.class)
                .getDetailItem(ShopRoutes.addItem(server, "Gold badge", 100, "BADGE")).execute().body());
        ShopItemPopupDialog popup = AccountScreens.toClose(Robolectric.buildActivity(ShopItemPopupDialog.class, item).setup()).get();
        LfgWriteActivityTest.tap(popup.findViewById(android.R.id.content), "Wish List");
        // Waits for the popup to finish after the tap before moving on.
        waitFor(popup::isFinishing);

        // a review written (as the game page's review box sends it)
        long gameNo = ShopRoutes.addGame(server, "Star Quest");
        BangApiCaller.getInstance().create(RatingService.class).createRatingReview(gameNo, new RatingReviewCreateParams(0, 0, "Loved it")).execute();

        // a raffle entered with tickets
        ShopRoutes.addStand(server, "Headset", 3, 1);
        Activity shop = Robolectric.buildActivity(Activity.class).setup().get();
        ShopTicketItemsPopupDialog.start(shop);
        ShopTicketItemsPopupDialog raffles = AccountScreens.toClose(Robolectric.buildActivity(ShopTicketItemsPopupDialog.class,
                shadowOf(shop).getNextStartedActivity()).setup()).get();
        // The dialog's RecyclerView is reached through the data binding on the content view's
        // first child.
        RecyclerView list = ((AbstractShopTicketItemsPopupDialogBinding) androidx.databinding.DataBindingUtil.findBinding(
                ((android.view.ViewGroup) raffles.findViewById(android.R.id.content)).getChildAt(0))).recyclerView;
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Zero specs mean UNSPECIFIED, so rows take their own size before layout creates them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // Clicking the first raffle opens a confirmation dialog, and its positive button enters
        // the raffle.
        list.getChildAt(0).performClick();
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        waitFor(() -> ShopRoutes.tickets(server) == 2);

        // each of the three quests stayed open at 0/1 (only "Subscribe to a release" is left open)
        CoinAchievementsActivity activity = open();
        // Only quest 20 is still open.
        assertEquals(List.of(20L), shown(activity, QuestItem.class).stream().map(QuestItem::getQuestCode).collect(Collectors.toList()));
        // The three new quests join 19 among the collapsed quests.
        assertEquals(java.util.Set.of(19L, 8L, 31L, 21L), activity.presenter.collapsedQuests.stream()
                .map(quest -> ((QuestItem) quest).getQuestCode()).collect(Collectors.toSet()));
    }

    @Test
    public void aQuestClearedByOneUserStaysOpenForAnother() throws Exception {
        AccountScreens.signIn(server, "alice@example.com");
        // The first account bookmarks a release before the second account signs in and opens the
        // screen.
        BangApiCaller.getInstance().create(CalendarService.class).postCalendarBookmark(ShopRoutes.addCalendar(server, "Star Quest", "2099-01-01")).execute();
        AccountScreens.signIn(server, "mina@example.com");

        // one set of quests was kept for everyone, so Alice's bookmark cleared "Subscribe to a release" for Mina too
        CoinAchievementsActivity activity = open();
        // Quest 20 is still open for the second account.
        assertEquals(List.of(20L), shown(activity, QuestItem.class).stream().map(QuestItem::getQuestCode).collect(Collectors.toList()));
    }

    @Test
    public void todaysAttendanceStampTappedPaysItsCoins() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        AccountRoutes.nameAccount(server, "mina@example.com", "Mina");
        ShopRoutes.setWallet(server, 100, 0);
        // The coupon book's first stamp is worth 10 coins, and tapping the row labelled X10 takes
        // it.
        ShopRoutes.addCouponBook(server, 10, 20, 30);
        CoinAchievementsActivity activity = open();

        // the book's first stamp is today's to take; the server pays it and the book shows it taken
        LfgWriteActivityTest.tap(activity.getWindow().getDecorView(), "X10");
        // The stamp pays 100 + 10 = 110 coins; the request log is the assertion's message on
        // failure.
        assertTrue(server.getRequests().toString(), waitFor(() -> ShopRoutes.coins(server) == 110));
        // The stamp is shown as taken once the text 1 day appears.
        assertTrue(waitFor(() -> LfgWriteActivityTest.find(activity.getWindow().getDecorView(), "1 day") != null));
        assertEquals(110L, ShopRoutes.coins(server));
    }
}
