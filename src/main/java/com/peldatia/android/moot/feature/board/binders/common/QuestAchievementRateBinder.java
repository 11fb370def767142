/*
 * Board item built from a QuestAchievementRate. It copies the title, description and completed
 * flag, and formats the progress in advance as styled text. The source object stays reachable
 * through a getter. Every instance shares one fixed key.
 */
package com.peldatia.android.moot.feature.board.binders.common;

import com.peldatia.android.api.service.bang.entity.board.QuestAchievementRate;
import com.peldatia.android.commons.util.StringUtils;
import com.peldatia.android.feature.board.item.BoardItem;
import com.peldatia.android.feature.board.item.ItemBinder;

public class QuestAchievementRateBinder implements BoardItem {

    boolean completed;
    String title;
    String description;
    CharSequence progressText;
    QuestAchievementRate achievement;

    /**
     * A null achievement throws NullPointerException at the first getter call.
     */
    public QuestAchievementRateBinder(QuestAchievementRate achievement) {
        this.achievement = achievement;
        title = achievement.getTitle();
        description = achievement.getQuestDesc();
        completed = achievement.isCompleted();
        // For 3 of 10 this builds "(<font …>3</font>/10)" and converts it to styled text, so only
        // the progress count is colored.
        progressText = StringUtils.fromHtml(String.format("(<font color='#fff07f'>%d</font>/%d)", achievement.getProgressCount(), achievement.getGoalCount()));
    }

    @Override
    public ItemBinder getKind() {
        return CommonBinderType.TYPE_FEED_QUEST_ACHIEVEMENT_RATE;
    }

    public QuestAchievementRate getAchievement() {
        return achievement;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public CharSequence getProgressText() {
        return progressText;
    }

    @Override
    public String getKey() {
        return "TYPE_FEED_QUEST_ACHIEVEMENT_RATE";
    }

}
