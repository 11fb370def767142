/*
 * Carries the requested mute on/off state for a channel, packed into a Parcel as one byte.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelMuteUpdateParams implements Parcelable {

    /**
     * 채팅방 mute 여부 수정
     */
    private boolean mute;

    public ChannelMuteUpdateParams(boolean mute) {
        this.mute = mute;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes true as 1 and false as 0; the Parcel constructor treats any non-zero byte as
        // true.
        dest.writeByte(this.mute ? (byte) 1 : (byte) 0);
    }

    protected ChannelMuteUpdateParams(Parcel in) {
        this.mute = in.readByte() != 0;
    }

    public static final Creator<ChannelMuteUpdateParams> CREATOR = new Creator<ChannelMuteUpdateParams>() {
        @Override
        public ChannelMuteUpdateParams createFromParcel(Parcel source) {
            return new ChannelMuteUpdateParams(source);
        }

        @Override
        public ChannelMuteUpdateParams[] newArray(int size) {
            return new ChannelMuteUpdateParams[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }
}
