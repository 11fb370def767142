/*
 * Holds a size value and the list of ProfileTitleItem entries for the TITLE group. The size is
 * stored on its own and is never computed from the list. Both are parceled as the size followed by
 * the list.
 */
package com.peldatia.android.api.service.bang.entity.shop.allItems;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProfileTitleItems implements Parcelable, ShopGroupItemViewTypeAware {

    private long size;
    private List<ProfileTitleItem> titleList;

    public long getSize() {
        return size;
    }

    public List<ProfileTitleItem> getTitleList() {
        return titleList;
    }

    public ProfileTitleItems() {
    }

    // ShopGroupItemViewTypeAware implementation.
    @Override
    public SHOP_GROUP_ITEM_TYPE getItemViewType() {
        return SHOP_GROUP_ITEM_TYPE.TITLE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.size);
        // writeList tags each element with its class name, so reading it back needs a class loader
        // that can load ProfileTitleItem.
        dest.writeList(this.titleList);
    }

    protected ProfileTitleItems(Parcel in) {
        this.size = in.readLong();
        // readList appends into the list it is given, so an empty list must exist before the call.
        this.titleList = new ArrayList<>();
        in.readList(this.titleList, com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<ProfileTitleItems> CREATOR = new Parcelable.Creator<ProfileTitleItems>() {
        @Override
        public ProfileTitleItems createFromParcel(Parcel source) {
            return new ProfileTitleItems(source);
        }

        @Override
        public ProfileTitleItems[] newArray(int size) {
            return new ProfileTitleItems[size];
        }
    };
}
