/*
 * Title item held by the user that adds a title string to the base Inventory fields. The
 * deserializer chooses it for itemCategory "TITLE", and it round-trips through a Parcel with the
 * title after the base fields.
 */
package com.peldatia.android.api.service.bang.entity.inventory;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 유저가 보유하고 있는 타이틀 오브젝트.
 */
public class TitleInventory extends Inventory {

    private String title;

    /**
     * Never returns null: a missing title comes back as an empty string.
     */
    public String getTitle() {
        return (this.title == null) ? "" : title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
    }

    public TitleInventory() {
    }

    protected TitleInventory(Parcel in) {
        super(in);
        this.title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TitleInventory> CREATOR = new Creator<TitleInventory>() {
        @Override
        public TitleInventory createFromParcel(Parcel source) {
            return new TitleInventory(source);
        }

        @Override
        public TitleInventory[] newArray(int size) {
            return new TitleInventory[size];
        }
    };
}
