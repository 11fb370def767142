/*
 * Represents a profile-name color shop item. It stores a start color, an optional end color and a
 * gradient flag as strings, and turns them into color ints for display. Like BadgeItem, its wish
 * and owned flags notify data binding when they change. It reports the PROFILE_NAME_COLOR view
 * type and is parceled field by field.
 */
package com.peldatia.android.api.service.bang.entity.shop.allItems;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import androidx.databinding.library.baseAdapters.BR;
import com.peldatia.android.api.service.bang.entity.shop.SHOP_ITEM_TYPE;
import com.peldatia.android.api.service.bang.entity.shop.ShopItemViewTypeAware;
import com.peldatia.android.commons.helper.ColorParser;
import com.peldatia.android.commons.util.StringUtils;

public class NameColorItem extends BaseObservable implements Parcelable, ShopItemViewTypeAware, ShopAllItemAware {

    private long itemNo;
    private String itemName;
    private String itemUrl;
    /**
     * Expected as six hex digits without a leading '#'. getColorIntBorder builds "#80" plus this
     * value, and Color.parseColor accepts that only as an eight-digit #AARRGGBB string.
     */
    private String color;
    private String endColor;
    private boolean profileNameColorGradation;
    private boolean wish;
    private boolean have;

    @Override
    public long getItemNo() {
        return itemNo;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemUrl() {
        return itemUrl;
    }

    public String getColor() {
        return color;
    }

    @Override
    public boolean isWish() {
        return wish;
    }

    @Override
    public void setWish(boolean wish) {
        this.wish = wish;
        notifyPropertyChanged(BR.wish);
    }

    @Override
    public boolean isHave() {
        return have;
    }

    @Override
    public void setHave(boolean have) {
        this.have = have;
        notifyPropertyChanged(BR.have);
    }

    /**
     * Passes both endpoints and the gradient flag to ColorParser.parseColors, which produces the
     * returned color ints.
     */
    public int[] getColorInt() {
        return ColorParser.parseColors(profileNameColorGradation, new String[]{color, endColor});
    }

    public int getColorIntBorder() {
        // A null or empty color falls back to white without attempting a parse.
        if (StringUtils.isEmpty((CharSequence) color)) {
            return Color.WHITE;
        }
        // For example, color "FF0000" becomes "#80FF0000", which is red with alpha 0x80. A value
        // such as "red", or one that carries its own '#', fails to parse and falls through to
        // white below.
        try {
            // Same color at 50% alpha
            return Color.parseColor("#80" + color);
        } catch (Throwable ignore) {
        }

        return Color.WHITE;
    }

    public NameColorItem() {
    }

    @Override
    public SHOP_ITEM_TYPE getItemViewType() {
        return SHOP_ITEM_TYPE.PROFILE_NAME_COLOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.itemNo);
        dest.writeString(this.itemName);
        dest.writeString(this.itemUrl);
        dest.writeString(this.color);
        dest.writeString(this.endColor);
        // The three boolean bytes follow the four strings, and the constructor reads them back in
        // the same order: gradient, wish, have.
        dest.writeByte(this.profileNameColorGradation ? (byte) 1 : (byte) 0);
        dest.writeByte(this.wish ? (byte) 1 : (byte) 0);
        dest.writeByte(this.have ? (byte) 1 : (byte) 0);
    }

    protected NameColorItem(Parcel in) {
        this.itemNo = in.readLong();
        this.itemName = in.readString();
        this.itemUrl = in.readString();
        this.color = in.readString();
        this.endColor = in.readString();
        this.profileNameColorGradation = in.readByte() != 0;
        this.wish = in.readByte() != 0;
        this.have = in.readByte() != 0;
    }

    public static final Creator<NameColorItem> CREATOR = new Creator<NameColorItem>() {
        @Override
        public NameColorItem createFromParcel(Parcel source) {
            return new NameColorItem(source);
        }

        @Override
        public NameColorItem[] newArray(int size) {
            return new NameColorItem[size];
        }
    };
}
