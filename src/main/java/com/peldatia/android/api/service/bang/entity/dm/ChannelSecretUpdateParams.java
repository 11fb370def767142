/*
 * Carries the requested secret flag for a channel as a Parcelable, stored in the Parcel as one
 * byte.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelSecretUpdateParams implements Parcelable {

    /**
     * 채팅방 비밀 여부 수정
     */
    private boolean secret;

    /**
     * 채팅방 비밀 여부 수정
     */
    public ChannelSecretUpdateParams(boolean secret) {
        this.secret = secret;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false. The Parcel constructor reads any non-zero byte as
        // true, so this one byte is all that must stay in step.
        dest.writeByte(this.secret ? (byte) 1 : (byte) 0);
    }

    protected ChannelSecretUpdateParams(Parcel in) {
        this.secret = in.readByte() != 0;
    }

    public static final Creator<ChannelSecretUpdateParams> CREATOR = new Creator<ChannelSecretUpdateParams>() {
        @Override
        public ChannelSecretUpdateParams createFromParcel(Parcel source) {
            return new ChannelSecretUpdateParams(source);
        }

        @Override
        public ChannelSecretUpdateParams[] newArray(int size) {
            return new ChannelSecretUpdateParams[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
