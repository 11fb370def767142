/*
 * Parcelable base holding a number auth token and a device id. EmailAuthParams extends it and
 * writes these two fields ahead of its own.
 */
package com.peldatia.android.api.entity.intro;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailRequestAuthParams implements Parcelable {
    private String numberAuthToken;
    private String deviceId;

    public EmailRequestAuthParams(String numberAuthToken, String deviceId) {
        this.numberAuthToken = numberAuthToken;
        this.deviceId = deviceId;
    }

    public EmailRequestAuthParams() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.numberAuthToken);
        dest.writeString(this.deviceId);
    }

    /**
     * Reads numberAuthToken then deviceId, the same order writeToParcel uses, so subclasses can
     * continue reading after super(in).
     */
    protected EmailRequestAuthParams(Parcel in) {
        this.numberAuthToken = in.readString();
        this.deviceId = in.readString();
    }
}
