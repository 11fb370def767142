/*
 * Carries a quest's progress (title, description, completion flag, progress and goal counts, coin
 * reward) and one popup view entry that it can wrap into a quest popup.
 */
package com.peldatia.android.api.service.bang.entity.board;

import com.peldatia.android.api.service.bang.entity.etc.Popup;

import java.util.ArrayList;
import java.util.List;

public class QuestAchievementRate {
    String title;
    String questDesc;
    boolean completed;
    int progressCount;
    int goalCount;
    int coin;

    /**
     * Builds a new one-item list on every call. The list holds questPopup even when that is null,
     * and the popup is labelled "QUEST".
     */
    public Popup.QuestPopup getQuestPopup() {
        List<Popup.QuestViewData> viewDataList = new ArrayList<>();
        viewDataList.add(questPopup);
        return new Popup.QuestPopup("QUEST", viewDataList);
    }

    Popup.QuestViewData questPopup;

    public String getTitle() {
        return title;
    }

    public String getQuestDesc() {
        return questDesc;
    }

    public boolean isCompleted() {
        return completed;
    }

    public int getProgressCount() {
        return progressCount;
    }

    public int getGoalCount() {
        return goalCount;
    }

    public int getCoin() {
        return coin;
    }
}
