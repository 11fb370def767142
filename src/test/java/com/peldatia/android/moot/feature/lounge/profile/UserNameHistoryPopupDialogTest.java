/*
 * Builds a two-account scene through the API: Mina renames herself twice and posts, then Staff
 * signs in and adds a notice. The test then opens Mina's lounge profile, opens its menu from the
 * badge image and taps the name-history item. That tap must start the history dialog activity for
 * a result with the expected request code. The dialog activity is then built from that intent, and
 * its list is checked for both names, newest first.
 */
package com.peldatia.android.moot.feature.lounge.profile;

import static com.peldatia.android.moot.feature.board.LfgWriteActivityTest.tap;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.user.MyProfileParams;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragLoungeProfileBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.popup.UserNameHistoryPopupDialog;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/**
 * A user's past names: a lounge moderator opens them from the user's lounge profile menu
 * (for result 3092); they list each name the user took, newest first, and close with no result.
 */
@RunWith(RobolectricTestRunner.class)
public class UserNameHistoryPopupDialogTest {
    private ApiStandInServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aModeratorSeesTheNamesAUserTook() throws Exception {
        // From here on, the API calls are made as Mina.
        long mina = AccountScreens.signIn(server, "mina@example.com");
        UserService users = BangApiCaller.getInstance().create(UserService.class);
        users.setMyProfile(new MyProfileParams("Mina", null)).execute();
        // Two renames, in order Mina then Minnie, so Minnie is the newest name.
        users.setMyProfile(new MyProfileParams("Minnie", null)).execute();
        BoardRoutes.addPost(server, 1, 100, "Hello", "Hi all.", mina, "Minnie");
        // Staff stays signed in, so the profile and the history are seen as Staff.
        long staff = AccountScreens.signIn(server, "staff@example.com");
        LoungeRoutes.addNotice(server, 1, "Rules", "Be kind.", staff, "Staff");

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoungeProfileActivity.start(caller, 1, mina);
        // Builds the profile from the intent that start recorded on the caller.
        ActivityController<LoungeProfileActivity> profileScreen = Robolectric.buildActivity(LoungeProfileActivity.class, shadowOf(caller).getNextStartedActivity()).setup();
        LoungeProfileActivity profile = profileScreen.get();
        // The fragment's view exists only after the fragment has been created, which is why the
        // test waits for it.
        assertTrue(waitFor(() -> profile.getSupportFragmentManager().findFragmentById(R.id.lounge_profile_container).getView() != null));
        // The badge image is what opens the profile menu.
        View menu = DataBindingUtil.<FragLoungeProfileBinding>getBinding(
                profile.getSupportFragmentManager().findFragmentById(R.id.lounge_profile_container).getView()).badgeImage;
        String item = profile.getString(R.string.lounge_profile_button_user_name_history);
        // Opens the menu and looks for the history item. If the menu lacks it, the test dismisses
        // that dialog and tries again on the next poll. On failure, the message lists the server's
        // requests.
        assertTrue(server.getRequests().toString(), waitFor(() -> {
            if (menu.getVisibility() == View.VISIBLE) {
                menu.performClick();
                if (shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item)) {
                    return true;
                }
                ShadowDialog.getLatestDialog().dismiss();
            }
            return false;
        }));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        ShadowActivity.IntentForResult started = shadowOf(profile).getNextStartedActivityForResult();
        // The history must be started for a result with request code 3092.
        assertEquals(3092, started.requestCode);

        // The history popup is itself an activity, so it is built from the started intent.
        UserNameHistoryPopupDialog history = Robolectric.buildActivity(UserNameHistoryPopupDialog.class, started.intent).setup().get();
        View list = history.findViewById(R.id.recycler_view);
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(list, "Minnie") && shows(list, "Mina")));
        // The first child row must show Minnie, the newest name.
        assertTrue(shows(((ViewGroup) list).getChildAt(0), "Minnie"));
        history.finish();
        // Finishing without a result set leaves RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(history).getResultCode());
        profileScreen.close();
    }
}
