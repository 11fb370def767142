/*
 * Holds one gaming account entry: its type key, icon, id, a seq number and verification state, and
 * lets data binding observe the verified flag. GameAccounts builds these from form entries with a
 * null id, then copies id, seq, verifiedId and both verification flags from a previous entry of
 * the same type. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them.
 */
package com.peldatia.android.api.service.bang.entity.profile.account;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

public class GameAccount extends BaseObservable implements Parcelable {
    /**
     * Static and not parceled; getType returns GAMING for every instance.
     */
    static final GameAccounts.TYPE type = GameAccounts.TYPE.GAMING;
    String gameAccountType;
    String iconUrl;
    String id;
    long seq;
    boolean verified;
    boolean supportVerified;
    String verifiedId;

    public GameAccount(String gameAccountType, String iconUrl, String id) {
        this.gameAccountType = gameAccountType;
        this.iconUrl = iconUrl;
        this.id = id;
    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public boolean isVerified() {
        return verified;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
        // Only this setter notifies observers, so bound views refresh on a verified change;
        // changes made through the other setters are not pushed to a binding.
        notifyPropertyChanged(androidx.databinding.library.baseAdapters.BR.verified);
    }

    public void setVerifiedId(String verifiedId) {
        this.verifiedId = verifiedId;
    }

    /**
     * 인증이 가능한 상태인지 체크
     */
    public boolean isSupportVerified() {
        return supportVerified;
    }

    public void setSupportVerified(boolean supportVerified) {
        this.supportVerified = supportVerified;
    }

    public String getVerifiedId() {
        return verifiedId;
    }

    public String getGameAccountType() {
        return gameAccountType;
    }

    public GameAccounts.TYPE getType() {
        return type;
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
        dest.writeString(this.gameAccountType);
        dest.writeString(this.iconUrl);
        dest.writeString(this.id);
        dest.writeLong(this.seq);
        // Booleans go out as one byte each, 1 or 0; the constructor turns any non-zero byte back
        // into true.
        dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportVerified ? (byte) 1 : (byte) 0);
        dest.writeString(this.verifiedId);
    }

    /**
     * Must read in the write order: type, icon, id, seq, verified, supportVerified, verifiedId;
     * reading one field out of place shifts every later field.
     */
    protected GameAccount(Parcel in) {
        this.gameAccountType = in.readString();
        this.iconUrl = in.readString();
        this.id = in.readString();
        this.seq = in.readLong();
        this.verified = in.readByte() != 0;
        this.supportVerified = in.readByte() != 0;
        this.verifiedId = in.readString();
    }

    public static final Creator<GameAccount> CREATOR = new Creator<GameAccount>() {
        @Override
        public GameAccount createFromParcel(Parcel source) {
            return new GameAccount(source);
        }

        @Override
        public GameAccount[] newArray(int size) {
            return new GameAccount[size];
        }
    };
}
