/*
 * Parcelable token-refresh request: the Token superclass receives the token string, and this class
 * adds a refresh token and a device id.
 */
package com.peldatia.android.api.entity.intro;

import android.os.Parcel;
import android.os.Parcelable;

public class RefreshTokenParams extends Token {
    private String refreshToken;
    private String deviceId;

    public RefreshTokenParams(String token, String refreshToken, String deviceId) {
        super(token);
        this.refreshToken = refreshToken;
        this.deviceId = deviceId;
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // Token's fields are written before refreshToken and deviceId, and the Parcel constructor
        // reads them in the same order through super(in).
        super.writeToParcel(dest, flags);
        dest.writeString(this.refreshToken);
        dest.writeString(this.deviceId);
    }

    protected RefreshTokenParams(Parcel in) {
        super(in);
        this.refreshToken = in.readString();
        this.deviceId = in.readString();
    }

    /**
     * Rebuilds a RefreshTokenParams, not a plain Token, from a Parcel.
     */
    public static final Creator<RefreshTokenParams> CREATOR = new Creator<RefreshTokenParams>() {
        @Override public RefreshTokenParams createFromParcel(Parcel source) {
            return new RefreshTokenParams(source);
        }

        @Override public RefreshTokenParams[] newArray(int size) {
            return new RefreshTokenParams[size];
        }
    };
}
