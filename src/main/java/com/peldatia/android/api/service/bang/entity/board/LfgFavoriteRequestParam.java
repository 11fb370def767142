/*
 * Carries the lounge number for an LFG favorite request. It can be passed between components as a
 * Parcel, in which the number is the only value written and read. The class has no getter for the
 * number.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

/**
 * lfg favorite 설정 param
 */
public class LfgFavoriteRequestParam extends BaseObservable implements Parcelable {
    private long loungeNo;

    public LfgFavoriteRequestParam(long loungeNo) {
        this.loungeNo = loungeNo;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes a single long, so the Parcel constructor must read exactly one long to stay in
        // step.
        dest.writeLong(this.loungeNo);
    }

    protected LfgFavoriteRequestParam(Parcel in) {
        this.loungeNo = in.readLong();
    }

    public static final Creator<LfgFavoriteRequestParam> CREATOR = new Creator<LfgFavoriteRequestParam>() {
        @Override
        public LfgFavoriteRequestParam createFromParcel(Parcel source) {
            return new LfgFavoriteRequestParam(source);
        }

        @Override
        public LfgFavoriteRequestParam[] newArray(int size) {
            return new LfgFavoriteRequestParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
