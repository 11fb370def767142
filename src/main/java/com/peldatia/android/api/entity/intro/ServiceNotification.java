/*
 * Parcelable pair of consent flags, one for push and one for mail. Both can be changed after
 * construction and are stored in a Parcel as two bytes.
 */
package com.peldatia.android.api.entity.intro;

import android.os.Parcel;
import android.os.Parcelable;

public class ServiceNotification implements Parcelable {

    boolean pushAgreement;
    boolean mailAgreement;

    /**
     * Parameter names differ from the fields but map one to one: isPushAgreed goes to
     * pushAgreement and isMailAgreed goes to mailAgreement.
     */
    public ServiceNotification(boolean isPushAgreed, boolean isMailAgreed) {
        this.pushAgreement = isPushAgreed;
        this.mailAgreement = isMailAgreed;
    }

    public boolean isPushAgreement() {
        return pushAgreement;
    }

    public void setPushAgreement(boolean pushAgreement) {
        this.pushAgreement = pushAgreement;
    }

    public boolean isMailAgreement() {
        return mailAgreement;
    }

    public void setMailAgreement(boolean mailAgreement) {
        this.mailAgreement = mailAgreement;
    }

    /**
     * The no-argument form leaves both flags false.
     */
    public ServiceNotification() {}

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Push is written before mail, each as byte 1 or 0. The Parcel constructor reads them in
        // that order and treats any nonzero byte as true, so swapping either side swaps the two
        // consents.
        dest.writeByte(pushAgreement ? (byte) 1 : (byte) 0);
        dest.writeByte(mailAgreement ? (byte) 1 : (byte) 0);
    }

    protected ServiceNotification(Parcel in) {
        this.pushAgreement = in.readByte() != 0;
        this.mailAgreement = in.readByte() != 0;
    }

    public static final Creator<ServiceNotification> CREATOR = new Creator<ServiceNotification>() {
        @Override public ServiceNotification createFromParcel(Parcel source) {
            return new ServiceNotification(source);
        }

        @Override public ServiceNotification[] newArray(int size) {
            return new ServiceNotification[size];
        }
    };
}
