/*
 * Holds one coin achievement entry: a category, goal text, reset description, coin amount, money
 * type and an optional remaining reward count, and passes it between Android components as a
 * Parcelable. writeToParcel and the Parcel constructor must write and read the same fields in the
 * same order. The category flag is kept only in memory, for list display.
 */
package com.peldatia.android.api.service.bang.entity.coin;

import android.os.Parcel;
import android.os.Parcelable;

public class Achievement implements Parcelable{

    private String category;
    private String goal;
    private String resetDescription;
    private long coin;
    private Long leftCount; // reward limit count
    private String moneyType;

    /**
     * This flag is not written to the parcel, so an entry rebuilt from a Parcel always starts with
     * false, and the caller must set it again.
     */
    private transient boolean isFirstCategory;    //처음으로 나오는 category인지 체크용(카테고리 타이틀 노출 체크)

    public String getCategory() {
        return category;
    }

    public String getGoal() {
        return goal;
    }

    public String getResetDescription() {
        return resetDescription;
    }

    public long getCoin() {
        return coin;
    }

    public boolean isFirstCategory() {
        return isFirstCategory;
    }

    public void setFirstCategory(boolean firstCategory) {
        isFirstCategory = firstCategory;
    }

    public Long getLeftCount() {
        return leftCount;
    }

    /**
     * Converts the stored string on each call; a null or unmatched value yields COIN.
     */
    public Payment.MONEY_TYPE getMoneyType(){
        return Payment.MONEY_TYPE.parseOf(moneyType);
    }

    public Achievement() {
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(category);
        dest.writeString(goal);
        dest.writeString(resetDescription);
        dest.writeLong(coin);
        dest.writeString(moneyType);
        // leftCount may be absent, so a presence flag precedes the value
        dest.writeByte(leftCount != null ? (byte) 1 : (byte) 0);
        if (leftCount != null) {
            dest.writeLong(leftCount);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    protected Achievement(Parcel in) {
        category = in.readString();
        goal = in.readString();
        resetDescription = in.readString();
        coin = in.readLong();
        moneyType = in.readString();
        // Reads the presence byte first; a zero byte means no long follows, and the count stays
        // null.
        leftCount = in.readByte() != 0 ? in.readLong() : null;
    }

    public static final Creator<Achievement> CREATOR = new Creator<Achievement>() {
        @Override
        public Achievement createFromParcel(Parcel in) {
            return new Achievement(in);
        }

        @Override
        public Achievement[] newArray(int size) {
            return new Achievement[size];
        }
    };

}
