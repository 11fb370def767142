/*
 * Carries a list of channel numbers to allow; it is parcelled with writeList and rebuilt into a
 * new ArrayList.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class MessageRequestAllowParams implements Parcelable {

    public static final Parcelable.Creator<MessageRequestAllowParams> CREATOR = new Parcelable.Creator<MessageRequestAllowParams>() {
        @Override
        public MessageRequestAllowParams createFromParcel(Parcel source) {
            return new MessageRequestAllowParams(source);
        }

        @Override
        public MessageRequestAllowParams[] newArray(int size) {
            return new MessageRequestAllowParams[size];
        }
    };
    private List<Long> messageChannelNoList;

    public MessageRequestAllowParams(List<Long> messageChannelNoList) {
        this.messageChannelNoList = messageChannelNoList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList tags each element with its type. A null list is written as a -1 length, and
        // the reader below turns it into an empty list rather than null.
        dest.writeList(this.messageChannelNoList);
    }

    protected MessageRequestAllowParams(Parcel in) {
        this.messageChannelNoList = new ArrayList<Long>();
        // readList appends into the list it is given, so the fresh ArrayList must be created
        // first.
        in.readList(this.messageChannelNoList, Long.class.getClassLoader());
    }
}
