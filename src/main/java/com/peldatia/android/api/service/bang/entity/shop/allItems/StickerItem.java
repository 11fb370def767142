/*
 * Models one sticker offered in the shop: an item number, an image URL, a name, and the user's
 * wish and have flags. Gson fills it from JSON and accepts the URL under either of two keys.
 * Setting either flag notifies data binding observers. The Parcel constructor reads the five
 * fields in exactly the order writeToParcel writes them.
 */
package com.peldatia.android.api.service.bang.entity.shop.allItems;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.library.baseAdapters.BR;

import com.peldatia.android.api.service.bang.entity.shop.SHOP_ITEM_TYPE;
import com.peldatia.android.api.service.bang.entity.shop.ShopItemViewTypeAware;
import com.google.gson.annotations.SerializedName;

public class StickerItem extends BaseObservable implements Parcelable, ShopItemViewTypeAware, ShopAllItemAware {
    private long itemNo;
    /**
     * Gson fills this field from either the itemUrl key or the imageUrl key, and always writes it
     * back as itemUrl.
     */
    @SerializedName(value = "itemUrl", alternate = {"imageUrl"})
    private String itemUrl;
    private String itemName;
    private boolean wish;
    private boolean have;

    // ShopAllItemAware implementation.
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
        notifyPropertyChanged(BR.wish);
    }

    @Override
    public boolean isHave() {
        return have;
    }

    @Override
    public void setHave(boolean have) {
        this.have = have;
        // Same pattern as setWish: the field is stored first and the change is sent after, so
        // observers that call isHave read the new value.
        notifyPropertyChanged(BR.have);
    }

    public StickerItem() {
    }

    // ShopItemViewTypeAware implementation.
    @Override
    public SHOP_ITEM_TYPE getItemViewType() {
        return SHOP_ITEM_TYPE.STICKER;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Either string may be null, and writeString with readString carry a null through the
        // parcel unchanged.
        dest.writeLong(this.itemNo);
        dest.writeString(this.itemUrl);
        dest.writeString(this.itemName);
        // wish and have each take one byte, 1 for true and 0 for false.
        dest.writeByte(this.wish ? (byte) 1 : (byte) 0);
        dest.writeByte(this.have ? (byte) 1 : (byte) 0);
    }

    protected StickerItem(Parcel in) {
        this.itemNo = in.readLong();
        this.itemUrl = in.readString();
        this.itemName = in.readString();
        this.wish = in.readByte() != 0;
        this.have = in.readByte() != 0;
    }

    public static final Parcelable.Creator<StickerItem> CREATOR = new Parcelable.Creator<StickerItem>() {
        @Override
        public StickerItem createFromParcel(Parcel source) {
            return new StickerItem(source);
        }

        @Override
        public StickerItem[] newArray(int size) {
            return new StickerItem[size];
        }
    };
}
