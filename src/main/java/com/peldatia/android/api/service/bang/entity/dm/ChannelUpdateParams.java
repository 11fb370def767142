/*
 * Carries a new channel name and image URL as one Parcelable request; both strings are written and
 * read back in the same order.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelUpdateParams implements Parcelable {

    /**
     * 채팅방 이름
     */
    private String channelName;

    private String imgUrl;

    /**
     * 채팅방 이름 수정
     */
    public ChannelUpdateParams(String channelName, String imgUrl) {
        this.channelName = channelName;
        this.imgUrl = imgUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the name first, then the image URL, which is the order the Parcel constructor
        // reads them. Since both are strings, a mismatch would swap them without any error.
        dest.writeString(this.channelName);
        dest.writeString(this.imgUrl);
    }

    protected ChannelUpdateParams(Parcel in) {
        this.channelName = in.readString();
        this.imgUrl = in.readString();
    }

    public static final Creator<ChannelUpdateParams> CREATOR = new Creator<ChannelUpdateParams>() {
        @Override
        public ChannelUpdateParams createFromParcel(Parcel source) {
            return new ChannelUpdateParams(source);
        }

        @Override
        public ChannelUpdateParams[] newArray(int size) {
            return new ChannelUpdateParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
