/*
 * Describes a growing title: display texts, current and next counts, current and next title names
 * and a related user profile, made parcelable for passing between components. The profile is
 * stored in the pollUser field but exposed through getUserProfile.
 */
package com.peldatia.android.api.service.bang.entity.coin;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;

/**
 * 성장하는 칭호
 */
public class TransformingTitle implements Parcelable{
    String title;
    String contents;
    String explainText;
    /**
     * Paired with nextCount; the class stores both as given and derives nothing from them.
     */
    int currentCount;
    int nextCount;
    String currentTitle;
    String nextTitle;
    UserProfile pollUser;

    public String getTitle() {
        return title;
    }
    public String getContents() {
        return contents;
    }
    public String getExplainText() {
        return explainText;
    }
    public int getCurrentCount() {
        return currentCount;
    }
    public int getNextCount() {
        return nextCount;
    }
    public String getCurrentTitle() {
        return currentTitle;
    }
    public String getNextTitle() {
        return nextTitle;
    }
    /**
     * Returns the pollUser field, which can be null when the parcel held no profile.
     */
    public UserProfile getUserProfile() {
        return pollUser;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The strings and ints are written in declaration order and the profile last; the Parcel
        // constructor must read them in exactly this order.
        dest.writeString(this.title);
        dest.writeString(this.contents);
        dest.writeString(this.explainText);
        dest.writeInt(this.currentCount);
        dest.writeInt(this.nextCount);
        dest.writeString(this.currentTitle);
        dest.writeString(this.nextTitle);
        dest.writeParcelable(this.pollUser, flags);
    }

    protected TransformingTitle(Parcel in) {
        this.title = in.readString();
        this.contents = in.readString();
        this.explainText = in.readString();
        this.currentCount = in.readInt();
        this.nextCount = in.readInt();
        this.currentTitle = in.readString();
        this.nextTitle = in.readString();
        // Reading with the UserProfile class loader lets the parcel resolve the nested profile's
        // class.
        this.pollUser = in.readParcelable(UserProfile.class.getClassLoader());
    }

    public static final Creator<TransformingTitle> CREATOR = new Creator<TransformingTitle>() {
        @Override
        public TransformingTitle createFromParcel(Parcel source) {
            return new TransformingTitle(source);
        }

        @Override
        public TransformingTitle[] newArray(int size) {
            return new TransformingTitle[size];
        }
    };
}
