/*
 * Holds a payment record with an amount, title, contents, creation time, status and money type,
 * made observable for data binding and parcelable. Each setter stores its value and then calls
 * notifyPropertyChanged with the matching BR id, so bound views can update. The money type has no
 * setter and is converted to MONEY_TYPE only when read.
 */
package com.peldatia.android.api.service.bang.entity.coin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import androidx.databinding.library.baseAdapters.BR;
import com.peldatia.android.commons.util.StringUtils;

public class Payment extends BaseObservable implements Parcelable{

    private long coin;
    private String title;
    private String contents;
    private long createdAt;
    private String status;
    private String moneyType;

    public long getCoin() {
        return coin;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public String getStatus() {
        return status;
    }

    public void setCoin(long coin) {
        this.coin = coin;
        notifyPropertyChanged(BR.coin);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(BR.title);
    }

    public void setContents(String contents) {
        this.contents = contents;
        notifyPropertyChanged(BR.contents);
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
        notifyPropertyChanged(BR.createdAt);
    }

    public void setStatus(String status) {
        this.status = status;
        notifyPropertyChanged(BR.status);
    }

    /**
     * Parsed on each call rather than cached, so the raw string is the only stored state for the
     * money type.
     */
    public MONEY_TYPE getMoneyType() {
        return MONEY_TYPE.parseOf(moneyType);
    }

    public enum MONEY_TYPE {
        COIN, TICKET, UNKNOWN;

        /**
         * Null maps to COIN, and an exact constant name maps to that constant. Anything else also
         * maps to COIN: for example, "TICKET" gives TICKET, "UNKNOWN" gives UNKNOWN and "GOLD"
         * gives COIN.
         */
        public static MONEY_TYPE parseOf(String name) {
            // Handled before the loop, so a missing value never reaches the string comparison.
            if(name == null){
                return MONEY_TYPE.COIN;
            }
            for (MONEY_TYPE moneyType : MONEY_TYPE.values()) {
                if (StringUtils.isEqual(name, moneyType.name())) {
                    return moneyType;
                }
            }
            return  MONEY_TYPE.COIN;
        }
    }

    public Payment() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must mirror the Parcel constructor exactly, because the parcel carries
        // no field names.
        dest.writeLong(this.coin);
        dest.writeString(this.title);
        dest.writeString(this.contents);
        dest.writeLong(this.createdAt);
        dest.writeString(this.status);
        dest.writeString(this.moneyType);
    }

    protected Payment(Parcel in) {
        this.coin = in.readLong();
        this.title = in.readString();
        this.contents = in.readString();
        this.createdAt = in.readLong();
        this.status = in.readString();
        this.moneyType = in.readString();
    }

    public static final Creator<Payment> CREATOR = new Creator<Payment>() {
        @Override
        public Payment createFromParcel(Parcel source) {
            return new Payment(source);
        }

        @Override
        public Payment[] newArray(int size) {
            return new Payment[size];
        }
    };
}
