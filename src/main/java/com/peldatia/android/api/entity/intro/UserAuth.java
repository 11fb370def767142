/*
 * Adds a user number and a refresh token to the validated token from the parent class, and appends
 * both to the parent's parcel data.
 */
package com.peldatia.android.api.entity.intro;

import android.os.Parcel;

public class UserAuth extends ValidateToken {

    private long userNo;

    /** access token refresh에 필요한 값 */
    private String refreshToken;

    public String getRefreshToken() {
        return refreshToken;
    }

    public long getUserNo() {
        return userNo;
    }

    public UserAuth(String token, long validateAt, long userNo, String refreshToken) {
        super(token, validateAt);
        this.userNo = userNo;
        this.refreshToken = refreshToken;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first, and the Parcel constructor calls super(in) first, so userNo and
        // refreshToken come after the inherited fields in both directions. Changing the order on
        // one side alone would misread every later field.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.userNo);
        dest.writeString(this.refreshToken);
    }

    protected UserAuth(Parcel in) {
        super(in);
        this.userNo = in.readLong();
        this.refreshToken = in.readString();
    }

    public static final Creator<UserAuth> CREATOR = new Creator<UserAuth>() {
        @Override
        public UserAuth createFromParcel(Parcel source) {
            return new UserAuth(source);
        }

        @Override
        public UserAuth[] newArray(int size) {
            return new UserAuth[size];
        }
    };
}
