/*
 * Tests the chat screen against an API server where the signed-in user shares a channel named
 * alice with user 11. open starts the chat through startWithChannelNo from a host activity and
 * builds it from the captured intent. It records the controller in opened and waits until the
 * channel and adapter exist and loading is false. shown reads the texts of the adapter body, and
 * send types into the compose field and clicks its button. Pushes go through
 * broadcastRemoteMessage and photos through onActivityResult with the picker's request code. Photo
 * tests also run an upload server.
 */
package com.peldatia.android.moot.feature.dm.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.dm.Messages;
import com.peldatia.android.api.service.bang.entity.paging.Paging;
import com.peldatia.android.api.service.bang.entity.user.BaseUserProfile;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.board.LfgWriteActivityTest;
import com.peldatia.android.moot.feature.qna.QnaScreens;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.network.model.UploadInfo;
import com.peldatia.stubs.server.DmRoutes;
import com.peldatia.stubs.upload.UploadStandIn;
import com.peldatia.upload.constant.RequestType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A one-to-one chat, opened the way the chat list opens it (startWithChannelNo, for result
 * 3043), signed in, with its messages from the stand-in API server: a message typed and sent is
 * stored there and shown in the list; a blank one is not sent. Opened from a profile
 * (openDirectMessage), the chat with that user is created first. A message pushed to the open chat
 * shows on the new-message bar, its sender on the bold line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DMMessageListActivityTest {
    private ApiStandInServer server;
    private final List<ActivityController<?>> opened = new ArrayList<>(); // closed after the test: an open screen's layout listener would run in the next test's setup
    private long me;
    /**
     * Set in setUp and reassigned by the group-chat test before open reads it.
     */
    private long channelNo;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        me = AccountScreens.signIn(server, "mina@example.com");
        // The channel with user 11 that most tests chat in.
        channelNo = DmRoutes.addChannel(server, 0, "alice", me, 11L);
    }

    @After
    public void tearDown() {
        opened.forEach(ActivityController::close);
        server.stop();
    }

    private DMMessageListActivity open() throws InterruptedException {
        Activity chats = Robolectric.buildActivity(Activity.class).setup().get();
        DMMessageListActivity.startWithChannelNo(chats, channelNo);
        Intent started = shadowOf(chats).getNextStartedActivity();
        assertNotNull(started);
        ActivityController<DMMessageListActivity> screen = Robolectric.buildActivity(DMMessageListActivity.class, started).setup();
        opened.add(screen);
        DMMessageListActivity chat = screen.get();
        // Messages can be read or sent only once the channel, the adapter and the first load are
        // all in place.
        waitFor(() -> chat.channel != null && chat.adapter != null && !chat.loading.get());
        return chat;
    }

    private static List<String> shown(DMMessageListActivity chat) {
        List<String> texts = new ArrayList<>();
        // Every body item is cast to DMMessageItemViewModel to read its text.
        for (Object item : chat.adapter.getBody()) {
            texts.add(((DMMessageItemViewModel) item).getText());
        }
        return texts;
    }

    private void send(DMMessageListActivity chat, String text) {
        // Typing into the compose view's field and clicking its clearButton sends the message in
        // these tests.
        chat.binding.messageCreateView.getBinding().searchEditText.setText(text);
        chat.binding.messageCreateView.getBinding().clearButton.performClick();
    }

    @Test
    public void aMessageSentIsStoredAndShown() throws Exception {
        DMMessageListActivity chat = open();
        assertEquals("alice", chat.channel.getChannelName());
        assertTrue(shown(chat).isEmpty());

        send(chat, "Raid tonight?");
        // Waits for the text and also for the adapter to have no headers before checking the
        // server.
        waitFor(() -> shown(chat).contains("Raid tonight?") && chat.adapter.getHeaders().isEmpty());

        // Exactly one stored message, so the send went out once.
        assertEquals(1, DmRoutes.messages(server, channelNo).size());
        assertEquals("Raid tonight?", DmRoutes.messages(server, channelNo).get(0)
                .getAsJsonObject("messageContent").get("text").getAsString());
        assertEquals(List.of("Raid tonight?"), shown(chat));
    }

    @Test
    public void aMessagePushedToTheOpenChatShowsItsSenderOnTheBarsBoldLineAndTheMessageBelow() throws Exception {
        JsonObject hello = new JsonObject();
        hello.addProperty("type", "TEXT");
        hello.addProperty("text", "Hello");
        // Stored before opening, so the chat loads with it; raid below is added after opening and
        // is announced only by the push.
        DmRoutes.addMessage(server, channelNo, 11L, hello);
        DMMessageListActivity chat = open();
        JsonObject raid = hello.deepCopy();
        raid.addProperty("text", "Raid at nine");
        DmRoutes.addMessage(server, channelNo, 11L, raid);

        Bundle push = new Bundle();
        push.putString("type", "MESSAGE");
        // The landing names this open chat, so the push goes to the new-message bar and not to a
        // notification.
        push.putString("landing", "moot://dm/" + channelNo);
        push.putString("userName", "user11");
        push.putString("messageText", "Raid at nine");
        DMMessageListActivity.broadcastRemoteMessage(RuntimeEnvironment.getApplication(), new RemoteMessage(push));
        // The bar's views exist only once the bar is shown, so their presence is waited for.
        waitFor(() -> chat.findViewById(R.id.view_snackbar_dm_message_name_tv) != null);

        assertEquals("user11", ((TextView) chat.findViewById(R.id.view_snackbar_dm_message_name_tv)).getText().toString());
        assertEquals("Raid at nine", ((TextView) chat.findViewById(R.id.view_snackbar_dm_message_contents_tv)).getText().toString());
    }

    @Test
    public void aChatOpenedFromAProfileIsCreatedWithThatUser() throws Exception {
        Activity profile = Robolectric.buildActivity(Activity.class).setup().get();
        // No channel exists with user 12, so the chat has to be created.
        DMMessageListActivity.openDirectMessage(profile, new BaseUserProfile(12L, "bob", null, null, false, null, null));
        // openDirectMessage starts the chat only after an asynchronous step, so the started intent
        // is waited for.
        waitFor(() -> shadowOf(profile).peekNextStartedActivity() != null);
        ActivityController<DMMessageListActivity> chatScreen = Robolectric.buildActivity(DMMessageListActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup();
        DMMessageListActivity chat = chatScreen.get();
        waitFor(() -> chat.channel != null && chat.adapter != null && !chat.loading.get());

        send(chat, "Hi Bob");
        waitFor(() -> shown(chat).contains("Hi Bob"));

        long created = chat.channel.getMessageChannelNo();
        // The created channel is a new one, not the seeded channel with user 11.
        assertTrue(created != channelNo);
        assertEquals("Hi Bob", DmRoutes.messages(server, created).get(0)
                .getAsJsonObject("messageContent").get("text").getAsString());
        chatScreen.close();
    }

    @Test
    public void aMessageToAUserWhoBlockedMeIsRefusedWithTheServersText() throws Exception {
        // User 11 blocks the signed-in user, so the server refuses the message.
        DmRoutes.addBlock(server, 11L, me, "mina");
        DMMessageListActivity chat = open();
        send(chat, "Raid tonight?");

        // The toast shows the server's refusal text, and no message is stored.
        assertTrue(waitFor(() -> "This user is not taking your messages.".equals(ShadowToast.getTextOfLatestToast())));
        assertTrue(DmRoutes.messages(server, channelNo).isEmpty());
        chat.finish();
    }

    @Test
    public void aMessageDeletedInTheChatIsGoneWhenTheChatIsOpenedAgain() throws Exception {
        JsonObject hello = new JsonObject();
        hello.addProperty("type", "TEXT");
        hello.addProperty("text", "Hello");
        DmRoutes.addMessage(server, channelNo, 11L, hello);
        DMMessageListActivity chat = open();
        // find returns the text view, and walking up its parents reaches the long-clickable row.
        View row = LfgWriteActivityTest.find(chat.binding.messageList, "Hello");
        while (!row.isLongClickable()) {
            row = (View) row.getParent();
        }
        row.performLongClick();
        // Chooses Delete in the long-press menu, then confirms in the dialog.
        LfgWriteActivityTest.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete");
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        assertTrue(waitFor(() -> shown(chat).isEmpty()));
        chat.finish();

        // A fresh open loads from the server, so an empty list shows the delete reached it.
        assertTrue(shown(open()).isEmpty()); // it showed Hello again
    }

    @Test
    public void aBlankMessageIsNotSent() throws Exception {
        DMMessageListActivity chat = open();
        send(chat, "   ");
        // Runs 500 ms of main-looper time, so any send would have been posted by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // No request to a /v1.2/messages path reached the server.
        assertTrue(server.getRequests().stream().noneMatch(r -> r.startsWith("POST /v1.2/messages")));
        assertTrue(shown(chat).isEmpty());
    }

    @Test
    public void aPhotoPickedInTheChatIsUploadedAndSentAsAPhotoMessage() throws Exception {
        // Listens at the upload SDK's develop server and normal upload port, so uploads reach this
        // server.
        UploadStandIn uploads = new UploadStandIn(UploadInfo.DEVELOP.getUdServer(), RequestType.NORMAL_UPLOAD.getPort());
        try {
            sendPickedPhoto();

            // The failure message includes both servers' request logs.
            assertTrue(server.getRequests().toString() + uploads.requests(), waitFor(() -> DmRoutes.messages(server, channelNo).size() == 1));
            JsonObject sent = DmRoutes.messages(server, channelNo).get(0).getAsJsonObject("messageContent");
            assertEquals("PHOTO", sent.get("type").getAsString());
            // The sent image URL points at the uploaded file's path.
            assertTrue(sent.get("imageUrl").getAsString().contains("/files/"));
        } finally {
            uploads.stop();
        }
    }

    @Test
    public void aPhotoTheUploadServerRefusesSendsNoMessageAndSaysSo() throws Exception {
        UploadStandIn uploads = new UploadStandIn(UploadInfo.DEVELOP.getUdServer(), RequestType.NORMAL_UPLOAD.getPort());
        try {
            // The next image upload is refused with 413, so no photo message may follow.
            uploads.rejectNext("/upload/image/normal", 413);
            sendPickedPhoto();

            assertTrue(waitFor(() -> ShadowToast.getLatestToast() != null));
            assertTrue(DmRoutes.messages(server, channelNo).isEmpty());
        } finally {
            uploads.stop();
        }
    }

    @Test
    public void aGroupChatsNoticeNamesItsOneBlockedMemberWithNoStrayComma() throws Exception {
        // A group channel with users 11 and 12; open reads this field.
        channelNo = DmRoutes.addChannel(server, 1, "Raid", me, 11L, 12L);
        // Only one of the two members is blocked.
        DmRoutes.addBlock(server, me, 11L, "user11");
        DMMessageListActivity chat = open();

        assertEquals("You blocked user11.", chat.binding.emptyText.getText().toString()); // it read "You blocked user11, ."
    }

    @Test
    public void aMessagePushForAnotherChatShowsANotificationWhileThisChatIsOpen() throws Exception {
        DMMessageListActivity chat = open();
        Bundle push = new Bundle();
        push.putString("type", "MESSAGE");
        // A landing for a channel other than the open one.
        push.putString("landing", "moot://dm/" + (channelNo + 100));
        push.putString("title", "bob");
        push.putString("content", "Are you there?");
        DMMessageListActivity.broadcastRemoteMessage(chat, new RemoteMessage(push));
        NotificationManager notifications = (NotificationManager) chat.getSystemService(Context.NOTIFICATION_SERVICE);

        assertTrue(waitFor(() -> shadowOf(notifications).size() == 1)); // no notification: a push without "silent" was dropped
        // The notification's text comes from the push's content field.
        assertEquals("Are you there?", shadowOf(notifications).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aChatOfFortyFiveMessagesScrolledUpToItsOldestShowsEachOnceInOrder() throws Exception {
        List<String> newestFirst = new ArrayList<>();
        // Adds m1 to m45 oldest first, while newestFirst gets m45 down to m1, the order the list
        // shows.
        for (int i = 1; i <= 45; i++) {
            JsonObject text = new JsonObject();
            text.addProperty("type", "TEXT");
            text.addProperty("text", "m" + i);
            DmRoutes.addMessage(server, channelNo, 11L, text);
            newestFirst.add(0, "m" + i);
        }
        DMMessageListActivity chat = open();
        // Two scrolls to the oldest shown message load two more pages, and each wait ends once the
        // list grows.
        for (int page = 2; page <= 3; page++) {
            int shown = shown(chat).size();
            chat.binding.messageList.scrollToPosition(shown - 1); // up to the oldest shown
            waitFor(() -> shown(chat).size() > shown);
        }
        // Every one of the 45 messages appears once, newest first.
        assertEquals(newestFirst, shown(chat)); // the older page, answered while the list laid out, added one message and stopped
    }

    /** Opens the chat and sends a photo as the photo picker (3023) hands it back. */
    private void sendPickedPhoto() throws Exception {
        // Seeds the app's version, writes a photo and feeds it to the chat as the picker would.
        Application app = RuntimeEnvironment.getApplication();
        // the manifest names no versionName yet; an installed app has one (the upload SDK sends it)
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        File photo = new File(app.getCacheDir(), "raid.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 400 by 200 PNG in the cache directory stands as the picked photo.
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DMMessageListActivity chat = open();
        ArrayList<String> picked = new ArrayList<>(List.of(photo.getPath()));
        // Hands the chat the picker's result directly, with request code 3023 and the picked path
        // list.
        chat.onActivityResult(3023, Activity.RESULT_OK, new Intent().putStringArrayListExtra("picker_selected_list", picked));
        // With the photo attached, clicking send uploads it and sends a photo message.
        chat.binding.messageCreateView.getBinding().clearButton.performClick();
    }

    @Test
    public void aChatsMessagesAreFetchedOffTheMainThread() throws Exception {
        // the chat asks for them through toSingle on the main thread, where a device refuses a network call
        io.reactivex.observers.TestObserver<Messages> answer = BangApiCaller.getInstance().create(DMService.class)
                .getMessages(channelNo, Paging.FIRST_PAGE.getNextPageParams()).toSingle().test();
        answer.assertNoValues(); // it was fetched at once, on the subscribing thread
        // The value arrives later, from another thread, so it is waited for.
        assertTrue(waitFor(() -> answer.valueCount() == 1));
    }

    @Test
    public void aLinkToAnOpenChatDisbandedSinceSaysSoAndClosesTheChat() throws Exception {
        long host = AccountScreens.signIn(server, "host@example.com");
        // An open chat owned by another account, deleted through the API while that account is
        // signed in.
        long lobby = DmRoutes.addChannel(server, 3, "Lobby", host);
        String link = "https://community.example/chat/" + lobby;
        BangApiCaller.getInstance().create(DMService.class).deleteOpenChat(lobby).execute();
        // Signs back in as the first user, who never joined the deleted chat.
        QnaScreens.signInAgain(server, "mina@example.com");
        // the link opens the chat alone in its task (finishToMainIfRoot reads the task's size)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        ActivityController<DMMessageListActivity> screen = Robolectric.buildActivity(DMMessageListActivity.class,
                BridgeActivity.buildIntentForUrl(RuntimeEnvironment.getApplication(), link)).setup();
        opened.add(screen);
        assertTrue(server.getRequests().toString(), waitFor(screen.get()::isFinishing)); // the join's 404 (40400) showed nothing, the empty chat stayed
        // The screen explains the closure in a toast before finishing.
        assertEquals("This chat is no longer open.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aChatRecreatedBeforeItsChannelLoadedStaysOpenAndLoadsIt() throws Exception {
        Activity chats = Robolectric.buildActivity(Activity.class).setup().get();
        DMMessageListActivity.startWithChannelNo(chats, channelNo);
        Intent started = shadowOf(chats).getNextStartedActivity();
        // Only created, so its channel request is still pending when the state is saved.
        ActivityController<DMMessageListActivity> first = Robolectric.buildActivity(DMMessageListActivity.class, started).create();
        opened.add(first);
        Bundle saved = new Bundle();
        first.saveInstanceState(saved); // the screen turns at once, its channel still on its way
        ActivityController<DMMessageListActivity> again = Robolectric.buildActivity(DMMessageListActivity.class, started)
                .create(saved).start().postCreate(saved).resume().visible();
        opened.add(again);
        DMMessageListActivity chat = again.get();
        // The recreated screen loads the channel itself and does not finish.
        assertTrue(waitFor(() -> chat.channel != null && !chat.loading.get()));
        assertFalse(chat.isFinishing());
        assertEquals("alice", chat.channel.getChannelName());
    }
}
