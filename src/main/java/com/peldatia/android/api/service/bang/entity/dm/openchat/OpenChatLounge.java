/*
 * Describes an open chat lounge by number, name, icon URL and a recommended flag; all four are set
 * once by a constructor and only read afterwards through getters.
 */
package com.peldatia.android.api.service.bang.entity.dm.openchat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 오픈챗 라운지
 */
public class OpenChatLounge implements Parcelable {
    private long loungeNo;
    private String loungeName;
    private String iconUrl;
    private boolean recommended;

    public long getLoungeNo() {
        return loungeNo;
    }

    public String getLoungeName() {
        return loungeName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public boolean isRecommended() {
        return recommended;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here is long, string, string, byte; the Parcel constructor reads the same
        // sequence, so reordering one side alone misaligns every later field.
        dest.writeLong(this.loungeNo);
        dest.writeString(this.loungeName);
        dest.writeString(this.iconUrl);
        // 1 for recommended, 0 otherwise.
        dest.writeByte(this.recommended ? (byte) 1 : (byte) 0);
    }

    /**
     * Takes values as given without checks; a null name or icon URL is kept as null.
     */
    public OpenChatLounge(long loungeNo, String loungeName, String iconUrl, boolean recommended) {
        this.loungeNo = loungeNo;
        this.loungeName = loungeName;
        this.iconUrl = iconUrl;
        this.recommended = recommended;
    }

    protected OpenChatLounge(Parcel in) {
        this.loungeNo = in.readLong();
        this.loungeName = in.readString();
        this.iconUrl = in.readString();
        // Any nonzero byte counts as recommended.
        this.recommended = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OpenChatLounge> CREATOR = new Creator<OpenChatLounge>() {
        @Override
        public OpenChatLounge createFromParcel(Parcel source) {
            return new OpenChatLounge(source);
        }

        @Override
        public OpenChatLounge[] newArray(int size) {
            return new OpenChatLounge[size];
        }
    };
}
