/*
 * Describes a goods item (number, name, image URL and image size) that can be passed between
 * Android components and shown in sound search results. For SoundSearchAware it maps the keyword
 * and title to the goods name and the icon to the image URL. The id, lounge and board numbers are
 * fixed at 0, and every flag returns false. writeToParcel and the Parcel constructor handle the
 * five fields in one fixed order.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.search.SoundSearchAware;

public class Goods implements Parcelable, SoundSearchAware {

    private long goodsNo;
    private String goodsName;
    private String imageUrl;
    private int imageWidth;
    private int imageHeight;

    public long getGoodsNo() {
        return goodsNo;
    }

    public String getGoodsName() {
        return goodsName;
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


    // for SoundSearch
    @Override
    public long getId() {
        // Always 0, independent of goodsNo.
        return 0;
    }

    @Override
    public String getKeyword() {
        return getGoodsName();
    }

    @Override
    public String getIconUrl() {
        return getImageUrl();
    }

    @Override
    public String getTitle() {
        return getGoodsName();
    }

    @Override
    public boolean isPlugLounge() {
        return false;
    }

    @Override
    public long getLoungeNo() {
        return 0;
    }

    @Override
    public long getBoardNo() {
        return 0;
    }

    @Override
    public boolean isNew() {
        return false;
    }

    @Override
    public boolean isPinned() {
        return false;
    }

    /**
     * Has no effect; isPinned stays false whatever is passed.
     */
    @Override
    public void updatePinned(boolean isPinned) {

    }

    @Override
    public boolean hasCategoryCode(int code) {
        return false;
    }


    //region Parcelable 생성
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.goodsNo);
        dest.writeString(this.goodsName);
        dest.writeString(this.imageUrl);
        dest.writeInt(this.imageWidth);
        dest.writeInt(this.imageHeight);
    }

    /**
     * Leaves every field at its default, null or 0.
     */
    public Goods() {
    }

    /**
     * Reads in the same order writeToParcel writes: a long, two strings, then two ints. A changed
     * order would shift values between fields.
     */
    protected Goods(Parcel in) {
        this.goodsNo = in.readLong();
        this.goodsName = in.readString();
        this.imageUrl = in.readString();
        this.imageWidth = in.readInt();
        this.imageHeight = in.readInt();
    }

    public static final Parcelable.Creator<Goods> CREATOR = new Parcelable.Creator<Goods>() {
        public Goods createFromParcel(Parcel source) {
            return new Goods(source);
        }

        public Goods[] newArray(int size) {
            return new Goods[size];
        }
    };


    @Override
    public int describeContents() {
        return 0;
    }
    //endregion
}
