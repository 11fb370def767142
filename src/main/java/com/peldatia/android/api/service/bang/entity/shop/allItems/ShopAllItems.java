/*
 * Holds the full shop listing as a list of groups, each typed as ShopGroupItemViewTypeAware, and
 * parcels that list as a whole. ShopAllItemDeserializer chooses the concrete group class for each
 * JSON group. It reads the group's category field, parses it with SHOP_GROUP_ITEM_TYPE.parseOf,
 * and deserializes the same JSON with the Gson from GsonSingleton. An unmatched category becomes
 * an UnknownItems placeholder, while a group with no category becomes null.
 */
package com.peldatia.android.api.service.bang.entity.shop.allItems;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.call.converter.GsonSingleton;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class ShopAllItems implements Parcelable {
    /**
     * Entries produced by ShopAllItemDeserializer can be null when a group has no category.
     */
    private List<ShopGroupItemViewTypeAware> allItemList;

    public List<ShopGroupItemViewTypeAware> getAllItemList() {
        return allItemList;
    }

    public ShopAllItems() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each group with its class name, so every element must be a type that
        // Parcel can write, such as the Parcelable group classes.
        dest.writeList(this.allItemList);
    }

    protected ShopAllItems(Parcel in) {
        this.allItemList = new ArrayList<ShopGroupItemViewTypeAware>();
        // readList appends into the new list, and it uses this class loader to load each group's
        // class by its stored name.
        in.readList(this.allItemList, ShopGroupItemViewTypeAware.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShopAllItems> CREATOR = new Parcelable.Creator<ShopAllItems>() {
        @Override
        public ShopAllItems createFromParcel(Parcel source) {
            return new ShopAllItems(source);
        }

        @Override
        public ShopAllItems[] newArray(int size) {
            return new ShopAllItems[size];
        }
    };

    /**
     * Turns one JSON group object into its concrete group class, chosen by the group's category
     * string.
     */
    public static class ShopAllItemDeserializer implements JsonDeserializer<ShopGroupItemViewTypeAware> {
        @Override
        public ShopGroupItemViewTypeAware deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // getAsJsonObject throws IllegalStateException when the element is not a JSON object,
            // so a group given as an array or a primitive fails here.
            JsonElement categoryElement = json.getAsJsonObject().get("category");

            // A missing category or a JSON null category yields a null entry rather than an
            // UnknownItems.
            if (categoryElement == null || categoryElement.isJsonNull()) {
                return null;
            }

            String category = categoryElement.getAsString();
            if (category == null) {
                return null;
            }

            // For example, "XP" maps to XP and reaches the XpItems case, while an unmatched string
            // such as "COUPON" maps to UNKNOWN.
            SHOP_GROUP_ITEM_TYPE groupItemType = SHOP_GROUP_ITEM_TYPE.parseOf(category);

            switch (groupItemType) {
                case BADGE:
                    return GsonSingleton.getGson().fromJson(json, BadgeItems.class);

                case PROFILE_NAME_COLOR:
                    return GsonSingleton.getGson().fromJson(json, NameColorItems.class);

                case TITLE:
                    return GsonSingleton.getGson().fromJson(json, ProfileTitleItems.class);

                case ITEM_GROUP:
                    return GsonSingleton.getGson().fromJson(json, GroupItems.class);

                case XP:
                    return GsonSingleton.getGson().fromJson(json, XpItems.class);

                case ALWAYS_AVAILABLE:
                    return GsonSingleton.getGson().fromJson(json, AlwaysAvailableItems.class);

                case STICKER:
                    return GsonSingleton.getGson().fromJson(json, StickerItems.class);

                default:
                    // Only UNKNOWN reaches this branch, because every other constant has its own
                    // case; the group's JSON contents are dropped.
                    return new UnknownItems();
            }
        }
    }

    /**
     * The entry of a group whose category is unknown. It carries no data, so its parcel form is
     * empty, and writeList can marshal it with the other groups.
     */
    public static class UnknownItems implements Parcelable, ShopGroupItemViewTypeAware {

        public UnknownItems() {
        }

        @Override
        public SHOP_GROUP_ITEM_TYPE getItemViewType() {
            return SHOP_GROUP_ITEM_TYPE.UNKNOWN;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Nothing is written here, and createFromParcel reads nothing and returns a fresh
         * instance, so the two sides stay in step.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // no body
        }

        public static final Parcelable.Creator<UnknownItems> CREATOR = new Parcelable.Creator<UnknownItems>() {
            @Override
            public UnknownItems createFromParcel(Parcel source) {
                return new UnknownItems();
            }

            @Override
            public UnknownItems[] newArray(int size) {
                return new UnknownItems[size];
            }
        };
    }
}
