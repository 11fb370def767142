/*
 * Holds a lounge search filter and carries it between Android components as a Parcelable. The
 * filter covers lounge number, keyword, title, level range, member count, tag, sort settings and
 * the chosen game modes, platforms and regions. The copy constructor and the list setters copy
 * elements into this object's own lists. The list getters hand out those lists directly, so a
 * caller that edits a returned list changes this filter. writeToParcel and the Parcel constructor
 * must keep the same field order, because a Parcel is read back by position.
 */
package com.peldatia.android.moot.feature.lounge;

import android.os.Parcel;
import android.os.Parcelable;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;

import java.util.ArrayList;
import java.util.List;

public class LoungeFilterParam implements Parcelable {
    /**
     * Start empty so the copy constructor and setters can add to them; the Parcel constructor
     * replaces them with newly built lists.
     */
    private List<Lounge.LoungeGameMode> gameModes = new ArrayList<>();
    private List<Lounge.LoungeGamePlatform> platforms = new ArrayList<>();
    private List<Lounge.LoungeGameRegion> regions = new ArrayList<>();
    private long loungeNo;
    private String keyword;

    private String title;
    private long minLevel;
    private long memberCount;

    private long maxLevel;
    /**
     * -1 marks an unset sort type; reset restores it.
     */
    private int sortType = -1;
    private int sortOption = 0;

    /**
     * Not written to the Parcel and not copied by the copy constructor, so it reads false on any
     * parceled or copied instance.
     */
    public boolean filterEnabled = false;
    /**
     * Only the Parcel methods use it; it keeps its slot in the parcel layout between game modes
     * and regions.
     */
    @Deprecated
    private List<String> legacyTags;

    private String tag;

    public LoungeFilterParam(){
    }

    public LoungeFilterParam(LoungeFilterParam params) {
        // A null source leaves the defaults: empty lists, sortType -1 and sortOption 0.
        if (params == null) {
            return;
        }
        // Lists are copied element by element, so the two filters share elements but not list
        // objects.
        gameModes.addAll(params.gameModes);
        platforms.addAll(params.platforms);
        regions.addAll(params.regions);
        loungeNo = params.loungeNo;
        keyword = params.keyword;
        title = params.title;
        minLevel = params.minLevel;
        memberCount = params.memberCount;
        tag = params.tag;
        maxLevel = params.maxLevel;
        sortType = params.sortType;
        sortOption = params.sortOption;
    }

    public List<Lounge.LoungeGameMode> getGameModes() {
        return gameModes;
    }

    /**
     * Clears only member count, tag, max level and the sort settings; lounge, keyword, title, min
     * level and the three lists keep their values.
     */
    public void reset() {
        memberCount = 0;
        tag = null;
        maxLevel = 0;
        sortType = -1;
        sortOption = 0;
    }

    public void setFilterEnabled(boolean enabled) {
        filterEnabled = enabled;
    }
    public void setLoungeNo(long loungeNo) {
        this.loungeNo = loungeNo;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public long getLoungeNo() {
        return loungeNo;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }


    public long getMinLevel() {
        return minLevel;
    }

    public void setMinLevel(long minLevel) {
        this.minLevel = minLevel;
    }

    public void setGameModes(List<Lounge.LoungeGameMode> gameModes) {
        // Clearing before adding replaces the contents; passing null leaves an empty list rather
        // than null.
        this.gameModes.clear();
        if (gameModes != null) {
            this.gameModes.addAll(gameModes);
        }
    }

    public List<Lounge.LoungeGamePlatform> getPlatforms() {
        return platforms;
    }

    public void setPlatforms(List<Lounge.LoungeGamePlatform> platforms) {
        this.platforms.clear();
        if (platforms != null) {
            this.platforms.addAll(platforms);
        }
    }

    public List<Lounge.LoungeGameRegion> getRegions() {
        return regions;
    }

    public void setRegions(List<Lounge.LoungeGameRegion> regions) {
        this.regions.clear();
        if (regions != null) {
            this.regions.addAll(regions);
        }
    }

    public long getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tags) {
        this.tag = tags;
    }

    public long getMaxLevel() {
        return maxLevel;
    }

    public void setMaxLevel(long maxLevel) {
        this.maxLevel = maxLevel;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getSortOption() {
        return sortOption;
    }

    public void setSortOption(int sortOption) {
        this.sortOption = sortOption;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(loungeNo);
        dest.writeString(keyword);
        dest.writeString(title);
        dest.writeLong(minLevel);
        // Order here must match the Parcel constructor exactly; adding or moving a write shifts
        // every later read.
        dest.writeTypedList(gameModes);
        dest.writeStringList(legacyTags);
        dest.writeTypedList(regions);
        dest.writeLong(memberCount);
        dest.writeString(tag);
        dest.writeLong(maxLevel);
        dest.writeInt(sortType);
        dest.writeInt(sortOption);
        dest.writeTypedList(platforms);
    }

    protected LoungeFilterParam(Parcel in) {
        loungeNo = in.readLong();
        keyword = in.readString();
        title = in.readString();
        minLevel = in.readLong();
        // Replaces the initial empty lists with new ones built by each element type's CREATOR.
        gameModes = in.createTypedArrayList(Lounge.LoungeGameMode.CREATOR);
        legacyTags = in.createStringArrayList();
        regions = in.createTypedArrayList(Lounge.LoungeGameRegion.CREATOR);
        memberCount = in.readLong();
        tag = in.readString();
        maxLevel = in.readLong();
        sortType = in.readInt();
        sortOption = in.readInt();
        platforms = in.createTypedArrayList(Lounge.LoungeGamePlatform.CREATOR);
    }

    public static final Creator<LoungeFilterParam> CREATOR = new Creator<LoungeFilterParam>() {
        @Override
        public LoungeFilterParam createFromParcel(Parcel in) {
            return new LoungeFilterParam(in);
        }

        @Override
        public LoungeFilterParam[] newArray(int size) {
            return new LoungeFilterParam[size];
        }
    };
}
