/*
 * Wraps one LFG history entry as a profile board card that can be written to and rebuilt from a
 * Parcel. The constructor copies the entry's user, lounge, game, platform and region values into
 * fields, and those fields back the getters rather than the entry. getKind chooses the history or
 * favorite card from the profile tab. setFavorite is the one mutator and pushes a data-binding
 * change notification.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.board.LfgHistory;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.feature.lounge.user.UserBoardFragment.HistoryTab;

/**
 * LFG 히스토리 카드 바인더
 */
public class LfgHistoryBinder extends BaseObservable implements BoardItem, Parcelable {
    /**
     * Kept whole and parcelled along with the copied fields, although the getters read the copies.
     */
    private LfgHistory lfgHistory;

    private UserProfile userProfile;
    private String                 loungeName;
    private long                   loungeNo;
    private String                 gameId;
    private boolean                enableApi;
    private long                   gamePlayCount;
    private boolean                favorite;
    /**
     * May be null, which getKind treats like the history tab.
     */
    private HistoryTab             profileTab;
    private String                 platform;
    private long                   regionCode;

    public LfgHistoryBinder(LfgHistory lfgHistory, HistoryTab profileTab) {
        this.lfgHistory = lfgHistory;
        this.userProfile = lfgHistory.getUser();
        this.loungeName = lfgHistory.getLoungeName();
        this.loungeNo = lfgHistory.getLoungeNo();
        this.gameId = lfgHistory.getGameId();
        this.enableApi = lfgHistory.isEnableApi();
        this.gamePlayCount = lfgHistory.getGamePlayCount();
        this.favorite = lfgHistory.isFavorite();
        this.profileTab = profileTab;
        this.platform = lfgHistory.getPlatform();
        // A missing region is stored as 0, so getRegionCode never needs a null check.
        this.regionCode = lfgHistory.getRegion() == null ? 0 : lfgHistory.getRegion().getRegionCode();
    }

    /**
     * 유저 프로필
     */
    public UserProfile getUser() {
        return userProfile;
    }

    /**
     * 게임 이름
     */
    public String getLoungeName() {
        return loungeName;
    }

    /**
     * 게임 번호
     */
    public long getLoungeNo() {
        return loungeNo;
    }

    /**
     * 게임에서의 사용자 고유 ID
     */
    public String getGameId() {
        return gameId;
    }

    /**
     * API 사용 여부
     */
    public boolean isEnableApi() {
        return enableApi;
    }

    /**
     * 게임 플랫폼 코드
     */
    public String getPlatform() {
        return platform;
    }

    /**
     * 게임 플레이 횟수
     */
    public long getGamePlayCount() {
        return gamePlayCount;
    }

    /**
     * 지역 코드, 지역 정보가 없으면 0
     */
    public long getRegionCode() {
        return regionCode;
    }

    public boolean isFavorite() {
        return favorite;
    }

    /**
     * Updates only this binder's flag, not the LfgHistory, and notifies data-binding observers of
     * property id 26 so bound views refresh.
     */
    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
        notifyPropertyChanged(26);
    }

    @Override
    public ItemBinder getKind() {
        // A null tab or HISTORY selects the history card; any other tab selects the favorite card.
        if (profileTab == null || profileTab == HistoryTab.HISTORY) {
            return CommonBinderType.TYPE_PROFILE_LFG_HISTORY_CARD;
        } else {
            return CommonBinderType.TYPE_PROFILE_LFG_FAVORITE_CARD;
        }
    }

    @Override
    public String getKey() {
        // No list key is provided; every instance returns null.
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are read back by position, so this write order must match the Parcel constructor
        // exactly.
        dest.writeParcelable(this.lfgHistory, flags);
        dest.writeParcelable(this.userProfile, flags);
        dest.writeString(this.loungeName);
        dest.writeLong(this.loungeNo);
        dest.writeString(this.gameId);
        dest.writeByte(this.enableApi ? (byte) 1 : (byte) 0);
        dest.writeLong(this.gamePlayCount);
        dest.writeByte(this.favorite ? (byte) 1 : (byte) 0);
        // The tab is stored as its ordinal, with -1 for null, so reordering HistoryTab changes
        // what an already parcelled value decodes to.
        dest.writeInt(this.profileTab == null ? -1 : this.profileTab.ordinal());
        dest.writeString(this.platform);
        dest.writeLong(this.regionCode);
    }

    /**
     * Reads in the same order writeToParcel writes; each boolean comes back true for any nonzero
     * byte.
     */
    protected LfgHistoryBinder(Parcel in) {
        this.lfgHistory = in.readParcelable(LfgHistory.class.getClassLoader());
        this.userProfile = in.readParcelable(UserProfile.class.getClassLoader());
        this.loungeName = in.readString();
        this.loungeNo = in.readLong();
        this.gameId = in.readString();
        this.enableApi = in.readByte() != 0;
        this.gamePlayCount = in.readLong();
        this.favorite = in.readByte() != 0;
        int tmpProfileTab = in.readInt();
        // -1 restores null; any other value indexes HistoryTab.values().
        this.profileTab = tmpProfileTab == -1 ? null : HistoryTab.values()[tmpProfileTab];
        this.platform = in.readString();
        this.regionCode = in.readLong();
    }

    /**
     * Used by the Parcelable framework to rebuild instances through the protected constructor.
     */
    public static final Creator<LfgHistoryBinder> CREATOR = new Creator<LfgHistoryBinder>() {
        @Override
        public LfgHistoryBinder createFromParcel(Parcel source) {
            return new LfgHistoryBinder(source);
        }

        @Override
        public LfgHistoryBinder[] newArray(int size) {
            return new LfgHistoryBinder[size];
        }
    };
}
