/*
 * Shop catalogue entry that combines plain fields, observable purchase and stock state for data
 * binding, and a details object typed by ShopItemViewTypeAware. Stock display goes through
 * StockCountType: hidden, shown as a count scaled to k or m, or masked with a fixed string.
 * itemPurchase updates bought, got and stock together and notifies every bindable property that
 * depends on them. ShopItemDeserializer is a Gson deserializer that picks the concrete details
 * class from a "category" field and parses the "attributes" object into it. The whole item,
 * including details, can travel through an Android Parcel, in the order fixed by writeToParcel.
 */
package com.peldatia.android.api.service.bang.entity.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.R;
import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.api.service.bang.entity.shop.allItems.AlwaysAvailableItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.BadgeItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.NameColorItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.ProfileTitleItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.StickerItem;
import com.peldatia.android.api.service.bang.entity.shop.allItems.XpItem;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

import androidx.databinding.BaseObservable;
import androidx.databinding.library.baseAdapters.BR;

public class ShopItem extends BaseObservable implements Parcelable, ShopSalesItemViewTypeAware {
    long itemNo;
    String itemCategory;
    String itemName;
    String imageUrl;
    long itemPrice;
    String category;
    /**
     * Concrete detail object such as BadgeItem or StickerItem; it may be null, in which case
     * isProfileAdjustable returns false.
     */
    ShopItemViewTypeAware details;
    long discountPrice;
    String itemClass;
    int maxSaleCount;
    int stockCount;
    String stockCountType;
    boolean bought;
    boolean got;
    boolean scheduled;
    String beforeMessage;
    String afterMessage;

    /**
     * Thresholds for abbreviating stock counts in getStockMessage: K_UNIT is 1000 and M_UNIT is
     * 1,000,000. They are instance fields and are also written to and read from the Parcel.
     */
    private int K_UNIT = 1000;
    private int M_UNIT = 1000 * K_UNIT;

    String adMessage;
    String displaySizeType;

    /**
     * Leaves details, discountPrice, stock and flags at their defaults; stockCount 0 makes
     * isSoldOut true until setStockCount runs.
     */
    public ShopItem(long itemNo, String itemCategory, String itemName, String imageUrl, long itemPrice, String beforeMessage, String afterMessage) {
        this.itemNo = itemNo;
        this.itemCategory = itemCategory;
        this.itemName = itemName;
        this.imageUrl = imageUrl;
        this.itemPrice = itemPrice;
        this.beforeMessage = beforeMessage;
        this.afterMessage = afterMessage;
    }

    /**
     * Stores the constant's name, which getItemViewType parses back: only ITEM_WIDE comes back as
     * itself, while ITEM_NORMAL, TICKET and TICKET_BANNER all read as ITEM_NORMAL. A null argument
     * throws NullPointerException.
     */
    public void setDisplaySizeType(SHOP_SALES_ITEM_VIEW_TYPE displaySizeType) {
        this.displaySizeType = displaySizeType.name();
    }

    public long getItemNo() {
        return itemNo;
    }

    public String getItemName() {
        return itemName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCategory() {
        return category;
    }

    public String getItemCategory() {
        return itemCategory;
    }

    public ShopItemViewTypeAware getDetails() {
        return details;
    }

    public long getItemPrice() {
        return itemPrice;
    }

    public long getDiscountPrice() {
        return discountPrice;
    }

    public String getItemClass() {
        return itemClass;
    }

    public int getMaxSaleCount() {
        return maxSaleCount;
    }

    /**
     * Derived on each call from displaySizeType rather than stored, so a null or unrecognised
     * value shows as ITEM_NORMAL.
     */
    @Override
    public SHOP_SALES_ITEM_VIEW_TYPE getItemViewType() {
        return SHOP_SALES_ITEM_VIEW_TYPE.parseOf(displaySizeType);
    }

    public int getStockCount() {
        return stockCount;
    }

    /**
     * Also notifies soldOut and stockMessage, because both are computed from stockCount and would
     * otherwise stay stale in bound views.
     */
    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
        notifyPropertyChanged(BR.stockCount);
        notifyPropertyChanged(BR.soldOut);
        notifyPropertyChanged(BR.stockMessage);
    }

    /**
     * Zero and negative counts both count as sold out.
     */
    public boolean isSoldOut() {
        return stockCount <= 0;
    }

    public String getStockCountType() {
        return stockCountType;
    }

    /**
     * True for SHOWN and MASKING; a null or unrecognised type parses to HIDDEN and hides the
     * stock.
     */
    public boolean isDisplayStock() {
        return StockCountType.parseOf(getStockCountType()) != StockCountType.HIDDEN;
    }

    public enum StockCountType {
        HIDDEN,
        SHOWN,
        MASKING;

        /**
         * Matches names case-insensitively, so "shown" or "Shown" give SHOWN; null or no match
         * gives HIDDEN.
         */
        public static StockCountType parseOf(String type) {
            if (type == null) return HIDDEN;
            for (StockCountType t : StockCountType.values()) {
                if (t.name().toLowerCase().equals(type.toLowerCase()))
                    return t;
            }
            return HIDDEN;
        }
    }

    /**
     * Builds the label from string resources and returns an empty string for HIDDEN.
     */
    public String getStockMessage() {
        String out = "";

        StockCountType type = StockCountType.parseOf(getStockCountType());

        switch (type) {
            case MASKING: {
                out = ResourceUtil.getString(R.string.shop_home_item_remain_masking);
                break;
            }

            case SHOWN: {
                int count = getStockCount();
                String value = "";

                // Thresholds are strict and the division truncates: 2,500,000 gives "2m" and 1,500
                // gives "1k", while exactly 1,000 goes to formatLong unscaled and 1,000,000
                // becomes formatLong(1000) plus "k".
                if (count > M_UNIT) value = StringUtils.formatLong(count / M_UNIT) + "m";
                else if (count > K_UNIT)
                    value = StringUtils.formatLong(count / K_UNIT) + "k";
                else value = StringUtils.formatLong(count);

                // Inserts the scaled value into the shown-format string resource.
                out = ResourceUtil.getFormattedString(R.string.shop_home_item_remain_shown_format, value);
                break;
            }

            // HIDDEN, and any other value, leave out empty.
            case HIDDEN:
            default: {
                out = "";
            }
        }

        return out;
    }

    public boolean isBought() {
        return bought;
    }

    public void setBought(boolean bought) {
        this.bought = bought;
        notifyPropertyChanged(BR.bought);
    }

    public boolean isGot() {
        return got;
    }

    public void setGot(boolean got) {
        this.got = got;
        notifyPropertyChanged(BR.got);
    }

    /**
     * True once the item is got or bought; itemPurchase sets both, so after a purchase this
     * returns true.
     */
    public boolean isPurchasable() {
        return isGot() || isBought();
    }

    /**
     * Marks the item bought and got, lowers the stock by one, then notifies purchasable, which
     * setBought and setGot do not announce themselves. With stockCount 0 the count becomes -1,
     * which isSoldOut still treats as sold out.
     */
    public void itemPurchase() {
        setBought(true);
        setGot(true);
        setStockCount(getStockCount() - 1);
        notifyPropertyChanged(BR.purchasable);
    }

    /**
     * True only for BADGE, PROFILE_NAME_COLOR and TITLE details; null details give false, and the
     * null check must stay first because getDetails() is dereferenced next.
     */
    public boolean isProfileAdjustable() {
        if (details == null) return false;

        return getDetails().getItemViewType() == SHOP_ITEM_TYPE.BADGE
                || getDetails().getItemViewType() == SHOP_ITEM_TYPE.PROFILE_NAME_COLOR
                || getDetails().getItemViewType() == SHOP_ITEM_TYPE.TITLE;
    }

    public boolean isScheduled() {
        return scheduled;
    }

    public String getBeforeMessage() {
        return beforeMessage;
    }

    public String getAfterMessage() {
        return afterMessage;
    }

    public String getAdMessage() {
        return adMessage;
    }

    public ShopItem() {
    }

    /**
     * Reads fields in writeToParcel's order, which differs from the declaration order: the units
     * come near the end and itemCategory comes last. details is rebuilt using the class loader of
     * ShopItemViewTypeAware.
     */
    protected ShopItem(Parcel in) {
        this.itemNo = in.readLong();
        this.itemName = in.readString();
        this.imageUrl = in.readString();
        this.category = in.readString();
        this.details = in.readParcelable(ShopItemViewTypeAware.class.getClassLoader());
        this.itemPrice = in.readLong();
        this.discountPrice = in.readLong();
        this.itemClass = in.readString();
        this.maxSaleCount = in.readInt();
        this.stockCount = in.readInt();
        this.stockCountType = in.readString();
        this.bought = in.readByte() != 0;
        this.got = in.readByte() != 0;
        this.scheduled = in.readByte() != 0;
        this.beforeMessage = in.readString();
        this.afterMessage = in.readString();
        this.adMessage = in.readString();
        this.displaySizeType = in.readString();
        this.K_UNIT = in.readInt();
        this.M_UNIT = in.readInt();
        this.itemCategory = in.readString();
    }

    /**
     * Uses the same rule as StockCountType.parseOf: a case-insensitive name match, with UNKNOWN
     * for null or no match.
     */
    public enum ShopItemCategory {
        CUSTOM_NAME_COLOR,
        UNKNOWN;

        public static ShopItemCategory parseOf(String type) {
            if (type == null) return UNKNOWN;
            for (ShopItemCategory t : ShopItemCategory.values()) {
                if (t.name().toLowerCase().equals(type.toLowerCase()))
                    return t;
            }
            return UNKNOWN;
        }
    }

    /**
     * Gson deserializer for the details interface type: it reads a JSON object whose "category"
     * names the kind and whose "attributes" holds the fields, then parses the attributes into the
     * matching concrete class.
     */
    public static class ShopItemDeserializer implements JsonDeserializer<ShopItemViewTypeAware> {

        @Override
        public ShopItemViewTypeAware deserialize(JsonElement json, Type typeOfT,
                                                 JsonDeserializationContext context)
                throws JsonParseException {
            // getAsJsonObject throws IllegalStateException if the element is not a JSON object.
            JsonObject jsonObject = json.getAsJsonObject();

            final String instanceTypeName = "category";
            final String typeName = "attributes";


            JsonElement instanceType = jsonObject.get(instanceTypeName);
            JsonElement valueType = jsonObject.get(typeName);

            // A missing or JSON-null category yields null details rather than an error.
            if (instanceType == null || instanceType.isJsonNull()) {
                return null;
            }

            String instanceTypeValue = instanceType.getAsString();
            if (instanceTypeValue != null) {
                // A category with no attributes also yields null.
                if (valueType == null)
                    return null;

                // For example {"category":"BADGE","attributes":{...}} parses the attributes as
                // BadgeItem; UNKNOWN, from an empty or unmatched category, falls through the
                // switch to null.
                SHOP_ITEM_TYPE instanceTypeEnum = SHOP_ITEM_TYPE.parseOfOnAllItems(instanceTypeValue);
                switch (instanceTypeEnum) {
                    case BADGE:
                        // Parsing uses GsonSingleton's instance with the concrete class rather
                        // than the passed context.
                        return GsonSingleton.getGson().fromJson(valueType, BadgeItem.class);
                    case PROFILE_NAME_COLOR:
                        return GsonSingleton.getGson().fromJson(valueType, NameColorItem.class);
                    case TITLE:
                        return GsonSingleton.getGson().fromJson(valueType, ProfileTitleItem.class);
                    case XP:
                        return GsonSingleton.getGson().fromJson(valueType, XpItem.class);
                    case ALWAYS_AVAILABLE:
                        return GsonSingleton.getGson().fromJson(valueType, AlwaysAvailableItem.class);
                    case STICKER:
                        return GsonSingleton.getGson().fromJson(valueType, StickerItem.class);
                }

                return null;
            }
            return null;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order is the contract for the Parcel constructor; details is written with the same
     * flags, and K_UNIT and M_UNIT travel too.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.itemNo);
        dest.writeString(this.itemName);
        dest.writeString(this.imageUrl);
        dest.writeString(this.category);
        dest.writeParcelable(this.details, flags);
        dest.writeLong(this.itemPrice);
        dest.writeLong(this.discountPrice);
        dest.writeString(this.itemClass);
        dest.writeInt(this.maxSaleCount);
        dest.writeInt(this.stockCount);
        dest.writeString(this.stockCountType);
        dest.writeByte(this.bought ? (byte) 1 : (byte) 0);
        dest.writeByte(this.got ? (byte) 1 : (byte) 0);
        dest.writeByte(this.scheduled ? (byte) 1 : (byte) 0);
        dest.writeString(this.beforeMessage);
        dest.writeString(this.afterMessage);
        dest.writeString(this.adMessage);
        dest.writeString(this.displaySizeType);
        dest.writeInt(this.K_UNIT);
        dest.writeInt(this.M_UNIT);
        dest.writeString(this.itemCategory);
    }

    public static final Creator<ShopItem> CREATOR = new Creator<ShopItem>() {
        @Override
        public ShopItem createFromParcel(Parcel source) {
            return new ShopItem(source);
        }

        @Override
        public ShopItem[] newArray(int size) {
            return new ShopItem[size];
        }
    };
}
