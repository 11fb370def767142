/*
 * Holds the labels, placeholders and the goods and property lists for a trading creation form, and
 * carries them between Android components as a Parcel. Every field is read-only through a getter,
 * and the only constructor is the protected Parcel one, reached through CREATOR. writeToParcel and
 * that constructor must keep the same field order, because a Parcel stores raw values with no
 * field names.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Both lists use writeTypedList, so Goods and Property must each supply their own CREATOR for
 * rebuilding.
 */
public class TradingCreateForm implements Parcelable {

    private int tradingFormCode;
    private String tradingFormTitle;
    private String gameIdLabel;
    private String gameIdPlaceHolder;
    private String goodsLabel;
    private String goodsPlaceHolder;
    private String textPlaceHolder;
    private List<Goods> goodsList;
    private List<Property> propertyList;

    public int getTradingFormCode() {
        return tradingFormCode;
    }

    public String getTradingFormTitle() {
        return tradingFormTitle;
    }

    public String getGameIdLabel() {
        return gameIdLabel;
    }

    public String getGameIdPlaceHolder() {
        return gameIdPlaceHolder;
    }

    public String getGoodsLabel() {
        return goodsLabel;
    }

    public String getGoodsPlaceHolder() {
        return goodsPlaceHolder;
    }

    public String getTextPlaceHolder() {
        return textPlaceHolder;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    public List<Property> getPropertyList() {
        return propertyList;
    }

    /**
     * Reads one int, then six strings, then the two lists, in exactly the order writeToParcel
     * writes them. Adding or moving a field on one side only would shift every later read.
     */
    protected TradingCreateForm(Parcel in) {
        tradingFormCode = in.readInt();
        tradingFormTitle = in.readString();
        gameIdLabel = in.readString();
        gameIdPlaceHolder = in.readString();
        goodsLabel = in.readString();
        goodsPlaceHolder = in.readString();
        textPlaceHolder = in.readString();
        // createTypedArrayList returns null when the writer stored a null list, so after
        // unparceling either list can be null as well as empty.
        goodsList = in.createTypedArrayList(Goods.CREATOR);
        propertyList = in.createTypedArrayList(Property.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the flattened fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tradingFormCode);
        dest.writeString(tradingFormTitle);
        dest.writeString(gameIdLabel);
        dest.writeString(gameIdPlaceHolder);
        dest.writeString(goodsLabel);
        dest.writeString(goodsPlaceHolder);
        dest.writeString(textPlaceHolder);
        dest.writeTypedList(goodsList);
        dest.writeTypedList(propertyList);
    }

    public static final Creator<TradingCreateForm> CREATOR = new Creator<TradingCreateForm>() {
        @Override
        public TradingCreateForm createFromParcel(Parcel in) {
            return new TradingCreateForm(in);
        }

        @Override
        public TradingCreateForm[] newArray(int size) {
            return new TradingCreateForm[size];
        }
    };
}
