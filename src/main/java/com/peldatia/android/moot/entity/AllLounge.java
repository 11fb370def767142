/*
 * Defines a pseudo-lounge that stands for every lounge at once. It is marked by lounge number -1
 * and a localized name, and it carries a user profile and a sort order alongside.
 */
package com.peldatia.android.moot.entity;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;

public class AllLounge extends Lounge {
    public UserProfile userProfile;

    public int sortOrder;

    public AllLounge() {
        // The -1 set here is the marker isAllLounge tests, so the two must change together.
        setLoungeNo(-1L);
        setLoungeName(ResourceUtil.getString(R.string.all_lounges));
    }

    /**
     * True only for an AllLounge whose number is still -1. A plain Lounge numbered -1, an
     * AllLounge renumbered later, or null all give false.
     */
    public static boolean isAllLounge(Lounge lounge){
        if (lounge == null){
            return false;
        }
        if(lounge instanceof AllLounge
                && lounge.getLoungeNo() == -1L){
            return true;
        }

        return false;
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
