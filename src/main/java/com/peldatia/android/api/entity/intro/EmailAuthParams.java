/*
 * Parcelable request that extends the inherited number auth token and device id with an email
 * address and an auth number.
 */
package com.peldatia.android.api.entity.intro;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailAuthParams extends EmailRequestAuthParams {
    private String email;
    private String authNumber;

    public EmailAuthParams(String email, String numberAuthToken, String deviceId, String authNumber) {
        super(numberAuthToken, deviceId);
        this.email = email;
        this.authNumber = authNumber;
    }

    /**
     * Leaves all four fields null.
     */
    public EmailAuthParams() {}

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields are written first and read first in the Parcel constructor, so the
        // order numberAuthToken, deviceId, email, authNumber must match on both sides.
        super.writeToParcel(dest, flags);
        dest.writeString(this.email);
        dest.writeString(this.authNumber);
    }

    protected EmailAuthParams(Parcel in) {
        super(in);
        this.email = in.readString();
        this.authNumber = in.readString();
    }

    public static final Creator<EmailAuthParams> CREATOR = new Creator<EmailAuthParams>() {
        @Override public EmailAuthParams createFromParcel(Parcel source) {
            return new EmailAuthParams(source);
        }

        @Override public EmailAuthParams[] newArray(int size) {
            return new EmailAuthParams[size];
        }
    };
}
