/*
 * Carries one secret flag for changing an open chat's type, sent through a Parcel as a single
 * byte.
 */
package com.peldatia.android.api.service.bang.entity.dm.openchat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 오픈챗 타입 수정 파라미터
 */
public class OpenChatTypeUpdateParams implements Parcelable {
    private boolean secret;

    /**
     * The flag has no setter, so another value needs a new instance.
     */
    public OpenChatTypeUpdateParams(boolean secret) {
        this.secret = secret;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // true is written as 1 and false as 0.
        dest.writeByte(this.secret ? (byte) 1 : (byte) 0);
    }

    protected OpenChatTypeUpdateParams(Parcel in) {
        // Any nonzero byte reads as true, so only 0 yields false.
        this.secret = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OpenChatTypeUpdateParams> CREATOR = new Creator<OpenChatTypeUpdateParams>() {
        @Override
        public OpenChatTypeUpdateParams createFromParcel(Parcel source) {
            return new OpenChatTypeUpdateParams(source);
        }

        @Override
        public OpenChatTypeUpdateParams[] newArray(int size) {
            return new OpenChatTypeUpdateParams[size];
        }
    };
}
