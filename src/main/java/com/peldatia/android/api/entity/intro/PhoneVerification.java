/*
 * Tracks one phone verification: the parsed phone number, the SMS id and verification token that
 * callers set as the flow advances, and whether an SMS still has to be requested. Formatting and
 * region queries go through one static PhoneNumberUtil instance. The state round-trips through a
 * Parcel, with the number carried by Java serialization.
 */
package com.peldatia.android.api.entity.intro;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.commons.log.Logger;
import com.peldatia.android.commons.util.StringUtils;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Locale;

public class PhoneVerification implements Parcelable {
    private static final Logger logger = Logger.forTag("PhoneVerification");
    private static PhoneNumberUtil phoneNumberUtil = PhoneNumberUtil.getInstance();
    private Phonenumber.PhoneNumber phoneNumber;
    private String smsId;
    private String verificationToken;

    private boolean isSmsRequestNeeded;

    public PhoneVerification(String phone) {
        try {
            // Region "ZZ" means unknown, so libphonenumber accepts only numbers in international
            // form with a leading plus; "+44 20 7946 0000" parses, while "020 7946 0000" throws.
            phoneNumber = phoneNumberUtil.parse(phone, "ZZ");
            isSmsRequestNeeded = true;
        } catch (NumberParseException e) {
            logger.error("phone number is invalid! : " + phone, e);
        }
    }

    public String getSmsId() {
        return smsId;
    }

    public void setSmsId(String smsId) {
        this.smsId = smsId;
    }

    public boolean isSmsIdExist() {
        return StringUtils.hasText(smsId);
    }

    public String getVerificationToken() {
        return verificationToken;
    }

    public void setVerificationToken(String verificationToken) {
        this.verificationToken = verificationToken;
    }

    public void setSmsRequestNeeded(boolean isNeeded) {
        this.isSmsRequestNeeded = isNeeded;
    }

    public boolean isSmsRequestNeeded() {
        return isSmsRequestNeeded;
    }

    public String getPhoneNumber(PhoneNumberUtil.PhoneNumberFormat format) {
        return phoneNumberUtil.format(phoneNumber, format);
    }

    /**
     * Compares the number's region code, such as "KR" for a +82 number, with the locale's country,
     * such as "KR" for Locale.KOREA.
     */
    public boolean isLocatedAt(Locale locale) {
        return StringUtils.isEqual(phoneNumberUtil.getRegionCodeForNumber(phoneNumber), locale.getCountry());
    }

    public String getRegionCode() {
        return phoneNumberUtil.getRegionCodeForNumber(phoneNumber);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Phonenumber.PhoneNumber is Serializable, so it goes through writeSerializable, and the
        // Parcel constructor casts it back after readSerializable.
        dest.writeSerializable(this.phoneNumber);
        dest.writeString(this.smsId);
        dest.writeString(this.verificationToken);
        dest.writeByte(isSmsRequestNeeded ? (byte) 1 : (byte) 0);
    }

    private PhoneVerification(Parcel in) {
        this.phoneNumber = (Phonenumber.PhoneNumber) in.readSerializable();
        this.smsId = in.readString();
        this.verificationToken = in.readString();
        this.isSmsRequestNeeded = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PhoneVerification> CREATOR = new Parcelable.Creator<PhoneVerification>() {
        @Override
        public PhoneVerification createFromParcel(Parcel source) {
            return new PhoneVerification(source);
        }

        @Override
        public PhoneVerification[] newArray(int size) {
            return new PhoneVerification[size];
        }
    };
}
