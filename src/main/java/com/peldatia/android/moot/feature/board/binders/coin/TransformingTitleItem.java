/*
 * Board row model for title progress, copied once from a TransformingTitle and always rendered by
 * TYPE_TRANSFORMING_TITLES. Getters derive a progress percent and a "current / next" count text
 * from the two counts. When the next title is empty, they fall back to a fixed label.
 */
package com.peldatia.android.moot.feature.board.binders.coin;

import com.peldatia.android.api.service.bang.entity.coin.TransformingTitle;
import com.peldatia.android.api.service.bang.entity.user.UserProfile;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;

public class TransformingTitleItem implements BoardItem {
    int currentCount = 0;
    int nextCount = 0;
    String currentTitle;
    String nextTitle;
    UserProfile userProfile;
    String title;
    String contents;
    String explainText;

    public TransformingTitleItem(TransformingTitle item) {
        this.currentCount = item.getCurrentCount();
        this.nextCount = item.getNextCount();
        this.currentTitle = item.getCurrentTitle();
        this.nextTitle = item.getNextTitle();
        this.userProfile = item.getUserProfile();
        this.title = item.getTitle();
        this.contents = item.getContents();
        this.explainText = item.getExplainText();
    }


    @Override
    public ItemBinder getKind() {
        return CoinBinderType.TYPE_TRANSFORMING_TITLES;
    }

    @Override
    public String getKey() {
        return null;
    }

    public String getTitle() {
        return title;
    }

    public String getContents() {
        return contents;
    }

    public String getExplainText() {
        return explainText;
    }

    public int getProgressPercent() {
        // Unlike in QuestItem, the count is not capped, so 15 of 10 gives 150; 0 of 10 gives 0.
        int percent = Math.round(currentCount / (float)nextCount * 100);
        // Non-zero results under 10 are raised to 10; 1 of 30 is 3 and returns 10.
        if(percent == 0 || percent >= 10) {
            return percent;
        } else {
            return 10;
        }
    }

    public String getCountText() {
        // 3 and 10 give "3 / 10", with spaces around the slash.
        return String.format("%d / %d",currentCount,nextCount);
    }

    public String getCurrentTitle() {
        return currentTitle;
    }

    public String getNextTitleOrUnknown() {
        // Null and empty both count as missing and show the unknown-title string.
        if(StringUtils.isNotEmpty(nextTitle)) return nextTitle;
        return ResourceUtil.getString(R.string.goals_transforming_title_unknown);
    }

    public UserProfile getUserProfile() {
        return userProfile;
    }
}
