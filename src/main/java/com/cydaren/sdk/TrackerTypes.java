package com.cydaren.sdk;

import java.io.InputStream;
import java.util.Properties;

/**
 * Codes the tracker sends, and the tracking server from the setting tracker-server.properties on
 * the class path (a system property "tracker.url" wins).
 */
public final class TrackerTypes {

    private TrackerTypes() {
    }

    public enum EventType {
        O_SESSION(1);

        private final int value;

        EventType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum DeviceType {
        PHONE(1), TABLET(2);

        private final int value;

        DeviceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** Kind of the active network; its ordinal is what is sent. */
    public enum ConnectionType {
        NONE, WIFI, MOBILE, OTHER
    }

    /** Base URL of the tracking server, for example "http://127.0.0.1:18091". */
    public static String trackerUrl() {
        Properties settings = new Properties();
        try (InputStream in = TrackerTypes.class.getClassLoader().getResourceAsStream("tracker-server.properties")) {
            if (in != null) {
                settings.load(in);
            }
        } catch (Exception e) {
            // no setting file: only the system property applies
        }
        return System.getProperty("tracker.url", settings.getProperty("url"));
    }
}
