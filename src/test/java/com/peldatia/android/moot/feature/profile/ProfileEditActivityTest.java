package com.peldatia.android.moot.feature.profile;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.UserService;
import com.peldatia.android.api.service.bang.entity.user.MyProfileParams;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.databinding.FragLoungeProfileBinding;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.lounge.MainActivity;
import com.peldatia.android.moot.feature.lounge.profile.FollowingActivity;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.LoungeRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The signed-in user's own profile (the main screen's profile tab) and the screens it starts (job
 * 20): its edit button opens the profile editor, whose saved bio the stand-in API server keeps; its
 * following count opens the list of the users followed on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditActivityTest {
    private ApiStandInServer server;
    private UserService users;

    @Before
    public void startServer() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void theEditButtonOpensTheEditorWhoseNewBioIsStored() throws Exception {
        signIn("mina@example.com", "Mina", "Raids on Fridays");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        FragLoungeProfileBinding profile = profile(main.get());

        // the profile stays below the editor in its task (finishToMainIfRoot reads the task's size)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 2;
        shadowOf((ActivityManager) main.get().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        profile.levelText.performClick();
        ProfileEditActivity edit = Robolectric.buildActivity(ProfileEditActivity.class,
                started(main.get(), ProfileEditActivity.class)).setup().get();
        View screen = edit.findViewById(android.R.id.content);
        assertTrue(server.getRequests().toString(), waitFor(() -> LfgWriteActivityTest.find(screen, "Raids on Fridays") != null));
        ((EditText) LfgWriteActivityTest.find(screen, "Raids on Fridays")).setText("Streams on Sundays");
        edit.invalidateOptionsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        edit.getToolbar().getMenu().findItem(R.id.text_menu).getActionView().performClick();

        assertTrue(server.getRequests().toString(), waitFor(edit::isFinishing));
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("Streams on Sundays", users.getMyProfile().execute().body().getBio());
        main.close();
    }

    @Test
    public void theFollowingCountListsTheUsersFollowed() throws Exception {
        long alice = signIn("alice@example.com", "Alice", null);
        long mina = signIn("mina@example.com", "Mina", null);
        LoungeRoutes.follow(server, mina, alice);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("main_tab", 5)).setup();
        FragLoungeProfileBinding profile = profile(main.get());
        assertEquals("1", profile.genderText.getText().toString());

        profile.genderText.performClick();
        FollowingActivity following = Robolectric.buildActivity(FollowingActivity.class,
                started(main.get(), FollowingActivity.class)).setup().get();

        View screen = following.findViewById(android.R.id.content);
        assertTrue(server.getRequests().toString(), waitFor(() -> shows(screen, "Alice")));
        assertTrue(server.getRequests().contains("GET /users/" + mina + "/followings"));
        main.close();
    }

    /** Signs the account in and gives it its name and bio; returns its user number. */
    private long signIn(String email, String name, String bio) throws Exception {
        long userNo = AccountScreens.signIn(server, email);
        users = BangApiCaller.getInstance().create(UserService.class);
        users.setMyProfile(new MyProfileParams(name, null, bio)).execute();
        return userNo;
    }

    /** The profile tab's views, once it shows the signed-in user's profile. */
    private FragLoungeProfileBinding profile(MainActivity main) throws InterruptedException {
        assertTrue(server.getRequests().toString(), waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("main_tab_5") != null
                && shows(main.getSupportFragmentManager().findFragmentByTag("main_tab_5").getView(), "Mina")));
        return DataBindingUtil.getBinding(main.getSupportFragmentManager().findFragmentByTag("main_tab_5").getView());
    }

    /** The intent of the screen the caller started (after the answers it waits for). */
    private static Intent started(Activity caller, Class<? extends Activity> screen) throws InterruptedException {
        AtomicReference<Intent> started = new AtomicReference<>();
        assertTrue(waitFor(() -> {
            Intent next = shadowOf(caller).getNextStartedActivity();
            if (next != null && screen.getName().equals(next.getComponent().getClassName())) {
                started.set(next);
            }
            return started.get() != null;
        }));
        return started.get();
    }
}
