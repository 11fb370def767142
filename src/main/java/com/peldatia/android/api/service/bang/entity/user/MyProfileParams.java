/*
 * Carries the values a user submits to change their own profile: name, profile image URL with a
 * GIF flag, cover image URL, tag list, site URL and bio. Each constructor fills a different
 * subset, leaving the other references null and the GIF flag false, and four setters change single
 * fields afterwards. There are no getters, and writeToParcel writes the seven fields in a fixed
 * order that the Parcel constructor mirrors.
 */
package com.peldatia.android.api.service.bang.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MyProfileParams implements Parcelable {
    private String userName;
    private String profileImageUrl;
    private boolean profileImageGif;
    private String coverImageUrl;

    private List<String> tagList;
    private String url;
    private String bio;

    public MyProfileParams() {
    }

    /**
     * Only name and image URL are set; bio, cover image, tags and site URL stay null, and the GIF
     * flag stays false.
     */
    public MyProfileParams(String userName, String profileImageUrl) {
        this.userName = userName;
        this.profileImageUrl = profileImageUrl;
    }

    public MyProfileParams(String userName, String profileImageUrl, String bio) {
        this.userName = userName;
        this.profileImageUrl = profileImageUrl;
        this.bio = bio;
    }

    /**
     * Parameter order differs from the field and parcel order: profileImageGif comes second and
     * tagList comes last, so positional arguments must follow this signature.
     */
    public MyProfileParams(String userName, boolean profileImageGif, String profileImageUrl, String coverImageUrl, String bio, String url, List<String> tagList) {
        this.userName = userName;
        this.profileImageGif = profileImageGif;
        this.profileImageUrl = profileImageUrl;
        this.coverImageUrl = coverImageUrl;
        this.tagList = tagList;
        this.url = url;
        this.bio = bio;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setProfileImageUrl(String profileImageUrl) {
        this.profileImageUrl = profileImageUrl;
    }

    public void setProfileImageGif(boolean profileImageGif) {
        this.profileImageGif = profileImageGif;
    }

    public void setBio(String bio) {
        this.bio = bio;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.userName);
        dest.writeString(this.profileImageUrl);
        dest.writeByte(this.profileImageGif ? (byte) 1 : (byte) 0);
        dest.writeString(this.coverImageUrl);
        // writeStringList accepts null, and createStringArrayList on the reading side then returns
        // null again; otherwise it returns a new ArrayList of the strings.
        dest.writeStringList(this.tagList);
        dest.writeString(this.url);
        dest.writeString(this.bio);
    }

    protected MyProfileParams(Parcel in) {
        this.userName = in.readString();
        this.profileImageUrl = in.readString();
        this.profileImageGif = in.readByte() != 0;
        this.coverImageUrl = in.readString();
        this.tagList = in.createStringArrayList();
        this.url = in.readString();
        this.bio = in.readString();
    }

    public static final Creator<MyProfileParams> CREATOR = new Creator<MyProfileParams>() {
        @Override
        public MyProfileParams createFromParcel(Parcel source) {
            return new MyProfileParams(source);
        }

        @Override
        public MyProfileParams[] newArray(int size) {
            return new MyProfileParams[size];
        }
    };
}
