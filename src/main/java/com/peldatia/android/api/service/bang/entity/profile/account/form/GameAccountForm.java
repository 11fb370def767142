/*
 * Holds one linked game account's type, name and icon URL, and copies these three strings into and
 * out of an Android Parcel.
 */
package com.peldatia.android.api.service.bang.entity.profile.account.form;

import android.os.Parcel;
import android.os.Parcelable;

public class GameAccountForm implements Parcelable {
    private String gameAccountType;
    private String gameAccountName;
    private String iconUrl;

    public String getGameAccountType() {
        return gameAccountType;
    }

    public String getGameAccountName() {
        return gameAccountName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written as type, name, icon URL, and the Parcel constructor reads them back
        // in that exact order. Adding a field means changing both places at the same position.
        dest.writeString(this.gameAccountType);
        dest.writeString(this.gameAccountName);
        dest.writeString(this.iconUrl);
    }

    /**
     * Leaves every field null. The class has no setters, so this instance keeps returning null
     * from its getters.
     */
    public GameAccountForm() {
    }

    protected GameAccountForm(Parcel in) {
        this.gameAccountType = in.readString();
        this.gameAccountName = in.readString();
        this.iconUrl = in.readString();
    }

    public static final Parcelable.Creator<GameAccountForm> CREATOR = new Parcelable.Creator<GameAccountForm>() {
        @Override
        public GameAccountForm createFromParcel(Parcel source) {
            return new GameAccountForm(source);
        }

        @Override
        public GameAccountForm[] newArray(int size) {
            return new GameAccountForm[size];
        }
    };
}
