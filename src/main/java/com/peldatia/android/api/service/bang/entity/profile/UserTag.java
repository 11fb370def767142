/*
 * Pairs a tag string with a long count as a Parcelable. writeToParcel writes the tag and then the
 * count, and the Parcel constructor, reached through CREATOR when the platform rebuilds an
 * instance, must read them in that same order.
 */
package com.peldatia.android.api.service.bang.entity.profile;

import android.os.Parcel;
import android.os.Parcelable;

public class UserTag implements Parcelable {

    private String tag;

    private long count;

    public String getTag() {
        return tag;
    }

    public long getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag);
        dest.writeLong(this.count);
    }

    /**
     * The no-argument constructor leaves tag null and count 0.
     */
    public UserTag() {
    }

    protected UserTag(Parcel in) {
        this.tag = in.readString();
        this.count = in.readLong();
    }

    public static final Parcelable.Creator<UserTag> CREATOR = new Parcelable.Creator<UserTag>() {
        @Override
        public UserTag createFromParcel(Parcel source) {
            return new UserTag(source);
        }

        @Override
        public UserTag[] newArray(int size) {
            return new UserTag[size];
        }
    };
}
