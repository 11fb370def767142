/*
 * Builds the HTTP header map for outgoing requests from a single shared instance. Every request
 * gets a User-agent and gzip Accept-Encoding. When the flag is set, it also reads the shared
 * ApiContext to add a time-based signature, an Authorization header if the session is valid, and
 * device, locale, country and time-zone headers.
 */
package com.peldatia.android.api;

import com.peldatia.android.api.call.BangApiCaller;
import com.peldatia.android.commons.util.BuildEnvironment;
import com.peldatia.android.commons.util.CryptoUtility;
import com.peldatia.android.commons.util.StringUtils;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class ApiHeaders {

    /**
     * Holder idiom: INSTANCE is created when Holder is first loaded by getInstance, and class
     * initialization makes that creation thread-safe without locking.
     */
    private static class Holder {
        private static final ApiHeaders INSTANCE = new ApiHeaders();
    }

    public static ApiHeaders getInstance() {
        return Holder.INSTANCE;
    }

    private ApiHeaders() {}


    /**
     * Shortcut that always builds the full set, including the signature and context headers.
     */
    public Map<String, String> getHeaders() {
        return buildHeaders(true);
    }

    public Map<String, String> buildHeaders(boolean isBangApiCaller) {

        // The default zone is read once, so the offset and id headers below describe the same
        // zone.
        TimeZone timeZone = TimeZone.getDefault();

        Map<String, String> headers = new HashMap<String, String>();
        headers.put("User-agent", getUserAgent());
        headers.put("Accept-Encoding", "gzip");

        // When false, only User-agent and Accept-Encoding are returned and ApiContext is never
        // read.
        if (isBangApiCaller) {
            //signature
            long timestamp = new GregorianCalendar(TimeZone.getTimeZone("UTC")).getTimeInMillis() + BangApiCaller.getApiContext().getTimeOffset();
            // Epoch milliseconds do not depend on the calendar's zone, so this is the current
            // instant plus the context offset. The digest input is "timestamp#s1#s2", e.g.
            // "1000#<s1>#<s2>".
            String signature = CryptoUtility.digest(String.format(Locale.US,  "%d#%s#%s", timestamp, CryptoUtility.getString1(), CryptoUtility.getString2()));
            // The header carries the timestamp next to its digest, e.g. encode("1000#<digest>").
            headers.put("signature", CryptoUtility.encode(String.format(Locale.US, "%d#%s", timestamp, signature)));

            // authorization
            if (BangApiCaller.getApiContext().getSession().isValid()) {
                // Uses the same timestamp as the signature, so both headers agree on time.
                headers.put("Authorization", createAuthorization(timestamp));
            }

            //deviceId
            headers.put("deviceId", BangApiCaller.getApiContext().getDeviceId());

            //version
            headers.put("version", "20140411");

            //language
            headers.put("language", BangApiCaller.getApiContext().getLocale().toString());

            //country
            if(StringUtils.isNotEmpty(BangApiCaller.getApiContext().getSession().getCountry()))
                headers.put("country", BangApiCaller.getApiContext().getSession().getCountry());

            // The offset is taken at the current instant, so daylight saving is included; a zone
            // at UTC+9 gives "32400000".
            headers.put("DEVICE-TIME-ZONE-MS-OFFSET", String.valueOf(timeZone.getOffset(new Date().getTime())));
            headers.put("DEVICE-TIME-ZONE-ID", timeZone.getID());

        }

        return headers;
    }

    /**
     * Encodes "userNo#timestamp#token", e.g. "42#1000#abc" for user 42.
     */
    public static String createAuthorization(long timestamp) {
        long userNo = BangApiCaller.getApiContext().getSession().getUserNo();
        String accessToken = BangApiCaller.getApiContext().getSession().getAccessToken();
        return CryptoUtility.encode(String.format(Locale.US, "%d#%d#%s", userNo, timestamp, accessToken));
    }

    public String getUserAgent() {
        return String.format(Locale.US, "ANDROID/bang-%s(Android %s;%s);%s", getAppVersion(), getAndroidVersion(),getDeviceModel(), BuildEnvironment.getInstance().getVersionName());
    }

    public String getAppVersion() {
        String versionName = BuildEnvironment.getInstance().getVersionName();
        // split takes a regex, so the dot is escaped.
        String[] versionNames = versionName.split("\\.");
        if (versionNames.length > 3) {
            return versionNames[0] + "." + versionNames[1] + "." + versionNames[2];
        } else {
            return versionName;
        }
    }

    public String getAndroidVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getDeviceModel() {
        // Joined with one space, e.g. "Maker Model".
        return android.os.Build.MANUFACTURER + " " + android.os.Build.MODEL;
    }
}
