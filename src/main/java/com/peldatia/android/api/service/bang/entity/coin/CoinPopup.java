/*
 * Describes a coin-change popup: a number, a message and a money type string, made observable for
 * data binding and parcelable for passing between components. The money type is stored raw and is
 * interpreted through TYPE only when read.
 */
package com.peldatia.android.api.service.bang.entity.coin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.peldatia.android.commons.util.StringUtils;

public class CoinPopup extends BaseObservable implements Parcelable,AfterActionPopup {
    private long coinPopupNo;

    public enum TYPE {
        COIN, TICKET;
        /**
         * Scans the constants for a name equal to the input; anything unmatched falls back to
         * COIN, so a value such as TICKET_X is reported as COIN.
         */
        public static TYPE nameOf(String name) {
            for (TYPE moneyType : TYPE.values()) {
                if (StringUtils.isEqual(moneyType.name(), name)) {
                    return moneyType;
                }
            }
            return COIN;
        }
    }

    private String message;
    private String moneyType;

    public CoinPopup(long coinPopupNo, String message, String moneyType) {
        this.coinPopupNo = coinPopupNo;
        this.message = message;
        this.moneyType = moneyType;
    }

    public long getCoinPopupNo() {
        return coinPopupNo;
    }

    /**
     * Exposes the unparsed string, which still shows values that getMoneyType would fold into
     * COIN.
     */
    public String getMoneyTypeOriginal(){
        return moneyType;
    }

    public TYPE getMoneyType() {
        return TYPE.nameOf(moneyType);
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: number, then message, then money type.
        dest.writeLong(this.coinPopupNo);
        dest.writeString(message);
        dest.writeString(this.moneyType);
    }

    public CoinPopup() {
    }

    protected CoinPopup(Parcel in) {
        this.coinPopupNo = in.readLong();
        message = in.readString();
        this.moneyType = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CoinPopup> CREATOR = new Creator<CoinPopup>() {
        @Override
        public CoinPopup createFromParcel(Parcel source) {
            return new CoinPopup(source);
        }

        @Override
        public CoinPopup[] newArray(int size) {
            return new CoinPopup[size];
        }
    };
}
