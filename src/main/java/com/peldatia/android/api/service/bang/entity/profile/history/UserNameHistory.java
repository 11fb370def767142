/*
 * Records one change of user name: the new name and its creation time in milliseconds since the
 * epoch. A helper renders that time as a month/day/year date. Both fields cross an Android Parcel,
 * name first, then time.
 */
package com.peldatia.android.api.service.bang.entity.profile.history;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.util.date.DateUtils;

import java.util.Date;

public class UserNameHistory implements Parcelable {
    private String newUserName;
    private long createdAt;

    public String getNewUserName() {
        return newUserName;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    /**
     * Passes createdAt to Date as milliseconds since the epoch, so a value of 0 formats as the
     * epoch date. The pattern gives a two-digit month, a two-digit day and a four-digit year,
     * separated by slashes.
     */
    public String getCreatedAtTimeText() {
        return DateUtils.format(new Date(getCreatedAt()), "MM/dd/yyyy");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The name is written before the time, and the Parcel constructor reads them back in that
        // order.
        dest.writeString(this.newUserName);
        dest.writeLong(this.createdAt);
    }

    public UserNameHistory() {
    }

    protected UserNameHistory(Parcel in) {
        this.newUserName = in.readString();
        this.createdAt = in.readLong();
    }

    public static final Parcelable.Creator<UserNameHistory> CREATOR = new Parcelable.Creator<UserNameHistory>() {
        @Override
        public UserNameHistory createFromParcel(Parcel source) {
            return new UserNameHistory(source);
        }

        @Override
        public UserNameHistory[] newArray(int size) {
            return new UserNameHistory[size];
        }
    };
}
