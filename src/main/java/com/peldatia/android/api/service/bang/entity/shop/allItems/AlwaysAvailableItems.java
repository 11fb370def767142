/*
 * Wraps a list of AlwaysAvailableItem as one ALWAYS_AVAILABLE group entry. The list is parceled as
 * a typed list and rebuilt through AlwaysAvailableItem.CREATOR.
 */
package com.peldatia.android.api.service.bang.entity.shop.allItems;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AlwaysAvailableItems implements Parcelable, ShopGroupItemViewTypeAware {
    private List<AlwaysAvailableItem> alwaysAvailableItemList;

    public List<AlwaysAvailableItem> getAlwaysAvailableItemList() {
        return alwaysAvailableItemList;
    }

    public AlwaysAvailableItems() {
    }

    @Override
    public SHOP_GROUP_ITEM_TYPE getItemViewType() {
        return SHOP_GROUP_ITEM_TYPE.ALWAYS_AVAILABLE;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList accepts a null list, and createTypedArrayList then yields null, so a null
        // list survives the round trip as null rather than becoming empty.
        dest.writeTypedList(this.alwaysAvailableItemList);
    }

    protected AlwaysAvailableItems(Parcel in) {
        this.alwaysAvailableItemList = in.createTypedArrayList(AlwaysAvailableItem.CREATOR);
    }

    public static final Creator<AlwaysAvailableItems> CREATOR = new Creator<AlwaysAvailableItems>() {
        @Override
        public AlwaysAvailableItems createFromParcel(Parcel source) {
            return new AlwaysAvailableItems(source);
        }

        @Override
        public AlwaysAvailableItems[] newArray(int size) {
            return new AlwaysAvailableItems[size];
        }
    };
}
