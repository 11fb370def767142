/*
 * Describes a user by number, level points and profile image URL, with a nested ActivityCount
 * holding comment, post and bookmark totals. Both classes are Parcelable: User writes its three
 * plain fields and then hands the nested object to writeParcelable, so the reader must rebuild
 * them in the same order. Neither class has a setter or a public constructor, and the shown code
 * creates instances only through the CREATOR objects.
 */
package com.peldatia.android.api.service.bang.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class User implements Parcelable {
    /**
     * 사용자 식별번호
     */
    private long userNo;

    /**
     * 레벨 경험치
     */
    private long levelPoint;

    /**
     * 프로필 이미지 URL
     */
    private String profileUrl;

    private ActivityCount activityCount;

    /**
     * Its three longs are written in the order comment, post, bookmark, and the Parcel constructor
     * reads them back in that order.
     */
    public static class ActivityCount implements Parcelable {
        /**
         * 사용자가 작성한 댓글수.
         */
        private long commentCount;

        /**
         * 사용자가 작성한 포스트 수.
         */
        private long postCount;

        private long bookmarkCount;

        public long getCommentCount() {
            return commentCount;
        }

        public long getPostCount() {
            return postCount;
        }

        public long getBookmarkCount() {
            return bookmarkCount;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.commentCount);
            dest.writeLong(this.postCount);
            dest.writeLong(this.bookmarkCount);
        }

        protected ActivityCount(Parcel in) {
            this.commentCount = in.readLong();
            this.postCount = in.readLong();
            this.bookmarkCount = in.readLong();
        }

        public static final Creator<ActivityCount> CREATOR = new Creator<ActivityCount>() {
            @Override
            public ActivityCount createFromParcel(Parcel source) {
                return new ActivityCount(source);
            }

            @Override
            public ActivityCount[] newArray(int size) {
                return new ActivityCount[size];
            }
        };
    }

    public long getUserNo() {
        return userNo;
    }

    public long getLevelPoint() {
        return levelPoint;
    }

    public String getProfileUrl() {
        return profileUrl;
    }

    public ActivityCount getActivityCount() {
        return activityCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.userNo);
        dest.writeLong(this.levelPoint);
        dest.writeString(this.profileUrl);
        // writeParcelable stores the class name before the object's data, which lets
        // readParcelable in the constructor find ActivityCount's creator; a null activityCount is
        // written as a null marker and read back as null.
        dest.writeParcelable(this.activityCount, flags);
    }

    protected User(Parcel in) {
        this.userNo = in.readLong();
        this.levelPoint = in.readLong();
        this.profileUrl = in.readString();
        // ActivityCount's class loader is passed so that the written class name can be resolved
        // when the parcel is read.
        this.activityCount = in.readParcelable(ActivityCount.class.getClassLoader());
    }

    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

}
