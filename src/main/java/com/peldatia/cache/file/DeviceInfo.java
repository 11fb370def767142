/*
 * Static helpers for diagnostics and retry timing: a readable device name, a labelled Android
 * version string, a capped retry delay and a stack trace rendered as text.
 */
package com.peldatia.cache.file;

import android.os.Build;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Utility class for Device Information Gathering.
 */
public final class DeviceInfo {

    /**
     * Skips the manufacturer when the model already starts with it, to avoid repeating it. With
     * maker "lux", model "lux P2" gives "Lux P2", and model "P2" also gives "Lux P2". The prefix
     * test is case-sensitive, so model "Lux P2" would give "Lux Lux P2".
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;

        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return String.format("%s %s", capitalize(manufacturer), model);
        }
    }

    /**
     * Uppercases only the first character and leaves the rest unchanged; null or empty input gives
     * an empty string.
     */
    private static String capitalize(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }

        char firstChar = str.charAt(0);

        if (Character.isUpperCase(firstChar)) {
            return str;
        } else {
            return Character.toUpperCase(firstChar) + str.substring(1);
        }
    }

    /**
     * Levels 1 to 19 get fixed labels, and the in-development code gets its own. Any other level
     * reports its number with the label Other, so level 21 gives "Android[21:Other]".
     */
    public static String getAndroidVersion() {
        String versionRelease;
        String versionCodename;

        switch (Build.VERSION.SDK_INT) {
            case 1: {versionRelease = "1.0";   versionCodename = "Base"; break;}
            case 2: {versionRelease = "1.1";   versionCodename = "Base"; break;}
            case 3: {versionRelease = "1.5";   versionCodename = "Cupcake"; break;}
            case 4: {versionRelease = "1.6";   versionCodename = "Donut"; break;}
            case 5: {versionRelease = "2.0";   versionCodename = "Eclair"; break;}
            case 6: {versionRelease = "2.0.1"; versionCodename = "Eclair"; break;}
            case 7: {versionRelease = "2.1";   versionCodename = "Eclair"; break;}
            case 8: {versionRelease = "2.2";   versionCodename = "Froyo"; break;}
            case 9: {versionRelease = "2.3";   versionCodename = "Gingerbread"; break;}
            case 10: {versionRelease = "2.3.3"; versionCodename = "Gingerbread"; break;}
            case 11: {versionRelease = "3.0";   versionCodename = "Honeycomb"; break;}
            case 12: {versionRelease = "3.1";   versionCodename = "Honeycomb"; break;}
            case 13: {versionRelease = "3.2";   versionCodename = "Honeycomb"; break;}
            case 14: {versionRelease = "4.0";   versionCodename = "IceCreamSandwich"; break;}
            case 15: {versionRelease = "4.0.3"; versionCodename = "IceCreamSandwich"; break;}
            case 16: {versionRelease = "4.1";   versionCodename = "JellyBean"; break;}
            case 17: {versionRelease = "4.2";   versionCodename = "JellyBean"; break;}
            case 18: {versionRelease = "4.3";   versionCodename = "JellyBean"; break;}
            case 19: {versionRelease = "4.4";   versionCodename = "Kitkat"; break;}
            case Build.VERSION_CODES.CUR_DEVELOPMENT: {versionRelease = "-"; versionCodename = "Development Build"; break;}
            default: {versionCodename = "Other"; versionRelease = String.valueOf(Build.VERSION.SDK_INT); break;}
        }

        return String.format("Android[%s:%s]", versionRelease, versionCodename);
    }

    public static long getBackoffMillis(int retryCount) {
        // Backoff grows with the square of the retry count, capped at 10 seconds.
        double exponent = 2.0;
        // Retry 0 gives 0 ms, 1 gives 1000, 2 gives 4000 and 3 gives 9000. Retry 4 reaches 16
        // seconds and is cut to 10000. A negative count is squared as well, so -2 also gives 4000.
        long backoffSeconds = (long) Math.pow(retryCount, exponent);

        if (backoffSeconds > 10L) {
            backoffSeconds = 10L;
        }

        return backoffSeconds * 1000L;
    }

    public static String stackTraceToString(Exception ex) {
        // Captures what printStackTrace would print, cause chain included, as one string for
        // logging.
        StringWriter w = new StringWriter();
        ex.printStackTrace(new PrintWriter(w));
        return w.toString();
    }
}
