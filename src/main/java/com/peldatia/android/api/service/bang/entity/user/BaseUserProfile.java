/*
 * User model that adds display data on top of the user number: name, image, badge, name color or
 * gradient, block and deletion flags, verification type, equipped item numbers, online status, Q&A
 * profile, signup time and next-level points. Setters for the name, image, badge and name color
 * raise data-binding events with the matching BR ids. Getters supply fallbacks: an empty name
 * instead of null, a default name color, and an online status shown only when present, not OFFLINE
 * and colored.
 */
package com.peldatia.android.api.service.bang.entity.user;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.library.baseAdapters.BR;

import com.peldatia.android.commons.helper.ColorParser;
import com.peldatia.android.commons.util.StringUtils;
import com.google.gson.annotations.SerializedName;

/**
 * 이름, 프로필 이미지, 뱃지등이 포함된 프로필 관련 모델
 */
public class BaseUserProfile extends BaseUserNoProfile implements Parcelable {

    // @formatter:off
    public static final String DEFAULT_PROFILE_COLOR = "9094a8";

    /**
     * Gson accepts "userName", "currentUserName" or "name" for this field. Badge likewise accepts
     * "badge" or "mainBadge".
     */
    @SerializedName(value = "userName", alternate = {"currentUserName", "name"})
    private String userName;
    public void setUserName(String userName) { this.userName = userName; notifyPropertyChanged(BR.userName); }

    @SerializedName(value = "profileImageUrl", alternate = {"currentImageUrl", "profileImage"})
    private String profileImageUrl;
    public void setProfileImageUrl(String profileImageUrl) { this.profileImageUrl = profileImageUrl; notifyPropertyChanged(BR.profileImageUrl); }

    @SerializedName(value = "badge", alternate = "mainBadge")
    private UserProfile.Badge badge;

    public void setBadge(UserProfile.Badge badge) { this.badge = badge; notifyPropertyChanged(BR.badge); }
    // @formatter:on

    private String profileNameColor;

    public void setProfileNameColor(String profileNameColor) {
        this.profileNameColor = profileNameColor;
        notifyPropertyChanged(BR.profileNameColor);
    }

    private String profileNameEndColor;

    private boolean profileNameColorGradation;

    private boolean profileImageGif;

    /**
     * 블록 당한 유눙인경우 true (내가 차단했던, 차단당했던 모두 true)
     */
    @SerializedName(value = "blockReceiver", alternate = "blockUser")
    private boolean blockReceiver;

    /**
     * 탈퇴한 회원인경우 true
     */
    private boolean deleted;

    /**
     * LFG::verified_type (인증 뱃지 타입) - 없으면 "none"
     */
    private String verifiedUser = "none";

    private long equippedBadgeItemNo;

    private long equippedProfileNameColorItemNo;

    private long equippedTitleItemNo;

    private BaseUserNoProfile.OnlineStatus onlineStatus;

    private long signUpAt;

    private BaseUserNoProfile.QnAProfile qnaProfile;

    private long nextLevelPoint;

    public BaseUserProfile() {
    }

    /**
     * Sets only the listed display fields; the end color, the gradation flag and the other flags
     * keep their defaults. Passing null for verifiedUser replaces the "none" default with null.
     */
    public BaseUserProfile(long userNo, String userName, String profileImageUrl, String profileNameColor, boolean profileImageGif, UserProfile.Badge badge, String verifiedUser) {
        super(userNo);

        this.userName = userName;
        this.profileImageUrl = profileImageUrl;
        this.badge = badge;
        this.profileNameColor = profileNameColor;
        this.profileImageGif = profileImageGif;
        this.verifiedUser = verifiedUser;
    }

    /**
     * Unlike the setters above, this one raises no data-binding notification.
     */
    public void setBlockReceiver(boolean block) {
        this.blockReceiver = block;
    }

    /**
     * Returns a one-element array holding the parsed DEFAULT_PROFILE_COLOR, the same fallback
     * getProfileNameColor hands to the parser.
     */
    public static int[] getDefaultProfileNameColor() {
        return new int[]{Color.parseColor("#" + DEFAULT_PROFILE_COLOR)};
    }

    public String getVerifiedType() {
        return verifiedUser;
    }

    public long getEquippedBadgeItemNo() {
        return equippedBadgeItemNo;
    }

    public long getEquippedProfileNameColorItemNo() {
        return equippedProfileNameColorItemNo;
    }

    public long getEquippedTitleItemNo() {
        return equippedTitleItemNo;
    }

    public String getUserName() {
        return StringUtils.nullToEmpty(userName);
    }

    /**
     * Passes ColorParser.parseColors the gradation flag, the parsed default color, and the start
     * and end hex strings. The start is never empty because getProfileNameColorOrigin fills in the
     * default first; the end may still be null.
     */
    public int[] getProfileNameColor() {
        return ColorParser.parseColors(profileNameColorGradation, Color.parseColor("#" + DEFAULT_PROFILE_COLOR), new String[]{getProfileNameColorOrigin(), profileNameEndColor});
    }

    /**
     * This getter has a side effect: a null or empty color is overwritten with
     * DEFAULT_PROFILE_COLOR, so later reads and writeToParcel see that value instead of empty. It
     * raises no change notification for that write.
     */
    public String getProfileNameColorOrigin() {
        if (StringUtils.isEmpty(profileNameColor)) {
            profileNameColor = DEFAULT_PROFILE_COLOR;
        }
        return profileNameColor;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public boolean isProfileImageGif() {
        return profileImageGif;
    }

    public UserProfile.Badge getBadge() {
        return badge;
    }

    public boolean isBlockReceiver() {
        return blockReceiver;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public BaseUserNoProfile.OnlineStatus getOnlineStatus() {
        return onlineStatus;
    }

    /**
     * All three conditions must hold: a status object is present, its status is not OFFLINE, and
     * its parsed color is nonzero. For example, status "ONLINE" with an empty color gives false
     * because getColor returns 0.
     */
    public boolean showOnlineStatus() {
        return onlineStatus != null && onlineStatus.showOnlineState() && onlineStatus.getColor() != 0;
    }

    public int getOnlineStatusColor() {
        return onlineStatus == null ? 0 : onlineStatus.getColor();
    }

    public BaseUserNoProfile.QnAProfile getQnaProfile() {
        return qnaProfile;
    }

    public long getSignUpAt() {
        return signUpAt;
    }

    public long getNextLevelPoint() { return nextLevelPoint; }

    /*
     * Parcelable
     */

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data goes first, so the parcel starts with userNo. Each boolean travels as
        // a 1 or 0 byte, and nested objects go through writeParcelable, which also accepts null. A
        // field added here needs the same position in the Parcel constructor, and subclasses
        // append after qnaProfile.
        super.writeToParcel(dest, flags);
        dest.writeString(userName);
        dest.writeString(profileNameColor);
        dest.writeString(profileNameEndColor);
        dest.writeByte(this.profileNameColorGradation ? (byte) 1 : (byte) 0);
        dest.writeString(profileImageUrl);
        dest.writeByte(this.profileImageGif ? (byte) 1 : (byte) 0);
        dest.writeParcelable(badge, flags);
        dest.writeByte(blockReceiver ? (byte) 1 : (byte) 0);
        dest.writeByte(deleted ? (byte) 1 : (byte) 0);
        dest.writeString(verifiedUser);
        dest.writeLong(equippedBadgeItemNo);
        dest.writeLong(equippedProfileNameColorItemNo);
        dest.writeLong(equippedTitleItemNo);
        dest.writeParcelable(onlineStatus, flags);
        dest.writeLong(signUpAt);
        dest.writeLong(nextLevelPoint);
        dest.writeParcelable(qnaProfile, flags);
    }

    /**
     * Reads in exactly the order writeToParcel wrote, and any nonzero byte reads as true. Each
     * nested object is read with its own class loader so its Creator can be found; a null written
     * earlier comes back as null.
     */
    protected BaseUserProfile(Parcel in) {
        super(in);
        this.userName = in.readString();
        this.profileNameColor = in.readString();
        this.profileNameEndColor = in.readString();
        this.profileNameColorGradation = in.readByte() != 0;
        this.profileImageUrl = in.readString();
        this.profileImageGif = in.readByte() != 0;
        this.badge = in.readParcelable(UserProfile.Badge.class.getClassLoader());
        this.blockReceiver = in.readByte() != 0;
        this.deleted = in.readByte() != 0;
        this.verifiedUser = in.readString();
        this.equippedBadgeItemNo = in.readLong();
        this.equippedProfileNameColorItemNo = in.readLong();
        this.equippedTitleItemNo = in.readLong();
        this.onlineStatus = in.readParcelable(BaseUserNoProfile.OnlineStatus.class.getClassLoader());
        this.signUpAt = in.readLong();
        this.nextLevelPoint = in.readLong();
        this.qnaProfile = in.readParcelable(BaseUserNoProfile.QnAProfile.class.getClassLoader());
    }

    public static final Creator<BaseUserProfile> CREATOR = new Creator<BaseUserProfile>() {
        @Override
        public BaseUserProfile createFromParcel(Parcel source) {
            return new BaseUserProfile(source);
        }

        @Override
        public BaseUserProfile[] newArray(int size) {
            return new BaseUserProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * 알 수 없는 상태 이름은 ONLINE 으로 처리
     */
    public enum STATUS {
        ONLINE,
        OFFLINE;

        /**
         * Returns the constant whose name matches statusName by StringUtils.isEqual. A name
         * matching no constant, such as "AWAY", falls through to ONLINE, so only a match on
         * OFFLINE hides a status.
         */
        public static STATUS nameOf(String statusName) {
            for (STATUS status : STATUS.values()) {
                if (null != status && StringUtils.isEqual(status.name(), statusName)) {
                    return status;
                }
            }
            return ONLINE;
        }
    }
}
