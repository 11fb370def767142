/*
 * Carries one item number across Android process or component boundaries as a Parcelable. The
 * number goes into the Parcel as a single long, and the Parcel constructor reads it back in that
 * same slot.
 */
package com.peldatia.android.api.service.bang.entity.item;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemBuyParams implements Parcelable {

    public ItemBuyParams(long itemNo) {
        this.itemNo = itemNo;
    }

    /**
     * Package-private with no getter, so outside this package the value can only be set through
     * the constructor or setItemNo.
     */
    long itemNo;

    public void setItemNo(long itemNo) {
        this.itemNo = itemNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.itemNo);
    }

    /**
     * Reached only through CREATOR; it must read exactly what writeToParcel wrote, one long.
     */
    protected ItemBuyParams(Parcel in) {
        this.itemNo = in.readLong();
    }

    public static final Parcelable.Creator<ItemBuyParams> CREATOR = new Parcelable.Creator<ItemBuyParams>() {
        @Override
        public ItemBuyParams createFromParcel(Parcel source) {
            return new ItemBuyParams(source);
        }

        @Override
        public ItemBuyParams[] newArray(int size) {
            return new ItemBuyParams[size];
        }
    };
}
