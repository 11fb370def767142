/*
 * Observable board row model for one quest. The constructor fills it from a QuestV2, and update
 * refreshes it in place and then calls notifyChange so bound views redraw. Getters turn the copied
 * values into display data: progress text and percent, reward icon and background, and whether the
 * completion mark shows. The caller supplies the kind, and the key becomes "FOLD_GROUP" while the
 * item is folded.
 */
package com.peldatia.android.moot.feature.board.binders.coin;

import android.graphics.drawable.Drawable;

import androidx.annotation.RawRes;
import androidx.databinding.BaseObservable;

import com.peldatia.android.api.service.bang.entity.coin.QuestV2;
import com.peldatia.android.commons.util.ResourceUtil;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;
import com.peldatia.android.moot.R;
import com.peldatia.android.moot.util.UserInfo;

public class QuestItem extends BaseObservable implements BoardItem {
    ItemBinder parent;
    long questCode;
    String category;
    String title;
    long point;
    long goalPoint;
    boolean completed;
    QuestV2.REWARD_TYPE rewardType;
    long reward;
    boolean clear;
    long boostingPercent;
    /**
     * Transient, and update leaves it unchanged, so the folded state survives a data refresh.
     */
    private transient boolean folded = false;

    public QuestItem(ItemBinder parent, QuestV2 quest) {
        this.questCode = quest.getQuestCode();
        this.parent = parent;
        this.category = "Quest";
        this.title = quest.getTitle();
        this.point = quest.getPoint();
        this.goalPoint = quest.getGoalPoint();
        this.completed = quest.isCompleted();
        this.rewardType = quest.getRewardType();
        this.reward = quest.getReward();
        this.clear = quest.isClear();
        this.boostingPercent = quest.getBoostingPercent();
        // Built here and again in update; 3 of 10 points gives "3/10".
        this.progressText = String.format("%d/%d", point, goalPoint);
        this.guideLink = quest.getGuideLink();
    }

    /**
     * Keeps parent and folded, copies every other field from the new quest, then notifies.
     */
    public void update(QuestV2 quest) {
        this.questCode = quest.getQuestCode();
        this.category = "Quest";
        this.title = quest.getTitle();
        this.point = quest.getPoint();
        this.goalPoint = quest.getGoalPoint();
        this.completed = quest.isCompleted();
        this.rewardType = quest.getRewardType();
        this.reward = quest.getReward();
        this.clear = quest.isClear();
        this.boostingPercent = quest.getBoostingPercent();
        this.progressText = String.format("%d/%d", point, goalPoint);
        this.guideLink = quest.getGuideLink();
        // notifyChange marks every bound property as changed, so the row refreshes without being
        // bound again.
        notifyChange();
    }

    String progressText;
    String guideLink;

    @Override
    public ItemBinder getKind() {
        return parent;
    }

    @Override
    public String getKey() {
        // A non-null key while folded, null otherwise.
        return folded ? "FOLD_GROUP" : null;
    }

    public QuestItem setFolded(boolean folded) {
        this.folded = folded;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public String getProgressText() {
        return progressText;
    }

    public int getProgressPercent() {
        // Points above the goal are capped, so overshooting shows 100. A goal of 0 gives NaN,
        // which Math.round turns into 0.
        int percent = Math.round(Math.min(point, goalPoint) / (float)goalPoint * 100);
        // Any non-zero percent below 10 is raised to 10: 1 of 20 points is 5 and returns 10, while
        // 0 stays 0.
        if(percent == 0 || percent >= 10) {
            return percent;
        } else {
            return 10;
        }
    }

    public long getQuestCode() {
        return questCode;
    }

    public boolean isCompletionVisible() {
        // Shown to users without a nickname whatever their progress, and otherwise only once the
        // quest is completed.
        return  UserInfo.hasNickname() == false || completed;
    }

    @RawRes
    public int getRewardIconRes() {
        // Raw resources for the reward button; any type not listed returns 0.
        switch (rewardType) {
            case XP:
                return R.raw.moot_btn_03;
            case COIN:
                return R.raw.moot_btn_motion;
            case TICKET:
                return R.raw.moot_btn_02;
        }
        return 0;
    }

    public Drawable getRewardDrawable() {
        // Checked first because a switch on a null enum throws NullPointerException.
        if (rewardType == null) return null;
        switch (rewardType) {
            case XP:
                return  ResourceUtil.getDrawable(R.drawable.selector_reward_btn_xp_bg);
            case COIN:
                return ResourceUtil.getDrawable(R.drawable.selector_reward_btn_coin_bg);
            case TICKET:
                return ResourceUtil.getDrawable(R.drawable.selector_reward_btn_ticket_bg);
        }
        return null;
    }

    public boolean isClear() {
        return clear;
    }

    public boolean hasBoosting() {
        // Any positive boost counts; 0 or a negative value does not.
        return this.boostingPercent > 0;
    }

    public long getReward() {
        return reward;
    }

    public String getGuideLink() {
        return guideLink;
    }
}
