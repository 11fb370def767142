/*
 * Holds the message request state: whether requests are on, whether a new one has arrived, and how
 * many there are. It extends BaseObservable for data binding and parcels its three fields in a
 * fixed order.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public class RequestChannelsState extends BaseObservable implements Parcelable {

    public static final Parcelable.Creator<RequestChannelsState> CREATOR = new Parcelable.Creator<RequestChannelsState>() {
        @Override
        public RequestChannelsState createFromParcel(Parcel source) {
            return new RequestChannelsState(source);
        }

        @Override
        public RequestChannelsState[] newArray(int size) {
            return new RequestChannelsState[size];
        }
    };

    private boolean messageRequest;
    private boolean newMessageRequest;
    /**
     * Only messageRequest has a setter here, so newMessageRequest and messageRequestCount stay
     * false and 0 on instances built with the no-argument constructor.
     */
    private long messageRequestCount;

    public boolean isMessageRequest() {
        return messageRequest;
    }

    public void setMessageRequest(boolean messageRequest) {
        this.messageRequest = messageRequest;
    }

    public boolean isNewMessageRequest() {
        return newMessageRequest;
    }

    public long getMessageRequestCount() {
        return messageRequestCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel order is the messageRequest byte, the newMessageRequest byte, then the count
        // as a long. The Parcel constructor must read in the same order, or the two flags would
        // swap.
        dest.writeByte(this.messageRequest ? (byte) 1 : (byte) 0);
        dest.writeByte(this.newMessageRequest ? (byte) 1 : (byte) 0);
        dest.writeLong(this.messageRequestCount);
    }

    public RequestChannelsState() {
    }

    protected RequestChannelsState(Parcel in) {
        this.messageRequest = in.readByte() != 0;
        this.newMessageRequest = in.readByte() != 0;
        this.messageRequestCount = in.readLong();
    }
}
