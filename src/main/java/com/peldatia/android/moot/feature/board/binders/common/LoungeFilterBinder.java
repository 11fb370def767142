/*
 * Holds the filter for a lounge's looking-for-group list and turns it into display chips. As an
 * Observer, onChanged passes each non-null lounge to applyLounge, which loads the lounge's number,
 * name, icon, board number and platform, mode and region lists into filterParam. setFilter
 * replaces filterParam with a new object built from a given param and rebuilds chips from it.
 * matchesLounge tests a lounge against the stored filter. The collapsed flag hides the chips and
 * is written into the param's sort option, and fromRecent, set by setFilter, picks which of two
 * view types getKind reports.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import androidx.lifecycle.Observer;

import com.peldatia.android.api.service.bang.entity.lounge.Lounge;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.feature.board.binders.lfg.LfgBinderType;
import com.peldatia.android.moot.feature.lounge.LoungeFilterParam;
import com.peldatia.android.moot.feature.lounge.LoungeItem;

import java.util.ArrayList;

public class LoungeFilterBinder implements Observer<Lounge>, BoardItem {
    /**
     * Null until applyLounge or setFilter runs, and getFilterParam can return that null.
     */
    LoungeFilterParam filterParam;
    long lastLoungeNo;
    long lastLfgBoardNo;

    boolean collapsed;

    boolean fromRecent = false;

    public ArrayList<LoungeItem> chips = new ArrayList<>();
    String title;

    public LoungeFilterBinder() {
        collapsed = false;
    }

    @Override
    public void onChanged(Lounge lounge) {
        if (lounge != null) {
            applyLounge(lounge.getLoungeNo(), lounge.getLfgBoardNo(), lounge);
        }
    }

    public void applyLounge(long loungeNo, long boardNo, Lounge lounge) {
        this.lastLoungeNo = loungeNo;
        this.lastLfgBoardNo = boardNo;

        // Creates the param on first use only; later calls overwrite just the fields below, so
        // tag, mic and state settings already in it are kept.
        if (filterParam == null) {
            filterParam = new LoungeFilterParam();
        }

        filterParam.setLoungeNo(loungeNo);
        filterParam.setKeyword(lounge.getLoungeName());
        filterParam.setTitle(lounge.getIconUrl());
        filterParam.setMinLevel(boardNo);
        filterParam.setPlatforms(lounge.getGamePlatformList());
        filterParam.setGameModes(lounge.getLoungeGameModeResponses());
        filterParam.setRegions(lounge.getLoungeRegionResponses());
    }

    public boolean matchesLounge(Lounge lounge) {
        if (filterParam == null) return false;

        boolean loungeFilterMatch, modeMatch, regionMatch;

        loungeFilterMatch = filterParam.getLoungeNo() == lounge.getLoungeNo() && filterParam.getMinLevel() == lounge.getLfgBoardNo();

        // A memberCount of 0 or less means no mode filter, and a lounge without a mode list also
        // passes; otherwise one lounge mode must have a game-mode number equal to memberCount.
        // Example: memberCount 3 matches a lounge listing modes 1 and 3.
        modeMatch = filterParam.getMemberCount() <= 0 || lounge.getLoungeGameModeResponses() == null;
        if (!modeMatch) {
            for (Lounge.LoungeGameMode gameMode: lounge.getLoungeGameModeResponses()) {
                if (gameMode.getGameModeNo() == filterParam.getMemberCount()) {
                    modeMatch = true;
                    break;
                }
            }
        }
        // Same rule for regions, with maxLevel holding the wanted region code.
        regionMatch = filterParam.getMaxLevel() <= 0 || lounge.getLoungeRegionResponses() == null;
        if (!regionMatch) {
            for (Lounge.LoungeGameRegion region: lounge.getLoungeRegionResponses()) {
                if (region.getRegionCode() == filterParam.getMaxLevel()) {
                    regionMatch = true;
                    break;
                }
            }
        }

        return modeMatch && regionMatch && loungeFilterMatch;
    }

    /**
     * Does nothing before a filter exists; otherwise the reset param goes back through setFilter
     * with allLfg false, which rebuilds the chips and switches getKind to the LFG home type.
     */
    public void resetFilter() {
        if (filterParam != null) {
            filterParam.reset();

            setFilter(filterParam, false);
        }
    }

    public void setFilter(LoungeFilterParam param, boolean allLfg) {
        chips.clear();
        filterParam = new LoungeFilterParam(param);

        long loungeNo = filterParam.getLoungeNo();
        fromRecent = allLfg;

        if (allLfg && loungeNo > 0) {
            chips.add(new LoungeItem("LOUNGE", filterParam.getKeyword(), filterParam.getTitle(), false));
        }

        // The tag holds a platform code, compared case-insensitively; each platform whose code
        // matches adds a chip.
        if (StringUtils.isNotEmpty(filterParam.getTag()) && filterParam.getPlatforms() != null) {
            for (Lounge.LoungeGamePlatform platform : filterParam.getPlatforms()) {
                if (StringUtils.equalsIgnoreCase(platform.getCode(), filterParam.getTag())) {
                    chips.add(new LoungeItem("PLATFORM",
                            platform.getName(),
                            platform.getFilterIconUrl(),
                            true));
                }
            }
        }
        if (filterParam.getMemberCount() > 0 && filterParam.getGameModes() != null) {
            for (Lounge.LoungeGameMode gameMode : filterParam.getGameModes()) {
                if (gameMode.getGameModeNo() == filterParam.getMemberCount()) {
                    chips.add(new LoungeItem("MODE",
                            gameMode.getGameMode()));
                }
            }
        }

        // A sortType of 0 or more adds the mic chip: 0 shows the mic-required text, anything above
        // 0 the no-mic text; a negative value, as getMicFilter returns with no filter, adds none.
        if (filterParam.getSortType() >= 0) {
            chips.add(new LoungeItem("MIC",
                    ResourceUtil.getString(filterParam.getSortType() > 0 ? R.string.lfg_noti_mic_no : R.string.lfg_noti_mic_required)));
        }

        if (filterParam.getMaxLevel() > 0 && filterParam.getRegions() != null) {
            for (Lounge.LoungeGameRegion region: filterParam.getRegions()) {
                if (region.getRegionCode() == filterParam.getMaxLevel()) {
                    chips.add(new LoungeItem("REGION",
                            region.getName()));
                }
            }
        }

        // sortOption is the value setCollapsed writes, so a collapsed binder adds the state chip
        // on its next setFilter.
        if (filterParam.getSortOption() > 0) {
            chips.add(new LoungeItem("STATE", ResourceUtil.getString(R.string.lfg_state_available)));
        }
    }

    /**
     * The three name lookups below map a stored code to its display name from the lists in
     * filterParam, returning null when there is no filter, no list or no match.
     */
    public String getPlatformName() {
        if (filterParam == null) return null;

        if (filterParam.getPlatforms() != null) {
            for (Lounge.LoungeGamePlatform platform: filterParam.getPlatforms()) {
                if (StringUtils.equalsIgnoreCase(platform.getCode(), filterParam.getTag())) {
                    return platform.getName();
                }
            }
        }
        return null;
    }

    public String getGameModeName() {
        if (filterParam == null) return null;

        if (filterParam.getGameModes() != null) {
            for (Lounge.LoungeGameMode gameMode: filterParam.getGameModes()) {
                if (gameMode.getGameModeNo() == filterParam.getMemberCount()) {
                    return gameMode.getGameMode();
                }
            }
        }
        return null;
    }

    public String getRegionName() {
        if (filterParam == null) return null;

        if (filterParam.getRegions() != null) {
            for (Lounge.LoungeGameRegion region: filterParam.getRegions()) {
                if (region.getRegionCode() == filterParam.getMaxLevel()) {
                    return region.getName();
                }
            }
        }
        return null;
    }

    public int getMicFilter() {
        if (filterParam == null) return -1;

        return filterParam.getSortType();
    }

    @Override
    public ItemBinder getKind() {
        // Follows the allLfg flag of the last setFilter call; false until then.
        return fromRecent ? CommonBinderType.TYPE_RECENT_LFG_FILTER : LfgBinderType.TYPE_LFG_HOME_LIST_FILTER;
    }

    @Override
    public String getKey() {
        return title;
    }

    public LoungeFilterParam getFilterParam() {
        return filterParam;
    }

    public boolean hasChips() {
        return !collapsed && chips != null && chips.size() > 0;
    }

    public long getLoungeNo() {
        return lastLoungeNo;
    }

    public long getLfgBoardNo() {
        return lastLfgBoardNo;
    }

    public boolean isCollapsed() {
        return collapsed;
    }

    /**
     * Also writes 1 or 0 into the param's sort option, which setFilter reads to decide the state
     * chip; with no param yet only the flag changes.
     */
    public void setCollapsed(boolean collapsed) {
        this.collapsed = collapsed;

        if (filterParam != null) {
            filterParam.setSortOption(collapsed ? 1 : 0);
        }
    }
}
