/*
 * Groups the data returned for achievements: the coupon book, quests, daily coin achievements,
 * attendance streak, growing titles and tutorial element types, each exposed through a read-only
 * getter.
 */
package com.peldatia.android.api.service.bang.entity.coin;

import java.util.List;

/**
 * 달성도 목록 & 쿠폰북
 */
public class Achievements {
    CouponBook couponBook; // 쿠폰북
    List<QuestV2> questList;
    List<Achievement> dailyCoinAchievementList; // 달성도
    int continuousAttendanceCount;
    List<TransformingTitle> transformingTitleResponseList; //성장하는 칭호
    boolean hasNextGroupQuest; // 다음 그룹퀘스트 유무
    String faqLink;
    List<String> tutorialElementTypes;



    public CouponBook getCouponBook() {return couponBook;}
    public List<QuestV2> getQuestList() {
        return questList;
    }
    public List<Achievement> getCoinAchievementList() {
        return dailyCoinAchievementList;
    }
    public int getContinuousAttendanceCount() {
        return continuousAttendanceCount;
    }
    public List<TransformingTitle> getTransformingTitleResponseList() {
        return transformingTitleResponseList;
    }
    public boolean isHasNextGroupQuest() {
        return hasNextGroupQuest;
    }
    public String getFaqLink() {
        return faqLink;
    }
    /**
     * Builds a new list on every call; a null or empty field gives an empty list, and unrecognised
     * strings are dropped.
     */
    public List<TutorialElementType> getTutorialElementTypes() { return TutorialElementType.parseOf(tutorialElementTypes); }
}
