package com.peldatia.android.moot.feature.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.moot.databinding.ItemReportCommonOtherBinding;
import com.peldatia.android.moot.feature.board.ReportActivity;
import com.peldatia.android.moot.feature.board.create.PostCreateActivity;
import com.peldatia.android.moot.feature.report.user.UserBanActivity;
import com.peldatia.android.moot.feature.report.user.UserReportActivity;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragLoungeProfileBinding;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;
import com.peldatia.stubs.server.LoungeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;

import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Reporting a user or a post and banning a user, each screen opened with the extras its
 * caller puts (a lounge profile: user_no, user_name; a post's page: lounge_no, board_no, post_obj).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserReportActivityTest {

    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        AccountScreens.closeScreens();
        server.stop();
    }

    /**
     * The user number is passed as a long extra, and toClose registers the screen for tearDown to
     * close.
     */
    private static UserReportActivity open(long userNo, String userName) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserReportActivity.class);
        intent.putExtra("user_no", userNo);
        intent.putExtra("user_name", userName);
        return AccountScreens.toClose(Robolectric.buildActivity(UserReportActivity.class, intent).setup()).get();
    }

    @Test
    public void choosingAReasonAndConfirmingSendsTheReportOfThatUser() throws Exception {
        UserReportActivity activity = open(7, "alice");
        // Five reasons are loaded, and the confirm button stays disabled until one is chosen.
        waitFor(() -> activity.items.size() == 5);
        assertEquals(5, activity.items.size());
        assertFalse(activity.toolbarController.isEnabled());

        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1000, 2000);
        // Row index 2 must come back from the server as reportType 2 for user 7.
        activity.binding.recyclerView.getChildAt(2).performClick();
        assertTrue(activity.toolbarController.isEnabled());
        activity.toolbarController.onClick(null);
        // Waits for both the stored report and the finish, since the screen finishes only after
        // sending.
        waitFor(() -> !BoardRoutes.reports(server).isEmpty() && activity.isFinishing());

        List<JsonObject> reports = BoardRoutes.reports(server);
        assertEquals(1, reports.size());
        assertEquals(7L, reports.get(0).get("userNo").getAsLong());
        assertEquals(2L, reports.get(0).get("reportType").getAsLong());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void theOtherReasonSendsWhatTheUserWrote() throws Exception {
        // Built without toClose, so this test closes its own controller at the end.
        ActivityController<UserReportActivity> controller = Robolectric.buildActivity(UserReportActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserReportActivity.class).putExtra("user_no", 7L).putExtra("user_name", "alice"));
        UserReportActivity activity = controller.setup().get();
        waitFor(() -> activity.items.size() == 5);
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1000, 2000);
        // Row 4 is the Other reason; its text box is filled after the row is chosen and before
        // confirming.
        View other = activity.binding.recyclerView.getChildAt(4);
        other.performClick();
        // the "Other" row had no box for the reason
        ((ItemReportCommonOtherBinding) DataBindingUtil.getBinding(other)).reasonEdit.setText("Bot account");
        activity.toolbarController.onClick(null);
        waitFor(() -> !BoardRoutes.reports(server).isEmpty());

        // For Other, the reason field carries the typed text.
        assertEquals("Bot account", BoardRoutes.reports(server).get(0).get("reason").getAsString());
        controller.close();
    }

    @Test
    public void nothingIsSentBeforeAReasonIsChosen() throws Exception {
        UserReportActivity activity = open(7, "alice");
        waitFor(() -> activity.items.size() == 5);
        // Confirming with no reason chosen should do nothing.
        activity.toolbarController.onClick(null);
        // Runs main-looper tasks due within 500 ms, so a send queued by the click would have run
        // before the checks below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(BoardRoutes.reports(server).isEmpty());
        assertFalse(activity.isFinishing());
    }

    /** Picks the option in the list's row and presses the toolbar's button. */
    private static void chooseAndConfirm(BaseReportActivity activity, int row) {
        activity.binding.recyclerView.measure(0, 0);
        activity.binding.recyclerView.layout(0, 0, 1000, 2000);
        // The clicked row's index decides the type sent: 3 for the post report, 2 for the ban.
        activity.binding.recyclerView.getChildAt(row).performClick();
        activity.toolbarController.onClick(null);
    }

    @Test
    public void reportingAPostSendsThatPostWithTheChosenReason() throws Exception {
        long postNo = BoardRoutes.addPost(server, 1, 100, "Selling gold", "cheap gold", 7, "spammer");
        // The post is fetched with DETAIL and passed whole as post_obj, with lounge_no and
        // board_no as long extras, as a post's page sends them.
        Post post = BangApiCaller.getInstance().create(BoardService.class).getPost(1, 100, postNo, "DETAIL").execute().body();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        intent.putExtra("lounge_no", 1L);
        intent.putExtra("board_no", 100L);
        intent.putExtra("post_obj", post);
        ActivityController<ReportActivity> reportScreen = Robolectric.buildActivity(ReportActivity.class, intent).setup();
        ReportActivity report = reportScreen.get();
        waitFor(() -> report.items.size() == 5);

        chooseAndConfirm(report, 3);
        waitFor(() -> !BoardRoutes.reports(server).isEmpty() && report.isFinishing());

        List<JsonObject> reports = BoardRoutes.reports(server);
        assertEquals(1, reports.size());
        // The report must name the seeded post and the type of row 3.
        assertEquals(postNo, reports.get(0).get("postNo").getAsLong());
        assertEquals(3L, reports.get(0).get("reportType").getAsLong());
        reportScreen.close();
    }

    @Test
    public void banningAUserSendsTheChosenPeriodForThatLounge() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserBanActivity.class);
        intent.putExtra("lounge_no", 1L);
        intent.putExtra("user_no", 7L);
        intent.putExtra("user_name", "spammer");
        ActivityController<UserBanActivity> banScreen = Robolectric.buildActivity(UserBanActivity.class, intent).setup();
        UserBanActivity ban = banScreen.get();
        // The ban screen lists four options rather than five reasons.
        waitFor(() -> ban.items.size() == 4);

        chooseAndConfirm(ban, 2);
        waitFor(() -> !BoardRoutes.bans(server).isEmpty() && ban.isFinishing());

        List<JsonObject> bans = BoardRoutes.bans(server);
        assertEquals(1, bans.size());
        assertEquals(7L, bans.get(0).get("userNo").getAsLong());
        // The ban type is compared as a string, while report types are compared as longs.
        assertEquals("2", bans.get(0).get("type").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(ban).getResultCode());
        banScreen.close();
    }

    @Test
    public void choosingABanTypeShowsItsPeriod() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserBanActivity.class)
                .putExtra("lounge_no", 1L).putExtra("user_no", 7L).putExtra("user_name", "spammer");
        ActivityController<UserBanActivity> controller = Robolectric.buildActivity(UserBanActivity.class, intent).setup();
        UserBanActivity ban = controller.get();
        waitFor(() -> ban.items.size() == 4);
        ban.binding.recyclerView.measure(0, 0);
        ban.binding.recyclerView.layout(0, 0, 1000, 2000);
        ban.binding.recyclerView.getChildAt(2).performClick(); // 7 days
        // Runs the updates posted by the click before the header text is read.
        shadowOf(Looper.getMainLooper()).idle();

        // the header's period line (under its "Period" label) was empty
        ViewGroup period = (ViewGroup) ((ViewGroup) ban.binding.recyclerView.getChildAt(0)).getChildAt(1);
        // Expected end date: now plus 7 days, formatted as yyyy-MM-dd in the default time zone. It
        // must appear between " ~ " and a space.
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7)));
        assertTrue(((TextView) period.getChildAt(1)).getText().toString().contains(" ~ " + end + " "));
        controller.close();
    }

    @Test
    public void aBannedWritersToastShowsTheEndOfTheChosenPeriod() throws Exception {
        // The signed-in account is banned from lounge 1, so the next post creation runs as a
        // banned writer.
        long writer = AccountScreens.signIn(server, "writer@example.com");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserBanActivity.class)
                .putExtra("lounge_no", 1L).putExtra("user_no", writer).putExtra("user_name", "writer");
        ActivityController<UserBanActivity> banScreen = Robolectric.buildActivity(UserBanActivity.class, intent).setup();
        UserBanActivity ban = banScreen.get();
        waitFor(() -> ban.items.size() == 4);
        chooseAndConfirm(ban, 2); // 7 days
        waitFor(() -> ban.isFinishing());
        ShadowToast.reset(); // the ban's own toast

        // Starting post creation in lounge 1 as the banned writer must raise a toast naming the
        // ban's end date.
        PostCreateActivity.startCreate(Robolectric.buildActivity(Activity.class).setup().get(), 1L);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        String end = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(7)));
        // The toast text doubles as the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("(until " + end + " "));
        banScreen.close();
    }

    @Test
    public void aBannedUsersProfileOffersTheStaffToLiftTheBan() throws Exception {
        // A staff account signs in, authors a notice in lounge 1, and user 7 gets a post before
        // being banned for 7 days.
        long staff = AccountScreens.signIn(server, "staff@example.com");
        LoungeRoutes.addNotice(server, 1, "Rules", "Be kind.", staff, "Staff");
        BoardRoutes.addPost(server, 1, 100, "Selling gold", "cheap gold", 7, "spammer");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserBanActivity.class)
                .putExtra("lounge_no", 1L).putExtra("user_no", 7L).putExtra("user_name", "spammer");
        UserBanActivity ban = AccountScreens.toClose(Robolectric.buildActivity(UserBanActivity.class, intent).setup()).get();
        waitFor(() -> ban.items.size() == 4);
        chooseAndConfirm(ban, 2); // 7 days
        waitFor(ban::isFinishing);

        // the staff opens the user's profile again: its menu offers to lift the ban, not to ban again
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoungeProfileActivity.start(caller, 1, 7);
        LoungeProfileActivity profile = AccountScreens.toClose(Robolectric.buildActivity(LoungeProfileActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup()).get();
        assertTrue(waitFor(() -> profile.getSupportFragmentManager().findFragmentById(R.id.lounge_profile_container).getView() != null));
        // The profile's badgeImage view acts as the menu button whose dialog holds the ban
        // entries.
        View menu = DataBindingUtil.<FragLoungeProfileBinding>getBinding(
                profile.getSupportFragmentManager().findFragmentById(R.id.lounge_profile_container).getView()).badgeImage;
        // Both labels come from resources, so the checks follow the app's strings.
        String banAgain = profile.getString(R.string.lounge_profile_button_ban_user);
        String lift = profile.getString(R.string.lounge_profile_button_unlock_banned_user);
        // Each poll taps the menu once it is visible and stops when the dialog shows either label.
        // Otherwise it dismisses that dialog and taps again on the next poll.
        assertTrue(server.getRequests().toString(), waitFor(() -> {
            if (menu.getVisibility() == View.VISIBLE) {
                menu.performClick();
                View items = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                if (shows(items, lift) || shows(items, banAgain)) {
                    return true;
                }
                ShadowDialog.getLatestDialog().dismiss();
            }
            return false;
        }));
        // The loop also stops on the ban-again label, so this check fails unless the last dialog
        // offers to lift the ban.
        assertTrue(shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), lift));
    }
}
