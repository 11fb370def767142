/*
 * Wraps one boolean, messageRequest, as a Parcelable that travels as a single byte.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

public class MessageRequestParams implements Parcelable {

    public static final Parcelable.Creator<MessageRequestParams> CREATOR = new Parcelable.Creator<MessageRequestParams>() {
        @Override
        public MessageRequestParams createFromParcel(Parcel source) {
            return new MessageRequestParams(source);
        }

        @Override
        public MessageRequestParams[] newArray(int size) {
            return new MessageRequestParams[size];
        }
    };
    private boolean messageRequest;

    public MessageRequestParams(boolean messageRequest) {
        this.messageRequest = messageRequest;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // 1 stands for true and 0 for false, and the reader treats any non-zero byte as true.
        dest.writeByte(this.messageRequest ? (byte) 1 : (byte) 0);
    }

    protected MessageRequestParams(Parcel in) {
        this.messageRequest = in.readByte() != 0;
    }
}
