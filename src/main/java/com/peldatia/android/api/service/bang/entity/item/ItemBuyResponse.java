/*
 * Holds an inventory number and a flag as a Parcelable. Both fields can only be read through
 * getters. They are parceled as a long followed by one byte, in an order the Parcel constructor
 * repeats.
 */
package com.peldatia.android.api.service.bang.entity.item;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemBuyResponse implements Parcelable {
    long inventoryNo;
    boolean userRightAway;

    public long getInventoryNo() {
        return inventoryNo;
    }

    public boolean isUserRightAway() {
        return userRightAway;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.inventoryNo);
        // The boolean is stored as a byte, 1 for true and 0 for false. The reader treats any
        // nonzero byte as true.
        dest.writeByte(this.userRightAway ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves inventoryNo at 0 and userRightAway at false. No setters exist, so only code in this
     * package can change them.
     */
    public ItemBuyResponse() {
    }

    protected ItemBuyResponse(Parcel in) {
        this.inventoryNo = in.readLong();
        this.userRightAway = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ItemBuyResponse> CREATOR = new Parcelable.Creator<ItemBuyResponse>() {
        @Override
        public ItemBuyResponse createFromParcel(Parcel source) {
            return new ItemBuyResponse(source);
        }

        @Override
        public ItemBuyResponse[] newArray(int size) {
            return new ItemBuyResponse[size];
        }
    };
}
