/*
 * Read-only pair of a game number and a title that can be moved through an Android Parcel; no
 * setter exists, and the public no-arg constructor leaves gameNo at 0 and title null.
 */
package com.peldatia.android.api.service.bang.entity.rating.home;

import android.os.Parcel;
import android.os.Parcelable;

public class SeriesGameInfo implements Parcelable {

    private long gameNo;
    private String title;

    public long getGameNo() {
        return gameNo;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Long, then string; the Parcel constructor reads them back in that same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.gameNo);
        dest.writeString(this.title);
    }

    public SeriesGameInfo() {
    }

    protected SeriesGameInfo(Parcel in) {
        this.gameNo = in.readLong();
        this.title = in.readString();
    }

    public static final Creator<SeriesGameInfo> CREATOR = new Creator<SeriesGameInfo>() {
        @Override
        public SeriesGameInfo createFromParcel(Parcel source) {
            return new SeriesGameInfo(source);
        }

        @Override
        public SeriesGameInfo[] newArray(int size) {
            return new SeriesGameInfo[size];
        }
    };
}
