/*
 * Pairs a profile image URL with a rating count and carries them across Parcel boundaries.
 * writeToParcel writes the string and then the long, and the protected constructor reads them back
 * in that same order.
 */
package com.peldatia.android.api.service.bang.entity.rating;

import android.os.Parcel;
import android.os.Parcelable;

public class RatingUserCountInfo implements Parcelable {
    private String profileImageUrl;
    private long ratingCount;

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    /**
     * A long holds counts beyond the int range without overflow.
     */
    public long getRatingCount() {
        return ratingCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.profileImageUrl);
        dest.writeLong(this.ratingCount);
    }

    public RatingUserCountInfo() {
    }

    /**
     * Reads in the order written. A null URL written by writeString comes back as null.
     */
    protected RatingUserCountInfo(Parcel in) {
        this.profileImageUrl = in.readString();
        this.ratingCount = in.readLong();
    }

    public static final Parcelable.Creator<RatingUserCountInfo> CREATOR = new Parcelable.Creator<RatingUserCountInfo>() {
        @Override
        public RatingUserCountInfo createFromParcel(Parcel source) {
            return new RatingUserCountInfo(source);
        }

        @Override
        public RatingUserCountInfo[] newArray(int size) {
            return new RatingUserCountInfo[size];
        }
    };
}
