/*
 * Observable shop item detail for data binding: the buy, wish and have flags notify bound views
 * when set, while names, prices and messages are plain values. The displayed name combines the
 * base name with an optional extra message, and a non-empty close message marks the item as
 * closed. The whole state, including the flags, can be passed through an Android Parcel.
 */
package com.peldatia.android.api.service.bang.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.library.baseAdapters.BR;
import com.peldatia.android.commons.util.StringUtils;

import androidx.databinding.BaseObservable;

public class ShopDetailItem extends BaseObservable implements Parcelable {
    private long itemNo;
    private String itemName;
    private String imageUrl;
    private long itemPrice;
    private long discountPrice;
    private boolean buy;
    private boolean wish; //위시
    private boolean have; //가지고 있음

    private String beforeMessage;
    private String afterMessage;
    private String additionallMessage;
    private String closeMessage;

    public long getItemNo() {
        return itemNo;
    }

    /**
     * Appends the additional message directly, with no separator; for example itemName "Crown" and
     * additional " (3 days)" give "Crown (3 days)", while a null or empty additional message
     * leaves the name alone.
     */
    public String getItemName() {
        return itemName + (StringUtils.isNotEmpty(getAdditionallMessage()) ? getAdditionallMessage() : "");
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getItemPrice() {
        return itemPrice;
    }

    public long getDiscountPrice() {
        return discountPrice;
    }

    /**
     * No boolean is stored; closed means closeMessage is non-empty, so setClose(null) or
     * setClose("") makes the item read as open again.
     */
    public boolean isClose() {
        return StringUtils.isNotEmpty(closeMessage);
    }

    public String getCloseMessage() {
        return closeMessage;
    }

    /**
     * Sets the message that isClose checks; unlike the flag setters it sends no change
     * notification, so bound views only see it on their next read.
     */
    public void setClose(String close) {
        this.closeMessage = close;
    }

    public String getAdditionallMessage() {
        return additionallMessage;
    }

    /**
     * Also fires no notification; the new value appears in getItemName only when it is next read.
     */
    public void setAdditionallMessage(String additionallMessage) {
        this.additionallMessage = additionallMessage;
    }

    public boolean isBuy() {
        return buy;
    }

    public boolean isWish() {
        return wish;
    }

    public boolean isHave() {
        return have;
    }

    /**
     * Notifies BR.buy so bindings that read isBuy update; setWish and setHave do the same with
     * their own BR ids.
     */
    public void setBuy(boolean buy) {
        this.buy = buy;
        notifyPropertyChanged(BR.buy);
    }

    public void setWish(boolean wish) {
        this.wish = wish;
        notifyPropertyChanged(BR.wish);
    }

    public void setHave(boolean have) {
        this.have = have;
        notifyPropertyChanged(BR.have);
    }

    public String getBeforeMessage() {
        return beforeMessage;
    }

    public String getAfterMessage() {
        return afterMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match the Parcel
     * constructor. The booleans travel as single bytes, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.itemNo);
        dest.writeString(this.itemName);
        dest.writeString(this.imageUrl);
        dest.writeLong(this.itemPrice);
        dest.writeLong(this.discountPrice);
        dest.writeByte(this.buy ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wish ? (byte) 1 : (byte) 0);
        dest.writeByte(this.have ? (byte) 1 : (byte) 0);
        dest.writeString(this.beforeMessage);
        dest.writeString(this.afterMessage);
        dest.writeString(this.additionallMessage);
        dest.writeString(this.closeMessage);
    }

    /**
     * Leaves the numbers at 0, the flags false and the strings null.
     */
    public ShopDetailItem() {
    }

    /**
     * Reads back exactly what writeToParcel wrote; any byte other than 0 becomes true.
     */
    protected ShopDetailItem(Parcel in) {
        this.itemNo = in.readLong();
        this.itemName = in.readString();
        this.imageUrl = in.readString();
        this.itemPrice = in.readLong();
        this.discountPrice = in.readLong();
        this.buy = in.readByte() != 0;
        this.wish = in.readByte() != 0;
        this.have = in.readByte() != 0;
        this.beforeMessage = in.readString();
        this.afterMessage = in.readString();
        this.additionallMessage = in.readString();
        this.closeMessage = in.readString();
    }

    public static final Creator<ShopDetailItem> CREATOR = new Creator<ShopDetailItem>() {
        @Override
        public ShopDetailItem createFromParcel(Parcel source) {
            return new ShopDetailItem(source);
        }

        @Override
        public ShopDetailItem[] newArray(int size) {
            return new ShopDetailItem[size];
        }
    };
}
