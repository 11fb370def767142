/*
 * Builds the entries for a country picker. Each entry is the region's display name in the default
 * locale, a space, and its calling code. It covers the regions libphonenumber supports, sorts them
 * alphabetically, and then puts a fixed list of frequently used regions in front.
 */
package com.peldatia.android.moot.customview.intro;

import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryCodes {

    /**
     * Order here is the order these regions appear at the top of the list.
     */
    private static final List<String> preferredRegions = Arrays.asList("CA", "US", "KR", "JP", "CN", "TW", "IN", "AU", "GB", "DE", "FR", "ES", "ID", "HK", "MY", "SG", "TH");

    public static List<String> getCountryNames() {
        List<String> countryNames = new ArrayList<>();
        PhoneNumberUtil plu = PhoneNumberUtil.getInstance();
        for (String country : plu.getSupportedRegions()) {
            String name = new Locale("", country).getDisplayCountry();
            // A display name equal to the region code means the locale has no name for it, so such
            // regions are left out.
            if (name.equals(country)) {
                continue;
            }
            countryNames.add(name + " " + plu.getCountryCodeForRegion(country));
        }

        Collections.sort(countryNames);

        // 특정 지역은 자주 쓰일수 있으므로 우선하여 위로 출력
        int insertIndex = 0;
        for (String prefer : preferredRegions) {
            String name = new Locale("", prefer).getDisplayCountry() + " " + plu.getCountryCodeForRegion(prefer);
            // Inserting at an index that grows by one keeps the preferred order, e.g. "CA" lands
            // at 0 and "US" at 1. These entries are added again even though they already sit in
            // their sorted place below.
            countryNames.add(insertIndex, name);
            insertIndex++; // 0, 1, 2, 3....
        }

        return countryNames;
    }

}
