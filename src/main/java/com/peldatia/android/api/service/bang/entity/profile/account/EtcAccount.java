/*
 * Holds one account of the ETC kind, a platform and an id, and moves both strings through a Parcel
 * in a fixed order. The platform is only filled in when the object is rebuilt from a Parcel; the
 * public constructor sets just the id.
 */
package com.peldatia.android.api.service.bang.entity.profile.account;

import android.os.Parcel;
import android.os.Parcelable;

public class EtcAccount implements Parcelable {
    /**
     * Static and not parceled, so getType reports ETC for every instance, including after a Parcel
     * round trip.
     */
    static final GameAccounts.TYPE type = GameAccounts.TYPE.ETC;
    String   platform;
    String   id;

    public GameAccounts.TYPE getType() {
        return type;
    }

    public String getPlatform() {
        return platform;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public EtcAccount(String id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.platform);
        dest.writeString(this.id);
    }

    protected EtcAccount(Parcel in) {
        this.platform = in.readString();
        this.id = in.readString();
    }

    public static final Creator<EtcAccount> CREATOR = new Creator<EtcAccount>() {
        @Override
        public EtcAccount createFromParcel(Parcel source) {
            return new EtcAccount(source);
        }

        @Override
        public EtcAccount[] newArray(int size) {
            return new EtcAccount[size];
        }
    };
}
