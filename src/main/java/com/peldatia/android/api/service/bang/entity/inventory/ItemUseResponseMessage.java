/*
 * Server reply to an item-use request, holding a single message string that passes through a
 * Parcel as one string.
 */
package com.peldatia.android.api.service.bang.entity.inventory;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 아이템 사용 요청 응답 메시지 object
 */
public class ItemUseResponseMessage implements Parcelable {
    private String message;

    /**
     * May return null, since message has no default and a null written to the Parcel is read back
     * as null.
     */
    public String getMessage() {
        return message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.message);
    }

    public ItemUseResponseMessage() {
    }

    /**
     * Reads the single string from the same position where writeToParcel put it.
     */
    protected ItemUseResponseMessage(Parcel in) {
        this.message = in.readString();
    }

    public static final Parcelable.Creator<ItemUseResponseMessage> CREATOR = new Parcelable.Creator<ItemUseResponseMessage>() {
        @Override
        public ItemUseResponseMessage createFromParcel(Parcel source) {
            return new ItemUseResponseMessage(source);
        }

        @Override
        public ItemUseResponseMessage[] newArray(int size) {
            return new ItemUseResponseMessage[size];
        }
    };
}
