/*
 * Carries a token string with its type, version, create time and expire time, and passes it
 * through a Parcel. The constructor and writeToParcel mirror each other: two strings, two longs,
 * then one string.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoToken implements Parcelable {

    String token;
    String type;
    /**
     * Both times are written as longs, createTime first. Because they share a type, swapping them
     * on one side would not fail but would silently exchange the two values on read.
     */
    long createTime;
    long expireTime;
    String version;

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public String getVersion() {
        return version;
    }

    protected VideoToken(Parcel in) {
        token = in.readString();
        type = in.readString();
        createTime = in.readLong();
        expireTime = in.readLong();
        version = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(token);
        dest.writeString(type);
        dest.writeLong(createTime);
        dest.writeLong(expireTime);
        dest.writeString(version);
    }

    public static final Creator<VideoToken> CREATOR = new Creator<VideoToken>() {
        @Override
        public VideoToken createFromParcel(Parcel in) {
            return new VideoToken(in);
        }

        @Override
        public VideoToken[] newArray(int size) {
            return new VideoToken[size];
        }
    };
}
