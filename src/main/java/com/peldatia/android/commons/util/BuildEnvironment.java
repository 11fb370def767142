package com.peldatia.android.commons.util;

import java.util.Locale;

/**
 * What kind of build the app is (real, stage, test or dev), set once by the application through
 * a {@link Config}, and its version. Without a config the build counts as real.
 */
public class BuildEnvironment {

    public enum BuildType {REAL, STAGE, TEST, DEV}

    /** Server phases; DEBUG and RC are phases of the version name (see the app's AppEnvironment). */
    public enum Phase {DEBUG, DEV, TEST, STAGE, RC, REAL}

    public interface Config {
        /** "real", "stage", "test" or "dev". */
        String getPhase();

        boolean isDebugMode();

        boolean isReleaseMode();
    }

    private static final BuildEnvironment instance = new BuildEnvironment();

    private Config config;
    private String version = "";
    private boolean customHostEnabled = false;

    public static BuildEnvironment getInstance() {
        return instance;
    }

    public static void setConfig(Config config) {
        instance.config = config;
    }

    public Phase getPhase() {
        String phase = config == null ? "real" : config.getPhase();
        try {
            return Phase.valueOf(phase.toUpperCase(Locale.US));
        } catch (RuntimeException e) {
            return Phase.DEV;
        }
    }

    /** Phases without a build type of their own (debug, rc) count as dev and real. */
    public BuildType getBuildType() {
        switch (getPhase()) {
            case REAL:
            case RC:
                return BuildType.REAL;
            case STAGE:
                return BuildType.STAGE;
            case TEST:
                return BuildType.TEST;
            default:
                return BuildType.DEV;
        }
    }

    /** Logging is on for debug builds only. */
    public boolean isLogEnabled() {
        return config != null && config.isDebugMode();
    }

    /** Collected usage logs are sent only by release builds. */
    public boolean isCollectSendEnabled() {
        return config == null || config.isReleaseMode();
    }

    public boolean isCustomHostEnabled() {
        return customHostEnabled;
    }

    public void setCustomHostEnabled(boolean customHostEnabled) {
        this.customHostEnabled = customHostEnabled;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionName() {
        return version;
    }
}
