/*
 * Holds a social profile's name, thumbnail address, profile type and a list of lounge numbers. The
 * parcel carries the three strings in declaration order, and the protected constructor reads them
 * back in that same order.
 */
package com.peldatia.android.api.service.bang.entity.profile;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 소셜 이용정보를 담는 클래스
 */
public class Profile implements Parcelable {

    private String name;

    private String thumbnailUrl;

    private String profileType;

    private List<Long> lounges;

    protected Profile(Parcel in) {
        this.name = in.readString();
        this.thumbnailUrl = in.readString();
        this.profileType = in.readString();
    }

    public List<Long> getLounges() { return lounges; }

    public String getName() {
        return name;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public String getProfileType() {
        return profileType;
    }

    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            return new Profile(in);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null and readString returns null for it, so a missing string
        // survives the round trip.
        dest.writeString(this.name);
        dest.writeString(this.thumbnailUrl);
        dest.writeString(this.profileType);
    }
}
