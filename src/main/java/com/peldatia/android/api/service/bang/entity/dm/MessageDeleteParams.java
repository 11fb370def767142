/*
 * Identifies one message to delete by its message number and channel number, both kept and
 * parcelled by MessageBase.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageDeleteParams extends MessageBase {

    public static final Parcelable.Creator<MessageDeleteParams> CREATOR = new Parcelable.Creator<MessageDeleteParams>() {
        @Override
        public MessageDeleteParams createFromParcel(Parcel source) {
            return new MessageDeleteParams(source);
        }

        @Override
        public MessageDeleteParams[] newArray(int size) {
            return new MessageDeleteParams[size];
        }
    };

    public MessageDeleteParams(long messageNo, long messageChannelNo) {
        super(messageNo, messageChannelNo);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds no fields of its own, so the parcel is just the two longs from MessageBase, which
        // super(in) reads back.
        super.writeToParcel(dest, flags);
    }

    protected MessageDeleteParams(Parcel in) {
        super(in);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
