/*
 * Represents a badge shop item whose wish and owned flags are observable for data binding: each
 * setter stores the value and notifies the matching BR property so bound views refresh. It
 * implements ShopAllItemAware, reports the BADGE view type and is parceled field by field.
 */
package com.peldatia.android.api.service.bang.entity.shop.allItems;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.shop.SHOP_ITEM_TYPE;
import com.peldatia.android.api.service.bang.entity.shop.ShopItemViewTypeAware;
import com.google.gson.annotations.SerializedName;

public class BadgeItem extends BaseObservable implements Parcelable, ShopItemViewTypeAware, ShopAllItemAware {

    private long itemNo;
    /**
     * Gson fills this field from either an itemUrl or an imageUrl key, so payloads using either
     * name populate the same value.
     */
    @SerializedName(value = "itemUrl", alternate = {"imageUrl"})
    private String itemUrl;
    private String itemName;
    private boolean wish;
    private boolean have;

    @Override
    public long getItemNo() {
        return itemNo;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public String getItemName() {
        return itemName;
    }

    @Override
    public boolean isWish() {
        return wish;
    }

    @Override
    public void setWish(boolean wish) {
        this.wish = wish;
        // Fires the binding change for the wish property; without it, bound views keep showing the
        // old state until they are rebound.
        notifyPropertyChanged(androidx.databinding.library.baseAdapters.BR.wish);
    }

    @Override
    public boolean isHave() {
        return have;
    }

    @Override
    public void setHave(boolean have) {
        this.have = have;
        // Same notification pattern for the owned flag, keyed by BR.have.
        notifyPropertyChanged(androidx.databinding.library.baseAdapters.BR.have);
    }

    public BadgeItem() {
    }

    @Override
    public SHOP_ITEM_TYPE getItemViewType() {
        return SHOP_ITEM_TYPE.BADGE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.itemNo);
        dest.writeString(this.itemUrl);
        dest.writeString(this.itemName);
        dest.writeByte(this.wish ? (byte) 1 : (byte) 0);
        dest.writeByte(this.have ? (byte) 1 : (byte) 0);
    }

    protected BadgeItem(Parcel in) {
        this.itemNo = in.readLong();
        this.itemUrl = in.readString();
        this.itemName = in.readString();
        // Any nonzero byte reads as true, matching the 1 or 0 written by writeToParcel.
        this.wish = in.readByte() != 0;
        this.have = in.readByte() != 0;
    }

    public static final Creator<BadgeItem> CREATOR = new Creator<BadgeItem>() {
        @Override
        public BadgeItem createFromParcel(Parcel source) {
            return new BadgeItem(source);
        }

        @Override
        public BadgeItem[] newArray(int size) {
            return new BadgeItem[size];
        }
    };
}
