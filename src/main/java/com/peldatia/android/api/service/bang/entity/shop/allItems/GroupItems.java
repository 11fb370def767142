/*
 * Represents an ITEM_GROUP entry: a titled group with cover and icon images that bundles four
 * kinds of items, namely badges, name colors, profile titles and XP items. Each list is parceled
 * as a typed list and rebuilt through the matching item CREATOR, in the same order as it is
 * written.
 */
package com.peldatia.android.api.service.bang.entity.shop.allItems;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GroupItems implements Parcelable, ShopGroupItemViewTypeAware {

    private String title;
    private String coverImageUrl;
    private String iconUrl;

    /**
     * Any of these four lists may be null; typed-list parceling keeps a null list as null.
     */
    private List<BadgeItem> badgeList;
    private List<NameColorItem> nameColorList;
    private List<ProfileTitleItem> itemTitleList;
    private List<XpItem> xpList;

    public String getTitle() {
        return title;
    }

    public String getCoverImageUrl() {
        return coverImageUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public List<BadgeItem> getBadgeList() {
        return badgeList;
    }

    public List<NameColorItem> getNameColorList() {
        return nameColorList;
    }

    public List<ProfileTitleItem> getItemTitleList() {
        return itemTitleList;
    }

    public List<XpItem> getXpList() {
        return xpList;
    }

    public GroupItems() {
    }

    @Override
    public SHOP_GROUP_ITEM_TYPE getItemViewType() {
        return SHOP_GROUP_ITEM_TYPE.ITEM_GROUP;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings come first, then the four lists in the exact order the Parcel
        // constructor reads them. Swapping two lists would feed one type's data into another
        // type's CREATOR.
        dest.writeString(this.title);
        dest.writeString(this.coverImageUrl);
        dest.writeString(this.iconUrl);
        dest.writeTypedList(this.badgeList);
        dest.writeTypedList(this.nameColorList);
        dest.writeTypedList(this.itemTitleList);
        dest.writeTypedList(this.xpList);
    }

    protected GroupItems(Parcel in) {
        this.title = in.readString();
        this.coverImageUrl = in.readString();
        this.iconUrl = in.readString();
        this.badgeList = in.createTypedArrayList(BadgeItem.CREATOR);
        this.nameColorList = in.createTypedArrayList(NameColorItem.CREATOR);
        this.itemTitleList = in.createTypedArrayList(ProfileTitleItem.CREATOR);
        this.xpList = in.createTypedArrayList(XpItem.CREATOR);
    }

    public static final Creator<GroupItems> CREATOR = new Creator<GroupItems>() {
        @Override
        public GroupItems createFromParcel(Parcel source) {
            return new GroupItems(source);
        }

        @Override
        public GroupItems[] newArray(int size) {
            return new GroupItems[size];
        }
    };
}
