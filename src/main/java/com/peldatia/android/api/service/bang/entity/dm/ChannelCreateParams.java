/*
 * Holds the other participant's user number for opening a one-to-one channel and moves it across a
 * Parcel as a single long.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

public class ChannelCreateParams implements Parcelable {

    /**
     * 1:1대화 참여자
     */
    private long receiverUserNo;

    public ChannelCreateParams(long receiverUserNo) {
        this.receiverUserNo = receiverUserNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.receiverUserNo);
    }

    /**
     * Must read exactly what writeToParcel wrote, in the same order; here that is one long.
     */
    protected ChannelCreateParams(Parcel in) {
        this.receiverUserNo = in.readLong();
    }

    public static final Creator<ChannelCreateParams> CREATOR = new Creator<ChannelCreateParams>() {
        @Override
        public ChannelCreateParams createFromParcel(Parcel source) {
            return new ChannelCreateParams(source);
        }

        @Override
        public ChannelCreateParams[] newArray(int size) {
            return new ChannelCreateParams[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds no file descriptors.
        return 0;
    }
}
