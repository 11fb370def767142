/*
 * Holds a message number and its channel number and parcels them as two longs, messageNo first.
 * Message and MessageDeleteParams call super.writeToParcel and super(in) before anything else, so
 * these two values always lead their parcels.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageBase implements Parcelable {

    private long messageNo;
    private long messageChannelNo;

    public MessageBase() {}

    public MessageBase(long messageNo, long messageChannelNo) {
        this.messageNo = messageNo;
        this.messageChannelNo = messageChannelNo;
    }

    public long getMessageNo() {
        return messageNo;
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
        dest.writeLong(this.messageNo);
        dest.writeLong(this.messageChannelNo);
    }

    protected MessageBase(Parcel in) {
        this.messageNo = in.readLong();
        this.messageChannelNo = in.readLong();
    }

}
