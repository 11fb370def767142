/*
 * Holds the per-caller request settings: a session, an optional access key, a locale, a device id
 * and a clock offset. The header builder reads these fields to fill in the signature,
 * authorization, language and device headers.
 */
package com.peldatia.android.api;

import com.peldatia.android.commons.util.StringUtils;

import java.util.Locale;

public class ApiContext {

    String accessKey;

    Session session;

    Locale locale;

    String deviceId;

    /**
     * Milliseconds added to the current UTC time when the signature timestamp is built, so the
     * timestamp can be shifted away from the device clock.
     */
    long timeOffset;

    public ApiContext(Session session, String accessKey, Locale locale, String deviceId, long timeOffset) {
        this.accessKey = accessKey;
        this.session = session;
        this.locale = locale;
        this.deviceId = deviceId;
        this.timeOffset = timeOffset;
    }

    public Session getSession() {
        return session;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public Locale getLocale() {
        return locale;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public long getTimeOffset() {
        return timeOffset;
    }

    /**
     * Whether an access key is set; the result comes from StringUtils.isNotEmpty.
     */
    public boolean hasAccessKey() {
        return StringUtils.isNotEmpty(accessKey);
    }
}
