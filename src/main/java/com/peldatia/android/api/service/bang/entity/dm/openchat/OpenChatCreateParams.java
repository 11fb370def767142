/*
 * Holds the five values for creating an open chat and moves them through a Parcel; writeToParcel
 * and the Parcel constructor must handle the fields in the same order: lounge number, secret flag,
 * name, description, image URL.
 */
package com.peldatia.android.api.service.bang.entity.dm.openchat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 오픈챗 생성 파라미터
 */
public class OpenChatCreateParams implements Parcelable {
    private long loungeNo;
    private boolean secret;
    private String channelName;
    private String description;
    private String imgUrl;

    /**
     * Stores the arguments as given; nothing is checked, so null strings and any lounge number
     * pass through.
     */
    public OpenChatCreateParams(long loungeNo, boolean secret, String channelName, String description, String imgUrl) {
        this.loungeNo = loungeNo;
        this.secret = secret;
        this.channelName = channelName;
        this.description = description;
        this.imgUrl = imgUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.loungeNo);
        // The boolean travels as one byte, 1 for true and 0 for false.
        dest.writeByte(this.secret ? (byte) 1 : (byte) 0);
        dest.writeString(this.channelName);
        dest.writeString(this.description);
        dest.writeString(this.imgUrl);
    }

    protected OpenChatCreateParams(Parcel in) {
        this.loungeNo = in.readLong();
        // Reads back in write order; any nonzero byte becomes true, and strings written as null
        // come back null.
        this.secret = in.readByte() != 0;
        this.channelName = in.readString();
        this.description = in.readString();
        this.imgUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OpenChatCreateParams> CREATOR = new Creator<OpenChatCreateParams>() {
        @Override
        public OpenChatCreateParams createFromParcel(Parcel source) {
            return new OpenChatCreateParams(source);
        }

        @Override
        public OpenChatCreateParams[] newArray(int size) {
            return new OpenChatCreateParams[size];
        }
    };
}
