/*
 * Represents a shop item of the ALWAYS_AVAILABLE view type, with a title, image, price, two
 * messages and a category, carried as a Parcelable. It satisfies the ShopAllItemAware contract
 * shared with badge and name-color items, but its owned and wished state is fixed. Both getters
 * return true and both setters discard their argument, so toggling these flags changes nothing on
 * this type.
 */
package com.peldatia.android.api.service.bang.entity.shop.allItems;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.shop.SHOP_ITEM_TYPE;
import com.peldatia.android.api.service.bang.entity.shop.ShopItemViewTypeAware;

public class AlwaysAvailableItem extends BaseObservable implements Parcelable, ShopItemViewTypeAware, ShopAllItemAware {

    private long itemNo;
    private String title;
    private String imageUrl;
    private long price;
    private String beforeMessage;
    private String afterMessage;
    /**
     * Package-private, unlike the other fields, yet still parceled and exposed through
     * getItemCategory.
     */
    String itemCategory;

    @Override
    public long getItemNo() {
        return itemNo;
    }

    /**
     * Ignores its argument; isHave keeps returning true after any call.
     */
    @Override
    public void setHave(boolean have) {

    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public long getPrice() {
        return price;
    }

    public String getBeforeMessage() {
        return beforeMessage;
    }

    public String getAfterMessage() {
        return afterMessage;
    }

    public String getItemCategory() {
        return itemCategory;
    }

    public AlwaysAvailableItem() {
    }

    @Override
    public SHOP_ITEM_TYPE getItemViewType() {
        return SHOP_ITEM_TYPE.ALWAYS_AVAILABLE;
    }

    /**
     * Always true, regardless of any setHave call.
     */
    @Override
    public boolean isHave() {
        return true;
    }

    /**
     * Always true, regardless of any setWish call.
     */
    @Override
    public boolean isWish() {
        return true;
    }

    @Override
    public void setWish(boolean wish) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Seven fields are written in the order the Parcel constructor reads them. Changing one
        // side alone misaligns every later field.
        dest.writeLong(this.itemNo);
        dest.writeString(this.title);
        dest.writeString(this.imageUrl);
        dest.writeLong(this.price);
        dest.writeString(this.beforeMessage);
        dest.writeString(this.afterMessage);
        dest.writeString(this.itemCategory);
    }

    protected AlwaysAvailableItem(Parcel in) {
        this.itemNo = in.readLong();
        this.title = in.readString();
        this.imageUrl = in.readString();
        this.price = in.readLong();
        this.beforeMessage = in.readString();
        this.afterMessage = in.readString();
        this.itemCategory = in.readString();
    }

    public static final Creator<AlwaysAvailableItem> CREATOR = new Creator<AlwaysAvailableItem>() {
        @Override
        public AlwaysAvailableItem createFromParcel(Parcel source) {
            return new AlwaysAvailableItem(source);
        }

        @Override
        public AlwaysAvailableItem[] newArray(int size) {
            return new AlwaysAvailableItem[size];
        }
    };
}
