/*
 * Gathers an event's name, params and device details through a Builder and turns them into one
 * JSONObject with the keys event, params and device.
 */
package com.cydaren.sdk.model;

import com.cydaren.sdk.core.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/** What an event says: its name, its params and the device it comes from. */
public class EventData {
    private DeviceInfo deviceInfo;
    private Map<String, Object> params;
    private String event;

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The device object is always written. It is empty when no DeviceInfo was set and otherwise
     * holds eleven keys read from it. JSONObject.put with a null value drops the key, so a getter
     * that returns null leaves its key out, and a null event leaves out the event key.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject device = new JSONObject();
        if (deviceInfo != null) {
            device.put("description", deviceInfo.getDeviceDescription());
            device.put("os_sdk", deviceInfo.getOsSdkVersion());
            device.put("app_version", deviceInfo.getAppVersion());
            device.put("carrier", deviceInfo.getCarrierName());
            device.put("country", deviceInfo.getNetworkCountry());
            device.put("language", deviceInfo.getLanguage());
            device.put("device_type", deviceInfo.getDeviceType());
            device.put("connection_type", deviceInfo.getConnectionType());
            device.put("limit_ad_tracking", deviceInfo.isAdTrackingLimited());
            device.put("library_version", deviceInfo.getLibraryVersion());
            device.put("extra", deviceInfo.getExtraInfo());
        }
        JSONObject json = new JSONObject();
        json.put("event", event);
        // Null params become an empty object, so the params key is always present; a map of level
        // to 3 becomes {"level":3}.
        json.put("params", params == null ? new JSONObject() : new JSONObject(params));
        json.put("device", device);
        return json;
    }

    public static class Builder {
        /**
         * The Builder fills this one instance in place, so build returns the same object, and
         * setters called after build still change it.
         */
        private final EventData data = new EventData();

        public Builder setDeviceInfo(DeviceInfo deviceInfo) {
            data.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setParams(Map<String, Object> params) {
            data.params = params;
            return this;
        }

        public Builder setEvent(String event) {
            data.event = event;
            return this;
        }

        public EventData build() {
            return data;
        }
    }
}
