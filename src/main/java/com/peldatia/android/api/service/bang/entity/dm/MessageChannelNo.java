/*
 * Wraps a single channel number as a Parcelable, written and read as one long. MessageCreateParams
 * extends it and relies on this long coming first in its own parcel.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageChannelNo implements Parcelable {

    public static final Creator<MessageChannelNo> CREATOR = new Creator<MessageChannelNo>() {
        @Override
        public MessageChannelNo createFromParcel(Parcel in) {
            return new MessageChannelNo(in);
        }

        @Override
        public MessageChannelNo[] newArray(int size) {
            return new MessageChannelNo[size];
        }
    };

    /**
     * Stays 0 when the object is built with the no-argument constructor.
     */
    private long messageChannelNo;

    public MessageChannelNo() {}

    public MessageChannelNo(long messageChannelNo) {
        this.messageChannelNo = messageChannelNo;
    }

    public long getMessageChannelNo() {
        return messageChannelNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.messageChannelNo);
    }

    protected MessageChannelNo(Parcel in) {
        this.messageChannelNo = in.readLong();
    }

}
