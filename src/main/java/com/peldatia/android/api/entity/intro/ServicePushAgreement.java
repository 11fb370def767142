/*
 * Parcelable wrapper around one service push agreement flag, mutable through its setter and
 * written to a Parcel as a single byte.
 */
package com.peldatia.android.api.entity.intro;

import android.os.Parcel;
import android.os.Parcelable;

public class ServicePushAgreement implements Parcelable {
    boolean servicePushAgreement;

    public boolean isServicePushAgreement() {
        return servicePushAgreement;
    }

    public void setServicePushAgreement(boolean servicePushAgreement) {
        this.servicePushAgreement = servicePushAgreement;
    }

    public ServicePushAgreement(boolean servicePushAgreement) {
        this.servicePushAgreement = servicePushAgreement;
    }

    /**
     * The no-argument form leaves the flag false.
     */
    public ServicePushAgreement() {}

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Writes 1 for true and 0 for false. The Parcel constructor treats any nonzero byte as
        // true and must consume exactly this one byte.
        dest.writeByte(servicePushAgreement ? (byte) 1 : (byte) 0);
    }

    protected ServicePushAgreement(Parcel in) {
        this.servicePushAgreement = in.readByte() != 0;
    }

    /**
     * Lets Android recreate instances from a Parcel through the protected constructor.
     */
    public static final Creator<ServicePushAgreement> CREATOR = new Creator<ServicePushAgreement>() {
        @Override public ServicePushAgreement createFromParcel(Parcel source) {
            return new ServicePushAgreement(source);
        }

        @Override public ServicePushAgreement[] newArray(int size) {
            return new ServicePushAgreement[size];
        }
    };
}
