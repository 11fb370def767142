/*
 * Holds a single read-only flag, newChannels, that can be observed through data binding and is
 * parcelled as one byte.
 */
package com.peldatia.android.api.service.bang.entity.dm;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public class NewMessageChannels extends BaseObservable implements Parcelable {

    public static final Parcelable.Creator<NewMessageChannels> CREATOR = new Parcelable.Creator<NewMessageChannels>() {
        @Override
        public NewMessageChannels createFromParcel(Parcel source) {
            return new NewMessageChannels(source);
        }

        @Override
        public NewMessageChannels[] newArray(int size) {
            return new NewMessageChannels[size];
        }
    };
    /**
     * No setter or constructor argument assigns this flag here, so an instance made with the
     * no-argument constructor reports false.
     */
    private boolean newChannels;

    public boolean isNewChannels() {
        return newChannels;
    }

    public NewMessageChannels() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.newChannels ? (byte) 1 : (byte) 0);
    }

    protected NewMessageChannels(Parcel in) {
        this.newChannels = in.readByte() != 0;
    }
}
