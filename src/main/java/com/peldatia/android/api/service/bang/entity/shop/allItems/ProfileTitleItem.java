/*
 * Models one profile title offered in the shop: an item number, the title text, an item URL, and
 * the user's wish and have flags. The two flags are the only values that change after loading, and
 * their setters notify data binding observers so bound views refresh. Parcelable support writes
 * the five fields in a fixed order, the Parcel constructor reads them back in that same order, and
 * CREATOR connects the two for Android.
 */
package com.peldatia.android.api.service.bang.entity.shop.allItems;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import androidx.databinding.library.baseAdapters.BR;
import com.peldatia.android.api.service.bang.entity.shop.SHOP_ITEM_TYPE;
import com.peldatia.android.api.service.bang.entity.shop.ShopItemViewTypeAware;

public class ProfileTitleItem extends BaseObservable implements Parcelable, ShopItemViewTypeAware, ShopAllItemAware {
    private long itemNo;
    private String title;
    private String itemUrl;
    private boolean wish;
    private boolean have;

    // ShopAllItemAware implementation.
    @Override
    public long getItemNo() {
        return itemNo;
    }

    public String getTitle() {
        return title;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    @Override
    public boolean isWish() {
        return wish;
    }

    @Override
    public void setWish(boolean wish) {
        this.wish = wish;
        // Fires the change for the wish binding id only after the field is stored, so a listener
        // that calls isWish sees the new value.
        notifyPropertyChanged(BR.wish);
    }

    @Override
    public boolean isHave() {
        return have;
    }

    @Override
    public void setHave(boolean have) {
        this.have = have;
        notifyPropertyChanged(BR.have);
    }

    public ProfileTitleItem() {
    }

    // ShopItemViewTypeAware implementation.
    @Override
    public SHOP_ITEM_TYPE getItemViewType() {
        return SHOP_ITEM_TYPE.TITLE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the reads in ProfileTitleItem(Parcel); swapping two writes
        // would shift every later read onto the wrong field.
        dest.writeLong(this.itemNo);
        dest.writeString(this.title);
        dest.writeString(this.itemUrl);
        // Each boolean travels as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.wish ? (byte) 1 : (byte) 0);
        dest.writeByte(this.have ? (byte) 1 : (byte) 0);
    }

    protected ProfileTitleItem(Parcel in) {
        this.itemNo = in.readLong();
        this.title = in.readString();
        this.itemUrl = in.readString();
        this.wish = in.readByte() != 0;
        this.have = in.readByte() != 0;
    }

    public static final Parcelable.Creator<ProfileTitleItem> CREATOR = new Parcelable.Creator<ProfileTitleItem>() {
        @Override
        public ProfileTitleItem createFromParcel(Parcel source) {
            return new ProfileTitleItem(source);
        }

        @Override
        public ProfileTitleItem[] newArray(int size) {
            return new ProfileTitleItem[size];
        }
    };
}
