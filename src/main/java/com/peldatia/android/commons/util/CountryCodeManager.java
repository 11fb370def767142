package com.peldatia.android.commons.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The country the app's server sees the device in (looked up by IP through the app's resolver),
 * kept for when neither the SIM nor the mobile network names one.
 */
public class CountryCodeManager {
    private static final String PREFS = "country_code_manager";
    private static final String KEY = "country";

    private static SharedPreferences prefs;

    public interface CountryResolver {
        void resolve(CountryCallback callback);
    }

    public interface CountryCallback {
        void onCountry(String country);

        void onFailure();
    }

    /** Asks the resolver once; a country it finds replaces the stored one, a failure keeps it. */
    public static void init(Context context, CountryResolver resolver) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        resolver.resolve(new CountryCallback() {
            @Override
            public void onCountry(String country) {
                if (StringUtils.isNotEmpty(country)) {
                    prefs.edit().putString(KEY, country).apply();
                }
            }

            @Override
            public void onFailure() {
            }
        });
    }

    /** The last country found, or null before any was. */
    static String getCountry() {
        return prefs == null ? null : prefs.getString(KEY, null);
    }
}
