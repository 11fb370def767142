/*
 * Wraps the new channel notice or introduction text as a Parcelable request body. writeToParcel
 * and the Parcel constructor write and read the one string at the same position, so it comes back
 * unchanged.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelDescUpdateParams implements Parcelable {

    /**
     * 채팅방 공지사항(소개) 변경
     */
    private String description;

    /**
     * 채팅방 공지사항(소개) 변경
     */
    public ChannelDescUpdateParams(String description) {
        this.description = description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a null description round-trips as null.
        dest.writeString(this.description);
    }

    protected ChannelDescUpdateParams(Parcel in) {
        this.description = in.readString();
    }

    public static final Creator<ChannelDescUpdateParams> CREATOR = new Creator<ChannelDescUpdateParams>() {
        @Override
        public ChannelDescUpdateParams createFromParcel(Parcel source) {
            return new ChannelDescUpdateParams(source);
        }

        @Override
        public ChannelDescUpdateParams[] newArray(int size) {
            return new ChannelDescUpdateParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
