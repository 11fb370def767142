/*
 * Parcelable wrapper around a single mail-agreement flag, mutable through its setter and
 * convertible to and from a one-byte Parcel form.
 */
package com.peldatia.android.api.entity.intro;

import android.os.Parcel;
import android.os.Parcelable;

public class EmailAgreement implements Parcelable {
    boolean mailAgreement;

    public boolean isMailAgreement() {
        return mailAgreement;
    }

    public void setMailAgreement(boolean mailAgreement) {
        this.mailAgreement = mailAgreement;
    }

    public EmailAgreement(boolean mailAgreement) {
        this.mailAgreement = mailAgreement;
    }

    /**
     * The no-argument form leaves the flag false.
     */
    public EmailAgreement() {}

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // The flag is stored as byte 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(mailAgreement ? (byte) 1 : (byte) 0);
    }

    protected EmailAgreement(Parcel in) {
        this.mailAgreement = in.readByte() != 0;
    }

    /**
     * Lets Android rebuild instances from a Parcel through the protected constructor.
     */
    public static final Creator<EmailAgreement> CREATOR = new Creator<EmailAgreement>() {
        @Override public EmailAgreement createFromParcel(Parcel source) {
            return new EmailAgreement(source);
        }

        @Override public EmailAgreement[] newArray(int size) {
            return new EmailAgreement[size];
        }
    };
}
