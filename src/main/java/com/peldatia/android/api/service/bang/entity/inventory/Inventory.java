/*
 * Base model for an owned item: the number, category, name, equipped flag and item number that
 * every inventory type shares. It extends BaseObservable so a data-bound view can follow changes
 * made through setEquipped. The subclasses here write and read these base fields first and then
 * their own, so this class's Parcel order fixes the start of each subclass Parcel. The nested
 * deserializer turns a server JSON object into the subclass chosen by its itemCategory.
 */
package com.peldatia.android.api.service.bang.entity.inventory;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;
import androidx.databinding.library.baseAdapters.BR;

import com.peldatia.android.api.call.converter.GsonSingleton;
import com.peldatia.android.commons.util.StringUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

@SuppressWarnings("CanBeFinal")
public class Inventory extends BaseObservable implements Parcelable {

    /** 인벤토리(아이템)의 식별자 */
    private long    inventoryNo;

    /** 아이템 유형 (TITLE / PROFILE_NAME_COLOR / BADGE / STICKER) */
    private String  itemCategory;

    /** 아이템 제목 */
    private String  itemName;

    /** 아이템 인벤토리 장착(equip) 여부 */
    private boolean equipped;

    /** 아이템 식별번호 */
    private long itemNo;

    public long getInventoryNo() {
        return inventoryNo;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isEquipped() {
        return equipped;
    }

    /**
     * Besides storing the flag, fires a change for BR.equipped so views bound to that property
     * redraw.
     */
    public void setEquipped(boolean equipped) {
        this.equipped = equipped;
        notifyPropertyChanged(BR.equipped);
    }

    public long getItemNo() {
        return itemNo;
    }

    public Inventory() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.inventoryNo);
        dest.writeString(this.itemName);
        dest.writeByte(this.equipped ? (byte) 1 : (byte) 0);
        dest.writeLong(this.itemNo);
        dest.writeString(this.itemCategory);
    }

    /**
     * Reads in the writeToParcel order; any nonzero byte becomes equipped true.
     */
    protected Inventory(Parcel in) {
        this.inventoryNo = in.readLong();
        this.itemName = in.readString();
        this.equipped = in.readByte() != 0;
        this.itemNo = in.readLong();
        this.itemCategory = in.readString();
    }

    public static final Creator<Inventory> CREATOR = new Creator<Inventory>() {
        @Override
        public Inventory createFromParcel(Parcel source) {
            return new Inventory(source);
        }

        @Override
        public Inventory[] newArray(int size) {
            return new Inventory[size];
        }
    };

    /** 응답 메시지로 부터 각 타입별 인벤토리 객체로 변환해주는 Json Deserializer */
    // @formatter:off
    public static class InventoryDeserializer implements JsonDeserializer<Inventory> {
        /**
         * Picks the subclass by an exact match on the itemCategory string and hands the same JSON
         * to the shared Gson for that concrete class, so {"itemCategory":"STICKER", ...} yields a
         * StickerInventory. A missing itemCategory or any other value returns null rather than a
         * plain Inventory, so callers must expect null entries.
         */
        @Override public Inventory deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();

            if (jsonObject != null && jsonObject.has("itemCategory")) {
                String itemCategory = jsonObject.get("itemCategory").getAsString();

                //noinspection IfCanBeSwitch
                if (StringUtils.isEqual(itemCategory, "TITLE")) {
                    return GsonSingleton.getGson().fromJson(json, TitleInventory.class);
                } else if (StringUtils.isEqual(itemCategory, "PROFILE_NAME_COLOR")) {
                    return GsonSingleton.getGson().fromJson(json, NameColorInventory.class);
                } else if (StringUtils.isEqual(itemCategory, "BADGE")) {
                    return GsonSingleton.getGson().fromJson(json, BadgeInventory.class);
                } else if (StringUtils.isEqual(itemCategory, "STICKER")) {
                    return GsonSingleton.getGson().fromJson(json, StickerInventory.class);
                }
            }

            return null;
        }
    }
    // @formatter:on
}
