package com.peldatia.android.commons.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

public class LocaleUtil {

    /** The locale the app's resources are shown in. */
    public static Locale getLocale(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        }
        return context.getResources().getConfiguration().locale;
    }

    /** Accept-Language header value for the app's locale, e.g. "ko-KR" or "en". */
    public static String getAcceptLanguage(Context context) {
        Locale locale = getLocale(context);
        String country = locale.getCountry();
        return StringUtils.isEmpty(country) ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }

    /** Country of the app's locale, upper case (e.g. "KR"). */
    public static String getCountryCode(Context context) {
        return getLocale(context).getCountry().toUpperCase(Locale.US);
    }

    /**
     * Country the device is in: the SIM's, else the mobile network's, else the one the server
     * found (CountryCodeManager), else the locale's; upper
     * case, as phone number parsing wants a region code.
     */
    public static String getDeviceCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String country = tm.getSimCountryIso();
            if (StringUtils.isEmpty(country)) {
                country = tm.getNetworkCountryIso();
            }
            if (StringUtils.isNotEmpty(country)) {
                return country.toUpperCase(Locale.US);
            }
        }
        String resolved = CountryCodeManager.getCountry();
        if (StringUtils.isNotEmpty(resolved)) {
            return resolved.toUpperCase(Locale.US);
        }
        return getCountryCode(context);
    }

    /** True when the app's locale is in the locale's country, e.g. Locale.KOREA for Korea. */
    public static boolean matchesLocale(Context context, Locale locale) {
        return getLocale(context).getCountry().equalsIgnoreCase(locale.getCountry());
    }
}
