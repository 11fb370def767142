/*
 * Carries trading-post filter settings between screens as a Parcelable and turns them into query
 * parameters. The Parcel constructor must read the fields in the same order writeToParcel writes
 * them, and FilterProperty follows the same rule for its own fields. The copy constructor gives
 * the copy its own property list, and toQueryMap sends only some of the fields.
 */
package com.peldatia.android.moot.feature.lounge;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;

public class TradingFilterParam implements Parcelable {
    int tradingType;
    int tradingFormCode;
    String category;
    String searchKeyword;
    String sellerName;
    long goodsNo;
    int sortOrder;
    int limit;

    public ArrayList<FilterProperty> getFilterProperties() {
        return filterProperties;
    }

    /**
     * Starts empty, but a parcel written with a null list reads back as null, which toQueryMap
     * checks for.
     */
    ArrayList<FilterProperty> filterProperties = new ArrayList<FilterProperty>();

    public TradingFilterParam() {

    }

    public int getTradingType() {
        return tradingType;
    }

    public int getTradingFormCode() {
        return tradingFormCode;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public long getGoodsNo() {
        return goodsNo;
    }

    public String getSellerName() {
        return sellerName;
    }

    /**
     * The list object is new, but it holds the same FilterProperty objects as the source, so
     * changing a property's fields shows up in both.
     */
    public TradingFilterParam(TradingFilterParam param) {
        this.tradingType = param.tradingType;
        this.tradingFormCode = param.tradingFormCode;
        this.searchKeyword = param.searchKeyword;
        this.goodsNo = param.goodsNo;
        this.sellerName = param.sellerName;
        this.category = param.category;
        this.sortOrder = param.sortOrder;
        this.limit = param.limit;
        this.filterProperties  = new ArrayList<FilterProperty>();
        this.filterProperties.addAll(param.filterProperties);
    }

    public void setTradingType(int tradingType) {
        this.tradingType = tradingType;
    }

    public String getCategory() {
        return category;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public int getLimit() {
        return limit;
    }

    public void setTradingFormCode(int code) {
        tradingFormCode = code;
    }

    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    /**
     * Order: tradingType, tradingFormCode, searchKeyword, goodsNo, sellerName, category,
     * sortOrder, limit, then the property list; changing one side without the other shifts every
     * later field.
     */
    protected TradingFilterParam(Parcel in) {
        tradingType = in.readInt();
        tradingFormCode = in.readInt();
        searchKeyword = in.readString();
        goodsNo = in.readLong();
        sellerName = in.readString();
        category = in.readString();
        sortOrder = in.readInt();
        limit = in.readInt();
        filterProperties = in.createTypedArrayList(FilterProperty.CREATOR);
    }

    public static final Creator<TradingFilterParam> CREATOR = new Creator<TradingFilterParam>() {
        @Override
        public TradingFilterParam createFromParcel(Parcel in) {
            return new TradingFilterParam(in);
        }

        @Override
        public TradingFilterParam[] newArray(int size) {
            return new TradingFilterParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(tradingType);
        parcel.writeInt(tradingFormCode);
        parcel.writeString(searchKeyword);
        parcel.writeLong(goodsNo);
        parcel.writeString(sellerName);
        parcel.writeString(category);
        parcel.writeInt(sortOrder);
        parcel.writeInt(limit);
        parcel.writeTypedList(filterProperties);
    }

    /**
     * Only a positive tradingFormCode, tradingType or goodsNo is added; searchKeyword, sellerName,
     * category, sortOrder and limit never reach the map.
     */
    public HashMap<String, Object> toQueryMap() {
        HashMap<String, Object> map = new HashMap<String, Object>();

        if (getTradingFormCode() > 0) {
            map.put("tradingFormCode", getTradingFormCode());
        }
        if (getTradingType() > 0) {
            // Type 1 maps to BUY and any other positive value to SELL; e.g. tradingType 2, goodsNo
            // 15 and one property with key color and count 3 give tradingType SELL, goodsNo 15 and
            // color 3.
            map.put("tradingType", getTradingType() == 1 ? "BUY" : "SELL");
        }
        if (getGoodsNo() > 0) {
            map.put("goodsNo", getGoodsNo());
        }

        if (filterProperties != null) {
            // Each property adds its key with its count, not its value text; a later property with
            // the same key overwrites the earlier one.
            for (FilterProperty fp:filterProperties) {
                map.put(fp.key, fp.count);
            }
        }
        return map;
    }

    /**
     * One filter option; toQueryMap uses its key and count, while label, valueText and extra are
     * exposed only through getters.
     */
    public static class FilterProperty implements Parcelable {
        String code;
        String key;
        String label;
        String valueText;
        String extra;
        int count;

        public String getLabel() {
            return label;
        }

        public String getValueText() {
            return valueText;
        }

        public String getExtra() {
            return extra;
        }

        public int getCount() {
            return count;
        }

        /**
         * Reads code, key, label, valueText, extra and count in the order writeToParcel writes
         * them.
         */
        protected FilterProperty(Parcel in) {
            code = in.readString();
            key = in.readString();
            label = in.readString();
            valueText = in.readString();
            extra = in.readString();
            count = in.readInt();
        }

        public FilterProperty() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(code);
            parcel.writeString(key);
            parcel.writeString(label);
            parcel.writeString(valueText);
            parcel.writeString(extra);
            parcel.writeInt(count);
        }

        public static final Creator<FilterProperty> CREATOR = new Creator<FilterProperty>() {
            @Override
            public FilterProperty createFromParcel(Parcel in) {
                return new FilterProperty(in);
            }

            @Override
            public FilterProperty[] newArray(int size) {
                return new FilterProperty[size];
            }
        };
    }
}
