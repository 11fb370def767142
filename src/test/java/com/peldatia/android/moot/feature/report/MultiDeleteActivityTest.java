package com.peldatia.android.moot.feature.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.api.service.bang.BoardService;
import com.peldatia.android.api.service.bang.LoungeService;
import com.peldatia.android.api.service.bang.entity.board.Post;
import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragLoungeProfileBinding;
import com.peldatia.android.moot.databinding.ItemBoardSortingBinding;
import com.peldatia.android.moot.databinding.ItemBoardUserCardTypeBinding;
import com.peldatia.android.moot.feature.board.ReportActivity;
import com.peldatia.android.moot.feature.boarddetail.BoardDetailActivity;
import com.peldatia.android.moot.feature.lounge.profile.LoungeProfileActivity;
import com.peldatia.android.moot.feature.lounge.profile.MultiDeleteActivity;
import com.peldatia.android.moot.feature.lounge.user.UserBoardFragment;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;
import com.peldatia.stubs.server.LoungeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A lounge manager deletes posts of a user at once: the multi-delete screen, opened the way
 * the lounge profile opens it (start, for result 3079), lists the user's posts of the lounge from the
 * stand-in API server with check boxes; the checked ones go to ReportActivity, which asks the reason
 * and deletes them there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MultiDeleteActivityTest {
    /**
     * Created before each test and stopped after it, so posts seeded by one test never show up in
     * another.
     */
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        // Stopped again in tearDown; @After runs whether the test passed or failed.
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * The list is queried again on every call, so a waitFor poll sees the rows currently bound
     * rather than a snapshot taken earlier.
     */
    private static List<ItemBoardUserCardTypeBinding> cards(MultiDeleteActivity screen) {
        UserBoardFragment board = (UserBoardFragment) screen.getSupportFragmentManager().findFragmentById(R.id.container);
        RecyclerView list = (RecyclerView) board.getScrollingView();
        // Exact 1000 by 4000 specs give the RecyclerView a real size, so it creates and binds
        // child views; it only creates children for rows that fit in this area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        List<ItemBoardUserCardTypeBinding> cards = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ViewDataBinding row = DataBindingUtil.getBinding(list.getChildAt(i));
            // Other row types, and views with no binding (getBinding gives null, which fails
            // instanceof), are skipped, so index 0 is the first post card.
            if (row instanceof ItemBoardUserCardTypeBinding) {
                cards.add((ItemBoardUserCardTypeBinding) row);
            }
        }
        return cards;
    }

    @Test
    public void theCheckedPostIsDeletedWithTheChosenReason() throws Exception {
        // Two posts by user 7 in lounge 1, board 100; kept is the first, older post. The test
        // later expects only kept to survive, so card 0 is the newer post and card 1 the older.
        long kept = BoardRoutes.addPost(server, 1, 100, "Selling gold", "cheap gold", 7, "spammer");
        BoardRoutes.addPost(server, 1, 100, "More gold", "cheaper gold", 7, "spammer");
        Lounge lounge = BangApiCaller.getInstance().create(LoungeService.class).getLounge(1).execute().body();
        // Only userNo and userName are set; Gson leaves every other field at its default.
        UserProfile spammer = GsonSingleton.getGson().fromJson("{\"userNo\":7,\"userName\":\"spammer\"}", UserProfile.class);

        // A bare Activity stands as the caller; what start launches is only recorded on its
        // shadow, not run.
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        MultiDeleteActivity.start(profile, lounge, spammer, 0);
        // Pulls the intent and request code that start recorded, and the test then checks the
        // request code against the fixed value.
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(3079, started.requestCode);
        // setup drives the activity through create, start and resume, which begins loading the
        // user's posts.
        ActivityController<MultiDeleteActivity> controller = Robolectric.buildActivity(MultiDeleteActivity.class, started.intent).setup();
        MultiDeleteActivity screen = controller.get();
        View deleteButton = screen.findViewById(R.id.delete_button);
        // Nothing is checked yet, so the delete button starts disabled.
        waitFor(() -> cards(screen).size() == 2);
        assertFalse(deleteButton.isEnabled());

        // check both, then uncheck the older one: only the newer goes
        cards(screen).get(0).checkBox.performClick();
        // Trace: the click on card 0 checks the newer post, and this click checks the older one.
        // The next click unchecks it again, leaving one post checked.
        cards(screen).get(1).checkBox.performClick();
        cards(screen).get(1).checkBox.performClick();
        // One checked card is enough to enable the button.
        assertTrue(deleteButton.isEnabled());
        deleteButton.performClick();

        // The delete button starts ReportActivity for result rather than deleting the posts
        // itself.
        ShadowActivity.IntentForResult reasons = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(129, reasons.requestCode);
        // ReportActivity is built from the captured intent, so it gets the checked posts exactly
        // as the multi-delete screen packed them.
        ActivityController<ReportActivity> reportScreen = Robolectric.buildActivity(ReportActivity.class, reasons.intent).setup();
        ReportActivity report = reportScreen.get();
        waitFor(() -> report.items.size() == 5);
        // measure(0, 0) is an unspecified spec of size 0, and the explicit layout that follows
        // gives the rows real bounds so getChildAt finds them.
        report.binding.recyclerView.measure(0, 0);
        report.binding.recyclerView.layout(0, 0, 1000, 2000);
        report.binding.recyclerView.getChildAt(1).performClick();
        // Passing null stands in for the toolbar button's own view. The press raises a
        // CustomDialog, whose positive button is then pressed to confirm the deletion.
        report.toolbarController.onClick(null);
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // The report screen finishes only after the server has handled the deletion, and it must
        // leave RESULT_OK.
        waitFor(report::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(report).getResultCode());

        // receiveResult matches the request code to the intent captured earlier and hands
        // RESULT_OK back to the multi-delete screen, which then finishes with RESULT_OK itself.
        shadowOf(screen).receiveResult(reasons.intent, Activity.RESULT_OK, null);
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // Reads user 7's posts in lounge 1 with no query options. Only the unchecked older post,
        // kept, may remain.
        List<Post> left = BangApiCaller.getInstance().create(BoardService.class)
                .getUserPosts(7, 1, new java.util.HashMap<>()).execute().body().getItems();
        assertEquals(1, left.size());
        assertEquals(kept, left.get(0).getPostNo());
        // Closing both controllers destroys the activities so no screen outlives the test.
        reportScreen.close();
        controller.close();
    }

    @Test
    public void theStaffOpensMultiDeleteFromAUsersPostsOnTheirProfile() throws Exception {
        // signIn gives the staff account's user number, which then authors a notice in lounge 1
        // before the profile opens.
        long staff = AccountScreens.signIn(server, "staff@example.com");
        LoungeRoutes.addNotice(server, 1, "Rules", "Be kind.", staff, "Staff");
        BoardRoutes.addPost(server, 1, 100, "Selling gold", "cheap gold", 7, "spammer");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Opens user 7's profile in lounge 1; this launch is captured with getNextStartedActivity,
        // not for result.
        LoungeProfileActivity.start(caller, 1, 7);
        ActivityController<LoungeProfileActivity> profileScreen = Robolectric.buildActivity(LoungeProfileActivity.class,
                shadowOf(caller).getNextStartedActivity()).setup();
        LoungeProfileActivity profile = profileScreen.get();
        // waitFor returns whether the condition held, so a timeout fails here instead of as a null
        // pointer on the next line.
        assertTrue(waitFor(() -> profile.getSupportFragmentManager().findFragmentById(R.id.lounge_profile_container).getView() != null));
        // Page index 1 of the profile's pager is the posts tab.
        DataBindingUtil.<FragLoungeProfileBinding>getBinding(
                profile.getSupportFragmentManager().findFragmentById(R.id.lounge_profile_container).getView()).viewPager.setCurrentItem(1); // Posts

        // the posts tab's header offers the staff its select control, which opens the multi-delete screen
        ItemBoardSortingBinding[] header = new ItemBoardSortingBinding[1];
        // A one-element array lets the lambda store the header it found, since a lambda can only
        // capture effectively final locals. On timeout, the server's request log is the failure
        // message.
        assertTrue(server.getRequests().toString(), waitFor(() -> (header[0] = postsHeader(profile.getWindow().getDecorView())) != null
                && header[0].mTitle.getVisibility() == View.VISIBLE));
        // Tapping the header's visible title must start an activity for result whose component is
        // MultiDeleteActivity.
        header[0].mTitle.performClick();
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MultiDeleteActivity.class.getName(), started.intent.getComponent().getClassName());
        profileScreen.close();
    }

    /** The posts list's sort header under the view, laid out as on screen, or null. */
    private static ItemBoardSortingBinding postsHeader(View view) {
        // A shown RecyclerView is laid out before its children are searched; otherwise it may have
        // no row views to find.
        if (view instanceof RecyclerView && view.isShown()) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1000, 2000);
        }
        // Only visible views count, because isShown is false when the view or any of its ancestors
        // is hidden; this makes the search skip hidden pages.
        if (DataBindingUtil.getBinding(view) instanceof ItemBoardSortingBinding && view.isShown()) {
            return DataBindingUtil.getBinding(view);
        }
        // The search is depth-first in child order, and the loop stops at once for views that are
        // not ViewGroups.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            ItemBoardSortingBinding found = postsHeader(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Returning null keeps the caller's waitFor polling.
        return null;
    }

    @Test
    public void aTapOnAPostCardOpensThatPost() throws Exception {
        // The one seeded post's number is later expected as the post_no extra of the opened detail
        // screen.
        long postNo = BoardRoutes.addPost(server, 1, 100, "Selling gold", "cheap gold", 7, "spammer");
        Lounge lounge = BangApiCaller.getInstance().create(LoungeService.class).getLounge(1).execute().body();
        UserProfile spammer = GsonSingleton.getGson().fromJson("{\"userNo\":7,\"userName\":\"spammer\"}", UserProfile.class);
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        MultiDeleteActivity.start(profile, lounge, spammer, 0);
        ActivityController<MultiDeleteActivity> controller = Robolectric.buildActivity(MultiDeleteActivity.class,
                shadowOf(profile).getNextStartedActivityForResult().intent).setup();
        MultiDeleteActivity screen = controller.get();
        // A single card means the post list has loaded and been bound.
        waitFor(() -> cards(screen).size() == 1);

        // the card (not its checkbox) threw ClassCastException: its tap went to the checkbox's handler
        cards(screen).get(0).getRoot().performClick();
        // The tap on the card's root, not its checkbox, must start BoardDetailActivity.
        // getLongExtra defaults to 0, so a missing post_no fails the equality below.
        android.content.Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(BoardDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(postNo, opened.getLongExtra("post_no", 0));
        controller.close();
    }
}
