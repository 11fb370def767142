/*
 * Holds one linked streaming account's type, name and icon URL, and moves them through an Android
 * Parcel as three strings.
 */
package com.peldatia.android.api.service.bang.entity.profile.account.form;

import android.os.Parcel;
import android.os.Parcelable;

public class StreamingAccountForm implements Parcelable {
    private String streamingAccountType;
    private String streamingAccountName;
    private String iconUrl;

    public String getStreamingAccountType() {
        return streamingAccountType;
    }

    public String getStreamingAccountName() {
        return streamingAccountName;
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
        // Write order is type, name, icon URL and must stay aligned with the Parcel constructor
        // below. A null string stays null across the round trip.
        dest.writeString(this.streamingAccountType);
        dest.writeString(this.streamingAccountName);
        dest.writeString(this.iconUrl);
    }

    /**
     * Leaves all three fields null. The class has no setters, so getters return null on such an
     * instance.
     */
    public StreamingAccountForm() {
    }

    protected StreamingAccountForm(Parcel in) {
        this.streamingAccountType = in.readString();
        this.streamingAccountName = in.readString();
        this.iconUrl = in.readString();
    }

    public static final Parcelable.Creator<StreamingAccountForm> CREATOR = new Parcelable.Creator<StreamingAccountForm>() {
        @Override
        public StreamingAccountForm createFromParcel(Parcel source) {
            return new StreamingAccountForm(source);
        }

        @Override
        public StreamingAccountForm[] newArray(int size) {
            return new StreamingAccountForm[size];
        }
    };
}
