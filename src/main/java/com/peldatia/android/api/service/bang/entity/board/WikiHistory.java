/*
 * Holds a title, a web URL, a new-mark flag and an author profile, and passes them through a
 * Parcel. The fields are set only by the Parcel constructor shown here and are read through
 * getters.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.user.UserProfile;

public class WikiHistory implements Parcelable {

    String title;
    String webUrl;
    boolean newMark;
    UserProfile author;

    /**
     * Reads title, webUrl, the flag byte and then author, in the same order writeToParcel uses.
     * author is resolved with UserProfile's class loader and can come back null.
     */
    protected WikiHistory(Parcel in) {
        title = in.readString();
        webUrl = in.readString();
        newMark = in.readByte() != 0;
        author = in.readParcelable(UserProfile.class.getClassLoader());
    }

    public String getTitle() {
        return title;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isNewMark() {
        return newMark;
    }

    public UserProfile getAuthor() {
        return author;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(webUrl);
        // Stored as one byte, 1 for true and 0 for false. The reader treats any non-zero byte as
        // true.
        dest.writeByte((byte) (newMark ? 1 : 0));
        dest.writeParcelable(author, flags);
    }

    public static final Parcelable.Creator<WikiHistory> CREATOR = new Parcelable.Creator<WikiHistory>() {
        @Override
        public WikiHistory createFromParcel(Parcel in) {
            return new WikiHistory(in);
        }

        @Override
        public WikiHistory[] newArray(int size) {
            return new WikiHistory[size];
        }
    };
}
