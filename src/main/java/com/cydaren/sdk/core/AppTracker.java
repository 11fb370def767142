/*
 * Sends tracking events for the host app, each built from DeviceInfo fields, the app ID and
 * install-referrer times. initialize creates the single shared instance: the constructor sets up
 * the Volley queue, the event sender and a GoogleServiceListener, and startTracking hands that
 * listener to the sender. When the listener's onComplete runs, it marks the tracker ready, opens
 * the install-referrer connection, then sends and clears any queued events. The referrer setup
 * callback stores the click and install times and then sends a session event. Each request carries
 * a URL template with a %s slot that ApiKeyRequest later fills with the payload.
 */
package com.cydaren.sdk.core;

import android.content.Context;
import android.util.Log;

import com.cydaren.sdk.TrackerTypes;
import com.cydaren.sdk.callback.ServiceCallback;
import com.cydaren.sdk.callback.TrackingCallback;
import com.cydaren.sdk.model.EventData;
import com.cydaren.sdk.model.TrackingRequest;
import com.cydaren.sdk.sender.EventSender;
import com.cydaren.sdk.sender.impl.EventSenderImpl;
import com.cydaren.sdk.util.EventUtils;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 기기 정보와 설치 리퍼러 정보를 담아 추적 이벤트를 전송하는 메인 클래스.
 */
public class AppTracker implements InstallReferrerStateListener {
    /**
     * Built in the constructor and passed to the sender in startTracking. Its onComplete is what
     * flushes queued events and starts the referrer connection.
     */
    private final ServiceCallback serviceCallback;
    /**
     * Starts false and becomes true only through markReady, which GoogleServiceListener.onComplete
     * calls.
     */
    private boolean ready;

    public void markReady() {
        this.ready = true;
    }

    /**
     * 이벤트 전송에 사용할 앱 ID와 앱 시크릿을 설정합니다.
     *
     * @param appId     앱 ID
     * @param appSecret 앱 시크릿
     */
    public void setCredentials(String appId, String appSecret) {
        // initialize calls this after startTracking. Requests use whatever values are held at the
        // moment buildRequest runs.
        this.appId = appId;
        this.appSecret = appSecret;
    }

    /**
     * Private, so instances come only from initialize. The Volley queue is set up before the
     * sender is created, and the listener keeps the context for the later referrer connection.
     */
    private AppTracker(Context context) {
        VolleyQueue.initialize(context);
        eventTracker = new EventSenderImpl();
        ready = false;
        serviceCallback = new GoogleServiceListener(context);
    }

    /**
     * Holds the arguments of a deferred sendEvent call. equals is not overridden, so two events
     * with identical contents are still separate map entries.
     */
    private static class QueuedEvent {
        private int eventType;
        private String payload;
        private Map<String, Object> params;
        private TrackingCallback callback;

        public int getEventType() {
            return eventType;
        }

        public Map<String, Object> getParams() {
            return params;
        }

        public TrackingCallback getCallback() {
            return callback;
        }

        public String getPayload() {
            return payload;
        }
    }

    // 전송 대기 중인 이벤트. 100개를 넘으면 가장 오래된 항목부터 제거됩니다.
    private static Map<QueuedEvent, Boolean> pendingEvents =
        Collections.synchronizedMap(new LinkedHashMap<QueuedEvent, Boolean>() {
            // removeEldestEntry is checked after each put: when a put makes the size 101, the
            // oldest entry is dropped. The map is used for its insertion-ordered keys, which the
            // replay loop walks in order.
            @Override
            protected boolean removeEldestEntry(Map.Entry<QueuedEvent, Boolean> eldest) {
                return size() > 100;
            }
        });

    private String appId;
    private String appSecret;

    private final EventSender eventTracker;
    private static AppTracker instance;
    /**
     * Static and replaced on each connectReferrer call. The setup callback reads it back to fetch
     * details and to close the connection.
     */
    private static InstallReferrerClient referrerClient;
    /**
     * Held in nanoseconds and 0 until referrer setup finishes. Every request copies the values
     * current at build time.
     */
    private long referrerClickTime;
    private long referrerInstallTime;

    /**
     * 기기 정보를 수집하고 추적을 시작합니다.
     * 이미 초기화된 경우에는 경고 로그만 남깁니다.
     *
     * @param context   애플리케이션 컨텍스트
     * @param appId     앱 ID
     * @param appSecret 앱 시크릿
     */
    public static synchronized void initialize(final Context context, String appId, String appSecret) {
        // Only the first call builds a tracker. Later calls change nothing, even when they pass
        // different credentials.
        if (instance == null) {
            AppTracker tracker = new AppTracker(context);
            // DeviceInfo is filled before tracking starts, so the device fields are already set
            // when requests are built.
            DeviceInfo.INSTANCE.initialize(context);
            tracker.startTracking(context);
            tracker.setCredentials(appId, appSecret);
            instance = tracker;
        } else {
            Log.w("com.acme.van", "AcmeVAN is already initialized.");
        }
    }

    /**
     * 싱글톤 인스턴스를 반환합니다.
     */
    private static synchronized AppTracker getInstance() {
        return instance;
    }

    private void sendEvent(final int eventType, String event,
                          final Map<String, Object> params, TrackingCallback trackingCallback) {
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        // The URL keeps its %s slot, which ApiKeyRequest.create fills with the payload. appSecret
        // goes to the sender together with the request.
        eventTracker.send(buildRequest(deviceInfo, eventType, event, params, TrackerTypes.trackerUrl() + "/tracking/post_p?p=%s"), appSecret, trackingCallback);
    }

    private void sendSessionEvent() {
        DeviceInfo deviceInfo = DeviceInfo.INSTANCE;
        // Session events use the post_o endpoint with an empty event name and an empty parameter
        // map. The callback only logs the outcome.
        eventTracker.send(buildRequest(deviceInfo, TrackerTypes.EventType.O_SESSION.getValue(), "", new HashMap<>(), TrackerTypes.trackerUrl() + "/tracking/post_o?o=%s"), appSecret, new TrackingCallback() {
            @Override
            public void onSuccess(String requestParam) {
                Log.d("com.acme.van", String.format("Successfully sent session event: %s", requestParam));
            }

            @Override
            public void onFailure(String requestParam) {
                Log.d("com.acme.van", String.format("Failed to send session event: %s", requestParam));
            }
        });
    }

    private void startTracking(Context context) {
        this.eventTracker.start(context, serviceCallback);
    }

    private void connectReferrer(Context context) {
        // Builds a fresh client on each call and registers this tracker as its listener, so the
        // result arrives in onInstallReferrerSetupFinished. A failure to start is only logged.
        referrerClient = InstallReferrerClient.newBuilder(context).build();
        try {
            referrerClient.startConnection(this);
        } catch (Exception e) {
            Log.d("com.acme.van", "failed to start connection for InstallReferrerClient", e);
        }
    }

    private TrackingRequest buildRequest(DeviceInfo deviceInfo, int eventType, String event,
                              Map<String, Object> params, String url) {
        // Builder is an inner class, so it is created through a TrackingRequest instance. Each
        // request gets a new event ID and timestamp.
        TrackingRequest.Builder eventBuilder = new TrackingRequest().new Builder()
                .setAdvertisingId(prefixKey(deviceInfo.getAdvertisingId()))
                .setAppId(this.appId)
                .setEventId(EventUtils.createEventId())
                .setEventType(eventType)
                .setEventData(buildEventData(deviceInfo, event, params))
                .setTimestamp(EventUtils.currentTimestamp())
                .setReferrerClickTime(referrerClickTime)
                .setReferrerInstallTime(referrerInstallTime)
                .setUrl(url);
        return eventBuilder.build();
    }

    private EventData buildEventData(DeviceInfo deviceInfo, String event,
                                    Map<String, Object> params) {
        return EventData.builder()
                .setDeviceInfo(deviceInfo)
                .setParams(params)
                .setEvent(event)
                .build();
    }

    /**
     * Puts a: in front of the value, so abc becomes a:abc. Through string concatenation, a null ID
     * becomes the text a:null.
     */
    private static String prefixKey(String value) {
        return "a:" + value;
    }

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        // After any response code the switch ends and a session event is sent. It carries the
        // freshly read times, the earlier times or zeros.
        switch (responseCode) {
            case 0: // OK
                try {
                    Log.d("com.acme.van", "InstallReferrer connected");
                    // If reading throws, the times keep their earlier values.
                    ReferrerDetails response = referrerClient.getInstallReferrer();
                    // 초 단위 타임스탬프를 나노초로 변환
                    referrerClickTime = response.getReferrerClickTimestampSeconds() * 1000000000L;
                    // The long literal keeps the product in long arithmetic. For example, 2 s
                    // becomes 2,000,000,000 ns, and inputs up to about 9.2e9 seconds fit without
                    // overflow.
                    referrerInstallTime = response.getInstallBeginTimestampSeconds() * 1000000000L;
                } catch (Exception e) {
                    Log.d("com.acme.van", "failed to finish install referrer setup", e);
                } finally {
                    // endConnection sits in finally, so the connection is closed whether the read
                    // succeeded or threw.
                    referrerClient.endConnection();
                }
                break;
            case 1: // SERVICE_UNAVAILABLE
                Log.d("com.acme.van", "unable to connect to the Google Referrer Client service");
                referrerClickTime = 0L;
                referrerInstallTime = 0L;
                break;
            case 2: // FEATURE_NOT_SUPPORTED
                Log.d("com.acme.van", "install referrer not supported");
                referrerClickTime = 0L;
                referrerInstallTime = 0L;
                break;
            default:
                Log.d("com.acme.van", "response code not found for setting up Google Referrer Client.");
                referrerClickTime = 0L;
                referrerInstallTime = 0L;
        }
        sendSessionEvent();
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }

    /**
     * An inner class, so onComplete can call the enclosing tracker's connectReferrer.
     */
    private class GoogleServiceListener implements ServiceCallback {

        private Context context;

        public GoogleServiceListener(Context context) {
            this.context = context;
        }

        @Override
        public void onComplete() {
            Log.d("com.acme.van", "GoogleServiceListener onComplete() called in AcmeVAN.");
            // getInstance reads the static field that is set at the end of initialize. ready is
            // set before the queued events are replayed.
            AppTracker.getInstance().markReady();
            AppTracker tracker = AppTracker.getInstance();
            // The referrer connection starts before the replay but completes asynchronously, so
            // replayed events carry the referrer times held at that moment.
            AppTracker.this.connectReferrer(this.context);
            for (QueuedEvent event : AppTracker.pendingEvents.keySet()) {
                tracker.sendEvent(
                        event.getEventType(),
                        event.getPayload(),
                        event.getParams(),
                        event.getCallback()
                );
            }
            // Cleared only after the loop, so each replayed event is sent once and is not sent
            // again on a later onComplete.
            AppTracker.pendingEvents.clear();
        }
    }
}
