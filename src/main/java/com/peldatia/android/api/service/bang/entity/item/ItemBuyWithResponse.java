/*
 * Response Parcelable with an inventory number, a flag, and the name and number of a newly made
 * item, all exposed through getters only. Fields are written as long, byte, string, long, and the
 * Parcel constructor reads them back in that same sequence.
 */
package com.peldatia.android.api.service.bang.entity.item;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemBuyWithResponse implements Parcelable {
    long inventoryNo;
    boolean userRightAway;

    String newMadeItemName;
    long newMadeItemNo;

    public long getInventoryNo() {
        return inventoryNo;
    }

    public boolean isUserRightAway() {
        return userRightAway;
    }

    public long getNewMadeItemNo() {
        return newMadeItemNo;
    }

    public String getNewMadeItemName() {
        return newMadeItemName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.inventoryNo);
        // Boolean as byte: 1 for true, 0 for false. Reading treats any nonzero byte as true.
        dest.writeByte(this.userRightAway ? (byte) 1 : (byte) 0);
        dest.writeString(this.newMadeItemName);
        dest.writeLong(this.newMadeItemNo);
    }

    /**
     * Fields stay at defaults: 0, false, null name, 0.
     */
    public ItemBuyWithResponse() {
    }

    /**
     * The read order must match writeToParcel; inserting a field in one method but not the other
     * shifts every later value.
     */
    protected ItemBuyWithResponse(Parcel in) {
        this.inventoryNo = in.readLong();
        this.userRightAway = in.readByte() != 0;
        this.newMadeItemName = in.readString();
        this.newMadeItemNo = in.readLong();
    }

    public static final Parcelable.Creator<ItemBuyWithResponse> CREATOR = new Parcelable.Creator<ItemBuyWithResponse>() {
        @Override
        public ItemBuyWithResponse createFromParcel(Parcel source) {
            return new ItemBuyWithResponse(source);
        }

        @Override
        public ItemBuyWithResponse[] newArray(int size) {
            return new ItemBuyWithResponse[size];
        }
    };
}
