/*
 * Parcels a points value and a stand number as two longs, in the same order for writing and
 * reading. Both fields are private with no getters, so they leave the object only through
 * writeToParcel.
 */
package com.peldatia.android.api.service.bang.entity.item;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemEnteringParams implements Parcelable {
    private long enteringPoint;
    private long tangibleItemStandNo;

    /**
     * The argument order is entering point first, then stand number. Both are plain longs, so
     * swapping them compiles without error.
     */
    public ItemEnteringParams(long enteringPoint,
                              long tangibleItemStandNo) {
        this.enteringPoint = enteringPoint;
        this.tangibleItemStandNo = tangibleItemStandNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.enteringPoint);
        dest.writeLong(this.tangibleItemStandNo);
    }

    /**
     * Reads enteringPoint and then tangibleItemStandNo, mirroring writeToParcel.
     */
    protected ItemEnteringParams(Parcel in) {
        this.enteringPoint = in.readLong();
        this.tangibleItemStandNo = in.readLong();
    }

    public static final Parcelable.Creator<ItemEnteringParams> CREATOR = new Parcelable.Creator<ItemEnteringParams>() {
        @Override
        public ItemEnteringParams createFromParcel(Parcel source) {
            return new ItemEnteringParams(source);
        }

        @Override
        public ItemEnteringParams[] newArray(int size) {
            return new ItemEnteringParams[size];
        }
    };
}
