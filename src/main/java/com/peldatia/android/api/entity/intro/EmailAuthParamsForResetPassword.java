/*
 * Parcelable password-reset parameters: the inherited email and device id plus a number auth token
 * and an auth number. The Parcel layout is email, deviceId, numberAuthToken, authNumber, and the
 * superclass writes the first two.
 */
package com.peldatia.android.api.entity.intro;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailAuthParamsForResetPassword extends EmailRequestAuthParamsForResetPassword {
    private String numberAuthToken;
    private String authNumber;

    public EmailAuthParamsForResetPassword(String email, String deviceId, String numberAuthToken, String authNumber) {
        super(email, deviceId);
        this.numberAuthToken = numberAuthToken;
        this.authNumber = authNumber;
    }

    /**
     * Only the superclass fields, email and deviceId, come from the Parcel. numberAuthToken and
     * authNumber are taken from the arguments, so this constructor reads nothing more from in.
     */
    public EmailAuthParamsForResetPassword(Parcel in, String numberAuthToken, String authNumber) {
        super(in);
        this.numberAuthToken = numberAuthToken;
        this.authNumber = authNumber;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.numberAuthToken);
        dest.writeString(this.authNumber);
    }

    /**
     * Used by CREATOR; reads all four fields in write order.
     */
    protected EmailAuthParamsForResetPassword(Parcel in) {
        super(in);
        this.numberAuthToken = in.readString();
        this.authNumber = in.readString();
    }

    public static final Creator<EmailAuthParamsForResetPassword> CREATOR = new Creator<EmailAuthParamsForResetPassword>() {
        @Override public EmailAuthParamsForResetPassword createFromParcel(Parcel source) {
            return new EmailAuthParamsForResetPassword(source);
        }

        @Override public EmailAuthParamsForResetPassword[] newArray(int size) {
            return new EmailAuthParamsForResetPassword[size];
        }
    };
}
