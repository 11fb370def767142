/*
 * Holds two timestamps, the latest news time and the latest feed time, as longs that travel
 * through a Parcel in that order. The only constructor reads from a Parcel, so in the shown code
 * instances come from CREATOR; the package-private fields can also be set by code in this package.
 */
package com.peldatia.android.api.service.bang.entity.user;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsTime implements Parcelable {
    long lastNewsTime;
    long lastFeedTime;

    protected NewsTime(Parcel source) {
        lastNewsTime = source.readLong();
        lastFeedTime = source.readLong();
    }

    public long getLastNewsTime() {
        return lastNewsTime;
    }

    public long getLastFeedTime() {
        return lastFeedTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(lastNewsTime);
        dest.writeLong(lastFeedTime);
    }

    public static final Creator<NewsTime> CREATOR = new Creator<NewsTime>() {
        @Override
        public NewsTime createFromParcel(Parcel source) {
            return new NewsTime(source);
        }

        @Override
        public NewsTime[] newArray(int size) {
            return new NewsTime[size];
        }
    };

}
