package com.peldatia.android.api.entity.intro;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A token the server hands out: the instant credential sent back in the "credential" header, and
 * the base of the signed-in user's tokens; subclasses write their fields after it in the parcel.
 */
public class Token implements Parcelable {

    @SerializedName(value = "token", alternate = {"credential"})
    private String token;

    public Token(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public String getCredential() {
        return token;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.token);
    }

    protected Token(Parcel in) {
        this.token = in.readString();
    }

    public static final Creator<Token> CREATOR = new Creator<Token>() {
        @Override
        public Token createFromParcel(Parcel source) {
            return new Token(source);
        }

        @Override
        public Token[] newArray(int size) {
            return new Token[size];
        }
    };
}
