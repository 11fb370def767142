/*
 * Parcelable holder for a map from agreement keys to yes/no flags. The map is written to a Parcel
 * and read back as one serialized HashMap.
 */
package com.peldatia.android.moot.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

public class PersonalInfoAgreements implements Parcelable{
    private HashMap<Object, Boolean> agreements =  new HashMap<>();

    protected PersonalInfoAgreements(Parcel in) {
        // readSerializable rebuilds the whole map through Java serialization, so every key and
        // value must be Serializable. The result replaces the empty map from the field
        // initializer.
        agreements = (HashMap<Object, Boolean>)in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(agreements);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PersonalInfoAgreements> CREATOR = new Creator<PersonalInfoAgreements>() {
        @Override
        public PersonalInfoAgreements createFromParcel(Parcel in) {
            return new PersonalInfoAgreements(in);
        }

        @Override
        public PersonalInfoAgreements[] newArray(int size) {
            return new PersonalInfoAgreements[size];
        }
    };
}
