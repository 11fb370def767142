/*
 * Describes one past LFG entry for a lounge: the detail id, the last applied time, the lounge
 * number and name, the platform, region and user, a favorite flag, a play count and an enableApi
 * flag, all read through getters. It is Parcelable, and the Parcel layout follows writeToParcel's
 * order rather than the order in which the fields are declared. The Parcel constructor therefore
 * mirrors writeToParcel line by line. The public no-argument constructor leaves null references,
 * zero numbers and false flags.
 */
package com.peldatia.android.api.service.bang.entity.board;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;

public class LfgHistory extends BaseObservable implements Parcelable {

    /**
     * lfg 상세정보 id
     */
    private String gameId;

    /**
     * 마지막 lfg 상세적용 시간
     */
    private long createdAt;

    /**
     * 라운지 고유 식별자
     */
    private long loungeNo;

    /**
     * 라운지 타이틀
     */
    private String loungeName;

    private String platform;

    private Lounge.LoungeGameRegion region;

    private UserProfile user;

    private boolean favorite;

    private long gamePlayCount;

    private boolean enableApi;

    public UserProfile getUser() {
        return user;
    }

    public String getLoungeName() {
        return loungeName;
    }

    public long getLoungeNo() {
        return loungeNo;
    }

    public String getGameId() {
        return gameId;
    }

    public boolean isEnableApi() {
        return enableApi;
    }

    public long getGamePlayCount() {
        return gamePlayCount;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public String getPlatform() {
        return platform;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public Lounge.LoungeGameRegion getRegion() {
        return region;
    }

    public LfgHistory() {

    }

    /**
     * Writes in this order: user, loungeName, loungeNo, gameId, enableApi, gamePlayCount,
     * favorite, platform, createdAt, region. Any change here must be made the same way in the
     * Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.user, flags);
        dest.writeString(this.loungeName);
        dest.writeLong(this.loungeNo);
        dest.writeString(this.gameId);
        // Booleans are encoded as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.enableApi ? (byte) 1 : (byte) 0);
        dest.writeLong(this.gamePlayCount);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        dest.writeString(this.platform);
        dest.writeLong(this.createdAt);
        // Writes the region as a nested Parcelable with the caller's flags, so LoungeGameRegion
        // must implement Parcelable.
        dest.writeParcelable(this.region, flags);
    }

    protected LfgHistory(Parcel in) {
        this.user = in.readParcelable(UserProfile.class.getClassLoader());
        this.loungeName = in.readString();
        this.loungeNo = in.readLong();
        this.gameId = in.readString();
        this.enableApi = in.readByte() != 0;
        this.gamePlayCount = in.readLong();
        this.favorite = in.readByte() != 0;
        this.platform = in.readString();
        this.createdAt = in.readLong();
        // Reads with LoungeGameRegion's class loader so that its CREATOR can be found. A null
        // region comes back as null.
        this.region = in.readParcelable(Lounge.LoungeGameRegion.class.getClassLoader());
    }

    public static final Creator<LfgHistory> CREATOR = new Creator<LfgHistory>() {
        @Override
        public LfgHistory createFromParcel(Parcel source) {
            return new LfgHistory(source);
        }

        @Override
        public LfgHistory[] newArray(int size) {
            return new LfgHistory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
