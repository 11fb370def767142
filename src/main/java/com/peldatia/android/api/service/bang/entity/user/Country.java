/*
 * Holds one country string, exposed read-only through getCountry.
 */
package com.peldatia.android.api.service.bang.entity.user;

public class Country {
    String country;

    public String getCountry() {
        return country;
    }
}
