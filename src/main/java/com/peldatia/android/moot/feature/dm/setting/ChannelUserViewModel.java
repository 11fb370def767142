/*
 * Wraps one channel member's profile for data-bound list rows, deriving the shown name, role,
 * block state and name styling from the profile and the constructor's flags. The keyword given at
 * construction drives search highlighting in getHighlightedName, and boldName switches the name
 * colour and font together. setRole and setBlockReceiver write through to the profile object and
 * then raise property notifications, so bound rows refresh without a new model.
 */
package com.peldatia.android.moot.feature.dm.setting;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;

import com.peldatia.android.api.service.bang.entity.user.chat.ChannelUserProfile;
import com.peldatia.android.api.service.bang.entity.user.chat.Role;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.customview.CustomStyleTextView;
import com.peldatia.android.moot.util.UserInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.databinding.BaseObservable;

public class ChannelUserViewModel extends BaseObservable {

    /**
     * Search text to mark in the member name; null or empty turns highlighting off.
     */
    private String keyword;
    private ChannelUserProfile profile;
    private boolean boldName;
    /**
     * Screen-level switch checked first by canBlock; when false, canBlock returns false for every
     * member.
     */
    private boolean blockEnabled;

    /**
     * This form leaves boldName false, so the name uses the profile's own colours and the default
     * font.
     */
    public ChannelUserViewModel(ChannelUserProfile profile, boolean blockEnabled, String keyword) {
        this.profile = profile;
        this.blockEnabled = blockEnabled;
        this.boldName = false;
        this.keyword = keyword;
    }

    public ChannelUserViewModel(ChannelUserProfile profile, boolean blockEnabled, boolean boldName, String keyword) {
        this.profile = profile;
        this.blockEnabled = blockEnabled;
        this.boldName = boldName;
        this.keyword = keyword;
    }

    public ChannelUserProfile getProfile() {

        return profile;
    }

    public CharSequence getHighlightedName() {
        String profileName = getProfile().getUserName();
        if (StringUtils.isNotEmpty((CharSequence) keyword)) {
            // Pattern.quote makes the keyword match literally, so a '.' or '+' typed in a search
            // is not read as regex syntax. The (?i) flag ignores case; keyword "an" on "Anna"
            // marks only 0–2.
            Pattern pattern = Pattern.compile("(?i)" + Pattern.quote(keyword)); // ignore case
            Matcher matcher = pattern.matcher(profileName);
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(profileName);
            // Each non-overlapping match gets its own background span. SPAN_EXCLUSIVE_EXCLUSIVE
            // keeps a highlight from widening when text is inserted at its edges.
            while (matcher.find()) {
                spannableStringBuilder.setSpan(new BackgroundColorSpan(ResourceUtil.getColor(R.color.common_point_color_enable)), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            return spannableStringBuilder;
        } else {
            return profileName;
        }
    }

    /**
     * A missing role maps to NORMAL_USER instead of null; otherwise the role's own type is
     * returned.
     */
    public Role.RoleType getRoleType() {
        if (profile.getRole() == null) {
            return Role.RoleType.NORMAL_USER;
        } else {
            return profile.getRole().getRoleName();
        }
    }

    /**
     * Returns null when the profile has no role.
     */
    public String getRoleImageUrl() {
        if (profile.getRole() == null) {
            return null;
        } else {
            return profile.getRole().getImageUrl();
        }
    }

    /**
     * Writes the role into the profile object, then raises notifications for two bound property
     * ids.
     */
    public void setRole(Role role) {
        profile.setRole(role);
        notifyPropertyChanged(82);
        notifyPropertyChanged(274);
    }

    public boolean isBlockReceiver() {
        return profile.isBlockReceiver();
    }

    public void setBlockReceiver(boolean blockReceiver) {
        profile.setBlockReceiver(blockReceiver);
        notifyPropertyChanged(53);
    }

    public boolean isDeleted() {
        return profile.isDeleted();
    }

    public boolean isBoldName() {
        return boldName;
    }

    /**
     * Bold rows get a one-element array holding a fixed resource colour; otherwise the profile's
     * own colour array is passed through unchanged.
     */
    public int[] getProfileNameColor2() {
        return isBoldName() ? new int[]{ResourceUtil.getColor(R.color.CG03)} : getProfile().getProfileNameColor();
    }

    public CustomStyleTextView.TextFontStyle getNameStyle() {
        return isBoldName() ? CustomStyleTextView.TextFontStyle.ROBOTO_MEDIUM : CustomStyleTextView.TextFontStyle.NONE;
    }

    /**
     * Returns true only when the screen allows blocking and the member is neither deleted, nor the
     * channel master, nor the signed-in user. Any single failing condition makes it false.
     */
    public boolean canBlock() {
        return blockEnabled && !isDeleted() && !profile.isMaster() && !UserInfo.isCurrentUser(profile.getUserNo());
    }
}
