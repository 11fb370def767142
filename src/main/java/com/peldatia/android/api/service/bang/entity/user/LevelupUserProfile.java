/*
 * Extends UserProfile with a feed badge image URL and a notice message. Both are read-only and
 * travel in the parcel after the parent's data.
 */
package com.peldatia.android.api.service.bang.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 레벨업 알림 게시물 작성자 프로필
 */

public class LevelupUserProfile extends UserProfile implements Parcelable {
    String appFeedBadgeImageUrl;

    String noticeMessage;

    public String getAppFeedBadgeImageUrl() {
        return appFeedBadgeImageUrl;
    }

    public String getNoticeMessage() {
        return noticeMessage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first. The two strings follow in the order the Parcel constructor
        // reads them: image URL, then message.
        super.writeToParcel(dest, flags);
        dest.writeString(appFeedBadgeImageUrl);
        dest.writeString(noticeMessage);
    }

    public LevelupUserProfile() {
    }

    /**
     * Mirrors writeToParcel: the parent's data, then the image URL, then the message.
     */
    protected LevelupUserProfile(Parcel in) {
        super(in);
        appFeedBadgeImageUrl = in.readString();
        noticeMessage = in.readString();
    }

    public static final Creator<LevelupUserProfile> CREATOR = new Creator<LevelupUserProfile>() {
        @Override
        public LevelupUserProfile createFromParcel(Parcel source) {
            return new LevelupUserProfile(source);
        }

        @Override
        public LevelupUserProfile[] newArray(int size) {
            return new LevelupUserProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
