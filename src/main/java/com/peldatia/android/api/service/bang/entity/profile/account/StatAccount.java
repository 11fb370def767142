/*
 * Holds one stat account tied to a lounge number: icon, platform, id, a region, seq, verification
 * state and flags for API use and whether a region must be chosen. The region name and code live
 * in a Lounge.LoungeGameRegion that the setters create on first use, while the regionCode field is
 * kept separately and is what the constructor sets. GameAccounts builds these from form entries
 * and copies id, platform, region, seq and verification state from the old entry with the same
 * loungeNo.
 */
package com.peldatia.android.api.service.bang.entity.profile.account;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;

public class StatAccount implements Parcelable {
    /**
     * Static and not parceled; getType returns STAT for every instance.
     */
    static final  GameAccounts.TYPE         type = GameAccounts.TYPE.STAT;
    long                                    loungeNo;
    String                                  iconUrl;
    String                                  platform;
    String                                  id;
    Lounge.LoungeGameRegion                 region;
    long                                    regionCode;
    long                                    seq;
    boolean                                 verified;
    boolean                                 supportVerified;
    String                                  verifiedId;
    /**
     * Only read and parceled here; no method in this class sets it, so outside the Parcel path it
     * stays false.
     */
    boolean                                 enableApi;
    // In RegionForm 데이터가 있는지 체크
    boolean                                 regionNeed;

    /**
     * The regionCode argument only fills the field; region stays null, so getRegionCode returns 0
     * and getRegionName returns null until a region setter runs.
     */
    public StatAccount(long loungeNo, String iconUrl, String platform, long regionCode, String id) {
        this.loungeNo = loungeNo;
        this.iconUrl = iconUrl;
        this.platform = platform;
        this.regionCode = regionCode;
        this.id = id;
    }

    public GameAccounts.TYPE getType() {
        return type;
    }

    public long getLoungeNo() {
        return loungeNo;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public String getId() {
        return id;
    }

    public long getRegionCode() {
        // Reads the region object, not the regionCode field; after new StatAccount(5, icon, null,
        // 30L, null) this returns 0 because no region exists yet.
        return region != null ? region.getRegionCode() : 0L;
    }

    public String getRegionName() {
        return region != null ? region.getName() : null;
    }

    public Lounge.LoungeGameRegion getRegion() {
        return region;
    }

    /**
     * Writes both the field and the region object, creating the region if needed, so the field and
     * getRegionCode agree afterwards.
     */
    public void setRegionCode(long regionCode) {
        this.regionCode = regionCode;
        if (region == null) {
            region = new Lounge.LoungeGameRegion();
        }
        region.setRegionCode(regionCode);
    }

    public boolean isVerified() {
        return verified;
    }

    public boolean isSupportVerified() {
        return supportVerified;
    }

    public String getVerifiedId() {
        return verifiedId;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public void setVerified(boolean verified) {
        this.verified = verified;
    }

    public void setSupportVerified(boolean supportVerified) {
        this.supportVerified = supportVerified;
    }

    public void setVerifiedId(String verifiedId) {
        this.verifiedId = verifiedId;
    }

    public long getSeq() {
        return seq;
    }

    /**
     * Creates an empty region when none exists, so calling this with null still leaves a non-null
     * region object.
     */
    public void setRegionName(String regionName) {
        if (region == null) {
            region = new Lounge.LoungeGameRegion();
        }
        region.setName(regionName);
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setRegionNeed(boolean regionNeed) {
        this.regionNeed = regionNeed;
    }

    public boolean isRegionNeed() {
        return regionNeed;
    }

    public void setId(String id) {
        this.id = id;
    }

    public boolean isEnableApi() {
        return enableApi;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.loungeNo);
        dest.writeString(this.iconUrl);
        dest.writeString(this.platform);
        dest.writeString(this.id);
        // The write order is loungeNo, iconUrl, platform, id, enableApi, region, regionCode, seq,
        // verified, supportVerified, verifiedId, regionNeed. The Parcel constructor must read in the same
        // order.
        dest.writeByte(this.enableApi ? (byte) 1 : (byte) 0);
        // writeParcelable accepts a null region and readParcelable returns null for it, so an
        // account without a region round-trips without one.
        dest.writeParcelable(this.region, flags);
        dest.writeLong(this.regionCode);
        dest.writeLong(this.seq);
        dest.writeByte(this.verified ? (byte) 1 : (byte) 0);
        dest.writeByte(this.supportVerified ? (byte) 1 : (byte) 0);
        dest.writeString(this.verifiedId);
        dest.writeByte(this.regionNeed ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the region with the LoungeGameRegion class loader so the nested Parcelable can be
     * rebuilt.
     */
    protected StatAccount(Parcel in) {
        this.loungeNo = in.readLong();
        this.iconUrl = in.readString();
        this.platform = in.readString();
        this.id = in.readString();
        this.enableApi = in.readByte() != 0;
        this.region = in.readParcelable(Lounge.LoungeGameRegion.class.getClassLoader());
        this.regionCode = in.readLong();
        this.seq = in.readLong();
        this.verified = in.readByte() != 0;
        this.supportVerified = in.readByte() != 0;
        this.verifiedId = in.readString();
        this.regionNeed = in.readByte() != 0;
    }

    public static final Creator<StatAccount> CREATOR = new Creator<StatAccount>() {
        @Override
        public StatAccount createFromParcel(Parcel source) {
            return new StatAccount(source);
        }

        @Override
        public StatAccount[] newArray(int size) {
            return new StatAccount[size];
        }
    };
}
