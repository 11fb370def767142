/*
 * Models a user's profile for display and data binding: bio, level data, title, follow state and
 * counts, cover image, tags, coin and ticket balances, site URL, favorite flag, and nested ban and
 * punishment records. Some setters call notifyPropertyChanged with a generated BR id so bound
 * views refresh; others only assign. Helpers derive display values, such as a clamped level
 * percentage, point text, and ban and deletion counts shown in red. Parceling writes the base
 * class's data and then nineteen fields in a fixed order, read back after super(in); MyProfile
 * appends its own fields after these.
 */
package com.peldatia.android.api.service.bang.entity.user;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Html;

import androidx.databinding.BaseObservable;
import androidx.databinding.library.baseAdapters.BR;

import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class UserProfile extends BaseUserProfile implements Parcelable {

    private String bio;

    private long levelPoint;

    /**
     * Raw value as received; getLevelPercent clamps it before it is shown.
     */
    private int levelPercent;

    private int level;

    private String userTitle;
    private boolean displayLevel;
    /**
     * Boxed so that a missing value stays null; isProfileInfoKeep turns null into true, while
     * getProfileInfoKeep returns it unchanged.
     */
    private Boolean profileInfoKeep;

    private BannedUser bannedUser;

    /**
     * URL of cover image.
     */
    private String coverImageUrl;

    /**
     * List of tag words.
     */
    private List<String> tagList;

    private long coin;
    private long ticket;

    /**
     * public site url that user has.
     */
    private String url;

    private boolean following;

    private boolean notification;

    private int followerCount;

    private int followingCount;

    private boolean favorite;

    private Punishment punishment;


    public BannedUser getBannedUser() {
        return bannedUser;
    }

    public String getBio() {
        return bio;
    }

    public boolean hasBio(){
        return StringUtils.isNotEmpty((CharSequence) bio);
    }

    public List<String> getTagList() {
        return tagList;
    }

    public void setBio(String bio) {
        this.bio = bio;
        // Tells data-binding observers that the bio property changed, so bound views call getBio
        // again.
        notifyPropertyChanged(BR.bio);
    }

    public long getLevelPoint() {
        return levelPoint;
    }

    public int getLevelPercent() {
        // Clamps into 0..100: a stored 130 gives min(100, 130) = 100, and a stored -5 gives max(0,
        // -5) = 0, so the result stays within 0..100.
        return Math.min(100, Math.max(0, levelPercent));
    }

    public String getLevelValue() {
        // Builds a 'current/next' string; each side goes through StringUtils.abbreviate with 10000
        // and true first, and the next-level value comes from the inherited getNextLevelPoint.
        return String.format("%s/%s",
                             StringUtils.abbreviate(getLevelPoint(), 10000L, true),
                             StringUtils.abbreviate(getNextLevelPoint(), 10000L, true));
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public void setCoverImageUrl(String coverImageUrl) {
        this.coverImageUrl = coverImageUrl;
        notifyPropertyChanged(BR.coverImageUrl);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        // Unlike setBio and setCoverImageUrl, no change notification is sent, so bound views show
        // the new url only when they read it again.
        this.url = url;
    }

    public String getUserTitle() { return userTitle; }

    public void setUserTitle(String userTitle) {
        this.userTitle = userTitle;
        notifyPropertyChanged(BR.userTitle);
    }

    public boolean isDisplayLevel() {
        return displayLevel;
    }

    public Boolean getProfileInfoKeep() {
        return profileInfoKeep;
    }

    public boolean isProfileInfoKeep() {
        // Null counts as keeping the info, so a profile that never received this flag reports
        // true.
        if (profileInfoKeep == null) return true;
        return profileInfoKeep;
    }

    public void setProfileInfoKeep(boolean keep) {
        // Autoboxes the argument, so after any call the field is non-null and the null default in
        // isProfileInfoKeep no longer applies.
        this.profileInfoKeep = keep;
    }

    public int getLevel() {
        return level;
    }

    public void setFollowerCount(int followerCount) {
        // Assigns without notifying observers, like setFavorite.
        this.followerCount = followerCount;
    }

    public void setFollowing(boolean following) {
        this.following = following;
        // Sends a change notification for following so views bound to isFollowing update.
        notifyPropertyChanged(BR.following);
    }

    public boolean isFollowing() {
        return following;
    }

    public boolean isNotification() {
        return notification;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public String getFollowerCountText(int resId) {
        // Formats followerCount with StringUtils.formatLong and passes the result as the format
        // argument of the string resource resId.
        return ResourceUtil.getString(resId, StringUtils.formatLong(followerCount));
    }

    public int getFollowingCount() {
        return followingCount;
    }

    public long getCoin() {
        return coin;
    }

    public long getTicket() {
        return ticket;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean isFavorite() {
        return favorite;
    }


    public Punishment getPunishment() {
        return punishment;
    }

    public boolean hasPunishment() {
        // True when a punishment record exists and either the ban count or the combined deleted
        // post and comment count is positive; a record with all zeros counts as no punishment.
        return punishment != null && (punishment.getBannedCount() > 0 || punishment.getDeletedCount() > 0);
    }

    public boolean hasBannedCount() {
        return punishment != null && punishment.getBannedCount() > 0;
    }

    public boolean hasDeletedCount() {
        return punishment != null && punishment.getDeletedCount() > 0;
    }

    public CharSequence getBannedString() {
        // Returns an empty string unless the ban count is positive; otherwise 'BAN' followed by
        // the count in red, e.g. bannedCount 3 gives 'BAN 3' with the 3 colored #ff0000. Locale.US
        // keeps %d in ASCII digits on any device locale.
        return hasBannedCount() ? Html.fromHtml(String.format(Locale.US, "BAN <font color=\"#ff0000\">%d</font>", punishment.getBannedCount())) : "";
    }

    public CharSequence getDeleteCountString() {
        // Same pattern for deletions: postDeletedCount 2 and commentDeletedCount 1 make
        // getDeletedCount 3, giving 'Deleted posts by admin 3' with the 3 in red.
        return hasDeletedCount() ?
            Html.fromHtml(String.format(Locale.US, "Deleted posts by admin <font color=\"#ff0000\">%d</font>", punishment.getDeletedCount()))
            : "";
    }

    public UserProfile() {
    }

    public UserProfile(String nickName, String profileImageUrl, String bio) {
        // The base class receives 0L, the nickname, image URL, bio, false, null and "none"; bio is
        // also stored in this class's own field, because getBio and the parcel read that field.
        super(0L, nickName, profileImageUrl, bio, false, null, "none");
        this.bio = bio;
    }

    /**
     * Ban record of user number, ban time, executor number and period; in the shown code instances
     * come only from a Parcel.
     */
    public static class  BannedUser implements Parcelable{
        long userNo;
        long bannedAt;
        int executorNo;
        long period;

        protected BannedUser(Parcel in) {
            userNo = in.readLong();
            // Reads period before bannedAt, unlike the declaration order; writeToParcel uses the
            // same order, so both must change together.
            period = in.readLong();
            bannedAt = in.readLong();
            executorNo = in.readInt();
        }

        public static final Creator<BannedUser> CREATOR = new Creator<BannedUser>(){
            @Override
            public BannedUser createFromParcel(Parcel in) {
                return new BannedUser(in);
            }

            @Override
            public BannedUser[] newArray(int size) {
                return new BannedUser[size];
            }
        };

        public long getUserNo() {
            return userNo;
        }

        public long getPeriod() {
            return period;
        }

        public long getBannedAt() {
            return bannedAt;
        }

        public int getExecutorNo() {
            return executorNo;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeLong(userNo);
            out.writeLong(period);
            out.writeLong(bannedAt);
            out.writeInt(executorNo);
        }
    }

    /**
     * Badge number, three image URLs and a theme color string; it extends BaseObservable so the
     * image setters can notify bound views.
     */
    public static class Badge extends BaseObservable implements Parcelable {
        /**
         * badge number
         */
        int badgeNo;

        /**
         * url for big badge image
         */
        String aosBigImage;

        /**
         * url for small badge image
         */
        String aosSmallImage;

        /**
         * url for profile background image
         */
        String aosProfileBackgroundImage;

        /**
         * hex color code for badge theme
         */
        String aosThemeColor;

        public int getBadgeNo() {
            return badgeNo;
        }

        public String getAosBigImage() {
            return aosBigImage;
        }

        public void setAosBigImage(String aosBigImage) {
            this.aosBigImage = aosBigImage;
            notifyPropertyChanged(BR.aosBigImage);
        }

        public String getAosSmallImage() {
            // Null becomes an empty string, so callers never receive null here, while the big and
            // background image getters return the raw value.
            return aosSmallImage == null ? "" : aosSmallImage;
        }

        public void setAosSmallImage(String aosSmallImage) {
            this.aosSmallImage = aosSmallImage;
            notifyPropertyChanged(BR.aosSmallImage);
        }

        public String getAosProfileBackgroundImage() {
            return aosProfileBackgroundImage;
        }

        public int getAosThemeColor() {
            // Returns 0 when the stored text is not exactly six hex digits; otherwise '#' is
            // prefixed for Color.parseColor, so 'ff8800' becomes the opaque color int for #ff8800.
            if (!isColorString(aosThemeColor)) return 0;
            return Color.parseColor("#" + aosThemeColor);
        }

        public String getAosThemeColorOrigin(){
            // Falls back to 'ffffff' for invalid or missing values, so callers always get six hex
            // digits without '#'.
            if (!isColorString(aosThemeColor)) return "ffffff";
            return aosThemeColor;
        }

        private boolean isColorString(String aosThemeColor) {
            if(StringUtils.isEmpty((CharSequence) aosThemeColor)) return false;
            // String.matches must cover the whole string, so 'FF00aa' passes while '#ff00aa',
            // 'fff' and 'ff00aa00' fail.
            return aosThemeColor.matches("([a-f]|[A-F]|[0-9]){6}");
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Field order here is the read order in the Parcel constructor: number, big, small and
            // background image, then theme color.
            dest.writeInt(this.badgeNo);
            dest.writeString(this.aosBigImage);
            dest.writeString(this.aosSmallImage);
            dest.writeString(this.aosProfileBackgroundImage);
            dest.writeString(this.aosThemeColor);
        }

        public Badge() {}

        protected Badge(Parcel in) {
            this.badgeNo = in.readInt();
            this.aosBigImage = in.readString();
            this.aosSmallImage = in.readString();
            this.aosProfileBackgroundImage = in.readString();
            this.aosThemeColor = in.readString();
        }

        public static final Creator<Badge> CREATOR = new Creator<Badge>() {
            @Override
            public Badge createFromParcel(Parcel source) {
                return new Badge(source);
            }

            @Override
            public Badge[] newArray(int size) {
                return new Badge[size];
            }
        };
    }

    /**
     * Read by UserProfile's hasPunishment, hasBannedCount, hasDeletedCount and the two red-count
     * string helpers.
     */
    public static class Punishment implements Parcelable {

        /**
         * 사용자가 이전에 강퇴된 횟수
         */
        int bannedCount;

        /**
         * 사용자가 운영진에 의해 삭제된 게시글 수
         */
        int postDeletedCount;

        /**
         * 사용자가 운영진에 의해 삭제된 댓글 수
         */
        int commentDeletedCount;

        public int getDeletedCount() {
            // Deleted posts and deleted comments are summed, e.g. 2 + 1 = 3, while bannedCount is
            // reported separately.
            return postDeletedCount + commentDeletedCount;
        }

        public int getBannedCount() {
            return bannedCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // Writes postDeletedCount, commentDeletedCount and then bannedCount, not the
            // declaration order; the Parcel constructor reads the same sequence.
            out.writeInt(postDeletedCount);
            out.writeInt(commentDeletedCount);
            out.writeInt(bannedCount);
        }

        protected Punishment(Parcel in) {
            postDeletedCount = in.readInt();
            commentDeletedCount = in.readInt();
            bannedCount = in.readInt();
        }

        public static final Creator<Punishment> CREATOR = new Creator<Punishment>() {
            @Override
            public Punishment createFromParcel(Parcel in) {
                return new Punishment(in);
            }

            @Override
            public Punishment[] newArray(int size) {
                return new Punishment[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The base class's data comes first, matching super(in) in the constructor, and MyProfile
        // writes its own fields after everything here.
        super.writeToParcel(dest, flags);
        dest.writeString(this.bio);
        dest.writeLong(this.levelPoint);
        dest.writeInt(this.levelPercent);
        dest.writeInt(this.level);
        dest.writeString(this.userTitle);
        dest.writeByte(this.displayLevel ? (byte) 1 : (byte) 0);
        // writeValue tags the Boolean with its type, so a null profileInfoKeep survives the round
        // trip and readValue returns it as null.
        dest.writeValue(this.profileInfoKeep);
        // writeParcelable records the class name, so the constructor can rebuild a BannedUser or
        // get null back.
        dest.writeParcelable(this.bannedUser, flags);
        dest.writeByte(this.following ? (byte) 1 : (byte) 0);
        dest.writeByte(this.notification ? (byte) 1 : (byte) 0);
        dest.writeInt(this.followerCount);
        dest.writeInt(this.followingCount);
        dest.writeString(this.coverImageUrl);
        dest.writeStringList(this.tagList);
        dest.writeLong(this.coin);
        dest.writeLong(this.ticket);
        dest.writeString(this.url);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.punishment, flags);
    }

    protected UserProfile(Parcel in) {
        super(in);
        this.bio = in.readString();
        this.levelPoint = in.readLong();
        this.levelPercent = in.readInt();
        this.level = in.readInt();
        this.userTitle = in.readString();
        this.displayLevel = in.readByte() != 0;
        this.profileInfoKeep = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.bannedUser = in.readParcelable(BannedUser.class.getClassLoader());
        this.following = in.readByte() != 0;
        this.notification = in.readByte() != 0;
        this.followerCount = in.readInt();
        this.followingCount = in.readInt();
        this.coverImageUrl = in.readString();
        // readStringList fills an existing list instead of returning one, and the field has no
        // initializer, so a list is created here first.
        if (this.tagList == null) this.tagList = new ArrayList<>();
        in.readStringList(this.tagList);
        this.coin = in.readLong();
        this.ticket = in.readLong();
        this.url = in.readString();
        this.favorite = in.readByte() != 0;
        this.punishment = in.readParcelable(Punishment.class.getClassLoader());
    }

    /**
     * MyProfile declares its own CREATOR, so this one builds only plain UserProfile objects.
     */
    public static final Creator<UserProfile> CREATOR = new Creator<UserProfile>() {
        @Override
        public UserProfile createFromParcel(Parcel source) {
            return new UserProfile(source);
        }

        @Override
        public UserProfile[] newArray(int size) {
            return new UserProfile[size];
        }
    };
}
