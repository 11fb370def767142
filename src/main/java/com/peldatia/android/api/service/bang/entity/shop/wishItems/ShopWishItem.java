/*
 * Holds one wish-list entry of the shop, with a number, a name and an image URL, and copies these
 * three values into and out of an Android Parcel.
 */
package com.peldatia.android.api.service.bang.entity.shop.wishItems;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public class ShopWishItem extends BaseObservable implements Parcelable {

    private long itemNo;
    private String itemName;
    private String imageUrl;

    public long getItemNo() {
        return itemNo;
    }

    public String getItemName() {
        return itemName;
    }

    public String getImageUrl() {
        return imageUrl;
    }
    public ShopWishItem() {
        
    }

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Parcel values carry no names, so this order of long, string, string must match the reading
     * constructor exactly. Either string may be null and comes back as null.
     */
    @Override public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeLong(this.itemNo);
        dest.writeString(this.itemName);
        dest.writeString(this.imageUrl);
    }

    protected ShopWishItem(Parcel in) {
        this.itemNo = in.readLong();
        this.itemName = in.readString();
        this.imageUrl = in.readString();
    }

    public static final Parcelable.Creator<ShopWishItem> CREATOR = new Parcelable.Creator<ShopWishItem>() {
        @Override public ShopWishItem createFromParcel(Parcel source) {return new ShopWishItem(source);}

        @Override public ShopWishItem[] newArray(int size) {return new ShopWishItem[size];}
    };
}
