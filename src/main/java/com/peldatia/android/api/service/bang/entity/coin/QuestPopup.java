/*
 * Holds a quest popup message and whether it is a center popup, made observable for data binding
 * and parcelable. Apart from the Parcel constructor used by CREATOR, the class has no constructor.
 */
package com.peldatia.android.api.service.bang.entity.coin;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public class QuestPopup extends BaseObservable implements Parcelable, AfterActionPopup {
    boolean centerPopup;
    String message;

    @Override
    public String getMessage() {
        return message;
    }

    public boolean isCenterPopup(){
        return centerPopup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The center flag goes first as a byte, then the message; the Parcel constructor reads
        // them in that same order.
        dest.writeByte(this.centerPopup ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
    }

    protected QuestPopup(Parcel in) {
        this.centerPopup = in.readByte() != 0;
        this.message = in.readString();
    }

    public static final Creator<QuestPopup> CREATOR = new Creator<QuestPopup>() {
        @Override
        public QuestPopup createFromParcel(Parcel source) {
            return new QuestPopup(source);
        }

        @Override
        public QuestPopup[] newArray(int size) {
            return new QuestPopup[size];
        }
    };
}
