/*
 * Groups badges as a BADGE group entry: a server-given size alongside the badge list, parceled as
 * a long followed by a typed list.
 */
package com.peldatia.android.api.service.bang.entity.shop.allItems;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BadgeItems implements Parcelable, ShopGroupItemViewTypeAware {
    /**
     * Stored separately and never derived from badgeList, so it can differ from badgeList.size().
     */
    private long size;
    private List<BadgeItem> badgeList;

    public long getSize() {
        return size;
    }

    public List<BadgeItem> getBadgeList() {
        return badgeList;
    }

    public BadgeItems() {
    }

    @Override
    public SHOP_GROUP_ITEM_TYPE getItemViewType() {
        return SHOP_GROUP_ITEM_TYPE.BADGE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor reads size first and then the list through BadgeItem.CREATOR; the two
        // orders must stay aligned.
        dest.writeLong(this.size);
        dest.writeTypedList(this.badgeList);
    }

    protected BadgeItems(Parcel in) {
        this.size = in.readLong();
        this.badgeList = in.createTypedArrayList(BadgeItem.CREATOR);
    }

    public static final Creator<BadgeItems> CREATOR = new Creator<BadgeItems>() {
        @Override
        public BadgeItems createFromParcel(Parcel source) {
            return new BadgeItems(source);
        }

        @Override
        public BadgeItems[] newArray(int size) {
            return new BadgeItems[size];
        }
    };
}
