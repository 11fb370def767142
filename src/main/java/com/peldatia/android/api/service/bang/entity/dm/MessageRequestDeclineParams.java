/*
 * Carries a list of channel numbers to decline; it is parcelled with writeList and rebuilt into a
 * new ArrayList on read.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MessageRequestDeclineParams implements Parcelable {

    public static final Parcelable.Creator<MessageRequestDeclineParams> CREATOR = new Parcelable.Creator<MessageRequestDeclineParams>() {
        @Override
        public MessageRequestDeclineParams createFromParcel(Parcel source) {
            return new MessageRequestDeclineParams(source);
        }

        @Override
        public MessageRequestDeclineParams[] newArray(int size) {
            return new MessageRequestDeclineParams[size];
        }
    };
    private List<Long> messageChannelNoList;

    public MessageRequestDeclineParams(List<Long> messageChannelNoList) {
        this.messageChannelNoList = messageChannelNoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each Long is written with a type tag. A null list goes out as a -1 length, and the
        // constructor below reads that back as an empty list, not null.
        dest.writeList(this.messageChannelNoList);
    }

    protected MessageRequestDeclineParams(Parcel in) {
        this.messageChannelNoList = new ArrayList<Long>();
        // readList only appends, so the target list has to exist before the call.
        in.readList(this.messageChannelNoList, Long.class.getClassLoader());
    }
}
