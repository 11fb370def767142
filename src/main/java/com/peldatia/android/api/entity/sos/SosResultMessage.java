/*
 * Holds a url and an int key with getters and setters, and parcels them as a string followed by an
 * int. Both fields are package-private, so the subclass in this package accesses them directly.
 */
package com.peldatia.android.api.entity.sos;

import android.os.Parcel;
import android.os.Parcelable;

public class SosResultMessage implements Parcelable {
    String url;
    int key;

    public SosResultMessage() {
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public static final Creator<SosResultMessage> CREATOR = new Creator<SosResultMessage>() {
        public SosResultMessage createFromParcel(Parcel in) {
            return new SosResultMessage(in);
        }

        public SosResultMessage[] newArray(int size) {
            return new SosResultMessage[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads url and then key, so this order must change on both sides
        // together.
        dest.writeString(url);
        dest.writeInt(key);
    }

    SosResultMessage(Parcel in) {
        url = in.readString();
        key = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
