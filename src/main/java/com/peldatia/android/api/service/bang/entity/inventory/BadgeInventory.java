/*
 * Badge item held by the user. It adds an image URL to the shared Inventory fields and is built by
 * the Inventory JSON deserializer when itemCategory is "BADGE". It travels through a Parcel by
 * writing the base fields first and then the URL.
 */
package com.peldatia.android.api.service.bang.entity.inventory;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 유저가 보유하고 있는 뱃지 오브젝트.
 */
public class BadgeInventory extends Inventory {

    private String imageUrl;

    /**
     * Returns an empty string instead of null when no URL was set.
     */
    public String getImageUrl() {
        return (imageUrl == null) ? "" : imageUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.imageUrl);
    }

    public BadgeInventory() {
    }

    protected BadgeInventory(Parcel in) {
        super(in);
        this.imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BadgeInventory> CREATOR = new Creator<BadgeInventory>() {
        @Override
        public BadgeInventory createFromParcel(Parcel source) {
            return new BadgeInventory(source);
        }

        @Override
        public BadgeInventory[] newArray(int size) {
            return new BadgeInventory[size];
        }
    };
}
