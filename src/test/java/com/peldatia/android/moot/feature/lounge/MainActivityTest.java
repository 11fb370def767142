/*
 * Robolectric tests that drive MainActivity against a local API server, which is started before
 * each test and stopped after it, once any screens passed through AccountScreens.toClose have been
 * closed. Each test opens the main screen with a tab, a lounge or a deep link in its intent. It
 * then clicks the bottom navigation, badges or sign-in prompts and checks which tab fragment is
 * current, which fragments are hidden and which screens were started. The server's request log and
 * toasts show what reached the server.
 */
package com.peldatia.android.moot.feature.lounge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.peldatia.android.moot.R;
import com.peldatia.android.moot.binding.TabIconsBinding;
import com.peldatia.android.moot.feature.calandar.GameCalendarActivity;
import com.peldatia.android.moot.feature.account.AccountActivity;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.account.signin.SignInMenuFragment;
import com.peldatia.android.moot.feature.discover.DiscoverFragment;
import com.peldatia.android.moot.feature.inbox.InboxFragment;
import com.peldatia.stubs.server.ApiStandInServer;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen shows the tab its intent names and switches tabs from the bottom navigation; the
 * app coming back to the foreground logs its active user.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * A new server is made for each test by startServer and is used by the sign-in helpers and the
     * request checks.
     */
    ApiStandInServer server;

    @Before
    public void startServer() throws Exception {
        // AccountScreens returns the server it started, so the tests can sign users in on it and
        // read its requests.
        server = AccountScreens.startServer();
    }

    @After
    public void stopServer() {
        AccountScreens.closeScreens();
        server.stop();
    }

    /**
     * Builds MainActivity with the intent and runs it through setup. The controller goes to
     * AccountScreens.toClose so that stopServer closes it, and the resumed activity is returned.
     */
    static MainActivity open(Intent intent) {
        return AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class, intent).setup()).get();
    }

    @Test
    public void showsTheTabItsIntentNames() {
        // The main_tab extra 2 makes the Discover fragment current, and the bottom menu's
        // selection follows it.
        MainActivity main = open(new Intent().putExtra("main_tab", 2));
        assertEquals(2, main.getCurrentTab());
        assertTrue(main.getCurrentTabFragment() instanceof DiscoverFragment);
        assertEquals(2, main.binding.navigationMenu.getCurrentSelectedMenu());

        // Tab 6 with a lounge number does not stay tab 6: the screen reports tab 0 and shows an
        // AppHomeFragment.
        MainActivity lounge = open(new Intent().putExtra("main_tab", 6).putExtra("lounge_no", 1L));
        assertEquals(0, lounge.getCurrentTab());
        assertTrue(lounge.getCurrentTabFragment() instanceof AppHomeFragment);
    }

    @Test
    public void comingBackToTheAppLogsTheActiveUserWhichTheServerTakes() throws Exception {
        // This controller is not handed to toClose, so the test closes it itself at the end.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup();
        main.pause().stop();
        // Stopping the activity alone does not mark the app as in the background; the UI-hidden
        // trim level does, and the resume after it counts as coming back.
        RuntimeEnvironment.getApplication().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN); // all of the app's screens hidden
        main.restart().start().resume();

        // Passes once the server has recorded the active-user GET.
        assertTrue(LoungeScreens.waitFor(() -> server.getRequests().contains("GET /statLog/activeUser")));
        // A one-element array serves as a counter the lambda can change. The wait ends at the
        // first toast or after the 21st poll with none.
        int[] rounds = {0};
        LoungeScreens.waitFor(() -> ShadowToast.getLatestToast() != null || ++rounds[0] > 20); // its answer, a while
        // String.valueOf turns a missing toast into "null", so the check also passes when no toast
        // appeared, which means the server accepted the log call.
        assertFalse(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("/statLog/activeUser"));
        main.close();
    }

    @Test
    public void bottomNavigationSwitchesTabsAndKeepsThem() {
        MainActivity main = open(new Intent());
        Fragment home = main.getCurrentTabFragment();
        assertTrue(home instanceof AppHomeFragment);

        // Switching tabs hides the previous fragment rather than removing it, so it can be shown
        // again.
        main.findViewById(R.id.menu_discover).performClick();
        assertTrue(main.getCurrentTabFragment() instanceof DiscoverFragment);
        assertTrue(home.isHidden());

        main.findViewById(R.id.menu_home).performClick();
        // The same home instance comes back, which proves the tab was kept and not rebuilt.
        assertSame(home, main.getCurrentTabFragment());
        assertEquals(0, main.binding.navigationMenu.getCurrentSelectedMenu());
    }

    @Test
    public void tabsSetAndReadTheirBadges() {
        MainActivity main = open(new Intent());
        // Sets badge count 5 on route 3, which shows the feed badge; resolveCode reads the same
        // count back. A count of 0 hides the badge (GONE) and reads back as 0.
        main.onRouteSelected(3, 5);
        TextView feedBadge = main.findViewById(R.id.new_feed);
        assertEquals(View.VISIBLE, feedBadge.getVisibility());
        assertEquals(5, main.resolveCode(3));

        main.onRouteSelected(3, 0);
        assertEquals(View.GONE, feedBadge.getVisibility());
        assertEquals(0, main.resolveCode(3));
    }

    @Test
    public void aSignedOutUserIsAskedToSignInOnTheInboxAndProfileTabsAndThenSeesTheTab() throws Exception {
        // With no one signed in, tab 5 and the inbox tab both show the sign-in prompt in place of
        // their content.
        MainActivity main = open(new Intent().putExtra("main_tab", 5));
        assertTrue(main.getCurrentTabFragment() instanceof LoginPromptFragment);
        main.findViewById(R.id.menu_inbox).performClick();
        assertTrue(main.getCurrentTabFragment() instanceof LoginPromptFragment);

        ((LoginPromptFragment) main.getCurrentTabFragment()).binding.loginButton.performClick();
        // The prompt's button starts AccountActivity for a result, and that intent is captured
        // here.
        ShadowActivity.IntentForResult signIn = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(AccountActivity.class.getName(), signIn.intent.getComponent().getClassName());
        // Opening the captured intent shows the sign-in menu first.
        AccountActivity account = AccountScreens.toClose(Robolectric.buildActivity(AccountActivity.class, signIn.intent).setup()).get();
        assertTrue(account.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SignInMenuFragment);
        AccountScreens.signIn(server, "mina@example.com");
        // Signing in on the server and then returning RESULT_OK moves the main screen to tab 4,
        // the Inbox that was asked for, and the profile tab no longer prompts.
        shadowOf(main).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());

        assertEquals(4, main.getCurrentTab());
        assertTrue(main.getCurrentTabFragment() instanceof InboxFragment);
        main.findViewById(R.id.menu_profile).performClick();
        assertTrue(main.getCurrentTabFragment() instanceof com.peldatia.android.moot.feature.lounge.profile.LoungeProfileFragment);
    }

    @Test
    public void theGamesTabsCalendarIconOpensTheGameCalendar() throws Exception {
        // The user is signed in before the screen opens, so the home tab loads for that account.
        AccountScreens.signIn(server, "calendar@example.com");
        MainActivity main = open(new Intent());
        AppHomeFragment home = (AppHomeFragment) main.getCurrentTabFragment();

        // the games tab (alone: no pins) showed no menu by its title, so nothing at home opened the calendar
        assertTrue(LoungeScreens.waitFor(() -> home.binding.loadingContainer.getChildCount() > 0));
        // The first view added to the loading container carries the tab icon bar, and its first
        // icon starts the game calendar.
        TabIconsBinding icons = DataBindingUtil.getBinding(home.binding.loadingContainer.getChildAt(0));
        icons.iconOne.performClick();
        assertEquals(GameCalendarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMyProfilePostsLinkOpensTheProfileTabOnItsPosts() throws Exception {
        AccountScreens.signIn(server, "posts@example.com");
        MainActivity main = open(com.peldatia.android.moot.BridgeActivity.buildIntentForUrl(RuntimeEnvironment.getApplication(),
                "moot://myprofile/posts"));
        assertEquals(5, main.getCurrentTab());

        // the link's Posts tab (board_tab_seq 1) was read only before the profile made its view, which read Bio again
        androidx.viewpager.widget.ViewPager pager = main.findViewById(R.id.viewpager);
        // The profile's pager gets its adapter only after its data loads, so the test waits for it
        // before checking page 1 (Posts).
        assertTrue(LoungeScreens.waitFor(() -> pager.getAdapter() != null));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aTurnedScreenShowsTheTabItWasOnAndNoOther() {
        // The "signup" extra makes the main screen start AccountActivity at once. The test checks
        // that this happens once and not again after the activity is recreated.
        ActivityController<MainActivity> screen = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("extra_data", "signup")).setup());
        assertEquals(AccountActivity.class.getName(), shadowOf(screen.get()).getNextStartedActivity().getComponent().getClassName());
        screen.get().findViewById(R.id.menu_discover).performClick();

        // the fragments brought back were joined by a new home tab, shown over the discover tab
        screen.recreate();
        // After recreate, get() returns the new activity instance.
        MainActivity main = screen.get();
        assertEquals(null, shadowOf(main).getNextStartedActivity()); // the sign-up screen is not opened again
        // Collects every fragment that is not hidden. Exactly one should be left: the Discover
        // tab, which is also the current tab and the selected menu.
        List<Fragment> shown = new ArrayList<>();
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!tab.isHidden()) {
                shown.add(tab);
            }
        }
        assertEquals(1, shown.size());
        assertTrue(shown.get(0) instanceof DiscoverFragment);
        assertSame(shown.get(0), main.getCurrentTabFragment());
        assertEquals(2, main.binding.navigationMenu.getCurrentSelectedMenu());
    }

    @Test
    public void theProfileTabAskedToSignInShowsTheProfileOnceSignedInOnAnotherScreen() throws Exception {
        // Signed out, the profile tab shows the prompt. The test leaves for home, signs in outside
        // this screen, and then returns to the profile tab.
        MainActivity main = open(new Intent().putExtra("main_tab", 5));
        assertTrue(main.getCurrentTabFragment() instanceof LoginPromptFragment);
        main.findViewById(R.id.menu_home).performClick();
        AccountScreens.signIn(server, "mina@example.com"); // as a post's comment asks, on its own screen

        main.findViewById(R.id.menu_profile).performClick();
        assertTrue(main.getCurrentTabFragment() instanceof com.peldatia.android.moot.feature.lounge.profile.LoungeProfileFragment); // was still the sign-in prompt
    }

    /** Log out in the settings opened from the Profile tab: back on the main screen, the tab asks to sign in (it kept the profile). */
    @Test
    public void signedOutInTheSettingsTheProfileTabAsksToSignIn() throws Exception {
        // Signed in, so tab 5 shows the profile at first.
        AccountScreens.signIn(server, "mina@example.com");
        ActivityController<MainActivity> main = AccountScreens.toClose(Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("main_tab", 5)).setup());
        com.peldatia.android.moot.feature.settings.SettingsActivity.startForResult(main.get());
        Activity settings = AccountScreens.toClose(Robolectric.buildActivity(com.peldatia.android.moot.feature.settings.SettingsActivity.class,
                shadowOf(main.get()).getNextStartedActivityForResult().intent).setup()).get();
        // The main screen is stopped while settings is in front, as it would be on a device,
        // before the logout runs.
        main.pause().stop();
        settings.findViewById(R.id.act_settings_logout_btn).performClick();
        // waitFor's result is not checked; the test goes on after the settings screen finishes or
        // the wait ends.
        LoungeScreens.waitFor(settings::isFinishing);

        // Coming back after the logout must bring the sign-in prompt back to the profile tab.
        main.restart().resume();
        assertTrue(main.get().getCurrentTabFragment() instanceof LoginPromptFragment);
    }
}
