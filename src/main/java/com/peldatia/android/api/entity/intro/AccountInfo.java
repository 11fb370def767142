/*
 * Parcelable pair of an identifier string and the AuthType it belongs to, fixed at construction
 * and exposed through getters.
 */
package com.peldatia.android.api.entity.intro;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountInfo implements Parcelable {

    public static enum AuthType {
        EMAIL, PHONE_NUMBER, FACEBOOK, GOOGLE
    }

    private AuthType authType;
    private String id;

    public AccountInfo(AuthType authType, String id) {
        this.authType = authType;
        this.id = id;
    }

    public AuthType getAuthType() {
        return authType;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // authType is written as its ordinal, with -1 standing for null, so the order of AuthType
        // constants must match between writer and reader; GOOGLE is 3 as declared. The id string
        // follows, and the Parcel constructor reads both in that order.
        dest.writeInt(this.authType == null ? -1 : this.authType.ordinal());
        dest.writeString(this.id);
    }

    protected AccountInfo(Parcel in) {
        int tmpAuthType = in.readInt();
        this.authType = tmpAuthType == -1 ? null : AuthType.values()[tmpAuthType];
        this.id = in.readString();
    }

    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
}
