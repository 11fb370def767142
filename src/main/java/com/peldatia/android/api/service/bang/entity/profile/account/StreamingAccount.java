/*
 * Holds one streaming account entry: a type key, an icon and an id, parceled as three strings in a
 * fixed order. GameAccounts creates these with a null id from form entries and then copies the id
 * from a previous entry whose type string matches.
 */
package com.peldatia.android.api.service.bang.entity.profile.account;

import android.os.Parcel;
import android.os.Parcelable;

public class StreamingAccount implements Parcelable {
    /**
     * Static and not parceled; getType returns STREAMING for every instance.
     */
    static final GameAccounts.TYPE type = GameAccounts.TYPE.STREAMING;
    String streamingAccountType;
    String iconUrl;
    String id;

    /**
     * Only id has a setter, so type and icon stay fixed after construction.
     */
    public StreamingAccount(String streamingAccountType, String iconUrl, String id) {
        this.streamingAccountType = streamingAccountType;
        this.iconUrl = iconUrl;
        this.id = id;
    }

    public GameAccounts.TYPE getType() {
        return type;
    }

    public String getStreamingAccountType() {
        return streamingAccountType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.streamingAccountType);
        dest.writeString(this.iconUrl);
        dest.writeString(this.id);
    }

    /**
     * Reads type, icon and id in the order writeToParcel writes them.
     */
    protected StreamingAccount(Parcel in) {
        this.streamingAccountType = in.readString();
        this.iconUrl = in.readString();
        this.id = in.readString();
    }

    public static final Creator<StreamingAccount> CREATOR = new Creator<StreamingAccount>() {
        @Override
        public StreamingAccount createFromParcel(Parcel source) {
            return new StreamingAccount(source);
        }

        @Override
        public StreamingAccount[] newArray(int size) {
            return new StreamingAccount[size];
        }
    };
}
