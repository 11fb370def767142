/*
 * Sticker item that adds a sticker number, name, image URL, and image width and height to the base
 * Inventory fields. The Inventory deserializer builds it for itemCategory "STICKER", and it passes
 * through a Parcel with the base fields ahead of its own.
 */
package com.peldatia.android.api.service.bang.entity.inventory;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 인벤토리에서 관리하는 스티커 오브젝트.
 */
public class StickerInventory extends Inventory {

    private long   stickerNo;
    private String stickerName;
    private String imageUrl;
    /**
     * Width and height are kept as ints and returned unchanged; they stay zero when the JSON
     * leaves them out.
     */
    private int    imageWidth;
    private int    imageHeight;

    public StickerInventory() {}

    public long getStickerNo() {
        return stickerNo;
    }

    public String getStickerName() {
        return stickerName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base fields before the sticker fields, so the Parcel constructor, which calls
        // super(in) first, reads them back in the same order.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.stickerNo);
        dest.writeString(this.stickerName);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.imageWidth);
        dest.writeInt(this.imageHeight);
    }

    protected StickerInventory(Parcel in) {
        super(in);
        this.stickerNo = in.readLong();
        this.stickerName = in.readString();
        this.imageUrl = in.readString();
        this.imageWidth = in.readInt();
        this.imageHeight = in.readInt();
    }

    public static final Creator<StickerInventory> CREATOR = new Creator<StickerInventory>() {
        @Override
        public StickerInventory createFromParcel(Parcel source) {
            return new StickerInventory(source);
        }

        @Override
        public StickerInventory[] newArray(int size) {
            return new StickerInventory[size];
        }
    };
}
