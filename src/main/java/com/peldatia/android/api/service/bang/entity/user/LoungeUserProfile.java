/*
 * Lounge-specific member profile layered on UserProfile: the lounge number, post, comment and
 * bookmark counts, pinned and founder flags, and first and last activity times. There are no
 * setters, and the no-argument constructor leaves every field at 0 or false.
 */
package com.peldatia.android.api.service.bang.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 특정 라운지에서 사용되는 (대나무, 랭킹, 게시판 등) 회원의 프로필 정보
 */

public class LoungeUserProfile extends UserProfile {
    private long loungeNo;

    private long postCount;

    private long commentCount;

    private long bookmarkCount;

    private boolean pinned;

    /**
     * 최초 활동일 timeStamp값(millisecond)
     */
    private long firstActAt;

    /**
     * 최근 활동일 timeStamp값(millisecond)
     */
    private long lastActAt;

    private boolean founder;

    public long getLoungeNo() {
        return loungeNo;
    }

    public long getPostCount() {
        return postCount;
    }

    public long getCommentCount() {
        return commentCount;
    }

    public long getBookmarkCount() {
        return bookmarkCount;
    }

    public boolean isPinned() {
        return pinned;
    }

    public long getFirstActAt() {
        return firstActAt;
    }

    public long getLastActAt() {
        return lastActAt;
    }

    public boolean isFounder() {
        return founder;
    }

    public LoungeUserProfile() {

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Appends after UserProfile's data, in the order the Parcel constructor reads them: four
        // longs, pinned as a 1 or 0 byte, the two timestamps, then founder as a byte.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.loungeNo);
        dest.writeLong(this.postCount);
        dest.writeLong(this.commentCount);
        dest.writeLong(this.bookmarkCount);
        dest.writeByte(this.pinned ? (byte) 1 : (byte) 0);
        dest.writeLong(this.firstActAt);
        dest.writeLong(this.lastActAt);
        dest.writeByte(this.founder ? (byte) 1 : (byte) 0);
    }

    /**
     * super(in) must run first to consume UserProfile's share of the parcel. Any nonzero byte
     * reads as true.
     */
    protected LoungeUserProfile(Parcel in) {
        super(in);
        this.loungeNo = in.readLong();
        this.postCount = in.readLong();
        this.commentCount = in.readLong();
        this.bookmarkCount = in.readLong();
        this.pinned = in.readByte() != 0;
        this.firstActAt = in.readLong();
        this.lastActAt = in.readLong();
        this.founder = in.readByte() != 0;
    }

    public static final Parcelable.Creator<LoungeUserProfile> CREATOR = new Parcelable.Creator<LoungeUserProfile>() {
        @Override
        public LoungeUserProfile createFromParcel(Parcel source) {
            return new LoungeUserProfile(source);
        }

        @Override
        public LoungeUserProfile[] newArray(int size) {
            return new LoungeUserProfile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
