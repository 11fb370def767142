/*
 * Carries one lounge number for an open chat lounge update and passes it through a Parcel as a
 * single long.
 */
package com.peldatia.android.api.service.bang.entity.dm.openchat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 오픈챗 라운지 수정 파라미터
 */

public class OpenChatLoungeUpdateParams implements Parcelable {
    private long loungeNo;

    /**
     * The number is the only state and has no setter, so it is fixed at construction.
     */
    public OpenChatLoungeUpdateParams(long loungeNo) {
        this.loungeNo = loungeNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.loungeNo);
    }

    protected OpenChatLoungeUpdateParams(Parcel in) {
        // Reads back the single long written by writeToParcel.
        this.loungeNo = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OpenChatLoungeUpdateParams> CREATOR = new Creator<OpenChatLoungeUpdateParams>() {
        @Override
        public OpenChatLoungeUpdateParams createFromParcel(Parcel source) {
            return new OpenChatLoungeUpdateParams(source);
        }

        @Override
        public OpenChatLoungeUpdateParams[] newArray(int size) {
            return new OpenChatLoungeUpdateParams[size];
        }
    };
}
