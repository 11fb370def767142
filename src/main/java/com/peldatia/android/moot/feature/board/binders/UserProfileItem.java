/*
 * Turns a UserProfile or LoungeUserProfile into display values for a profile row. Both
 * constructors fill the same fields the same way, and the lounge form also sets the founder flag
 * and its label. A null profile sets only a placeholder user name and sets hasProfile to false, so
 * readers should check hasProfile before using the other fields, which then stay null or false.
 */
package com.peldatia.android.moot.feature.board.binders;

import com.peldatia.android.api.service.bang.entity.user.LoungeUserProfile;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.moot.R;

public class UserProfileItem {

    /**
     * Set from the profile, or to the no_user string when the profile is null.
     */
    String userName;
    String profileImageUrl;
    /**
     * Either a formatted level string, when the profile asks to display its level, or the user's
     * own title.
     */
    String title;
    /**
     * Stays null unless the lounge profile marks the user as founder.
     */
    String founderText;
    boolean founder;
    boolean hasProfile;
    boolean profileImageGif;

    public UserProfileItem(UserProfile profile) {
        if (profile != null) {
            userName = profile.getUserName();
            profileImageUrl = profile.getProfileImageUrl();

            if (profile.isDisplayLevel()) {
                title = ResourceUtil.getString(R.string.level, profile.getLevel());
            } else {
                title = profile.getUserTitle();
            }
            profileImageGif = profile.isProfileImageGif();
        } else {
            userName = ResourceUtil.getString(R.string.no_user);
        }
        // Set after the branches so it depends on the argument alone, in both outcomes.
        hasProfile = profile != null;

    }

    public UserProfileItem(LoungeUserProfile profile) {
        if (profile != null) {
            userName = profile.getUserName();
            profileImageUrl = profile.getProfileImageUrl();
            if(profile.isDisplayLevel()) {
                title = ResourceUtil.getString(R.string.level,profile.getLevel());
            } else {
                title = profile.getUserTitle();
            }
            founder = profile.isFounder();
            if (founder == true) {
                founderText = ResourceUtil.getString(R.string.board_profile_founder);
            }
            profileImageGif = profile.isProfileImageGif();
        } else {
            userName = ResourceUtil.getString(R.string.no_user);
        }
        hasProfile = profile != null;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public boolean isProfileImageGif() {
        return profileImageGif;
    }
}
