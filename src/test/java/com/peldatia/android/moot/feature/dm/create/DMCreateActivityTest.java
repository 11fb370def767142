/*
 * Covers the new-DM screen as startWithUser opens it, with user 22 already a recipient. Recipients
 * are added through SearchUserActivity: the test clicks the container, builds the search screen
 * from the started intent, searches, taps users and confirms through the menu's action view.
 * receiveResult then hands the search screen's result back, because Robolectric does not deliver
 * results between activities on its own. Posts seeded through BoardRoutes give the search users to
 * find. The first test sends and reads the created channel back from the server; the second checks
 * the recipient cap.
 */
package com.peldatia.android.moot.feature.dm.create;

import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.lounge.LoungeScreens;
import com.peldatia.android.moot.feature.search.SearchUserActivity;
import com.peldatia.stubs.server.AccountRoutes;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.BoardRoutes;
import com.peldatia.stubs.server.DmRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The new-DM screen as the feed's level-up card opens it, with that user as recipient: a
 * user added through the user search joins the recipients, and sending opens a chat of them all
 * on the server, named after them, with the message typed.
 */
@RunWith(RobolectricTestRunner.class)
public class DMCreateActivityTest {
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
    public void sendsAFirstMessageToTheUserAndOneAddedBySearch() throws Exception {
        // The signed-in user's number, expected among the new channel's members.
        long me = AccountScreens.signIn(server, "dm@example.com");
        AccountRoutes.nameAccount(server, "dm@example.com", "Dana");
        // A post by user 21, "bobby", so the user search can find that user.
        BoardRoutes.addPost(server, 1, 1, "Hello", "First post", 21L, "bobby");

        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        DMCreateActivity.startWithUser(feed, new BaseUserProfile(22L, "alice", null, null, false, null, "none"));
        ActivityController<DMCreateActivity> createScreen = Robolectric.buildActivity(DMCreateActivity.class, shadowOf(feed).getNextStartedActivity()).setup();
        DMCreateActivity create = createScreen.get();
        // Clicking the recipients container opens the user search.
        create.binding.container.performClick();
        Intent search = shadowOf(create).getNextStartedActivity();
        assertEquals(SearchUserActivity.class.getName(), search.getComponent().getClassName());

        ActivityController<SearchUserActivity> usersScreen = Robolectric.buildActivity(SearchUserActivity.class, search).setup();
        SearchUserActivity users = usersScreen.get();
        View root = users.findViewById(android.R.id.content);
        EditText query = (EditText) LfgWriteActivityTest.find(root, null);
        query.setText("bob");
        // The IME search action submits the query.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(server.getRequests().toString(), waitFor(() -> LoungeScreens.shows(root, "bobby")));
        LfgWriteActivityTest.tap(root, "bobby");
        // The menu's text action confirms the picked users and sets the search screen's result.
        shadowOf(users).getOptionsMenu().findItem(R.id.text_menu).getActionView().performClick();
        // Delivers that result to the new-DM screen under the search intent it started.
        shadowOf(create).receiveResult(search, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());

        // Text typed into nameInput is expected below as the channel's first message.
        create.binding.nameInput.setText("Raid tonight?");
        shadowOf(create).getOptionsMenu().findItem(R.id.text_menu).getActionView().performClick();
        // Sending ends in a dialog showing the completion text, and closing that dialog finishes
        // the screen.
        assertTrue(server.getRequests().toString(), waitFor(() -> ShadowDialog.getLatestDialog() != null
                && LoungeScreens.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), create.getString(R.string.dm_create_complete))));
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), create.getString(R.string.close));
        assertTrue(create.isFinishing());

        // The result intent carries the created channel's number, used to read it from the server.
        long channelNo = shadowOf(create).getResultIntent().getLongExtra("channel_no", 0);
        String members = DmRoutes.channel(server, channelNo).get("messageUserResponseList").toString();
        // The members must include the sender, 21 from the search and 22 from the start.
        assertTrue(members, members.contains("\"userNo\":" + me) && members.contains("\"userNo\":21") && members.contains("\"userNo\":22"));
        String name = DmRoutes.channel(server, channelNo).get("channelName").getAsString();
        assertTrue(name, name.startsWith("Dana, ") && name.contains("user21") && name.contains("user22")); // named after its members
        assertEquals("Raid tonight?", DmRoutes.messages(server, channelNo).get(0).getAsJsonObject("messageContent").get("text").getAsString());
        usersScreen.close();
        createScreen.close();
    }

    @Test
    public void theUsersPickedBySearchFillTheRecipientsOnlyToTheCapOfNine() throws Exception {
        AccountScreens.signIn(server, "dm@example.com");
        // Nine users to find, bob1 to bob9, with user numbers 31 to 39.
        for (int i = 1; i <= 9; i++) {
            BoardRoutes.addPost(server, 1, 1, "Hello", "Post " + i, 30L + i, "bob" + i);
        }

        Activity feed = Robolectric.buildActivity(Activity.class).setup().get();
        DMCreateActivity.startWithUser(feed, new BaseUserProfile(22L, "alice", null, null, false, null, "none"));
        ActivityController<DMCreateActivity> createScreen = Robolectric.buildActivity(DMCreateActivity.class, shadowOf(feed).getNextStartedActivity()).setup();
        DMCreateActivity create = createScreen.get();
        create.binding.container.performClick();
        Intent search = shadowOf(create).getNextStartedActivity();

        ActivityController<SearchUserActivity> usersScreen = Robolectric.buildActivity(SearchUserActivity.class, search).setup();
        SearchUserActivity users = usersScreen.get();
        View root = users.findViewById(android.R.id.content);
        EditText query = (EditText) LfgWriteActivityTest.find(root, null);
        query.setText("bob");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Results arrive asynchronously, so each name is waited for before it is tapped.
        for (int i = 1; i <= 9; i++) {
            String name = "bob" + i;
            assertTrue(server.getRequests().toString(), waitFor(() -> LoungeScreens.shows(root, name)));
            LfgWriteActivityTest.tap(root, name);
        }
        shadowOf(users).getOptionsMenu().findItem(R.id.text_menu).getActionView().performClick();
        shadowOf(create).receiveResult(search, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());

        // The starting user plus nine picked would make ten, yet the recipients hold nine.
        assertEquals(9, create.userProfiles.size());
        usersScreen.close();
        createScreen.close();
    }
}
