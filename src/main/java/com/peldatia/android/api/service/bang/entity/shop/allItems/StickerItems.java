/*
 * Holds a size value and the StickerItem list for the STICKER group. It parcels the size first and
 * then the list as a typed list.
 */
package com.peldatia.android.api.service.bang.entity.shop.allItems;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StickerItems implements Parcelable, ShopGroupItemViewTypeAware {
    private long size;
    private List<StickerItem> stickerList;

    public long getSize() {
        return size;
    }

    public List<StickerItem> getStickerList() {
        return stickerList;
    }

    public StickerItems() {
    }

    // ShopGroupItemViewTypeAware implementation.
    @Override
    public SHOP_GROUP_ITEM_TYPE getItemViewType() {
        return SHOP_GROUP_ITEM_TYPE.STICKER;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.size);
        // writeTypedList writes a count and then each item's own fields with no class name, so
        // reading must name StickerItem.CREATOR; a null list is written as a count of -1.
        dest.writeTypedList(this.stickerList);
    }

    protected StickerItems(Parcel in) {
        this.size = in.readLong();
        // A count of -1 comes back as null, so a null list survives the round trip.
        this.stickerList = in.createTypedArrayList(StickerItem.CREATOR);
    }

    public static final Parcelable.Creator<StickerItems> CREATOR = new Parcelable.Creator<StickerItems>() {
        @Override
        public StickerItems createFromParcel(Parcel source) {
            return new StickerItems(source);
        }

        @Override
        public StickerItems[] newArray(int size) {
            return new StickerItems[size];
        }
    };

}
