/*
 * Builds the lounge-home ranking card with a weekly (recent) tab and a legend tab. buildRankings
 * wraps each non-null profile of the two server lists in a RankingUserItem and stores each tab's
 * list in itemsByTab under the tab's display name. It then picks the selected tab and fills items
 * with numbered rows copied from that tab, padded with empty rows to maxRankCount. RankingTab
 * carries a tab's selected state for data binding, and RankingUserItem a rank position with an
 * optional profile.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.lounge.majorusers.ActiveUsers;
import com.peldatia.android.api.service.bang.entity.lounge.majorusers.RankingUserProfile;
import com.peldatia.android.api.service.bang.entity.lounge.majorusers.RankingUsers;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;

import java.util.ArrayList;
import java.util.HashMap;

public class RankingBinder implements BoardItem {
    HashMap<String, ArrayList<RankingUserItem>> itemsByTab = new HashMap<>();
    RankingTab weeklyTab = null;
    RankingTab legendTab = null;
    ArrayList<RankingUserItem> items = new ArrayList<>();
    String title;
    long loungeNo;
    /**
     * Tab display name; a setSelectedTab call before buildRankings keeps that choice, otherwise
     * the first non-empty tab, weekly before legend, is chosen.
     */
    String selectedTab;
    int maxRankCount;

    public RankingBinder() {
    }

    public RankingBinder buildRankings(long loungeNo, String title, ActiveUsers items) {
        this.title = title;
        this.loungeNo = loungeNo;

        RankingUsers weeklyUsers = items.getWeeklyActiveUsers();
        RankingUsers legendUsers = items.getLegendsActiveUsers();

        // Counts raw list sizes, null profiles included, so the padding below covers both tabs.
        // Example: 3 weekly and 5 legend entries give 5 rows.
        maxRankCount = Math.max(weeklyUsers.getRankingList().size(), legendUsers.getRankingList().size());

        String recentTabName = ResourceUtil.getString(R.string.ranking_tab_recent);

        // Weekly wins when it has entries and nothing is selected yet; legend is chosen below only
        // if the tab is still unset.
        if (!weeklyUsers.getRankingList().isEmpty() && StringUtils.isEmpty(selectedTab)) {
            selectedTab = recentTabName;
        }
        weeklyTab = new RankingTab(recentTabName, StringUtils.isEqual(recentTabName, selectedTab));
        ArrayList<RankingUserItem> recentItems = new ArrayList<>();
        for (RankingUserProfile profile : weeklyUsers.getRankingList()) {
            if (profile != null) {
                recentItems.add(new RankingUserItem(profile));
            }
        }
        itemsByTab.put(recentTabName, recentItems);

        String legendTabName = ResourceUtil.getString(R.string.ranking_tab_legend);
        if (!legendUsers.getRankingList().isEmpty() && StringUtils.isEmpty(selectedTab)) {
            selectedTab = legendTabName;
        }
        legendTab = new RankingTab(legendTabName, StringUtils.isEqual(legendTabName, selectedTab));
        ArrayList<RankingUserItem> legendItems = new ArrayList<>();
        for (RankingUserProfile profile : legendUsers.getRankingList()) {
            if (profile != null) {
                legendItems.add(new RankingUserItem(profile));
            }
        }
        itemsByTab.put(legendTabName, legendItems);

        if (itemsByTab.isEmpty()) return null;

        // With both lists empty, maxRankCount is 0 and the loop does not run, so the lookup for an
        // unset tab is never read.
        ArrayList<RankingUserItem> userItems = itemsByTab.get(selectedTab);
        for (int i = 0; i < maxRankCount; i++) {
            if (i < userItems.size()) {
                // Rows are numbered from 1; each filled row takes the profile of the selected
                // tab's entry at the same index, and the rest stay empty. Example: weekly selected
                // with 3 entries out of 5 rows gives positions 1 to 3 filled and 4 to 5 empty.
                this.items.add(new RankingUserItem(i + 1).copyFrom(userItems.get(i)));
            } else {
                this.items.add(new RankingUserItem(i + 1));
            }
        }

        return this;
    }

    @Override
    public String getKey() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public long getLoungeNo() {
        return loungeNo;
    }

    public RankingTab getWeeklyTab() {
        return weeklyTab;
    }

    public RankingTab getLegendTab() {
        return legendTab;
    }

    public ArrayList<RankingUserItem> getItems() {
        return items;
    }

    public int getMaxRankCount() {
        return maxRankCount;
    }

    public void setSelectedTab(String selectedTab) {
        this.selectedTab = selectedTab;
    }

    public HashMap<String, ArrayList<RankingUserItem>> getItemsByTab() {
        return itemsByTab;
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_LOUNGE_HOME_RANKING;
    }

    /**
     * A ranking row: rows made with a position start with no profile, while rows made from a
     * profile keep position 0 and serve as sources for copyFrom.
     */
    public static class RankingUserItem extends BaseObservable implements BoardItem {
        int position;
        RankingUserProfile profile;
        int diffRank;
        boolean newbie;

        public RankingUserItem(int position) {
            this.position = position;
            clearProfile();
        }

        public RankingUserItem(RankingUserProfile profile) {
            this.profile = profile;

            this.diffRank = profile.getDiffBetweenCurrentAndPreviousRankNo();
            this.newbie = profile.isNewbie();
        }

        public void clearProfile() {
            this.profile = null;
            notifyChange();
        }

        public int getDiffRank() {
            return diffRank;
        }

        public boolean isNewbie() {
            return newbie;
        }

        /**
         * Keeps this row's position and takes the source's profile, then rereads rank change and
         * newbie flag from it; the source must have a profile.
         */
        public RankingUserItem copyFrom(RankingUserItem item) {
            this.profile = item.profile;
            this.diffRank = profile.getDiffBetweenCurrentAndPreviousRankNo();
            this.newbie = profile.isNewbie();
            notifyChange();
            return this;
        }

        @Override
        public String getKey() {
            return null;
        }

        public int getPosition() {
            return position;
        }

        public RankingUserProfile getProfile() {
            return profile;
        }

        @Override
        public ItemBinder getKind() {
            return null;
        }
    }

    /**
     * Tab model keyed by its display name; setSelected fires one property notification for the
     * bound view.
     */
    public static class RankingTab extends BaseObservable implements BoardItem {
        String name;
        boolean selected;

        public RankingTab(String name, boolean selected) {
            this.name = name;
            this.selected = selected;
        }

        @Override
        public String getKey() {
            return name;
        }

        public String getName() {
            return name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
            notifyPropertyChanged(201);
        }

        @Override
        public ItemBinder getKind() {
            return null;
        }
    }
}
