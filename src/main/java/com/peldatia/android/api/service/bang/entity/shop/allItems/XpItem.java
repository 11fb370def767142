/*
 * Models one XP entry in the shop with an item number, a URL, a name and a wish flag. It takes
 * part in ShopAllItemAware but has no have state: isHave always reports false, and setHave
 * discards its argument. Only four fields go into a parcel, and they are written and read in the
 * same order.
 */
package com.peldatia.android.api.service.bang.entity.shop.allItems;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.library.baseAdapters.BR;

import com.peldatia.android.api.service.bang.entity.shop.SHOP_ITEM_TYPE;
import com.peldatia.android.api.service.bang.entity.shop.ShopItemViewTypeAware;

public class XpItem extends BaseObservable implements Parcelable, ShopItemViewTypeAware, ShopAllItemAware {
    private long itemNo;
    private String itemUrl;
    private String itemName;
    private boolean wish;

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
        // Fixed at false, so callers that check ownership through ShopAllItemAware treat every XP
        // item as not owned.
        return false;
    }

    @Override
    public void setHave(boolean have) {
    }

    public XpItem() {
    }

    // ShopItemViewTypeAware implementation.
    @Override
    public SHOP_ITEM_TYPE getItemViewType() {
        return SHOP_ITEM_TYPE.XP;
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
        // No have byte follows wish, which matches the reader, since it stops after wish.
        dest.writeByte(this.wish ? (byte) 1 : (byte) 0);
    }

    protected XpItem(Parcel in) {
        this.itemNo = in.readLong();
        this.itemUrl = in.readString();
        this.itemName = in.readString();
        this.wish = in.readByte() != 0;
    }

    public static final Parcelable.Creator<XpItem> CREATOR = new Parcelable.Creator<XpItem>() {
        @Override
        public XpItem createFromParcel(Parcel source) {
            return new XpItem(source);
        }

        @Override
        public XpItem[] newArray(int size) {
            return new XpItem[size];
        }
    };
}
