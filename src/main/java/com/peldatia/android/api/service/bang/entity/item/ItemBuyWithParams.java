/*
 * Packs an item number together with a nested ItemProperty into one Parcelable. ItemProperty holds
 * a category string and two color item numbers and is itself Parcelable. The outer class writes
 * its long and then delegates to the nested object through writeParcelable. Each Parcel
 * constructor must mirror its writeToParcel order exactly: long, then nested object for the outer
 * class; string, long, long for ItemProperty.
 */
package com.peldatia.android.api.service.bang.entity.item;

import android.os.Parcel;
import android.os.Parcelable;

public class ItemBuyWithParams implements Parcelable {

    public ItemBuyWithParams(long itemNo, ItemProperty itemProperty) {
        this.itemNo = itemNo;
        this.itemProperty = itemProperty;
    }

    /**
     * Nested Parcelable with three fields and no getters. It is built through the public
     * constructor or read back through its CREATOR.
     */
    public static class ItemProperty implements Parcelable {
        String itemCategory;
        long colorItemNo;
        long endColorItemNo;

        public ItemProperty(String itemCategory, long colorItemNo, long endColorItemNo) {
            this.itemCategory = itemCategory;
            this.colorItemNo = colorItemNo;
            this.endColorItemNo = endColorItemNo;
        }

        /**
         * Reads category, colorItemNo and endColorItemNo in the order writeToParcel at the end of
         * this class writes them. Swapping the two longs in only one place would silently exchange
         * their values.
         */
        protected ItemProperty(Parcel in) {
            this.itemCategory = in.readString();
            this.colorItemNo = in.readLong();
            this.endColorItemNo = in.readLong();
        }

        public static final Parcelable.Creator<ItemProperty> CREATOR = new Parcelable.Creator<ItemProperty>() {
            @Override
            public ItemProperty createFromParcel(Parcel source) {
                return new ItemProperty(source);
            }

            @Override
            public ItemProperty[] newArray(int size) {
                return new ItemProperty[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.itemCategory);
            dest.writeLong(this.colorItemNo);
            dest.writeLong(this.endColorItemNo);
        }
    }


    long itemNo;
    ItemProperty itemProperty;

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
        // writeParcelable stores the object's class name before its fields, so the reader can find
        // ItemProperty.CREATOR. A null itemProperty is written as a null marker.
        dest.writeParcelable(this.itemProperty, 0);
    }

    protected ItemBuyWithParams(Parcel in) {
        this.itemNo = in.readLong();
        // The class loader lets readParcelable resolve the ItemProperty class name written above.
        // A null marker yields a null itemProperty.
        this.itemProperty = in.readParcelable(ItemProperty.class.getClassLoader());
    }

    public static final Parcelable.Creator<ItemBuyWithParams> CREATOR = new Parcelable.Creator<ItemBuyWithParams>() {
        @Override
        public ItemBuyWithParams createFromParcel(Parcel source) {
            return new ItemBuyWithParams(source);
        }

        @Override
        public ItemBuyWithParams[] newArray(int size) {
            return new ItemBuyWithParams[size];
        }
    };
}
