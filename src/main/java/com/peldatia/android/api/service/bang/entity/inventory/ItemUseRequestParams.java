/*
 * Request parameters for using one item, carrying only its inventory number, which is written to
 * and read from a Parcel as a single long.
 */
package com.peldatia.android.api.service.bang.entity.inventory;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 아이템 사용 요청 parameter object
 */
public class ItemUseRequestParams implements Parcelable {

    /** 요청 대상 inventory 번호 */
    private long inventoryNo;

    /**
     * The only public constructor, so every instance is created with an inventory number; there is
     * no no-argument form.
     */
    public ItemUseRequestParams(long inventoryNo) {
        this.inventoryNo = inventoryNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.inventoryNo);
    }

    /**
     * Restores the one long written by writeToParcel.
     */
    protected ItemUseRequestParams(Parcel in) {
        this.inventoryNo = in.readLong();
    }

    public static final Creator<ItemUseRequestParams> CREATOR = new Creator<ItemUseRequestParams>() {
        @Override
        public ItemUseRequestParams createFromParcel(Parcel source) {
            return new ItemUseRequestParams(source);
        }

        @Override
        public ItemUseRequestParams[] newArray(int size) {
            return new ItemUseRequestParams[size];
        }
    };
}
