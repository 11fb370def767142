/*
 * A Channel that adds a decline flag, stored as one extra byte after everything Channel writes to
 * or reads from a Parcel.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;

/**
 * 대화 요청함의 채널 정보
 */
public class RequestedChannel extends Channel {

    private boolean decline;

    public boolean isDecline() {
        return decline;
    }

    public void setDecline(boolean decline) {
        this.decline = decline;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Must come after super so this byte sits behind Channel's fields, where the Parcel
        // constructor reads it; true is 1, false 0.
        dest.writeByte(decline ? (byte) 1 : (byte) 0);
    }

    public RequestedChannel() {
    }

    protected RequestedChannel(Parcel in) {
        super(in);
        decline = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared on this class so unmarshalling by its class name builds a RequestedChannel, flag
     * included, rather than a Channel.
     */
    public static final Creator<RequestedChannel> CREATOR = new Creator<RequestedChannel>() {
        @Override
        public RequestedChannel createFromParcel(Parcel source) {
            return new RequestedChannel(source);
        }

        @Override
        public RequestedChannel[] newArray(int size) {
            return new RequestedChannel[size];
        }
    };
}
