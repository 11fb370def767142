/*
 * Runs the tracking SDK under Robolectric against a local TrackerStandIn server bound to the host
 * and port of TrackerTypes.trackerUrl(), so the SDK's real requests land there. One test starts
 * the SDK through AppTracker.initialize and checks the session event the server records. Two
 * others send one request through EventSenderImpl while the server refuses its next request with a
 * chosen status. Each check first runs waitFor, which drives the main looper until the expected
 * state appears. All tests share the server, which is stopped once after the last test.
 */
package com.cydaren.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.cydaren.sdk.TrackerTypes;
import com.cydaren.sdk.callback.TrackingCallback;
import com.cydaren.sdk.model.EventData;
import com.cydaren.sdk.model.TrackingRequest;
import com.cydaren.sdk.sender.impl.EventSenderImpl;
import com.peldatia.stubs.tracker.TrackerStandIn;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URL;
import java.util.Collections;
import java.util.concurrent.Callable;

/** The tracking SDK sends its events to the tracking stand-in named by the setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppTrackerTest {
    /**
     * Static, so the server and its recorded events live across tests; the send tests compare
     * event counts before and after instead of expecting an empty list.
     */
    private static TrackerStandIn server;

    @Before
    public void setUp() throws Exception {
        // Created only on the first setUp, so later tests reuse the running server instead of
        // binding the same port again.
        if (server == null) {
            URL url = new URL(TrackerTypes.trackerUrl());
            server = new TrackerStandIn(url.getHost(), url.getPort());
        }
    }

    @AfterClass
    public static void tearDown() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    @Test
    public void sendsTheSessionEventThatTheServerRecords() throws Exception {
        AppTracker.initialize(RuntimeEnvironment.getApplication(), "app-1", "secret-1");

        // Reads the first recorded event, so this expects the session event to be the first thing
        // the server records.
        waitFor(() -> !server.events().isEmpty());
        TrackerStandIn.Event event = server.events().get(0);
        assertEquals("/tracking/post_o", event.path);
        assertEquals("secret-1", event.apiKey);
        JSONObject payload = new JSONObject(event.payload);
        assertEquals("app-1", payload.getString("app_id"));
        assertEquals(TrackerTypes.EventType.O_SESSION.getValue(), payload.getInt("event_type"));
        // The advertising id is sent with an "a:" prefix; the test compares against the device
        // info's own value, so it does not depend on a fixed id.
        assertEquals("a:" + DeviceInfo.INSTANCE.getAdvertisingId(), payload.getString("advertising_id"));
        assertNotNull(DeviceInfo.INSTANCE.getAdvertisingId());
        assertEquals(35, payload.getJSONObject("event_data").getJSONObject("device").getInt("os_sdk"));
    }

    @Test
    public void sendRefusedForItsKeyIsSentAgain() throws Exception {
        int before = server.events().size();
        // One refusal with 401 still ends in onSuccess, so the sender sent the request again; only
        // the accepted copy is recorded, and the count grows by exactly one.
        server.refuseNext(1, 401);
        Outcome outcome = send("retry");

        waitFor(() -> outcome.json != null);
        assertTrue(outcome.success);
        assertEquals(before + 1, server.events().size());
        assertEquals("retry", new JSONObject(outcome.json).getJSONObject("event_data").getString("event"));
    }

    @Test
    public void sendFailingAtTheServerIsReportedWithItsRequest() throws Exception {
        int before = server.events().size();
        // A 500 refusal ends in onFailure, and the count stays the same, so no resend was
        // accepted; the failure callback still hands back the request JSON.
        server.refuseNext(1, 500);
        Outcome outcome = send("broken");

        waitFor(() -> outcome.json != null);
        assertFalse(outcome.success);
        assertEquals(before, server.events().size());
        assertEquals("broken", new JSONObject(outcome.json).getJSONObject("event_data").getString("event"));
    }

    private static Outcome send(String event) {
        VolleyQueue.initialize(RuntimeEnvironment.getApplication());
        TrackingRequest request = new TrackingRequest().new Builder()
                .setAppId("app-2")
                .setEventData(EventData.builder().setEvent(event).setParams(Collections.<String, Object>emptyMap()).build())
                .setUrl(TrackerTypes.trackerUrl() + "/tracking/post_p?p=%s")
                .build();
        // Both callbacks set json, so json != null marks completion either way; onSuccess writes
        // success before json, so once the test sees json, the volatile write of success is
        // visible too.
        final Outcome outcome = new Outcome();
        new EventSenderImpl().send(request, "secret-2", new TrackingCallback() {
            @Override
            public void onSuccess(String requestJson) {
                outcome.success = true;
                outcome.json = requestJson;
            }

            @Override
            public void onFailure(String requestJson) {
                outcome.json = requestJson;
            }
        });
        return outcome;
    }

    /** Runs the main looper (where Volley and AsyncTask deliver) until the condition holds. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Gives up after 15 s; at 20 ms of sleep per round that is at most about 750 rounds, fewer
        // because each idle also takes time.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked again after the loop, so a timeout fails the test instead of returning quietly.
        assertTrue(condition.call());
    }

    private static class Outcome {
        volatile boolean success;
        volatile String json;
    }
}
