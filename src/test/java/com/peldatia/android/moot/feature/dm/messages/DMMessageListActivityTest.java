package com.peldatia.android.moot.feature.dm.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.peldatia.android.moot.feature.lounge.LoungeScreens.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.commons.ApplicationHolder;
import com.peldatia.android.commons.util.f.StorageFactory;
import com.peldatia.android.moot.util.ImageUrlResizer;
import com.peldatia.android.urlmedialoader.ImageLoader;
import com.peldatia.android.moot.helper.ApiClientFactory;
import com.peldatia.android.moot.feature.account.AccountScreens;
import com.peldatia.stubs.server.ApiStandInServer;
import com.peldatia.stubs.server.DmRoutes;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A one-to-one chat (job 18), opened the way the chat list opens it (startWithChannelNo, for result
 * 3043), signed in, with its messages from the stand-in API server: a message typed and sent is
 * stored there and shown in the list; a blank one is not sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DMMessageListActivityTest {
    private ApiStandInServer server;
    private long channelNo;

    @Before
    public void setUp() throws Exception {
        server = ApiStandInServer.start(0);
        Application app = RuntimeEnvironment.getApplication();
        ApplicationHolder.init(app);
        StorageFactory.init(app);
        ImageUrlResizer.init(app);
        ImageLoader.init(app, new ImageUrlResizer());
        BangApiCaller.init(ApiClientFactory.createApiClient(app));
        long me = AccountScreens.signIn(server, "mina@example.com");
        channelNo = DmRoutes.addChannel(server, 0, "alice", me, 11L);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private DMMessageListActivity open() throws InterruptedException {
        Activity chats = Robolectric.buildActivity(Activity.class).setup().get();
        DMMessageListActivity.startWithChannelNo(chats, channelNo);
        Intent started = shadowOf(chats).getNextStartedActivity();
        assertNotNull(started);
        DMMessageListActivity chat = Robolectric.buildActivity(DMMessageListActivity.class, started).setup().get();
        waitFor(() -> chat.channel != null && chat.adapter != null && !chat.loading.get());
        return chat;
    }

    private static List<String> shown(DMMessageListActivity chat) {
        List<String> texts = new ArrayList<>();
        for (Object item : chat.adapter.getBody()) {
            texts.add(((DMMessageItemViewModel) item).getText());
        }
        return texts;
    }

    private void send(DMMessageListActivity chat, String text) {
        chat.binding.messageCreateView.getBinding().searchEditText.setText(text);
        chat.binding.messageCreateView.getBinding().clearButton.performClick();
    }

    @Test
    public void aMessageSentIsStoredAndShown() throws Exception {
        DMMessageListActivity chat = open();
        assertEquals("alice", chat.channel.getChannelName());
        assertTrue(shown(chat).isEmpty());

        send(chat, "Raid tonight?");
        waitFor(() -> shown(chat).contains("Raid tonight?") && chat.adapter.getHeaders().isEmpty());

        assertEquals(1, DmRoutes.messages(server, channelNo).size());
        assertEquals("Raid tonight?", DmRoutes.messages(server, channelNo).get(0)
                .getAsJsonObject("messageContent").get("text").getAsString());
        assertEquals(List.of("Raid tonight?"), shown(chat));
    }

    @Test
    public void aBlankMessageIsNotSent() throws Exception {
        DMMessageListActivity chat = open();
        send(chat, "   ");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertTrue(server.getRequests().stream().noneMatch(r -> r.startsWith("POST /v1.2/messages")));
        assertTrue(shown(chat).isEmpty());
    }
}
