/*
 * Carries an introduction card's title, message and image URL through a Parcel as three strings,
 * in that order. The only constructor reads from a Parcel, so instances are made through CREATOR.
 */
package com.peldatia.android.moot.entity.intro;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 소개장 객체
 */
public class IntroInvitation implements Parcelable {

    private String title;
    private String message;
    private String imageUrl;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The private constructor reads these back in the same order, so changing the order on
        // either side would mix up the fields.
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.imageUrl);
    }

    private IntroInvitation(Parcel in) {
        this.title = in.readString();
        this.message = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Creator<IntroInvitation> CREATOR = new Creator<IntroInvitation>() {
        @Override
        public IntroInvitation createFromParcel(Parcel source) {
            return new IntroInvitation(source);
        }

        @Override
        public IntroInvitation[] newArray(int size) {
            return new IntroInvitation[size];
        }
    };
}
