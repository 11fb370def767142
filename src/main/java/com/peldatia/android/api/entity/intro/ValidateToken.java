/*
 * Pairs a token string, handed to the parent constructor, with a long validateAt value, and
 * extends the parent's Parcelable form with that long.
 */
package com.peldatia.android.api.entity.intro;

import android.os.Parcel;

public class ValidateToken extends Token {
    private long validateAt;

    public ValidateToken(String token, long validateAt) {
        super(token);
        this.validateAt = validateAt;
    }

    public long getValidateAt() {
        return validateAt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent's data goes first here, matching the Parcel constructor, which calls
        // super(in) before readLong.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.validateAt);
    }

    protected ValidateToken(Parcel in) {
        super(in);
        this.validateAt = in.readLong();
    }

    public static final Creator<ValidateToken> CREATOR = new Creator<ValidateToken>() {
        @Override
        public ValidateToken createFromParcel(Parcel source) {
            return new ValidateToken(source);
        }

        @Override
        public ValidateToken[] newArray(int size) {
            return new ValidateToken[size];
        }
    };
}
