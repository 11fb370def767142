/*
 * Request body for equipping or unequipping an inventory item, holding the item's inventory number
 * and its category; it round-trips through a Parcel by writing and reading the two fields in the
 * same order.
 */
package com.peldatia.android.api.service.bang.entity.inventory;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 인벤토리( 아이템 ) {장착/장착해제} 요청 시 사용하는 object
 */
public class EquipmentRequestParams implements Parcelable {

    /**
     * 해당 아이템의 인벤토리 넘버
     */
    private long inventoryNo;

    /**
     * Category of the item, kept as given; nothing here checks it against the categories the
     * Inventory deserializer knows.
     */
    private String category;

    public EquipmentRequestParams(long inventoryNo, String category) {
        this.inventoryNo = inventoryNo;
        this.category = category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.inventoryNo);
        dest.writeString(this.category);
    }

    public EquipmentRequestParams() {
    }

    /**
     * Reads inventoryNo then category, matching writeToParcel; changing the order on one side only
     * would swap or misread the fields.
     */
    protected EquipmentRequestParams(Parcel in) {
        this.inventoryNo = in.readLong();
        this.category = in.readString();
    }

    public static final Parcelable.Creator<EquipmentRequestParams> CREATOR = new Parcelable.Creator<EquipmentRequestParams>() {
        @Override
        public EquipmentRequestParams createFromParcel(Parcel source) {
            return new EquipmentRequestParams(source);
        }

        @Override
        public EquipmentRequestParams[] newArray(int size) {
            return new EquipmentRequestParams[size];
        }
    };
}
