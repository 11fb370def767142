/*
 * Parcelable holder of an email and a device id. EmailAuthParamsForResetPassword extends it and
 * appends its own fields after these two.
 */
package com.peldatia.android.api.entity.intro;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailRequestAuthParamsForResetPassword implements Parcelable {
    private String email;
    private String deviceId;

    public EmailRequestAuthParamsForResetPassword(String email, String deviceId) {
        this.email = email;
        this.deviceId = deviceId;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.email);
        dest.writeString(this.deviceId);
    }

    /**
     * Consumes exactly two strings, email then deviceId, which leaves the Parcel positioned for a
     * subclass's fields.
     */
    protected EmailRequestAuthParamsForResetPassword(Parcel in) {
        this.email = in.readString();
        this.deviceId = in.readString();
    }
}
