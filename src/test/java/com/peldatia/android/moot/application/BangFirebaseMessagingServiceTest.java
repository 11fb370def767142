/*
 * Tests push handling under Robolectric. Data messages reach the messaging service in two ways: by
 * a direct onMessageReceived call, or as the MESSAGING_EVENT intent the system sends. The tests
 * then check the notification that gets posted, a push forwarded to an open DM screen instead, a
 * silent push that only broadcasts a badge, and a new token sent to the server and saved in the
 * account preference. Each test starts its own ApiStandInServer in setUp and stops it in tearDown.
 * Posted notifications are read back from the shadow of the application's NotificationManager.
 */
package com.peldatia.android.moot.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.peldatia.android.moot.BridgeActivity;
import com.peldatia.android.moot.base.preference.AccountPreference;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.android.moot.feature.dm.messages.DMMessageListActivity;
import com.peldatia.android.moot.util.ForegroundTracker;
import com.peldatia.stubs.server.ApiStandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppTask;

import java.time.Duration;
import java.util.Collections;

/**
 * Push: a data message through the messaging service becomes a notification that opens
 * its landing through BridgeActivity, or is handed to an open DM screen; a new token is reported. A
 * push arrives as the system hands it, an intent to the service the manifest's filter names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BangFirebaseMessagingServiceTest {
    /**
     * Started fresh for each test by AccountScreens and stopped in tearDown, so no test talks to a
     * server left over from an earlier one.
     */
    private ApiStandInServer server;
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        server = AccountScreens.startServer();
        app = RuntimeEnvironment.getApplication();
        // Its Robolectric shadow records each posted notification under its id, which is how every
        // assertion below finds them.
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Builds a RemoteMessage from alternating key and value strings. For example, push("type",
     * "NEWS", "badge", "3") gives a bundle {type=NEWS, badge=3}. An odd count of arguments throws
     * ArrayIndexOutOfBoundsException when reading keyValues[i + 1].
     */
    private static RemoteMessage push(String... keyValues) {
        Bundle data = new Bundle();
        for (int i = 0; i < keyValues.length; i += 2) {
            data.putString(keyValues[i], keyValues[i + 1]);
        }
        return new RemoteMessage(data);
    }

    @Test
    public void aCommentPushShowsANotificationThatOpensItsLanding() {
        // create() runs onCreate and get() returns the instance, so the test can call
        // onMessageReceived without sending a start command.
        BangFirebaseMessagingService service = Robolectric.buildService(BangFirebaseMessagingService.class).create().get();

        service.onMessageReceived(push("type", "POST_COMMENTED", "title", "New comment",
                "content", "Nice post!", "landing", "moot://lounges/1/boards/100/posts/5"));

        assertEquals(1, shadowOf(notifications).size());
        // With no compaction key, the lookup expects the notification id to be the hashCode of the
        // type string.
        Notification shown = shadowOf(notifications).getNotification("POST_COMMENTED".hashCode());
        assertEquals("New comment", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Nice post!", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("my_channel_Feedback", shown.getChannelId());
        // getSavedIntent unwraps the PendingIntent. The landing link travels to BridgeActivity as
        // its "url" extra.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(BridgeActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("moot://lounges/1/boards/100/posts/5", opens.getStringExtra("url"));
    }

    @Test
    public void aPushArrivingTheSystemsWayReachesTheServiceTheManifestNames() {
        // Mirrors a system delivery: the Firebase MESSAGING_EVENT action, limited to this package,
        // with the push data as plain string extras.
        Intent push = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName())
                .putExtra("type", "POST_COMMENTED").putExtra("title", "New comment").putExtra("content", "Nice post!")
                .putExtra("landing", "moot://lounges/1/boards/100/posts/5");
        // Resolves the intent against the manifest Robolectric loaded. Exactly one service may
        // answer, and it must be the messaging service.
        java.util.List<android.content.pm.ResolveInfo> services = app.getPackageManager().queryIntentServices(push, 0);
        assertEquals(1, services.size());
        assertEquals(BangFirebaseMessagingService.class.getName(), services.get(0).serviceInfo.name);

        // Unlike the first test, the data reaches onMessageReceived only through the service's own
        // handling of this start command (flags 0, start id 1).
        Robolectric.buildService(BangFirebaseMessagingService.class, push).create().startCommand(0, 1);

        Notification shown = shadowOf(notifications).getNotification("POST_COMMENTED".hashCode());
        assertNotNull(shown);
        assertEquals("Nice post!", shown.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void aMessagePushGoesToTheOpenDmScreenAndPushesOfOneCompactionKeyReplaceEachOther() {
        BangFirebaseMessagingService service = Robolectric.buildService(BangFirebaseMessagingService.class).create().get();
        // Builds a recent task whose top activity is DMMessageListActivity, so the service sees
        // the DM screen as open.
        ActivityManager.RecentTaskInfo task = new ActivityManager.RecentTaskInfo();
        task.topActivity = new ComponentName(app, DMMessageListActivity.class);
        ActivityManager.AppTask appTask = ShadowAppTask.newInstance();
        ((ShadowAppTask) org.robolectric.shadow.api.Shadow.extract(appTask)).setTaskInfo(task);
        // The shadow makes getAppTasks return exactly this one task.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setAppTasks(Collections.singletonList(appTask));
        // Resumes a plain activity through ForegroundTracker so the app also counts as in the
        // foreground while the DM push arrives.
        ForegroundTracker.getInstance().onActivityResumed(Robolectric.buildActivity(Activity.class).get());

        service.onMessageReceived(push("type", "MESSAGE", "title", "alice", "content", "hi", "landing", "moot://dm/1"));

        assertEquals(0, shadowOf(notifications).size());
        // Takes the most recent broadcast sent through the application context, which should be
        // the forwarded DM push.
        Intent forwarded = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.peldatia.android.moot.BROAD_CAST_DM_MESSAGE_LIST", forwarded.getAction());

        // Any other type shows a notification even then; a compaction key gives one shared id, and
        // with no title the content becomes the title.
        service.onMessageReceived(push("type", "POST_LIKED", "compaction", "post5", "content", "1 like"));
        // A different type with the same compaction key "post5". Both pushes get the id
        // "COMPACTIONpost5".hashCode(), so the second replaces the first and the count stays at 1.
        service.onMessageReceived(push("type", "COMMENT_LIKED", "compaction", "post5", "content", "2 likes"));
        assertEquals(1, shadowOf(notifications).size());
        Notification shown = shadowOf(notifications).getNotification(("COMPACTIONpost5").hashCode());
        assertEquals("2 likes", shown.extras.getString(Notification.EXTRA_TITLE));
    }

    @Test
    public void aSilentPushOnlyUpdatesTheBadgeAndABadBadgeIsIgnored() {
        BangFirebaseMessagingService service = Robolectric.buildService(BangFirebaseMessagingService.class).create().get();
        // Collects the push_badge extra of each local broadcast. A broadcast without the extra
        // would add -1.
        final java.util.List<Integer> badges = new java.util.ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                badges.add(intent.getIntExtra("push_badge", -1));
            }
        }, new IntentFilter("com.peldatia.android.moot.BROAD_CAST_BADGE_UPDATE"));

        service.onMessageReceived(push("type", "NEWS", "silent", "true", "badge", "3"));
        // "many" does not parse as a number, so the assertion expects no broadcast from this push.
        service.onMessageReceived(push("type", "NEWS", "silent", "true", "badge", "many"));
        // LocalBroadcastManager delivers through a main-looper handler, so the receiver runs only
        // when the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Collections.singletonList(3), badges);
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void aNewTokenIsReportedToTheServerAndKeptOnceAccepted() throws Exception {
        BangFirebaseInstanceIdService service = Robolectric.buildService(BangFirebaseInstanceIdService.class).create().get();
        // Whatever token FirebaseInstanceId returns in this environment. The test only checks that
        // the same string is reported and saved.
        String token = FirebaseInstanceId.getInstance().getToken();

        service.onNewToken(token);
        // The report completes asynchronously. The loop runs up to 100 rounds, each advancing the
        // main looper 100 ms and sleeping 50 ms of real time, until the preference holds the
        // token.
        for (int i = 0; i < 100 && !token.equals(AccountPreference.prefs().getDeviceToken()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        // The server logs each request as its method and path.
        assertTrue(server.getRequests().contains("POST /pushDevice"));
        assertEquals(token, AccountPreference.prefs().getDeviceToken());
    }

    @Test
    public void aPushWithACompactionKeyButNoTypeStillShowsItsNotification() {
        BangFirebaseMessagingService service = Robolectric.buildService(BangFirebaseMessagingService.class).create().get();

        // No type key: the compaction key alone still decides the notification id.
        service.onMessageReceived(push("compaction", "post7", "title", "Moot", "content", "Something new"));

        Notification shown = shadowOf(notifications).getNotification(("COMPACTIONpost7").hashCode());
        assertNotNull(shown);
        assertEquals("Something new", shown.extras.getString(Notification.EXTRA_TEXT));
    }
}
