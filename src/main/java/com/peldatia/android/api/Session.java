/*
 * A user number, access token and country, together with one validity check. The header builder
 * uses the check to decide whether to add Authorization, and reads the country for its own header.
 */
package com.peldatia.android.api;

import com.peldatia.android.commons.util.StringUtils;

public class Session {

    long userNo;

    String accessToken;

    String country;

    public Session(long userNo, String accessToken, String country) {
        this.userNo = userNo;
        this.accessToken = accessToken;
        this.country = country;
    }

    /**
     * Needs both a user number above zero and a non-empty token; user 0, a negative number or an
     * empty token makes the session invalid.
     */
    public boolean isValid() {
        return userNo > 0 && StringUtils.isNotEmpty(accessToken);
    }

    public long getUserNo() {
        return userNo;
    }

    public String getAccessToken() {
        return accessToken;
    }

    /**
     * May be empty; in that case the header builder leaves out the country header.
     */
    public String getCountry() {
        return country;
    }
}
