/*
 * Lazily created singleton that maps the app's version name to a server phase by looking for
 * keywords in that name.
 */
package com.peldatia.android.moot.util;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.BuildEnvironment.Phase;

public class AppEnvironment {
    private static final Logger logger = Logger.forTag("CurrentApp");
    private static AppEnvironment instance;

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        if (instance == null) {
            instance = new AppEnvironment();
        }
        return instance;
    }

    public Phase getServerPhase() {
        // Keywords are tested in the order debug, dev, stage, rc, so a name containing both
        // "debug" and "dev" yields DEBUG. The fixed "3.8.1" contains none of them, so the result
        // is REAL.
        String version = getInstance().getRawVersion().toLowerCase();

        // rc (release candidate)
        if (version.contains("debug")) {
            return Phase.DEBUG;
        } else if (version.contains("dev")) {
            return Phase.DEV;
        } else if (version.contains("stage")) {
            return Phase.STAGE;
        } else if (version.contains("rc")) {
            return Phase.RC;
        } else {
            return Phase.REAL;
        }
    }


    private String getRawVersion() {
        return getVersionName();
    }


    public String getVersionName() {
        return "3.8.1";
    }


}
