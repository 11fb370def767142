/*
 * Drives the group-chat and open-chat settings screens under Robolectric against a local API
 * server, and checks both what the screens show and what the server's stored channel holds
 * afterwards. Each test seeds a channel with DmRoutes.addChannel, opens the screen through its own
 * static start from a bare host activity, and then acts through listener callbacks, dialog taps or
 * controller recreation. Server answers arrive asynchronously, so each step waits with waitFor on
 * a condition before asserting. Results travel through shadow result codes and intents, and a test
 * hands them back to the parent screen itself with receiveResult. The server and the signed-in
 * account are rebuilt for every test.
 */
package com.peldatia.android.moot.feature.dm.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.board.LfgWriteActivityTest.find;
import static com.peldatia.android.moot.feature.board.LfgWriteActivityTest.tap;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.shows;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.api.service.bang.DMService;
import com.peldatia.android.api.service.bang.entity.dm.Channel;
import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.commons.util.dialog.CustomDialog;
import com.peldatia.android.moot.binding.EditPopupBinding;
import com.peldatia.android.moot.databinding.ItemDmGroupUserBinding;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.feature.popup.input.text.TextInputDialog;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.qna.QnaScreens;
import com.peldatia.android.moot.feature.report.dm.DMChannelReportActivity;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.DmRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;

/**
 * A group chat's settings, opened the way the chat opens them (start, for result 3050),
 * signed in, with the chat from the stand-in API server: its master renames and mutes it and
 * leaves it, removes a member, whose row goes, and invites a user, who joins; a member who is not its master gets no rename
 * box. An open chat's master removes a member in member management (opened from the open chat's
 * settings, for result 3091), changes the open chat's description, makes it private, puts it in a
 * lounge and makes its invite link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DMChannelSettingActivityTest {
    /**
     * Rebuilt before each test and stopped after it. It keeps a log of requests as text such as
     * "GET /channels/7/detail", which detailRequests and several assertions read.
     */
    private ApiStandInServer server;
    /**
     * User number of the signed-in account. The tests put the master first in addChannel's member
     * list, so passing me first makes this user the master and passing it later makes it a plain
     * member.
     */
    private long me;

    /**
     * Runs before every test. The server must start first, because signIn registers and signs in
     * the account against it.
     */
    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        me = AccountScreens.signIn(server, "mina@example.com");
    }

    @After
    public void tearDown() {
        // Controllers registered through AccountScreens.toClose are closed here, before the server
        // they talk to is stopped.
        AccountScreens.closeScreens();
        server.stop();
    }

    /**
     * Counts logged detail fetches for one channel by prefix, so a request with a query string
     * still counts. The trailing "/detail" keeps channel 5 from matching channel 50.
     */
    private long detailRequests(long channelNo) {
        return server.getRequests().stream().filter(r -> r.startsWith("GET /channels/" + channelNo + "/detail")).count();
    }

    /**
     * Opens a group chat's settings the way a chat does: it fetches the channel, lets
     * DMChannelSettingActivity.start build the intent, and then builds the settings screen from
     * that captured intent.
     */
    private DMChannelSettingActivity open(long channelNo) throws Exception {
        // The baseline is read before this call's own fetch, so detail requests left over from an
        // earlier open (the block test opens twice) cannot satisfy the wait below.
        long asked = detailRequests(channelNo);
        // One detail request. The screen then makes its own, which is why the wait needs two more
        // than the baseline.
        Channel channel = BangApiCaller.getInstance().create(DMService.class).getChannelDetail(channelNo).execute().body();
        // A bare host activity exists only so that start has something to launch from, and the
        // shadow can capture what it launches.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        DMChannelSettingActivity.start(chat, channel);
        // getNextStartedActivity removes the intent from the shadow's queue, and returns null if
        // start launched nothing, which the next line catches.
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertNotNull(started);
        DMChannelSettingActivity settings = AccountScreens.toClose(Robolectric.buildActivity(DMChannelSettingActivity.class, started).setup()).get();
        // For example, with two earlier detail requests the baseline is 2, and the wait ends once
        // the log holds 4.
        waitFor(() -> detailRequests(channelNo) >= asked + 2); // this call's and the screen's
        // Runs whatever the answer posted to the main looper, so the list rows are bound before a
        // test reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }

    @Test
    public void theMasterRenamesMutesAndLeavesTheChat() throws Exception {
        // A group chat (type 1) with me as master plus users 11 and 12, which makes the three
        // members counted below.
        long channelNo = DmRoutes.addChannel(server, 1, "Raid", me, 11L, 12L);
        DMChannelSettingActivity settings = open(channelNo);
        assertEquals(3, settings.viewModel.getMessageUserResponseList().size());

        // The name listener is called directly rather than through a tapped row. The master gets
        // the edit popup.
        settings.itemListener.onNameClick(null, settings.viewModel);
        Dialog box = ShadowDialog.getLatestDialog();
        // The popup's window content holds the data-bound layout as its first child, so getBinding
        // reaches the input field and the confirm button.
        EditPopupBinding popup = DataBindingUtil.getBinding(((ViewGroup) box.findViewById(android.R.id.content)).getChildAt(0));
        popup.inputEdit.setText("Raid team");
        popup.confirmText.performClick();
        // The view model changes only when the rename's answer returns. The next line then checks
        // the copy stored on the server.
        waitFor(() -> "Raid team".equals(settings.viewModel.getChannelName()));
        assertEquals("Raid team", DmRoutes.channel(server, channelNo).get("channelName").getAsString());

        settings.itemListener.onMuteClick(null, settings.viewModel);
        waitFor(settings.viewModel::isMute);
        // A fresh detail request reads the server's state, not the screen's view model.
        assertTrue(BangApiCaller.getInstance().create(DMService.class).getChannelDetail(channelNo).execute().body().isMute());

        // Leaving asks for confirmation in a CustomDialog, and only its positive button sends the
        // request.
        settings.itemListener.onLeaveClick(null, settings.viewModel);
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        waitFor(settings::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        assertEquals(1001, shadowOf(settings).getResultIntent().getIntExtra("key_dm_group_change_flag", 0));
        // The server's member list has gone from three entries to two.
        assertEquals(2, DmRoutes.channel(server, channelNo).getAsJsonArray("messageUserResponseList").size());
    }

    /** Taps the switch beside the header's row that reads the label. */
    private static void tapSwitch(View header, String label) {
        ((ViewGroup) find(header, label).getParent()).getChildAt(1).performClick();
    }

    @Test
    public void theHeaderRowsOfAGroupChatRenameAndPinIt() throws Exception {
        // Same three-member group chat as above. Its header lacks the open chat's join-visibility
        // row, which the next assertion checks.
        long channelNo = DmRoutes.addChannel(server, 1, "Raid", me, 11L, 12L);
        DMChannelSettingActivity settings = open(channelNo);
        View header = settings.binding.list.getChildAt(0);
        assertFalse(shows(header, "Anyone can find and join"));

        // Both the row label and the current name, "Raid", open a TextInputDialog. Each dialog is
        // dismissed so the next getLatestDialog check sees a new one.
        tap(header, "Chat name");
        assertTrue(ShadowDialog.getLatestDialog() instanceof TextInputDialog);
        ShadowDialog.getLatestDialog().dismiss();
        tap(header, "Raid");
        assertTrue(ShadowDialog.getLatestDialog() instanceof TextInputDialog);
        ShadowDialog.getLatestDialog().dismiss();
        // The pin switch sits beside the "Pin to top" label in the same row. The server's copy is
        // checked after the view model flips.
        tapSwitch(header, "Pin to top");
        waitFor(settings.viewModel::isPin);
        assertTrue(BangApiCaller.getInstance().create(DMService.class).getChannelDetail(channelNo).execute().body().isPin());
    }

    @Test
    public void theMasterRemovesAMemberAndItsRowGoes() throws Exception {
        // Four members this time (me, 11, 12 and 13), so removing user12 leaves three.
        long channelNo = DmRoutes.addChannel(server, 1, "Raid", me, 11L, 12L, 13L);
        DMChannelSettingActivity settings = open(channelNo);
        // Only rows the list has laid out are scanned. The icon on user12's row opens that
        // member's menu dialog.
        for (int i = 0; i < settings.binding.list.getChildCount(); i++) {
            View row = settings.binding.list.getChildAt(i);
            if (shows(row, "user12")) {
                ((ItemDmGroupUserBinding) DataBindingUtil.getBinding(row)).mIcon.performClick();
            }
        }
        // "Remove" in the member menu leads to a confirmation, whose positive button sends the
        // removal.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove");
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        waitFor(() -> settings.viewModel.getMemberSize() == 3);
        // Moves the main looper 500 ms ahead so that list updates posted after the answer run
        // before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(3, DmRoutes.channel(server, channelNo).getAsJsonArray("messageUserResponseList").size());
        assertFalse(shows(settings.binding.list, "user12"));
        assertTrue(shows(settings.binding.list, "user11"));
        assertTrue(shows(settings.binding.list, "user13"));
    }

    @Test
    public void aMemberWhoIsNotTheMasterCannotRename() throws Exception {
        // me is listed second, so user 11 is master and this account is a plain member.
        long channelNo = DmRoutes.addChannel(server, 1, "Raid", 11L, me, 12L);
        DMChannelSettingActivity settings = open(channelNo);

        assertFalse(settings.viewModel.canManageChannel());
        settings.itemListener.onNameClick(null, settings.viewModel);
        assertFalse(ShadowDialog.getLatestDialog() instanceof TextInputDialog);
        // The request log shows that no PUT to any channel was sent, so the rename was blocked on
        // the client and not refused by the server.
        assertNull(server.getRequests().stream().filter(r -> r.startsWith("PUT /channels/")).findFirst().orElse(null));
    }

    /** An open chat's settings, opened the way the chat opens them for an open chat. */
    private DMChannelChatsSettingActivity openOpenChat(long channelNo) throws Exception {
        // Unlike open, this does not wait for the screen's own detail fetch. Callers wait on
        // whatever value they need next.
        Channel channel = BangApiCaller.getInstance().create(DMService.class).getChannelDetail(channelNo).execute().body();
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        DMChannelChatsSettingActivity.start(chat, channel);
        // The intent captured from start is used directly, so a missing intent would fail inside
        // buildActivity, not on an assertion.
        return AccountScreens.toClose(Robolectric.buildActivity(DMChannelChatsSettingActivity.class, shadowOf(chat).getNextStartedActivity()).setup()).get();
    }

    @Test
    public void theMasterOfAnOpenChatChangesItsDescription() throws Exception {
        // An open chat (type 3) with me as master and user 11 as the only other member.
        long channelNo = DmRoutes.addChannel(server, 3, "Lobby", me, 11L);
        DMChannelChatsSettingActivity settings = openOpenChat(channelNo);

        settings.channelSettingListener.onEditChannelDesc(null, settings.channelModel);
        Dialog box = ShadowDialog.getLatestDialog();
        EditPopupBinding popup = DataBindingUtil.getBinding(((ViewGroup) box.findViewById(android.R.id.content)).getChildAt(0));
        popup.inputEdit.setText("Raids on Fridays");
        popup.confirmText.performClick();
        waitFor(() -> "Raids on Fridays".equals(settings.channelModel.getChannelDesc()));
        // The server stores the description under "description", which is the field this reads
        // back.
        assertEquals("Raids on Fridays", DmRoutes.channel(server, channelNo).get("description").getAsString());
    }

    @Test
    public void theMasterOfAnOpenChatMakesItPrivatePutsItInALoungeAndMakesItsInviteLink() throws Exception {
        // The lounge is seeded before the screen opens, so the lounge picker can list it.
        server.addLounge("Raid Legends");
        long channelNo = DmRoutes.addChannel(server, 3, "Lobby", me, 11L);
        DMChannelChatsSettingActivity settings = openOpenChat(channelNo);

        settings.channelSettingListener.onEditChannelType(null, settings.channelModel);
        // Picking "Private" still needs the CustomDialog's confirmation before the type changes.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Private");
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        assertTrue(waitFor(settings.channelModel::isSecret));

        settings.channelSettingListener.onEditLounge(null, settings.channelModel);
        // The lounge list loads from the server after the dialog opens, so the test waits for the
        // entry before tapping it.
        assertTrue(waitFor(() -> find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Raid Legends") != null));
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Raid Legends");
        assertTrue(waitFor(() -> "Raid Legends".equals(settings.channelModel.getLoungeName())));

        // The invite listener creates a link and copies it to the clipboard. The test waits until
        // the model marks the link as expirable.
        settings.channelSettingListener.onInvite(null, settings.channelModel); // "Create invite link"
        assertTrue(waitFor(settings.channelModel::isInviteLinkExpirable));
        ClipboardManager clipboard = (ClipboardManager) settings.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied link is parsed the way the app parses an incoming URL. It must carry this
        // channel's number and the exact invite code stored on the server.
        Intent join = BridgeActivity.buildIntentForUrl(settings, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(channelNo, join.getLongExtra("channel_no", 0));
        assertEquals(DmRoutes.channel(server, channelNo).get("inviteLink").getAsString(), join.getStringExtra("channel_invite_code"));
    }

    @Test
    public void aLinkWithAWrongCodeClosesThePrivateChatWithoutJoiningIt() throws Exception {
        // The chat's only member is user 11. Setting "secret" on the server's copy makes the chat
        // private without going through any screen.
        long channelNo = DmRoutes.addChannel(server, 3, "Lobby", 11L);
        DmRoutes.channel(server, channelNo).addProperty("secret", true);
        // The invite code in this link does not match anything the server stored.
        Intent join = BridgeActivity.buildIntentForUrl(RuntimeEnvironment.getApplication(),
                "https://community.example/chat/" + channelNo + "?invite=not-a-real-code");
        // the link opens the chat alone in its task (finishToMainIfRoot reads the task's size)
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.numActivities = 1;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        ActivityController<DMMessageListActivity> chatScreen = Robolectric.buildActivity(DMMessageListActivity.class, join).setup();
        DMMessageListActivity chat = chatScreen.get();
        // The request log is the failure message, so a failing run shows which calls the chat
        // made.
        assertTrue(server.getRequests().toString(), waitFor(chat::isFinishing));
        // Reads the server's member list as JSON text and looks for an entry carrying this
        // account's user number.
        assertFalse(DmRoutes.channel(server, channelNo).get("messageUserResponseList").toString().contains("\"userNo\":" + me));
        // Closed here directly, because this controller was not registered through toClose.
        chatScreen.close();
    }

    @Test
    public void theHeaderRowsOfAnOpenChatEditItsDescriptionMuteItAndOpenItsMembers() throws Exception {
        long channelNo = DmRoutes.addChannel(server, 3, "Lobby", me, 11L);
        // The description is set on the server before opening, so the header shows it as the row's
        // text and the test can tap it by that text.
        DmRoutes.channel(server, channelNo).addProperty("description", "Raids on Fridays");
        DMChannelChatsSettingActivity settings = openOpenChat(channelNo);
        waitFor(() -> settings.binding.list.getChildCount() > 0);
        View header = settings.binding.list.getChildAt(0);
        // No lounge has been chosen for this chat, so the lounge row shows its empty-state label.
        assertTrue(shows(header, "Not selected"));

        tap(header, "Raids on Fridays");
        assertTrue(ShadowDialog.getLatestDialog() instanceof TextInputDialog);
        ShadowDialog.getLatestDialog().dismiss();
        tapSwitch(header, "Notifications");
        waitFor(settings.channelModel::isMute);
        assertTrue(BangApiCaller.getInstance().create(DMService.class).getChannelDetail(channelNo).execute().body().isMute());
        // The header counts two members (me and 11). Tapping it launches member management for
        // result 3091.
        tap(header, "Members (2)");
        assertEquals(3091, shadowOf(settings).getNextStartedActivityForResult().requestCode);
    }

    @Test
    public void theMasterOfAnOpenChatRemovesAMember() throws Exception {
        // Three members, so member management shows "Members (3)" before the removal and "Members
        // (2)" after it.
        long channelNo = DmRoutes.addChannel(server, 3, "Lobby", me, 11L, 12L);
        DMChannelChatsSettingActivity settings = openOpenChat(channelNo);
        settings.channelSettingListener.onManageMembers(null, settings.channelModel);
        // Member management is started for a result, and its request code must be 3091.
        ShadowActivity.IntentForResult started = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(3091, started.requestCode);
        ActivityController<DMChannelMemberManageActivity> membersScreen = Robolectric.buildActivity(DMChannelMemberManageActivity.class, started.intent).setup();
        DMChannelMemberManageActivity members = membersScreen.get();
        View screen = members.getWindow().getDecorView();
        waitFor(() -> shows(members.binding.recyclerView, "user12"));
        assertTrue(shows(screen, "Members (3)"));

        for (int i = 0; i < members.binding.recyclerView.getChildCount(); i++) {
            View row = members.binding.recyclerView.getChildAt(i);
            if (shows(row, "user12")) {
                ((ItemDmGroupUserBinding) DataBindingUtil.getBinding(row)).mIcon.performClick();
            }
        }
        // "Remove" appears twice in a row: first in the member menu, then as the matching choice
        // in the dialog that follows. The other choice there is "Remove and delete messages".
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove");
        waitFor(() -> shows(screen, "Members (2)"));
        assertFalse(shows(members.binding.recyclerView, "user12"));
        assertEquals(2, DmRoutes.channel(server, channelNo).getAsJsonArray("messageUserResponseList").size());

        // Finishing sets RESULT_OK. Robolectric does not route the result back by itself, so the
        // next line hands it to the settings screen.
        members.finish();
        assertEquals(Activity.RESULT_OK, shadowOf(members).getResultCode());
        shadowOf(settings).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(members).getResultIntent());
        // On that result the settings screen reloads the chat, and its member count drops to 2.
        waitFor(() -> settings.channelModel.getMemberSize() == 2);
        assertEquals(2, settings.channelModel.getMemberSize());
        membersScreen.close();
    }

    @Test
    public void aGroupChatsHeaderHasNoLoungeOrTypeRow() throws Exception {
        long channelNo = DmRoutes.addChannel(server, 1, "Raid", me, 11L, 12L);
        // The header is the list's first child, laid out as soon as open returns.
        View header = open(channelNo).binding.list.getChildAt(0);
        assertTrue(shows(header, "Chat name"));
        assertFalse(shows(header, "Lounge")); // an empty row stood above the chat name
        assertFalse(shows(header, "Chat type"));
    }

    @Test
    public void theMasterOfAnOpenChatDisbandsItFromTheMenu() throws Exception {
        long channelNo = DmRoutes.addChannel(server, 3, "Lobby", me, 11L);
        DMChannelChatsSettingActivity settings = openOpenChat(channelNo);
        // canDisband depends on the master's role, which comes from the server, so the test waits
        // before opening the menu.
        assertTrue(waitFor(settings.channelModel::canDisband));
        // Clicking the toolbar menu's root view opens the action dialog that contains "Disband
        // chat room".
        settings.toolbarMenu.getBinding().getRoot().performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Disband chat room");
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        assertTrue(waitFor(settings::isFinishing)); // the stand-in had no disband: the screen stayed
        // Disbanding reports flag 1001, the same flag the leave path reports.
        assertEquals(1001, shadowOf(settings).getResultIntent().getIntExtra("key_dm_group_change_flag", 0));
        // DmRoutes.channel returns null once the server no longer has the channel.
        assertNull(DmRoutes.channel(server, channelNo));
    }

    @Test
    public void aMemberTheMasterBlockedIsOfferedUnblockWhenTheSettingsOpenAgain() throws Exception {
        long channelNo = DmRoutes.addChannel(server, 1, "Raid", me, 11L, 12L);
        // First visit: block user12 from the member menu and confirm.
        DMChannelSettingActivity first = open(channelNo);
        tapMemberMenu(first, "user12");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Block in this chat");
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // The server's block list for this account now holds user 12.
        assertTrue(waitFor(() -> DmRoutes.blockedUserNos(server, me).contains(12L)));

        // Second visit. open's baseline makes it wait for this visit's fresh detail fetches rather
        // than counting the first visit's.
        DMChannelSettingActivity settings = open(channelNo);
        tapMemberMenu(settings, "user12");
        View menu = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(shows(menu, "Unblock in this chat")); // the chat's members came back with no block mark
        assertFalse(shows(menu, "Block in this chat"));
    }

    @Test
    public void cancellingABlockFromTheMemberMenuKeepsTheSettingsOpen() throws Exception {
        // Same chat as the block test, but the block is cancelled at the confirmation step.
        long channelNo = DmRoutes.addChannel(server, 1, "Raid", me, 11L, 12L);
        DMChannelSettingActivity settings = open(channelNo);
        tapMemberMenu(settings, "user12");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Block in this chat");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel");
        // Runs any posted work that Cancel triggered before the screen's state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(settings.isFinishing()); // Cancel closed the chat's settings
        // No block reached the server.
        assertTrue(DmRoutes.blockedUserNos(server, me).isEmpty());
    }

    @Test
    public void aMemberReportsTheChatAfterItsMasterLeftNamingTheNewMaster() throws Exception {
        // jun signs in and becomes the current account. The chat's member order makes jun the
        // master, user 12 next, and this account last.
        long jun = AccountScreens.signIn(server, "jun@example.com");
        long channelNo = DmRoutes.addChannel(server, 1, "Raid", jun, 12L, me);
        // Sent while jun is still signed in, so jun is the one who leaves. User 12 is then first
        // among the remaining members.
        BangApiCaller.getInstance().create(DMService.class).leaveChannel(channelNo).execute();
        // Back to the original account before its settings open.
        QnaScreens.signInAgain(server, "mina@example.com");

        DMChannelSettingActivity settings = open(channelNo);
        // The option menu's root view opens the action dialog that holds "Report".
        settings.optionMenu.getBinding().getRoot().performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Report"); // threw: the master had left
        Intent report = shadowOf(settings).getNextStartedActivity();
        assertEquals(DMChannelReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen is told user 12, the member now at the head of the list, as the chat's
        // master.
        assertEquals(12L, report.getLongExtra("user_no", 0));
        DMChannelReportActivity reportScreen = AccountScreens.toClose(Robolectric.buildActivity(DMChannelReportActivity.class, report).setup()).get();
        // The report screen loads that user and shows its name.
        assertTrue(waitFor(() -> shows(reportScreen.getWindow().getDecorView(), "user12")));
    }

    @Test
    public void aChatOneMemberPinnedAndMutedIsNeitherPinnedNorMutedForAnother() throws Exception {
        // Creates jun's account, then switches back, so that jun exists when added to the chat
        // below.
        long jun = AccountScreens.signIn(server, "jun@example.com");
        QnaScreens.signInAgain(server, "mina@example.com");
        long channelNo = DmRoutes.addChannel(server, 1, "Raid", me, jun, 12L);
        DMChannelSettingActivity mine = open(channelNo);
        View header = mine.binding.list.getChildAt(0);
        // Both switches are in the same header, and each is toggled only after the other's answer
        // if the waits are kept in this order.
        tapSwitch(header, "Pin to top");
        assertTrue(waitFor(mine.viewModel::isPin));
        tapSwitch(header, "Notifications");
        assertTrue(waitFor(mine.viewModel::isMute));

        // Switch to jun and open the same chat. Pin and mute must be stored per member.
        QnaScreens.signInAgain(server, "jun@example.com");
        DMChannelSettingActivity theirs = open(channelNo);
        assertFalse(theirs.viewModel.isPin()); // the stand-in kept one pin and one mute for all the members
        assertFalse(theirs.viewModel.isMute());
    }

    @Test
    public void theMasterOfAnOpenChatRemovesAMemberAndDeletesItsMessages() throws Exception {
        long channelNo = DmRoutes.addChannel(server, 3, "Lobby", me, 11L, 12L);
        // A plain text message from user 12 is seeded before the screen opens, so the removal can
        // delete it.
        JsonObject text = new JsonObject();
        text.addProperty("type", "TEXT");
        text.addProperty("text", "spam spam");
        DmRoutes.addMessage(server, channelNo, 12L, text);
        DMChannelChatsSettingActivity settings = openOpenChat(channelNo);
        settings.channelSettingListener.onManageMembers(null, settings.channelModel);
        // Member management is built from the intent the settings screen sent for a result.
        DMChannelMemberManageActivity members = AccountScreens.toClose(Robolectric.buildActivity(DMChannelMemberManageActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup()).get();
        waitFor(() -> shows(members.binding.recyclerView, "user12"));
        for (int i = 0; i < members.binding.recyclerView.getChildCount(); i++) {
            View row = members.binding.recyclerView.getChildAt(i);
            if (shows(row, "user12")) {
                ((ItemDmGroupUserBinding) DataBindingUtil.getBinding(row)).mIcon.performClick();
            }
        }
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove");
        // The second dialog's other option removes the member and also deletes the member's
        // messages.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove and delete messages");
        assertTrue(waitFor(() -> !shows(members.binding.recyclerView, "user12")));
        // The seeded message is the first entry, and the server marks it with a "deleted" key
        // instead of dropping it.
        assertTrue(DmRoutes.messages(server, channelNo).get(0).has("deleted")); // the member's messages stayed
    }

    @Test
    public void anOpenChatsSettingsStayOpenWhenTheScreenTurns() throws Exception {
        long channelNo = DmRoutes.addChannel(server, 3, "Lobby", me, 11L);
        // Built by hand like openOpenChat, but the controller is kept so the screen can be
        // recreated.
        Channel channel = BangApiCaller.getInstance().create(DMService.class).getChannelDetail(channelNo).execute().body();
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        DMChannelChatsSettingActivity.start(chat, channel);
        ActivityController<DMChannelChatsSettingActivity> screen = AccountScreens.toClose(
                Robolectric.buildActivity(DMChannelChatsSettingActivity.class, shadowOf(chat).getNextStartedActivity()).setup());
        // recreate destroys the activity and builds a new one from the same intent and saved
        // state, the way a rotation does.
        screen.recreate();
        assertFalse(screen.get().isFinishing()); // the turned screen had no chat: it closed with an error toast
        // The recreated screen fetches the chat again and lists its name.
        assertTrue(waitFor(() -> shows(screen.get().binding.list, "Lobby")));
    }

    /** Taps the more icon on the member's row of the settings' list. */
    private static void tapMemberMenu(DMChannelSettingActivity settings, String name) {
        // If no laid-out row shows the name, nothing is clicked, and the caller's next
        // getLatestDialog returns whichever dialog was last.
        for (int i = 0; i < settings.binding.list.getChildCount(); i++) {
            View row = settings.binding.list.getChildAt(i);
            if (shows(row, name)) {
                ((ItemDmGroupUserBinding) DataBindingUtil.getBinding(row)).mIcon.performClick();
            }
        }
    }

    @Test
    public void aKickMadeBeforeTheMembersScreenTurnsKeepsItsCountAndStillTellsTheSettings() throws Exception {
        // Three members, so one kick takes the header from "Members (3)" to "Members (2)".
        long channelNo = DmRoutes.addChannel(server, 3, "Lobby", me, 11L, 12L);
        DMChannelChatsSettingActivity settings = openOpenChat(channelNo);
        settings.channelSettingListener.onManageMembers(null, settings.channelModel);
        ActivityController<DMChannelMemberManageActivity> screen = AccountScreens.toClose(Robolectric.buildActivity(
                DMChannelMemberManageActivity.class, shadowOf(settings).getNextStartedActivityForResult().intent).setup());
        waitFor(() -> shows(screen.get().binding.recyclerView, "user12"));
        for (int i = 0; i < screen.get().binding.recyclerView.getChildCount(); i++) {
            View row = screen.get().binding.recyclerView.getChildAt(i);
            if (shows(row, "user12")) {
                ((ItemDmGroupUserBinding) DataBindingUtil.getBinding(row)).mIcon.performClick();
            }
        }
        // Menu "Remove", then the dialog's "Remove", the same two taps as in the earlier removal
        // test.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove");
        assertTrue(waitFor(() -> shows(screen.get().getWindow().getDecorView(), "Members (2)")));
        // Recreated after the kick: both the member count and the pending OK result must survive
        // the new instance.
        screen.recreate();
        assertTrue(shows(screen.get().getWindow().getDecorView(), "Members (2)")); // read "Members (3)" over two rows
        screen.get().finish();
        // RESULT_OK must still be set by the recreated instance, which never saw the kick itself.
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode()); // the settings (3091) reload the chat on it
    }

    @Test
    public void aRenameMadeBeforeTheScreenTurnsStillTellsTheChat() throws Exception {
        // Built without open so that the controller can be recreated after the rename.
        long channelNo = DmRoutes.addChannel(server, 1, "Raid", me, 11L, 12L);
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        DMChannelSettingActivity.start(chat, BangApiCaller.getInstance().create(DMService.class).getChannelDetail(channelNo).execute().body());
        ActivityController<DMChannelSettingActivity> screen = AccountScreens.toClose(
                Robolectric.buildActivity(DMChannelSettingActivity.class, shadowOf(chat).getNextStartedActivity()).setup());
        DMChannelSettingActivity settings = screen.get();
        settings.itemListener.onNameClick(null, settings.viewModel);
        EditPopupBinding popup = DataBindingUtil.getBinding(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0));
        popup.inputEdit.setText("Raid team");
        popup.confirmText.performClick();
        waitFor(() -> "Raid team".equals(settings.viewModel.getChannelName()));

        // The rename happened in the old instance. The new one must still report it when it
        // finishes.
        screen.recreate();
        screen.get().finish();
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode()); // the chat reloads its name on it
        // Rename, block and invite all report flag 1002, unlike leave and disband, which report
        // 1001.
        assertEquals(1002, shadowOf(screen.get()).getResultIntent().getIntExtra("key_dm_group_change_flag", 0));
    }

    @Test
    public void anOpenChatsDescriptionChangedBeforeTheScreenTurnsStillTellsTheChat() throws Exception {
        // The open-chat version of the rename case, this time with the description.
        long channelNo = DmRoutes.addChannel(server, 3, "Lobby", me, 11L);
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        DMChannelChatsSettingActivity.start(chat, BangApiCaller.getInstance().create(DMService.class).getChannelDetail(channelNo).execute().body());
        ActivityController<DMChannelChatsSettingActivity> screen = AccountScreens.toClose(
                Robolectric.buildActivity(DMChannelChatsSettingActivity.class, shadowOf(chat).getNextStartedActivity()).setup());
        DMChannelChatsSettingActivity settings = screen.get();
        settings.channelSettingListener.onEditChannelDesc(null, settings.channelModel);
        EditPopupBinding popup = DataBindingUtil.getBinding(((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0));
        popup.inputEdit.setText("Raids on Fridays");
        popup.confirmText.performClick();
        waitFor(() -> "Raids on Fridays".equals(settings.channelModel.getChannelDesc()));

        screen.recreate();
        screen.get().finish();
        assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).getResultCode());
        // The same flag 1002 as the group chat's rename.
        assertEquals(1002, shadowOf(screen.get()).getResultIntent().getIntExtra("key_dm_group_change_flag", 0));
    }

    @Test
    public void aMemberBlockedInTheSettingsIsNamedInTheChatsNoticeOnReturn() throws Exception {
        // This time the settings are opened from a real chat screen, so the result goes back to a
        // chat that can act on it.
        long channelNo = DmRoutes.addChannel(server, 1, "Raid", me, 11L, 12L);
        Activity chats = Robolectric.buildActivity(Activity.class).setup().get();
        // The chat starts from its channel number alone and fetches the channel itself.
        DMMessageListActivity.startWithChannelNo(chats, channelNo);
        DMMessageListActivity chat = AccountScreens.toClose(Robolectric.buildActivity(DMMessageListActivity.class,
                shadowOf(chats).getNextStartedActivity()).setup()).get();
        // The option is retried until the chat has its channel and starts the settings.
        // peekNextStartedActivity leaves the intent in the queue for the next line to take.
        assertTrue(waitFor(() -> {
            chat.onOptionSelected(0); // nothing until the chat has its channel's answer
            return shadowOf(chat).peekNextStartedActivity() != null;
        }));
        Intent started = shadowOf(chat).getNextStartedActivity();
        DMChannelSettingActivity settings = AccountScreens.toClose(Robolectric.buildActivity(DMChannelSettingActivity.class, started).setup()).get();
        // Exactly two detail fetches: the chat's and the settings screen's. open's baseline is not
        // used here.
        waitFor(() -> detailRequests(channelNo) == 2); // the chat's and the settings'
        shadowOf(Looper.getMainLooper()).idle();
        tapMemberMenu(settings, "user12");
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Block in this chat");
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // resultCode is the screen's own field, set only after the block's answer arrives.
        assertTrue(waitFor(() -> settings.resultCode == 1002)); // the block's answer came back
        assertTrue(DmRoutes.blockedUserNos(server, me).contains(12L));
        settings.finish();
        // Hands the settings' code and intent back to the chat, because Robolectric does not
        // deliver them by itself.
        shadowOf(chat).receiveResult(started, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());

        assertTrue(waitFor(() -> shows(chat.getWindow().getDecorView(), "You blocked user12."))); // the chat kept no notice: the settings' flag was 0, so it did not reload
    }

    @Test
    public void aUserInvitedFromAGroupChatsSettingsJoinsIt() throws Exception {
        long channelNo = DmRoutes.addChannel(server, 1, "Raid", me, 11L, 12L);
        DMChannelSettingActivity settings = open(channelNo);
        // Inviting starts a user search. Its result is faked below with user 13 under the
        // "black_no_list" extra.
        settings.itemListener.onInviteClick(null, settings.viewModel);
        Intent search = shadowOf(settings).getNextStartedActivity();
        assertEquals(com.peldatia.android.moot.feature.search.SearchUserActivity.class.getName(), search.getComponent().getClassName());
        shadowOf(settings).receiveResult(search, Activity.RESULT_OK, new Intent().putExtra("black_no_list", new java.util.ArrayList<>(java.util.List.of(13L))));

        assertTrue(waitFor(() -> shows(settings.binding.list, "user13"))); // the server knew no invite: 'No API POST /channels/N/invite'
        // The server now has four members (me, 11, 12 and the invited 13), and the screen reports
        // flag 1002.
        assertEquals(4, DmRoutes.channel(server, channelNo).getAsJsonArray("messageUserResponseList").size());
        assertEquals(1002, settings.resultCode);
    }

    @Test
    public void theMasterAppointingAMemberWhoLeftMeanwhileIsToldSo() throws Exception {
        // An open chat of three, with user12 at index 2 of the server's member list.
        long channelNo = DmRoutes.addChannel(server, 3, "Lobby", me, 11L, 12L);
        DMChannelChatsSettingActivity settings = openOpenChat(channelNo);
        settings.channelSettingListener.onManageMembers(null, settings.channelModel);
        ActivityController<DMChannelMemberManageActivity> membersScreen = AccountScreens.toClose(Robolectric.buildActivity(DMChannelMemberManageActivity.class,
                shadowOf(settings).getNextStartedActivityForResult().intent).setup());
        DMChannelMemberManageActivity members = membersScreen.get();
        // Both the row and the master's role must be in before the menu is opened, or the appoint
        // option may not be offered.
        waitFor(() -> shows(members.binding.recyclerView, "user12") && members.memberManager.canAppointSubmaster()); // the master's role answered
        DmRoutes.channel(server, channelNo).getAsJsonArray("messageUserResponseList").remove(2); // user12 leaves while the list is open
        for (int i = 0; i < members.binding.recyclerView.getChildCount(); i++) {
            View row = members.binding.recyclerView.getChildAt(i);
            if (shows(row, "user12")) {
                ((ItemDmGroupUserBinding) DataBindingUtil.getBinding(row)).mIcon.performClick();
            }
        }
        // Assigning as manager needs the CustomDialog's confirmation. The server refuses it
        // because the member has gone, and the screen turns that refusal into the toast checked
        // below.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Assign as manager");
        ((CustomDialog) ShadowDialog.getLatestDialog()).getPositiveButton().performClick();
        // the refusal's 40400 was no code ApiErrorCode lists: nothing was shown
        assertTrue(server.getRequests().toString(), waitFor(() -> "This member is no longer in the chat.".equals(ShadowToast.getTextOfLatestToast())));
    }
}
