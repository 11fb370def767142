/*
 * Opens the open-chat creation screen from a plain caller activity, using the intent that
 * OpenChatCreateActivity.start asked to start for a result. The tests then act through the
 * screen's listener or its buttons, and check three things: the result handed back, the channel
 * the server stored, and how many create requests the server saw. Each test gets its own server,
 * and tearDown closes any screen that was built.
 */
package com.peldatia.android.moot.feature.lounge.openchat.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;
import static com.peldatia.android.moot.feature.board.LfgWriteActivityTest.find;
import static com.peldatia.android.moot.feature.board.LfgWriteActivityTest.tap;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.DmRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Creating an open chat, opened the way the chat list opens it (start, for result 3090): the chat
 * is written to the stand-in API server and handed back to the caller; invalid input sends nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OpenChatCreateActivityTest {
    private ApiStandInServer server;
    private ActivityController<OpenChatCreateActivity> screen; // closed after the test: an open screen's layout listener would run in the next test's setup

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
    }

    @After
    public void tearDown() {
        // The field stays null when a test fails before open() builds the screen.
        if (screen != null) {
            screen.close();
        }
        server.stop();
    }

    private OpenChatCreateActivity open() {
        // A bare Activity plays the chat list that starts the screen.
        Activity chats = Robolectric.buildActivity(Activity.class).setup().get();
        OpenChatCreateActivity.start(chats, null);
        // start does not launch the screen. It only records the intent-for-result, which the test
        // checks and then builds itself.
        ShadowActivity.IntentForResult started = shadowOf(chats).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals(3090, started.requestCode);
        // Kept in the field so that tearDown can close it.
        screen = Robolectric.buildActivity(OpenChatCreateActivity.class, started.intent).setup();
        return screen.get();
    }

    private long createRequests() {
        // Counts only create requests; the other calls the screen makes are ignored.
        return server.getRequests().stream().filter(r -> r.startsWith("POST /channels/openChats")).count();
    }

    @Test
    public void createsTheChatAndReturnsIt() throws Exception {
        OpenChatCreateActivity screen = open();
        screen.binding.nameEdit.setText("Raid night");
        screen.binding.descEdit.setText("Fridays at nine");
        screen.listener.onSecretClick(null, screen.viewModel);

        screen.listener.onCreateClick(null, screen.viewModel);
        waitFor(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The caller gets the created channel as a parcelable under "channel_obj".
        Channel created = shadowOf(screen).getResultIntent().getParcelableExtra("channel_obj");
        assertEquals("Raid night", created.getChannelName());
        assertTrue(created.isOpenChat());
        // Reads back the server's own record of the channel, by the number in the result.
        JsonObject stored = DmRoutes.channel(server, created.getMessageChannelNo());
        assertEquals("Fridays at nine", stored.get("description").getAsString());
        assertTrue(stored.get("secret").getAsBoolean());
    }

    @Test
    public void anEmptyOrTooLongNameSendsNothing() throws Exception {
        OpenChatCreateActivity screen = open();
        // A name of spaces only counts as empty, so the view model must turn create off.
        screen.binding.nameEdit.setText("   ");
        assertFalse(screen.viewModel.isCreateEnabled());
        // Clicked anyway, so the listener itself must refuse to send.
        screen.listener.onCreateClick(null, screen.viewModel);

        StringBuilder tooLong = new StringBuilder();
        // The loop runs from 0 to the limit inclusive, so the name is one character too long: a
        // limit of 30 gives 31 x's.
        for (int i = 0; i <= screen.getResources().getInteger(com.peldatia.android.moot.R.integer.openchat_max_channel_name_length); i++) {
            tooLong.append('x');
        }
        screen.binding.nameEdit.setText(tooLong);
        assertTrue(screen.viewModel.isNameOverLimit());
        screen.listener.onCreateClick(null, screen.viewModel);
        // Runs any work posted to the main thread, so no pending send is missed by the count.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, createRequests());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void cancelIsAlwaysOnAndCreateOnlyWithAName() throws Exception {
        AccountScreens.signIn(server, "mina@example.com");
        OpenChatCreateActivity screen = open();
        View root = screen.getWindow().getDecorView();
        // The buttons are found by their text, the way a user sees them.
        View create = find(root, screen.getString(R.string.open_chat_create_button));
        // the name's state went to Cancel: it was off until a name was typed, and Create was always on
        assertFalse(create.isEnabled());
        assertTrue(find(root, screen.getString(R.string.cancel)).isEnabled());
        screen.binding.nameEdit.setText("Raid night");
        // Lets the name change reach the Create button's enabled state.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(create.isEnabled());

        tap(root, screen.getString(R.string.cancel));
        // Cancel finishes the screen and sends no create request.
        assertTrue(screen.isFinishing());
        assertEquals(0, createRequests());
    }
}
