/*
 * Holds a size value and the XpItem list for the XP group. It parcels the size and then the list
 * with writeTypedList, and the Parcel constructor rebuilds the list through XpItem.CREATOR in the
 * same order.
 */
package com.peldatia.android.api.service.bang.entity.shop.allItems;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class XpItems implements Parcelable, ShopGroupItemViewTypeAware {
    private long size;
    private List<XpItem> xpList;

    public long getSize() {
        return size;
    }

    public List<XpItem> getXpList() {
        return xpList;
    }

    public XpItems() {
    }

    // ShopGroupItemViewTypeAware implementation.
    @Override
    public SHOP_GROUP_ITEM_TYPE getItemViewType() {
        return SHOP_GROUP_ITEM_TYPE.XP;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.size);
        // Items are written without class names, so the reader must supply XpItem.CREATOR; a null
        // list goes out as a count of -1 and reads back as null.
        dest.writeTypedList(this.xpList);
    }

    protected XpItems(Parcel in) {
        this.size = in.readLong();
        this.xpList = in.createTypedArrayList(XpItem.CREATOR);
    }

    public static final Parcelable.Creator<XpItems> CREATOR = new Parcelable.Creator<XpItems>() {
        @Override
        public XpItems createFromParcel(Parcel source) {
            return new XpItems(source);
        }

        @Override
        public XpItems[] newArray(int size) {
            return new XpItems[size];
        }
    };
}
