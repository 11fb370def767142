/*
 * Represents a PROFILE_NAME_COLOR group entry holding a server-given size and a list of
 * NameColorItem. It is parceled as a long followed by a typed list.
 */
package com.peldatia.android.api.service.bang.entity.shop.allItems;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NameColorItems implements Parcelable, ShopGroupItemViewTypeAware {

    /**
     * Independent of the list and never recomputed from it, so it can differ from
     * nameColorList.size().
     */
    private long size;
    private List<NameColorItem> nameColorList;

    public long getSize() {
        return size;
    }

    public List<NameColorItem> getNameColorList() {
        return nameColorList;
    }

    public NameColorItems() {
    }

    @Override
    public SHOP_GROUP_ITEM_TYPE getItemViewType() {
        return SHOP_GROUP_ITEM_TYPE.PROFILE_NAME_COLOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the constructor, which reads size first and then rebuilds the list through
        // NameColorItem.CREATOR.
        dest.writeLong(this.size);
        dest.writeTypedList(this.nameColorList);
    }

    protected NameColorItems(Parcel in) {
        this.size = in.readLong();
        this.nameColorList = in.createTypedArrayList(NameColorItem.CREATOR);
    }

    public static final Creator<NameColorItems> CREATOR = new Creator<NameColorItems>() {
        @Override
        public NameColorItems createFromParcel(Parcel source) {
            return new NameColorItems(source);
        }

        @Override
        public NameColorItems[] newArray(int size) {
            return new NameColorItems[size];
        }
    };
}
