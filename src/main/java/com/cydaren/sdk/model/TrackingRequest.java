/*
 * Holds one tracking event's fields and writes them as a JSON string; getPayload then URL-encodes
 * that string in UTF-8. The Builder is an inner, non-static class, so it has to be made from an
 * existing request (request.new Builder()). Its setters write that request's fields directly.
 */
package com.cydaren.sdk.model;

import org.json.JSONObject;

import java.net.URLEncoder;

/**
 * One tracking event to send: its fields as JSON (toJson) and, URL-encoded, as the payload that
 * fills the %s of its URL.
 */
public class TrackingRequest {
    private String advertisingId;
    private String appId;
    private String eventId;
    private int eventType;
    private EventData eventData;
    /**
     * Timestamp fields that were never set stay 0 and are still written as 0.
     */
    private long timestamp;
    private long referrerClickTime;
    private long referrerInstallTime;
    private String url;

    public String getUrl() {
        return url;
    }

    public String toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("advertising_id", advertisingId);
            json.put("app_id", appId);
            json.put("event_id", eventId);
            json.put("event_type", eventType);
            // A null eventData is put as null, which leaves the event_data key out; a
            // JSONException from EventData.toJson is caught below.
            json.put("event_data", eventData == null ? null : eventData.toJson());
            json.put("timestamp", timestamp);
            json.put("referrer_click_time", referrerClickTime);
            json.put("referrer_install_time", referrerInstallTime);
            return json.toString();
        } catch (Exception e) {
            // Any failure while building the JSON is rethrown unchecked, so toJson and getPayload
            // declare no exceptions.
            throw new IllegalStateException("Cannot write tracking request.", e);
        }
    }

    public String getPayload() {
        try {
            // URLEncoder escapes JSON punctuation and turns spaces into +, so {"a":1} becomes
            // %7B%22a%22%3A1%7D.
            return URLEncoder.encode(toJson(), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException("Cannot encode tracking request.", e);
        }
    }

    /**
     * Several Builders made from the same request all share, and overwrite, its fields.
     */
    public class Builder {
        public Builder setAdvertisingId(String advertisingId) {
            TrackingRequest.this.advertisingId = advertisingId;
            return this;
        }

        public Builder setAppId(String appId) {
            TrackingRequest.this.appId = appId;
            return this;
        }

        public Builder setEventId(String eventId) {
            TrackingRequest.this.eventId = eventId;
            return this;
        }

        public Builder setEventType(int eventType) {
            TrackingRequest.this.eventType = eventType;
            return this;
        }

        public Builder setEventData(EventData eventData) {
            TrackingRequest.this.eventData = eventData;
            return this;
        }

        public Builder setTimestamp(long timestamp) {
            TrackingRequest.this.timestamp = timestamp;
            return this;
        }

        public Builder setReferrerClickTime(long referrerClickTime) {
            TrackingRequest.this.referrerClickTime = referrerClickTime;
            return this;
        }

        public Builder setReferrerInstallTime(long referrerInstallTime) {
            TrackingRequest.this.referrerInstallTime = referrerInstallTime;
            return this;
        }

        public Builder setUrl(String url) {
            TrackingRequest.this.url = url;
            return this;
        }

        /**
         * Returns the enclosing request itself, not a copy.
         */
        public TrackingRequest build() {
            return TrackingRequest.this;
        }
    }
}
